// Stand-in for the cocos2d-android engine (not served by any registry): a menu item shown as text.
package org.cocos2d.menus;

public class CCMenuItemLabel extends CCMenuItem {
	private final String string;

	private CCMenuItemLabel(String string, Object target, String selector) {
		super(target, selector);
		this.string = string;
	}

	public static CCMenuItemLabel item(String string, Object target, String selector) {
		return new CCMenuItemLabel(string, target, selector);
	}

	public String getString() {
		return string;
	}
}

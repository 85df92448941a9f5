// Stand-in for the cocos2d-android engine (not served by any registry): a menu item shown as an
// image, sized like its normal image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(Object target, String selector) {
		super(target, selector);
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target,
			String selector) {
		CCMenuItemImage item = new CCMenuItemImage(target, selector);
		item.contentSize = CCSprite.sprite(normalImage).getContentSize();
		CCSprite.sprite(selectedImage);
		return item;
	}
}

// Stand-in for the cocos2d-android engine (not served by any registry): a text node. It draws
// nothing, but loads its typeface from the asset named like the font and keeps its text.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	private String string;
	private Typeface typeface;

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.typeface = Typeface.createFromAsset(
				CCDirector.sharedDirector().getActivity().getAssets(), fontName);
		return label;
	}

	public String getString() {
		return string;
	}

	/** The colour only decides how the text is drawn, and nothing is drawn. */
	public void setColor(ccColor3B color) {
	}
}

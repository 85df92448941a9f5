// Stand-in for the cocos2d-android engine (not served by any registry): an image node. It draws
// nothing, but opens its image asset and takes the image's pixel size as its content size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	public static CCSprite sprite(String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing image asset " + name, e);
		}
		CCSprite sprite = new CCSprite();
		sprite.contentSize = CGSize.make(options.outWidth, options.outHeight);
		return sprite;
	}
}

// Stand-in for the cocos2d-android engine (not served by any registry): a layer of one colour.
// It draws nothing, so it keeps only its size.
package org.cocos2d.layers;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public static CCColorLayer node(ccColor4B color, float width, float height) {
		CCColorLayer layer = new CCColorLayer();
		layer.contentSize = CGSize.make(width, height);
		return layer;
	}
}

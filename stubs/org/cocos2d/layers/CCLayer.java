// Stand-in for the cocos2d-android engine (not served by any registry): a layer node.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
}

// Stand-in for the cocos2d-android engine (not served by any registry): a node of the scene tree.
// It draws nothing; the director's frame loop calls update(dt) on the nodes that scheduled it.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CGPoint position = CGPoint.ccp(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	private int tag;
	boolean updateScheduled;

	/**
	 * Sets no parent here; cocos2d-android also makes this node the child's parent.
	 */
	public void addChild(CCNode child) {
		children.add(child);
	}

	/** The z order only decides what is drawn on top, and nothing is drawn. */
	public void addChild(CCNode child, int z) {
		children.add(child);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint position) {
		this.position = position;
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void scheduleUpdate() {
		updateScheduled = true;
	}

	public void update(float dt) {
	}
}

/*
 * Builds the activity through create, start and resume and lets the main looper run its posted
 * work. It then prints the director's running scene as an indented tree, with each label's text,
 * and pauses, stops and destroys the activity.
 */
package com.evsara.vegasslotfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way Android does, with Robolectric as the host, and prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		ActivityController<VegasSlotsActivity> app = Robolectric
				.buildActivity(VegasSlotsActivity.class).create().start().resume();
		// Advances the looper's clock by 100 ms, so delayed tasks such as the director's frames
		// run before the tree is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		System.out.println("Running scene:");
		print(CCDirector.sharedDirector().getRunningScene(), "  ");
		app.pause().stop().destroy();
	}

	private static void print(CCNode node, String indent) {
		// Only the two label types carry text, so any other node prints its class name alone.
		String text = node instanceof CCMenuItemLabel ? ((CCMenuItemLabel) node).getString()
				: node instanceof CCLabel ? ((CCLabel) node).getString() : null;
		System.out.println(indent + node.getClass().getSimpleName() + (text == null ? "" : " \"" + text + "\""));
		for (CCNode child : node.getChildren())
			print(child, indent + "  ");
	}
}

// Stand-in for the cocos2d-android engine's director (not served by any registry). It renders
// nothing. It keeps the activity of the attached view, the window size, the scene stack and a
// frame loop on the main looper that calls update(dt) on the running scene's nodes that called
// scheduleUpdate().
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();

	private final List<CCScene> scenes = new ArrayList<CCScene>();
	private Activity activity;
	private CGSize winSize = CGSize.make(0, 0);
	private double animationInterval = 1.0 / 60;
	private Handler handler;
	private final Runnable frame = new Runnable() {
		public void run() {
			List<CCNode> scheduled = new ArrayList<CCNode>();
			if (getRunningScene() != null)
				collectScheduled(getRunningScene(), scheduled);
			for (CCNode node : scheduled)
				node.update((float) animationInterval);
			handler.postDelayed(this, (long) (animationInterval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	private static void collectScheduled(CCNode node, List<CCNode> scheduled) {
		if (node.updateScheduled)
			scheduled.add(node);
		for (CCNode child : node.getChildren())
			collectScheduled(child, scheduled);
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		handler = new Handler(Looper.getMainLooper());
	}

	public Activity getActivity() {
		return activity;
	}

	public void setDeviceOrientation(int orientation) {
		activity.setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public CGSize winSize() {
		return winSize;
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	/**
	 * Does nothing in this stub, unlike cocos2d-android, where it turns the on-screen frame rate
	 * display on or off.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(CCScene scene) {
		scenes.add(scene);
		onResume();
	}

	/**
	 * The pushed scene runs at once here; in cocos2d-android it becomes the running scene at the
	 * next drawn frame.
	 */
	public void pushScene(CCScene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		scenes.remove(scenes.size() - 1);
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void onPause() {
		handler.removeCallbacks(frame);
	}

	public void onResume() {
		onPause();
		handler.postDelayed(frame, (long) (animationInterval * 1000));
	}

	public void end() {
		onPause();
		scenes.clear();
	}
}

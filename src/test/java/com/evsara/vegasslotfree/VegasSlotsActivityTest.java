/*
 * Drives the real activity under Robolectric against the stubbed stores, ads and engine, and
 * checks the results through scene contents, toasts, stored preferences and stub statics. The
 * director, the billing stub's owned purchases and paid flag, and the ad counters are all statics,
 * so they outlive a test; tearDown puts back the ones the tests change. Helpers walk the running
 * scene's tree depth first to read label text and to tap items by text or tag. idle() advances the
 * main looper, which delivers the billing stub's answers and the director's frames.
 */
package com.evsara.vegasslotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.Purchase;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the app does, each part through the activity as Robolectric builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	/**
	 * Keeps every controller, so tearDown can close activities from tests that launch more than
	 * once.
	 */
	private final List<ActivityController<VegasSlotsActivity>> launched = new ArrayList<>();

	@After
	public void tearDown() {
		// Activities a test already destroyed are skipped, so they are not driven through the
		// lifecycle a second time.
		for (ActivityController<VegasSlotsActivity> controller : launched)
			if (!controller.get().isDestroyed())
				controller.pause().stop().destroy();
		// Each static a test changes goes back to the value the other tests start from.
		VegasSlotsActivity.isGooglePlayVersion = true;
		CoinsView.g_fFromGame = false;
		IabHelper.paid = false;
		IabHelper.ownedPurchases.clear();
		Global.isPurchasedCOIN_8000 = false;
	}

	private VegasSlotsActivity launch() {
		// Create, start and resume, then idle, so the billing stub's setup and inventory answers
		// arrive before the test reads any state.
		launched.add(Robolectric.buildActivity(VegasSlotsActivity.class).create().start().resume());
		idle();
		return launched.get(launched.size() - 1).get();
	}

	private static void idle() {
		// Runs every task due within 50 ms of looper time, including delayed ones such as director
		// frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static List<CCNode> sceneNodes() {
		List<CCNode> nodes = new ArrayList<>();
		// Only the top scene of the director's stack, so while the store is pushed, the main menu
		// below it is not searched.
		addTree(CCDirector.sharedDirector().getRunningScene(), nodes);
		return nodes;
	}

	private static void addTree(CCNode node, List<CCNode> nodes) {
		nodes.add(node);
		for (CCNode child : node.getChildren())
			addTree(child, nodes);
	}

	private static List<String> texts() {
		List<String> texts = new ArrayList<>();
		// Depth-first order, with children in insertion order, is why launchShowsTheMainMenu can
		// compare against the buttons' creation order.
		for (CCNode node : sceneNodes())
			if (node instanceof CCMenuItemLabel)
				texts.add(((CCMenuItemLabel) node).getString());
			else if (node instanceof CCLabel)
				texts.add(((CCLabel) node).getString());
		return texts;
	}

	/** Taps the menu item showing this text, or tagged with this number. */
	private static void tap(Object textOrTag) {
		// An Integer such as 3200 matches a CCMenuItemImage whose autoboxed tag equals it, and a
		// String matches only label text. The first match is activated.
		for (CCNode node : sceneNodes())
			if (node instanceof CCMenuItemLabel && ((CCMenuItemLabel) node).getString().equals(textOrTag)
					|| node instanceof CCMenuItemImage && textOrTag.equals(node.getTag())) {
				((CCMenuItem) node).activate();
				return;
			}
		// A missing button fails the test rather than tapping nothing.
		throw new AssertionError("no menu item " + textOrTag);
	}

	private static Object layer() {
		// Takes the running scene's first child as its layer.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	private static int coins() {
		// The coin balance under "coins" in the game's own preferences, or 0 when none was stored.
		return SharedPref.getIntValue("coins", 0);
	}

	private static boolean adRemovedPreference(VegasSlotsActivity activity) {
		return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isAdRemoved", false);
	}

	@Test
	public void launchShowsTheMainMenu() {
		launch();
		assertTrue(layer() instanceof MainMenuLayer);
		assertEquals(Arrays.asList("Buy Coins", "Remove Ads", "More Games"), texts());
	}

	@Test
	public void interstitialShowsUnlessAdsAreRemoved() {
		// shownCount is never reset, so the count before this launch is the baseline.
		int shown = AppLovinInterstitialAd.shownCount;
		VegasSlotsActivity activity = launch();
		assertEquals(shown + 1, AppLovinInterstitialAd.shownCount);
		// Set directly before the second launch, which must read it and skip the ad, leaving the
		// count at shown + 1.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isAdRemoved", true).commit();
		launch();
		assertEquals(shown + 1, AppLovinInterstitialAd.shownCount);
	}

	@Test
	public void launchRestoresAPurchaseLeftUnconsumed() {
		IabHelper.paid = true;
		launch();
		SharedPref.putValue("coins", 500);
		tap("Buy Coins");
		tap(3200);
		// The purchase is answered, and the activity is gone before the consume is.
		shadowOf(Looper.getMainLooper()).runOneTask();
		launched.get(0).pause().stop().destroy();
		idle();
		assertEquals(500, coins());

		launch();
		assertEquals(3700, coins());
		assertEquals("3200 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launchActsOnlyOnTheFirstOwnedItemRemoveAdsFirst() {
		// Both SKUs are owned before launch, but only remove-ads is acted on: coins stay 0 and the
		// coin purchase is left unconsumed.
		IabHelper.ownedPurchases.put(VegasSlotsActivity.G_SKU_REMOVEADS, new Purchase(VegasSlotsActivity.G_SKU_REMOVEADS));
		IabHelper.ownedPurchases.put(VegasSlotsActivity.G_SKU_COIN1000, new Purchase(VegasSlotsActivity.G_SKU_COIN1000));
		VegasSlotsActivity activity = launch();
		assertTrue(adRemovedPreference(activity));
		assertEquals(0, coins());
		assertTrue(IabHelper.ownedPurchases.containsKey(VegasSlotsActivity.G_SKU_COIN1000));
	}

	@Test
	public void coinStoreOpensWithSixPacksAndCloses() {
		launch();
		tap("Buy Coins");
		assertTrue(layer() instanceof CoinsView);
		List<Integer> tags = new ArrayList<>();
		for (CCNode node : sceneNodes())
			if (node instanceof CCMenuItemImage)
				tags.add(node.getTag());
		// Each pack's tag is its coin amount, which is what lets tap(3200) pick the 3200 pack.
		assertEquals(Arrays.asList(1000, 3200, 8000, 20000, 80000, 200000), tags);
		assertTrue(texts().containsAll(Arrays.asList("Bag of", "1,000 Coins", "3,200 Coins", "8,000 Coins",
				"20,000 Coins", "80,000 Coins", "200,000 Coins", "1.99", "6.99", "12.99", "24.99", "39.99", "99.99")));

		tap("Close");
		assertTrue(layer() instanceof MainMenuLayer);
		assertFalse(AmazonAd.showing);

		// When the store was opened from the game, Close shows the Amazon ad and clears the flag.
		CoinsView.g_fFromGame = true;
		tap("Buy Coins");
		tap("Close");
		assertTrue(AmazonAd.showing);
		assertFalse(CoinsView.g_fFromGame);
	}

	@Test
	public void buyingCoinsOnGooglePlay() {
		launch();
		SharedPref.putValue("coins", 500);
		tap("Buy Coins");
		tap(3200);
		assertEquals(VegasSlotsActivity.G_SKU_COIN3200, SessionManager.getSKUToBePurchased());
		// A second tap while the first purchase is still in flow gets a retry toast, not another
		// flow. The first purchase's unpaid answer then gives the error toast and no coins.
		tap(3200);
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(500, coins());

		// Paid: 500 + 3200 = 3700, and on Google Play the store stays open.
		IabHelper.paid = true;
		tap(3200);
		idle();
		assertEquals(3700, coins());
		assertEquals("3200 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(layer() instanceof CoinsView);
	}

	@Test
	public void buyingCoinsOnAmazonClosesTheStore() {
		// The Amazon stub only records the pack and marks the store as buying, without paying, so
		// no coins arrive; the store still returns to the main menu.
		VegasSlotsActivity.isGooglePlayVersion = false;
		launch();
		tap("Buy Coins");
		tap(8000);
		idle();
		assertEquals(8000, AmazonIAP.lastKind);
		assertTrue(layer() instanceof MainMenuLayer);
		assertEquals(0, coins());
	}

	@Test
	public void removingAdsLastsToTheNextLaunch() {
		IabHelper.paid = true;
		VegasSlotsActivity activity = launch();
		tap("Remove Ads");
		idle();
		assertEquals("Congratulations! Ads have been removed", ShadowToast.getTextOfLatestToast());
		assertTrue(adRemovedPreference(activity));
		// Destroyed before the relaunch, so the second activity must read the removal from the
		// stored preference.
		launched.get(0).pause().stop().destroy();

		int shown = AppLovinInterstitialAd.shownCount;
		assertTrue(launch().isAdsRemoved);
		assertEquals(shown, AppLovinInterstitialAd.shownCount);
	}

	@Test
	public void moreGamesThenBack() {
		VegasSlotsActivity activity = launch();
		tap("More Games");
		assertTrue(ChartboostXBridge.moreAppsOpen);
		// The first back only closes the open more-apps view. The second back, with nothing open,
		// finishes the activity.
		activity.onBackPressed();
		assertFalse(ChartboostXBridge.moreAppsOpen);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleStopsFramesAndEndsEverything() {
		// An array, so the anonymous node can increment a value captured from this method.
		final int[] frames = {0};
		CCNode counter = new CCNode() {
			public void update(float dt) {
				frames[0]++;
			}
		};
		launch();
		// The director's frame loop calls update only on scheduled nodes inside the running scene,
		// so each frame bumps the counter.
		counter.scheduleUpdate();
		CCDirector.sharedDirector().getRunningScene().addChild(counter);
		ActivityController<VegasSlotsActivity> controller = launched.get(0);
		controller.pause();
		assertTrue(SoundEngine.sharedEngine().isPaused());
		int atPause = frames[0];
		idle();
		assertEquals(atPause, frames[0]);
		controller.resume();
		idle();
		assertTrue(frames[0] > atPause);
		assertFalse(SoundEngine.sharedEngine().isPaused());

		// The paid answer is still queued when the activity is destroyed. It never runs, so no
		// purchase is recorded and no coins are added, while the director's scenes are cleared and
		// the ad is removed.
		IabHelper.paid = true;
		tap("Buy Coins");
		tap(1000);
		AmazonAd.showAd();
		controller.pause().stop().destroy();
		idle();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertFalse(AmazonAd.showing);
		assertEquals(0, coins());
		assertTrue(IabHelper.ownedPurchases.isEmpty());
	}

	@Test
	public void updateMatchesSkusWhateverTheirCase() {
		VegasSlotsActivity activity = launch();
		// An all-capitals SKU still credits the 8000 pack.
		VegasSlotsActivity.update(activity, "COM.TELVERIX.CEGYPTSLOTS.COIN8000");
		assertEquals(8000, coins());
		assertTrue(Global.isPurchasedCOIN_8000);
		VegasSlotsActivity.update(activity, VegasSlotsActivity.A_SKU_COIN8000);
		assertEquals(8000, coins());
		// The remove-ads SKU changes no coins; it only sets the stored flag.
		VegasSlotsActivity.update(activity, VegasSlotsActivity.G_SKU_REMOVEADS);
		assertEquals(8000, coins());
		assertTrue(adRemovedPreference(activity));
	}
}

/*
 * Builds the main menu as three text buttons in one column, each tied by a method name to one of
 * the action methods below, which the menu calls with the tapped item as sender. Buy Coins pushes
 * a scene holding a CoinsView above this one. Remove Ads asks the activity to buy the remove-ads
 * product, and More Games hands off to the activity. Positions are design coordinates times the
 * Macros scale, so Macros.INIT_SIZE_SCALE must have run first, or the 1.0 defaults apply.
 */
package com.evsara.vegasslotfree.Layers;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;

/**
 * Main menu, the first scene's layer
 */
public class MainMenuLayer extends CCLayer {

	public MainMenuLayer() {
		CCMenuItemLabel btnBuyCoins = CCMenuItemLabel.item("Buy Coins", this,
				"actionBuyCoins");
		// x 480 is half the 960 design width, and the buttons sit 80 design units apart.
		btnBuyCoins.setPosition(480 * Macros.SCALE_X, 400 * Macros.SCALE_Y);

		CCMenuItemLabel btnRemoveAds = CCMenuItemLabel.item("Remove Ads", this,
				"actionRemoveAds");
		btnRemoveAds.setPosition(480 * Macros.SCALE_X, 320 * Macros.SCALE_Y);

		CCMenuItemLabel btnMoreGames = CCMenuItemLabel.item("More Games", this,
				"actionMoreGames");
		btnMoreGames.setPosition(480 * Macros.SCALE_X, 240 * Macros.SCALE_Y);

		CCMenu menu = CCMenu.menu(btnBuyCoins, btnRemoveAds, btnMoreGames);
		menu.setPosition(0, 0);
		addChild(menu, 1);
	}

	/**
	 * Opens the coin store over the main menu; its Close pops back here.
	 */
	public void actionBuyCoins(final Object sender) {
		CCScene scene = CCScene.node();
		scene.addChild(new CoinsView());
		CCDirector.sharedDirector().pushScene(scene);
	}

	/**
	 * Google Play builds only, on the UI thread as the coin store buys.
	 */
	public void actionRemoveAds(final Object sender) {
		if (!VegasSlotsActivity.isGooglePlayVersion)
			return;
		final VegasSlotsActivity activity = ((VegasSlotsActivity)CCDirector
				.sharedDirector().getActivity());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_REMOVEADS);
			}
		});
	}

	public void actionMoreGames(final Object sender) {
		((VegasSlotsActivity)CCDirector.sharedDirector().getActivity()).moreGames();
	}
}

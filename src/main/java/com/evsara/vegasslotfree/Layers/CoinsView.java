/*
 * Shows a full-screen coin store with six coin-pack buttons and a Close button, then starts a
 * purchase for whichever pack is tapped. Each buy button's tag holds its coin count. purchaseCoins
 * reads that tag and either posts it to the activity's IAP handler or, on Google Play builds,
 * starts the matching SKU purchase on the UI thread. purchaseCoins also clears isBuying and
 * schedules update, which closes the store on the first frame isBuying reads true. actionClose
 * pops the scene and re-shows the ad only when g_fFromGame was set, then clears that flag.
 */
package com.evsara.vegasslotfree.Layers;

import android.os.Bundle;
import android.os.Message;

import com.social.Amazon.AmazonAd;
import com.evsara.vegasslotfree.SessionManager;
import com.evsara.vegasslotfree.VegasSlotsActivity;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Coins view
 */
public class CoinsView extends CCLayer {

	/**
	 * Cleared by purchaseCoins and polled by update every frame; once true, the store closes
	 * through actionClose.
	 */
	public boolean isBuying;

	CCColorLayer mainView;
	CGSize winSize;

	/**
	 * Price labels are held as fields, unlike the other labels; each starts with a fixed price
	 * text and is tinted magenta.
	 */
	CCLabel cost1000;
	CCLabel cost3200;
	CCLabel cost8000;
	CCLabel cost20000;
	CCLabel cost80000;
	CCLabel cost200000;

	/**
	 * Static, so it survives across store instances until actionClose consumes it; when true,
	 * closing the store shows the ad again and resets it to false.
	 */
	public static boolean g_fFromGame = false;

	/**
	 * Constructor of CoinsView
	 */
	public CoinsView() {
		((VegasSlotsActivity) CCDirector.sharedDirector().getActivity()).buyCoinLayer = this;
		// The whole layout is built here, so the layer is complete once constructed; the ad stays
		// hidden while the store is open.
		creatUI();
		AmazonAd.hideAd();
	}

	/**
	 * Create UI
	 */
	void creatUI() {
		creatMainView();
	}

	/**
	 * Create main view
	 */
	void creatMainView() {
		winSize = CCDirector.sharedDirector().winSize();
		// The color layer is fully transparent (alpha 0) and screen-sized; it only acts as the
		// container that every store node is added to.
		mainView = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 0),
				winSize.width, winSize.height);

		CCSprite spBack = CCSprite.sprite("feature_overlay@2x.png");
		spBack.setPosition(winSize.width / 2, winSize.height / 2);
		// Z-order inside mainView is background 0, menu 1, icons 2 and text 3, so icons and labels
		// draw on top of the button images.
		mainView.addChild(spBack, 0);

		CCSprite spButton = CCSprite.sprite("buycoins@2x.png");
		// The button image height sets all vertical offsets from a button's centre: icon +0.25h,
		// "Bag of" +0.05h, coin count -0.1h, price -0.3h. For a 200-pixel-high image, the icon
		// sits 50 above the centre and the price 60 below.
		float fHeight = spButton.getContentSize().height;
		ccColor3B coinColor = ccColor3B.ccMAGENTA;

		CCLabel lblCaption = CCLabel.makeLabel("STORE", "Helvetica", 30);
		lblCaption.setPosition(winSize.width * 0.5f, winSize.height * 0.9f);
		mainView.addChild(lblCaption, 2);

		// The tag equals the pack's coin count, and purchaseCoins maps it back to a SKU, so it
		// must stay one of the six values checked there.
		CCMenuItemImage button1 = CCMenuItemImage.item("buycoins@2x.png",
				"buycoins@2x.png", this, "purchaseCoins");
		// Buttons form a 3x2 grid with columns at 0.2, 0.5 and 0.8 of the width and rows at 0.7
		// and 0.35 of the height. On a 960x640 screen, button1 lands at (192, 448).
		button1.setPosition(winSize.width * 0.2f, winSize.height * 0.7f);
		button1.setTag(1000);

		CCSprite sprBtn1 = CCSprite.sprite("coins_1_icon@2x.png");
		sprBtn1.setPosition(CGPoint.ccpAdd(button1.getPosition(),
				CGPoint.ccp(0, fHeight * 0.25f)));
		mainView.addChild(sprBtn1, 2);

		CCLabel lblBtn1 = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lblBtn1.setPosition(CGPoint.ccpAdd(button1.getPosition(),
				CGPoint.ccp(0, fHeight * 0.05f)));
		mainView.addChild(lblBtn1, 3);

		CCLabel lblCoinBtn1 = CCLabel.makeLabel("1,000 Coins", "Helvetica", 20);
		lblCoinBtn1.setPosition(CGPoint.ccpAdd(button1.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.1f)));
		mainView.addChild(lblCoinBtn1, 3);

		cost1000 = CCLabel.makeLabel("1.99", "Helvetica", 20);
		cost1000.setPosition(CGPoint.ccpAdd(button1.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.3f)));
		mainView.addChild(cost1000, 3);

		cost1000.setColor(coinColor);

		CCMenuItemImage button2 = CCMenuItemImage.item("buycoins@2x.png",
				"buycoins@2x.png", this, "purchaseCoins");
		button2.setPosition(winSize.width * 0.5f, winSize.height * 0.7f);
		button2.setTag(3200);

		CCSprite sprBtn2 = CCSprite.sprite("coins_2_icon@2x.png");
		sprBtn2.setPosition(CGPoint.ccpAdd(button2.getPosition(),
				CGPoint.ccp(0, fHeight * 0.25f)));
		mainView.addChild(sprBtn2, 2);

		CCLabel lblBtn2 = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lblBtn2.setPosition(CGPoint.ccpAdd(button2.getPosition(),
				CGPoint.ccp(0, fHeight * 0.05f)));
		mainView.addChild(lblBtn2, 3);

		CCLabel lblCoinBtn2 = CCLabel.makeLabel("3,200 Coins", "Helvetica", 20);
		lblCoinBtn2.setPosition(CGPoint.ccpAdd(button2.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.1f)));
		mainView.addChild(lblCoinBtn2, 3);

		cost3200 = CCLabel.makeLabel("6.99", "Helvetica", 20);
		cost3200.setPosition(CGPoint.ccpAdd(button2.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.3f)));
		mainView.addChild(cost3200, 3);

		cost3200.setColor(coinColor);

		CCMenuItemImage button3 = CCMenuItemImage.item("buycoins@2x.png",
				"buycoins@2x.png", this, "purchaseCoins");
		button3.setPosition(winSize.width * 0.8f, winSize.height * 0.7f);
		button3.setTag(8000);

		CCSprite sprBtn3 = CCSprite.sprite("coins_3_icon@2x.png");
		sprBtn3.setPosition(CGPoint.ccpAdd(button3.getPosition(),
				CGPoint.ccp(0, fHeight * 0.25f)));
		mainView.addChild(sprBtn3, 2);

		CCLabel lblBtn3 = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lblBtn3.setPosition(CGPoint.ccpAdd(button3.getPosition(),
				CGPoint.ccp(0, +fHeight * 0.05f)));
		mainView.addChild(lblBtn3, 3);

		CCLabel lblCoinBtn3 = CCLabel.makeLabel("8,000 Coins", "Helvetica", 20);
		lblCoinBtn3.setPosition(CGPoint.ccpAdd(button3.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.1f)));
		mainView.addChild(lblCoinBtn3, 3);

		cost8000 = CCLabel.makeLabel("12.99", "Helvetica", 20);
		cost8000.setPosition(CGPoint.ccpAdd(button3.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.3f)));
		mainView.addChild(cost8000, 3);

		cost8000.setColor(coinColor);

		CCMenuItemImage button4 = CCMenuItemImage.item("buycoins@2x.png",
				"buycoins@2x.png", this, "purchaseCoins");
		button4.setPosition(winSize.width * 0.2f, winSize.height * 0.35f);
		button4.setTag(20000);

		CCSprite sprBtn4 = CCSprite.sprite("coins_4_icon@2x.png");
		sprBtn4.setPosition(CGPoint.ccpAdd(button4.getPosition(),
				CGPoint.ccp(0, fHeight * 0.25f)));
		mainView.addChild(sprBtn4, 2);

		CCLabel lblBtn4 = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lblBtn4.setPosition(CGPoint.ccpAdd(button4.getPosition(),
				CGPoint.ccp(0, +fHeight * 0.05f)));
		mainView.addChild(lblBtn4, 3);

		CCLabel lblCoinBtn4 = CCLabel.makeLabel("20,000 Coins", "Helvetica", 20);
		lblCoinBtn4.setPosition(CGPoint.ccpAdd(button4.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.1f)));
		mainView.addChild(lblCoinBtn4, 3);

		cost20000 = CCLabel.makeLabel("24.99", "Helvetica", 20);
		cost20000.setPosition(CGPoint.ccpAdd(button4.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.3f)));
		mainView.addChild(cost20000, 3);

		cost20000.setColor(coinColor);

		CCMenuItemImage button5 = CCMenuItemImage.item("buycoins@2x.png",
				"buycoins@2x.png", this, "purchaseCoins");
		button5.setPosition(winSize.width * 0.5f, winSize.height * 0.35f);
		button5.setTag(80000);

		CCSprite sprBtn5 = CCSprite.sprite("coins_5_icon@2x.png");
		sprBtn5.setPosition(CGPoint.ccpAdd(button5.getPosition(),
				CGPoint.ccp(0, fHeight * 0.25f)));
		mainView.addChild(sprBtn5, 2);

		CCLabel lblBtn5 = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lblBtn5.setPosition(CGPoint.ccpAdd(button5.getPosition(),
				CGPoint.ccp(0, +fHeight * 0.05f)));
		mainView.addChild(lblBtn5, 3);

		CCLabel lblCoinBtn5 = CCLabel.makeLabel("80,000 Coins", "Helvetica", 20);
		lblCoinBtn5.setPosition(CGPoint.ccpAdd(button5.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.1f)));
		mainView.addChild(lblCoinBtn5, 3);

		cost80000 = CCLabel.makeLabel("39.99", "Helvetica", 20);
		cost80000.setPosition(CGPoint.ccpAdd(button5.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.3f)));
		mainView.addChild(cost80000, 3);

		cost80000.setColor(coinColor);

		CCMenuItemImage button6 = CCMenuItemImage.item("buycoins@2x.png",
				"buycoins@2x.png", this, "purchaseCoins");
		button6.setPosition(winSize.width * 0.8f, winSize.height * 0.35f);
		button6.setTag(200000);

		CCSprite sprBtn6 = CCSprite.sprite("coins_6_icon@2x.png");
		sprBtn6.setPosition(CGPoint.ccpAdd(button6.getPosition(),
				CGPoint.ccp(0, fHeight * 0.25f)));
		mainView.addChild(sprBtn6, 2);

		CCLabel lblBtn6 = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lblBtn6.setPosition(CGPoint.ccpAdd(button6.getPosition(),
				CGPoint.ccp(0, +fHeight * 0.05f)));
		mainView.addChild(lblBtn6, 3);

		CCLabel lblCoinBtn6 = CCLabel.makeLabel("200,000 Coins", "Helvetica", 20);
		lblCoinBtn6.setPosition(CGPoint.ccpAdd(button6.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.1f)));
		mainView.addChild(lblCoinBtn6, 3);

		cost200000 = CCLabel.makeLabel("99.99", "Helvetica", 20);
		cost200000.setPosition(CGPoint.ccpAdd(button6.getPosition(),
				CGPoint.ccp(0, -fHeight * 0.3f)));
		mainView.addChild(cost200000, 3);

		cost200000.setColor(coinColor);

		CCMenuItemLabel btnClose = CCMenuItemLabel.item("Close", this,
				"actionClose");
		btnClose.setPosition(winSize.width * 0.5f, winSize.height * 0.1f);

		// Only items in this menu respond to touches; the icons and labels are plain nodes drawn
		// over the buttons.
		CCMenu menu = CCMenu.menu(button1, button2, button3, button4, button5,
				button6, btnClose);
		// With the menu at the origin, each item's position is read directly in mainView
		// coordinates.
		menu.setPosition(0, 0);
		mainView.addChild(menu, 1);
		mainView.setPosition(0, 0);
		addChild(mainView, 0);

	}

	/**
	 * Loading view placeholder; builds nothing.
	 */
	void creatLoadingView() {
	}

	/**
	 * Buy failed view placeholder; builds nothing.
	 */
	void creatConnectView() {
	}

	/**
	 * Action notifier for buy coins button
	 * 
	 * @param sender
	 */
	public void purchaseCoins(final Object sender) {
		VegasSlotsActivity activity = ((VegasSlotsActivity)CCDirector
				.sharedDirector().getActivity());

		Message msg = new Message();
		Bundle b = new Bundle();

		// Reset before scheduling update, so a true value left from an earlier purchase cannot
		// close the store on the next frame.
		isBuying = false;

		// From here, cocos2d calls update(float) on every frame while this layer is running.
		this.scheduleUpdate();

		final CCMenuItem button = (CCMenuItem) sender;
		// The bundle carries the tapped pack's coin count, e.g. BUYCOIN_KIND = 8000 for the third
		// button.
		b.putInt("BUYCOIN_KIND", button.getTag());

		msg.setData(b);

		// Non-Google Play builds hand the purchase to the IAP handler
		if (!VegasSlotsActivity.isGooglePlayVersion) {
			// The IAP handler receives the message and decides which pack to sell from
			// BUYCOIN_KIND.
			activity.handlerIAP.sendMessage(msg);
		} else {
			// The purchase is started on the Android UI thread rather than on the thread that
			// delivered the menu callback.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each known tag starts the purchase and records the same SKU in
					// SessionManager; a tag outside the six values does nothing.
					int buttonTagValue = button.getTag();
					if (buttonTagValue == 1000) {
						activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_COIN1000);
						SessionManager.setSKUToBePurchased(VegasSlotsActivity.G_SKU_COIN1000);
					} else if (buttonTagValue == 3200) {
						activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_COIN3200);
						SessionManager.setSKUToBePurchased(VegasSlotsActivity.G_SKU_COIN3200);
					} else if (buttonTagValue == 8000) {
						activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_COIN8000);
						SessionManager.setSKUToBePurchased(VegasSlotsActivity.G_SKU_COIN8000);
					} else if (buttonTagValue == 20000) {
						activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_COIN20000);
						SessionManager.setSKUToBePurchased(VegasSlotsActivity.G_SKU_COIN20000);
					} else if (buttonTagValue == 80000) {
						activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_COIN80000);
						SessionManager.setSKUToBePurchased(VegasSlotsActivity.G_SKU_COIN80000);
					} else if (buttonTagValue == 200000) {
						activity.actuallyBuyProduct(VegasSlotsActivity.G_SKU_COIN200000);
						SessionManager.setSKUToBePurchased(VegasSlotsActivity.G_SKU_COIN200000);
					}
				}
			});
		}
	}

	/**
	 * Action notifier for close button
	 * 
	 * @param sender
	 */
	public void actionClose(final Object sender) {
		// Returns to the scene that was showing before the store was pushed.
		CCDirector.sharedDirector().popScene();
		// The ad is re-shown only when the store was opened with g_fFromGame set, and the flag is
		// cleared so a later close does not show it again.
		if (g_fFromGame) {
			AmazonAd.showAd();
			g_fFromGame = false;
		}
	}

	/**
	 * Update method to check buy result
	 * 
	 * @param dt
	 */
	public void update(float dt) {
		// Closes the store on the first frame after a purchase sets isBuying to true; update
		// passes null as the sender, which actionClose does not use.
		if (isBuying) {
			actionClose(null);
		}
	}

}

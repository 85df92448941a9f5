/*
 * Runs the slot game's one activity. onCreate reads the stored ad-removed flag, starts in-app
 * billing setup and builds a fullscreen cocos2d view that shows MainMenuLayer. Billing is a chain
 * of callbacks: a successful setup queries the inventory, an owned coin item is consumed, and the
 * consume listener calls the static update, which adds coins under the "coins" key.
 * actuallyBuyProduct starts a purchase that ends in the same consume step. The listeners share
 * mHelper, which onDestroy disposes and sets to null, and the lifecycle methods pass each event on
 * to the director, the sound classes, ChartboostXBridge and AmazonIAP.
 */
package com.evsara.vegasslotfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Inventory;
import com.evsara.vegasslotfree.util.Purchase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity {
    private CCGLSurfaceView mGLSurfaceView;
	private static String TAG = "Vegas Slots Activity";	
	public static Activity s_activity ;
	/**
	 * Chooses which Chartboost id and signature pair initSocial sets. While it is true,
	 * VegaSlotHandlerIAP does nothing beyond its superclass.
	 */
	public static boolean isGooglePlayVersion = true;
	public CoinsView buyCoinLayer;
	/**
	 * Read once in onCreate from the "isAdRemoved" preference, and not refreshed by the billing
	 * callbacks shown here.
	 */
	public boolean isAdsRemoved = false;
	
	public static final String A_SKU_COIN1000    = "com.appcycles.nqcslots.coint1k";
	public static final String A_SKU_COIN3200    = "com.appcycles.nqcslots.coin3k2";
	public static final String A_SKU_COIN8000    = "com.appcycles.nqcslots.coin8000";
	public static final String A_SKU_COIN20000   = "com.appcycles.nqcslots.coin20k";
	public static final String A_SKU_COIN80000   = "com.appcycles.nqcslots.coin80k";
	public static final String A_SKU_COIN200000  = "com.appcycles.nqcslots.coin200k";
	
	/**
	 * Each coin SKU gives, in update, the coin count that its constant name ends in; for example,
	 * COIN8000 adds 8000.
	 */
	public static final String G_SKU_COIN1000     = "com.telverix.cegyptslots.coint1k";
	public static final String G_SKU_COIN3200     = "com.telverix.cegyptslots.coin3k2";
	public static final String G_SKU_COIN8000     = "com.telverix.cegyptslots.coin8000";
	public static final String G_SKU_COIN20000    = "com.telverix.cegyptslots.coin20k";
	public static final String G_SKU_COIN80000    = "com.telverix.cegyptslots.coin80k";
	public static final String G_SKU_COIN200000   = "com.telverix.cegyptslots.coin200k";
	
	public static final String G_SKU_REMOVEADS    = "com.telverix.cegyptslots.removeads";


	/**
	 * Holds the last inventory returned by a successful query; a failed query leaves the earlier
	 * value in place.
	 */
	private Inventory inventoryActivity;
	// The helper object
	IabHelper mHelper;
	Context context;
	/**
	 * Passed to the IabHelper constructor in onCreate.
	 */
	public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Created in initSocial, so it is null until onCreate has reached that call.
	 */
	public VegaSlotHandlerIAP handlerIAP;
	
	// Chartboost keys
	String CB_GOOGLE_APPID = "YOUR_CHARTBOOST_GOOGLE_APP_ID";
	String CB_GOOGLE_APPSIG = "YOUR_CHARTBOOST_GOOGLE_APP_SIGNATURE";
	String CB_AMAZON_APPID = "YOUR_CHARTBOOST_AMAZON_APP_ID";
	String CB_AMAZON_APPSIG = "YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE";
        String appKey = "YOUR_APP_KEY";

    /** Activity methods **/
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		// Uses the same preference key that the inventory listener and update write, so a purchase
		// stored in an earlier run hides the interstitial in the next one.
		isAdsRemoved=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdRemoved", false);
        AppLovinSdk.initializeSdk(this);
        // The inventory query is asynchronous and finishes later, so this test sees only the
        // stored flag and not the current inventory.
        if(!isAdsRemoved)
        AppLovinInterstitialAd.show(VegasSlotsActivity.this);
		context = this;
	
        
        // Setup is asynchronous: the inventory query waits for this callback rather than running
        // directly after construction.
        mHelper = new IabHelper(this, base64EncodedPublicKey);

		//InAppBilling
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				else {
					// Hooray, IAB is fully set up!
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);

					// The SKUs whose details and purchases the inventory query should return: the
					// remove-ads item plus the six coin packs.
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(G_SKU_REMOVEADS);
					additionalSkuList.add(G_SKU_COIN1000);
					additionalSkuList.add(G_SKU_COIN3200);
					additionalSkuList.add(G_SKU_COIN8000);
					additionalSkuList.add(G_SKU_COIN20000);
					additionalSkuList.add(G_SKU_COIN80000);
					additionalSkuList.add(G_SKU_COIN200000);
					try {
						// Passing true asks the helper to fetch SKU details as well as owned
						// purchases. If the helper throws IllegalStateException, the error is only
						// logged and the game goes on without an inventory.
						mHelper.queryInventoryAsync(true, additionalSkuList,
								mGotInventoryListener);
					}
					catch (IllegalStateException e){
						Log.d(TAG, "illeagal state exception on query inventory");


					}
				}
			}
		});

		mHelper.enableDebugLogging(true);
        // Android requires window features to be requested before setContentView, so this line has
        // to stay above the content call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);       
        mGLSurfaceView = new CCGLSurfaceView(this);
        CCDirector director = CCDirector.sharedDirector();
        director.attachInView(mGLSurfaceView);
        director.setDeviceOrientation(1);
        setContentView(mGLSurfaceView);
        CGSize size = CCDirector.sharedDirector().winSize();
        Log.i("size =", String.format("width = %f, height = %f", size.width, size.height));

        // Runs after winSize has been logged, so the logged values are the size before this 960 by
        // 640 size is set.
        director.setScreenSize(960.0f, 640.0f);
        CCDirector.sharedDirector().setAnimationInterval(1.0f/60.0f);
        CCDirector.sharedDirector().setDisplayFPS(false);    
        // Runs after the screen size is set and before any layer is built, so the menu below is
        // created after both of these.
        Macros.INIT_SIZE_SCALE();
        SharedPref.initialize();
       
        SoundManager.sharedSoundManager().initialize();
        // Sets up handlerIAP and the ad bridge before the first scene runs.
        initSocial();
        
        CCScene scene = CCScene.node();
        scene.addChild(new MainMenuLayer());
        
        CCDirector.sharedDirector().runWithScene(scene);
    }

	 /**
	  * Purchases started by actuallyBuyProduct send their result back here. The helper gets the
	  * first chance at every result, and only results it declines go to the default handling.
	  */
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	        // Pass on the activity result to the helper for handling
	        if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            // not handled, so handle it ourselves
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	    }


	 // Listener that's called when we finish querying the items and subscriptions we own
	 IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		        if (result.isFailure()) {
		            return;
		        }
		        	
		        inventoryActivity = inventory;
		        if(inventory.hasPurchase(G_SKU_REMOVEADS)){
		        	
					// Repeats the test of the enclosing if, so the value written here is always
					// true.
					boolean isAdRemoved= inventory.hasPurchase(G_SKU_REMOVEADS);
					SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor e=p.edit();
					e.putBoolean("isAdRemoved",isAdRemoved);
			        // commit writes the flag synchronously before the callback returns.
			        e.commit();
		        }
		        else if (inventory.hasPurchase(G_SKU_COIN1000)) {
		            // Consuming the item leads to mConsumeFinishedListener, which credits the
		            // coins.
		            mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN1000), mConsumeFinishedListener);
		        }
		        else if (inventory.hasPurchase(G_SKU_COIN3200)) {
		            mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN3200), mConsumeFinishedListener);
		        }
		        else if (inventory.hasPurchase(G_SKU_COIN8000)) {
		            mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN8000), mConsumeFinishedListener);
		        }
		        else if (inventory.hasPurchase(G_SKU_COIN20000)) {
		            mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN20000), mConsumeFinishedListener);
		        }
		        else if (inventory.hasPurchase(G_SKU_COIN80000)) {
		            mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN80000), mConsumeFinishedListener);
		        }
		        else if (inventory.hasPurchase(G_SKU_COIN200000)) {
		            mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN200000), mConsumeFinishedListener);
		        }
		    }
		};

		// Callback for when a purchase is finished
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

                try {



                    Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
                    if (result.isFailure()) {
                        Log.d(TAG, "Error purchasing: " + result);
                        Toast.makeText(getApplicationContext(), "Error purchasing" + result, Toast.LENGTH_LONG).show();
                        return;
                    }




                    purchase.getSku().equalsIgnoreCase(G_SKU_COIN1000);

                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch(Exception e ) {


                    // Uses the activity stored in context, because an AlertDialog needs an
                    // activity context rather than the application context.
                    AlertDialog alert = new AlertDialog.Builder(context).create();

                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    alert.setMessage(sw.toString());
                    alert.show();
                }

		        
		        
		    }
		};
		
		// Called when consumption is complete
		IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		    public void onConsumeFinished(final Purchase purchase, IabResult result) {
		        Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
		        
		        
		        // if we were disposed of in the meantime, quit.
		        if (mHelper == null) return;

		        if (result.isSuccess()) {
		            if(purchase.getSku().equals(G_SKU_COIN1000)){
		            	// Credits the coins first, then tells the player.
		            	VegasSlotsActivity.update(context,purchase.getSku());
		            	  Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!", Toast.LENGTH_LONG)
    				         .show();
		            }
		            
		            else if(purchase.getSku().equals(G_SKU_COIN3200)){
		            	VegasSlotsActivity.update(context,purchase.getSku());
		            	  Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG)
  				         .show();
		            }
		            else if(purchase.getSku().equals(G_SKU_COIN8000)){
		            	VegasSlotsActivity.update(context,purchase.getSku());
		            	  Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!", Toast.LENGTH_LONG)
    				         .show();
		            }
		            else if(purchase.getSku().equals(G_SKU_COIN20000)){
		            	VegasSlotsActivity.update(context,purchase.getSku());
		            	  Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!", Toast.LENGTH_LONG)
    				         .show();
		            }
		            else if(purchase.getSku().equals(G_SKU_COIN80000)){
		            	VegasSlotsActivity.update(context,purchase.getSku());
		            	  Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!", Toast.LENGTH_LONG)
    				         .show();
		            }
		            else if(purchase.getSku().equals(G_SKU_COIN200000)){
		            	VegasSlotsActivity.update(context,purchase.getSku());
		            	  Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!", Toast.LENGTH_LONG)
    				         .show();
		            }
		            else if(purchase.getSku().equals(G_SKU_REMOVEADS))
		            {
		            	Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG)
				         .show();
		            	// For remove-ads, update stores the flag and adds zero coins.
		            	update(context,G_SKU_REMOVEADS);
		            }
		            
		            
		            Log.d(TAG, "Consumption successful. Provisioning.");
		        }
		        else {
		            Log.d(TAG, "Error while consuming: " + result);
		        }
		        
		        Log.d(TAG, "End consumption flow.");
		    }
		};
		
		/**
		 * Starts a purchase with request code 10001 and an empty developer payload. The result
		 * comes back through onActivityResult and then mPurchaseFinishedListener. After onDestroy
		 * mHelper is null and the call does nothing; an IllegalStateException from the helper only
		 * shows a retry toast.
		 */
		public void actuallyBuyProduct(String SKU) {
			Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);

			if (mHelper != null) {
				try {
					mHelper.launchPurchaseFlow(this, SKU,
							10001, mPurchaseFinishedListener, "");
				} catch (IllegalStateException e) {
					Toast.makeText(this, "Please retry in a few seconds.",
							Toast.LENGTH_SHORT).show();
				}
			} 
		}
    
    /**
     * Matches the SKU without regard to case, sets the matching Global flag and picks the coin
     * count, then adds that count to the stored "coins" value. For example, COIN3200 with 500
     * stored coins gives 500 + 3200 = 3700. The remove-ads SKU or an unknown SKU leaves nCoin at
     * 0, so the same total is written back.
     */
    public static void update(Context context, String SKU) {


        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);

        int nCoin = 0;
		if (G_SKU_COIN1000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean(G_SKU_COIN1000, false);
		}
		else if (G_SKU_COIN3200.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean(G_SKU_COIN3200, false);
		}
		else if (G_SKU_COIN8000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean(G_SKU_COIN8000, false);
		}
		else if (G_SKU_COIN20000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean(G_SKU_COIN20000, false);
		}
		else if (G_SKU_COIN80000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean(G_SKU_COIN80000, false);
		}
		else if (G_SKU_COIN200000.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean(G_SKU_COIN200000, false);
		}
        else if(G_SKU_REMOVEADS.equalsIgnoreCase(SKU))
        {
            SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e=p.edit();
            // This is the same key that onCreate reads, so the ads stay hidden from the next
            // launch onward.
            e.putBoolean("isAdRemoved", true);
            e.commit();
        }
		// Read, add, then write back; all coin purchases go through this one sum.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin += nCoin;
		SharedPref.putValue("coins", currentCoin);
	}

	/**
	 * Sets the bridge id and signature before install and the cache calls. AmazonIAP.s_activity is
	 * set before the handler is created, and buyFeatureCoin is later called from that handler.
	 */
	public void initSocial() {
		ChartboostXBridge.initChartboostXBridge(this);
		if (isGooglePlayVersion) {
			ChartboostXBridge.setAppId(CB_GOOGLE_APPID);
			ChartboostXBridge.setAppSignature(CB_GOOGLE_APPSIG);
		} else {
			ChartboostXBridge.setAppId(CB_AMAZON_APPID);
			ChartboostXBridge.setAppSignature(CB_AMAZON_APPSIG);
		}
		ChartboostXBridge.install();
		ChartboostXBridge.cacheMoreApps();
		ChartboostXBridge.cacheInterstitial();

		AmazonIAP.s_activity = VegasSlotsActivity.this;
		handlerIAP = new VegaSlotHandlerIAP();
	}

	@Override
	public void onStart() {
		super.onStart();
		ChartboostXBridge.onStart();
		// The observer is registered in each onStart.
		AmazonIAP.registerObserver();
	}
    public void onPause()
    {

        super.onPause();
        // Music is paused here through SoundManager, and onResume resumes it through SoundEngine.
        SoundManager.sharedSoundManager().pauseMusic();  
        CCDirector.sharedDirector().onPause();
    }
    public void onStop() {
		super.onStop();
		ChartboostXBridge.onStop();
	}
    
    public void onResume()
    {
        super.onResume();
        SoundEngine.sharedEngine().resumeSound();
        CCDirector.sharedDirector().onResume();
		// AmazonIAP.initiate and the bridge initialisation run on every resume, not only on the
		// first.
		AmazonIAP.initiate();
		ChartboostXBridge.initChartboostXBridge(this);
    }
    
    @Override public void onDestroy()
    {
        super.onDestroy();
        SoundManager.sharedSoundManager().stopMusic();
        // Stops the cocos2d director that onCreate attached to the view.
        CCDirector.sharedDirector().end();
		ChartboostXBridge.onDestroy();
		AmazonAd.destroy();

		if (mHelper != null){
            mHelper.dispose();
        }
        // Set to null after dispose so that the null checks in the consume listener and in
        // actuallyBuyProduct stop any later billing work.
        mHelper = null;
    }
    @Override
	public void onBackPressed() {
		// The bridge gets the back press first, and the activity handles it only when the bridge
		// returns false.
		if(!ChartboostXBridge.onBackPressed())
			super.onBackPressed();
	}
    
	public static void requestFacebookLogin(){
	}
    /**
     * Made with the no-argument constructor in initSocial during onCreate, so messages are handled
     * on the main thread's looper. Each message holds the pack to buy as an int under
     * "BUYCOIN_KIND".
     */
    public static class VegaSlotHandlerIAP extends Handler
    {
		public void handleMessage(Message msg) {
			if (!isGooglePlayVersion)
				AmazonIAP.buyFeatureCoin(msg.getData().getInt("BUYCOIN_KIND"));
			super.handleMessage(msg);
		}
	};

	public void moreGames() {
		// Shows the more-apps view that initSocial asked the bridge to cache.
		ChartboostXBridge.showMoreApps();
	}
}

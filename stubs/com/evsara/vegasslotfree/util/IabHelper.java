// Stand-in for the Google Play in-app billing helper: no store can be reached here. It keeps the
// account's owned purchases in memory and answers each call later on the main looper, as the
// store does. A purchase answers unpaid unless a test's own call has set paid.
package com.evsara.vegasslotfree.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
	/** The purchases the account owns and has not consumed; they outlive the activity. */
	public static final Map<String, Purchase> ownedPurchases = new HashMap<String, Purchase>();
	/** Whether the store takes payment for a purchase. Only a test sets it. */
	public static boolean paid = false;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean disposed;
	private boolean purchaseInFlow;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Posts the store's answer; after dispose() it is dropped. */
	private void answer(Runnable answer) {
		handler.post(() -> {
			if (!disposed)
				answer.run();
		});
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		answer(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			QueryInventoryFinishedListener listener) {
		answer(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refreshed."),
				new Inventory(ownedPurchases)));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (purchaseInFlow)
			throw new IllegalStateException("A purchase flow is in progress.");
		purchaseInFlow = true;
		answer(() -> {
			purchaseInFlow = false;
			if (!paid) {
				listener.onIabPurchaseFinished(new IabResult(1, "Not paid."), null);
				return;
			}
			Purchase purchase = new Purchase(sku);
			ownedPurchases.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(0, "Paid."), purchase);
		});
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		answer(() -> listener.onConsumeFinished(purchase,
				ownedPurchases.remove(purchase.getSku()) != null ? new IabResult(0, "Consumed.")
						: new IabResult(8, "Item not owned.")));
	}

	/**
	 * Always false here; Google's sample IabHelper handles the result and returns true when the
	 * request code is its purchase flow's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}
}

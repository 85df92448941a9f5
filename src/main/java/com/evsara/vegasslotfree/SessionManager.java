package com.evsara.vegasslotfree;

/**
 * Keeps the SKU of the purchase the coin store last started.
 */
public class SessionManager {
	/**
	 * Null until the coin store starts a purchase; nothing here clears it.
	 */
	private static String skuToBePurchased;

	public static void setSKUToBePurchased(String sku) {
		skuToBePurchased = sku;
	}

	public static String getSKUToBePurchased() {
		return skuToBePurchased;
	}
}

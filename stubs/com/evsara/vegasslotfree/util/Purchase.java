// Stand-in for the Google Play in-app billing helper's purchase of one SKU.
package com.evsara.vegasslotfree.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String toString() {
		return "Purchase " + sku;
	}
}

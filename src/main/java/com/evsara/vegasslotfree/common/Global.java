package com.evsara.vegasslotfree.common;

/**
 * Flags set by VegasSlotsActivity.update when a coin pack is bought.
 */
public class Global {
	/**
	 * Static, so a set flag lasts for the process; nothing here clears one.
	 */
	public static boolean isPurchasedCOIN_1000;
	public static boolean isPurchasedCOIN_3200;
	public static boolean isPurchasedCOIN_8000;
	public static boolean isPurchasedCOIN_20000;
	public static boolean isPurchasedCOIN_80000;
	public static boolean isPurchasedCOIN_200000;
}

package com.common.ads;

public class FullScreenAds {
	// Shared by all full-screen ads: while one is up, the others do not show.
	private static boolean fullScreenAdsShowing = false;

	public static boolean isFullScreenAdsShowing() {
		return fullScreenAdsShowing;
	}

	/**
	 * A plain static flag without locking; whoever sets it true must clear it on close, or every
	 * later full-screen ad stays blocked.
	 */
	public static void setFullScreenAdsShowing(boolean showing) {
		fullScreenAdsShowing = showing;
	}
}

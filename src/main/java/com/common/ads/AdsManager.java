/*
 * Keeps registered ads keyed by their type, so a later ad of the same type replaces the earlier
 * one. getAdsManager returns the most recently constructed manager, or null before any is made.
 */
package com.common.ads;

import java.util.HashMap;

public class AdsManager {
	private static AdsManager adsManager;
	private HashMap<Integer, AdsPlatform> platforms = new HashMap<Integer, AdsPlatform>();

	public AdsManager() {
		adsManager = this;
	}

	public static AdsManager getAdsManager() {
		return adsManager;
	}

	public void addAds(AdsPlatform ads) {
		platforms.put(ads.getAdsType(), ads);
	}

	public void preLoadAds(int type) {
		AdsPlatform ads = platforms.get(type);
		if (ads != null) {
			ads.preload();
		}
	}

	public boolean isPreloaded(int type) {
		AdsPlatform ads = platforms.get(type);
		// An unregistered type gives false instead of throwing.
		return ads != null && ads.isLoaded();
	}
}

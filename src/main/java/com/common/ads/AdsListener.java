/*
 * Receives events from each ad as it opens, closes or finishes loading.
 */
package com.common.ads;

public interface AdsListener {
	public void onAdsOpened(AdsPlatform ads);

	public void onAdsClosed(AdsPlatform ads);

	public void onLoadedSuccess(AdsPlatform ads);

	public void onLoadedFail(AdsPlatform ads);
}

/*
 * An ad platform with no ad of its own: preload, destroy and initConfig are empty, and show
 * returns true only while FullScreenAds reports a full-screen ad on screen.
 */
package com.common.ads;

import android.app.Activity;

public class CrosspomoAds extends AdsPlatform {
	private String appId;
	private String appSignature;

	public CrosspomoAds(Activity act, String appId, String appSignature) {
		super(act);
		this.appId = appId;
		this.appSignature = appSignature;
		initConfig();
	}

	@Override
	public boolean show() {
		if (FullScreenAds.isFullScreenAdsShowing()) {
			return true;
		}
		return false;
	}

	@Override
	public void preload() {
	}

	@Override
	public void destroy() {

	}

	@Override
	public int getAdsType() {
		return 2;
	}

	private void initConfig() {

	}

}

/*
 * Serves as the host that the tests drive. Each listener callback writes one info line under TAG,
 * giving the event name and then the ad's type, and the tests read these lines back to see what
 * happened.
 */
package com.common.ads.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.common.ads.AdsManager;
import com.common.ads.AdsPlatform;
import com.common.ads.BannerAds;
import com.common.ads.CrosspomoAds;
import com.common.ads.InterstitialAds;
import com.common.ads.MimoSDkInit;
import com.common.ads.RewaredAds;

// An app's Activity: it creates the ads, registers them, starts the SDK and shows the banner.
public class ExampleActivity extends Activity implements RewaredAds.RewaredAdsListener {
	/**
	 * The tests filter the log by this tag.
	 */
	public static final String TAG = "ExampleActivity";
	public AdsManager adsManager;
	public BannerAds bannerAds;
	public InterstitialAds interstitialAds;
	public RewaredAds rewaredAds;
	public CrosspomoAds crosspomoAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Constructing it makes it the instance that getAdsManager returns, replacing any manager
		// from an earlier activity.
		adsManager = new AdsManager();
		bannerAds = new BannerAds(this, "banner_unit");
		interstitialAds = new InterstitialAds(this, "interstitial_unit");
		rewaredAds = new RewaredAds(this, "example_app_id", "reward_unit");
		crosspomoAds = new CrosspomoAds(this, "example_app_id", "example_signature");
		AdsPlatform[] platforms = {bannerAds, interstitialAds, rewaredAds, crosspomoAds};
		for (AdsPlatform ads : platforms) {
			// Listeners and registration come before MimoSDkInit.init, so any load that init
			// triggers finds the ads in the manager and reports here.
			ads.setListener(this);
			// The manager keys ads by getAdsType, so two ads sharing a type would leave only the
			// last one registered.
			adsManager.addAds(ads);
		}
		MimoSDkInit.init(this);
		// Shown only after the SDK start, by which point the tests expect the banner to be loaded.
		bannerAds.show();
	}

	@Override
	public void onAdsOpened(AdsPlatform ads) {
		Log.i(TAG, "onAdsOpened " + ads.getAdsType());
	}

	@Override
	public void onAdsClosed(AdsPlatform ads) {
		Log.i(TAG, "onAdsClosed " + ads.getAdsType());
	}

	@Override
	public void onLoadedSuccess(AdsPlatform ads) {
		Log.i(TAG, "onLoadedSuccess " + ads.getAdsType());
	}

	@Override
	public void onLoadedFail(AdsPlatform ads) {
		Log.i(TAG, "onLoadedFail " + ads.getAdsType());
	}

	@Override
	public void onRewarded(String key, int value, boolean isSkip) {
		// The line reads key, value and skip flag in that order, for example "onRewarded Reward 1
		// false".
		Log.i(TAG, "onRewarded " + key + " " + value + " " + isSkip);
	}
}

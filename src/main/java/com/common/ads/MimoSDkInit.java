/*
 * Initialises the Mimo SDK with an APP_ID read through AdsUitl.getMetaData plus a fixed key and
 * token, and records the outcome in the static success flag.
 */
package com.common.ads;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSDkInit {
	private static String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "fake_app_key";
	private static final String APP_TOKEN = "fake_app_token";
	private static boolean success = false;

	public static void init(Context context) {
		APP_ID = AdsUitl.getMetaData(context, "APP_ID");
		Log.e("XiaomiAPP_ID", APP_ID);
		MimoSdk.init(
		        context,
		        APP_ID,
		        APP_KEY,
		        APP_TOKEN,
		        new IMimoSdkListener() {
			        /**
			         * 初始化成功
			         */
			        @Override
			        public void onSdkInitSuccess() {
				success = true;
				// After a successful init, each type not yet preloaded is preloaded. 8, 4 and 1
				// are the values returned by getAdsType in BannerAds, InterstitialAds and
				// RewaredAds. Nothing happens if no AdsManager exists yet.
				AdsManager adsManager = AdsManager.getAdsManager();
				if (adsManager != null) {
					if (!adsManager.isPreloaded(8))
						adsManager.preLoadAds(8);
					if (!adsManager.isPreloaded(4))
						adsManager.preLoadAds(4);
					if (!adsManager.isPreloaded(1))
						adsManager.preLoadAds(1);
				}
			}

			        /**
			         * 初始化失败
			         */
			@Override
			        public void onSdkInitFailed() {
				success = false;
			}
		        }
		);
	}

	public boolean isInitSuccess() {
		return success;
	}

}

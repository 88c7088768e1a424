/*
 * Loads and shows a Mimo SDK interstitial attached to the activity's decor view. preload creates
 * the worker lazily through initConfig and starts a load unless an ad is already ready. onAdLoaded
 * sets isLoad, and show then displays the ad on the UI thread. The shared FullScreenAds flag is
 * set when the ad appears and cleared on dismissal, and dismissal also preloads the next ad.
 * destroy, or the destruction of the host activity, recycles the worker.
 */
package com.common.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class InterstitialAds extends AdsPlatform implements Application.ActivityLifecycleCallbacks {

	public static final String TAG = "XiaomiInterstitial";
	private String adUnitId;
	private IAdWorker mAdWorker;


	private MimoAdListener mimoAdListener = new MimoAdListener() {

		@Override
		public void onAdPresent() {
			Log.e(TAG, "onAdPresent");
			// The show methods of the full-screen platforms check this flag and do not show a
			// second ad while it is set.
			FullScreenAds.setFullScreenAdsShowing(true);
			if (listener != null) {
				listener.onAdsOpened(InterstitialAds.this);
			}
		}

		@Override
		public void onAdClick() {
			Log.e(TAG, "onAdClick");
		}

		@Override
		public void onAdDismissed() {
			Log.e(TAG, "onAdDismissed");
			isLoad = false;
			FullScreenAds.setFullScreenAdsShowing(false);
			if (listener != null) {
				listener.onAdsClosed(InterstitialAds.this);
			}
			// Starts loading the next ad right after this one closes, so a later show can succeed.
			preload();
		}

		@Override
		public void onAdFailed(String s) {
			Log.e(TAG, "onAdFailed+" + s);
			isLoad = false;
			if (listener != null) {
				listener.onLoadedFail(InterstitialAds.this);
			}
		}

		@Override
		public void onAdLoaded(int i) {
			Log.e(TAG, "onAdLoaded+" + i);
			isLoad = true;
			if (listener != null) {
				listener.onLoadedSuccess(InterstitialAds.this);
			}
		}

		@Override
		public void onStimulateSuccess() {
			Log.e(TAG, "onStimulateSuccess");
		}
	};

	public InterstitialAds(Activity activity, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		Log.e(TAG, adUnitId);
		contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
	}

	/**
	 * Creates the worker only once. If creation throws, mAdWorker stays null, the listener gets
	 * onLoadedFail, and preload returns without loading.
	 */
	void initConfig() {
		if (mAdWorker == null) {
			try {
				mAdWorker = AdWorkerFactory.getAdWorker(
				        contextActivry,
				        (ViewGroup) contextActivry.getWindow().getDecorView(),
				        mimoAdListener,
				        AdType.AD_INTERSTITIAL
				);
			} catch (Exception e) {
				if (listener != null) {
					listener.onLoadedFail(InterstitialAds.this);
				}
			}
		}
	}

	@Override
	public void preload() {
		contextActivry.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initConfig();
				try {
					// There is nothing to load without a worker, or when the worker already holds
					// a ready ad.
					if (mAdWorker==null || mAdWorker.isReady()) {
						return;
					}
					isLoad = false;
					try{
						mAdWorker.load(adUnitId);
					}catch (Exception e){
						if (listener != null) {
							listener.onLoadedFail(InterstitialAds.this);
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}


	@Override
	public boolean show() {
		// While any full-screen ad is up, this reports success without showing a second ad.
		if (FullScreenAds.isFullScreenAdsShowing()) {
			return true;
		}
		// isLoaded is checked here and isReady on the UI thread just before showing. If the worker
		// is no longer ready, nothing is shown, although true has already been returned.
		if (mAdWorker != null && contextActivry != null && isLoaded()) {
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (mAdWorker.isReady()) {
							mAdWorker.show();
						}
					} catch (Exception e) {
					}
				}
			});
			return true;
		}
		// Not loaded yet: a load is started so a later call can succeed, and failure is reported
		// now.
		preload();
		return false;
	}

	@Override
	public void destroy() {
		contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
		if (contextActivry != null && mAdWorker != null) {
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mAdWorker != null) {
						try {
							mAdWorker.recycle();
						} catch (Exception e) {

						}
					}
				}
			});
		}
	}

	@Override
	public int getAdsType() {
		return 4;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		try {
			if(activity == contextActivry){
				contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
				// Recycles directly on the calling thread; any exception, including one from a
				// worker that was never created, is caught.
				mAdWorker.recycle();
			}
		}catch (Exception e){

		}
	}

}

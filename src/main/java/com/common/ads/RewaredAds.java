/*
 * Loads and shows a Mimo SDK rewarded video and reports the result to a RewaredAdsListener.
 * preload creates the worker lazily and starts a load guarded by mLock and
 * mIsRewardedVideoLoading, so only one load runs at a time; onAdLoaded or onAdFailed clears that
 * flag. show resets the reward state and shows the video on the UI thread, and onVideoComplete
 * marks it as watched. On dismissal the listener receives the reward value and skip flag, and the
 * next video is preloaded.
 */
package com.common.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class RewaredAds extends AdsPlatform implements Application.ActivityLifecycleCallbacks {

	private String zoneId;
	private String appId;
	public static final String TAG = "XiaomiRewaredAds";

	private final Object mLock = new Object();
	private boolean mIsRewardedVideoLoading;
	private IRewardVideoAdWorker mAdWorker;
	/**
	 * Reward state for the current showing: show resets it to skipped and -1, onVideoComplete sets
	 * not skipped and 1, and onAdDismissed passes both on. Example: closing the video before the
	 * end gives onRewarded("Reward", -1, true).
	 */
	private boolean isSkip = true;
	private int count = -1;

	private MimoRewardVideoListener rewardVideoListener = new MimoRewardVideoListener() {

			@Override
			public void onVideoStart() {
				Log.i(TAG, "onVideoStart");
			}

			@Override
			public void onVideoPause() {
				Log.i(TAG, "onVideoPause");
			}

			@Override
			public void onVideoComplete() {
				Log.i(TAG, "onVideoComplete");
				isSkip = false;
				count = 1;
			}

			@Override
			public void onAdPresent() {
				Log.i(TAG, "onAdPresent");
				FullScreenAds.setFullScreenAdsShowing(true);
				if(listener != null) {
					listener.onAdsOpened(RewaredAds.this);
				}
			}

			@Override
			public void onAdClick() {
				Log.i(TAG, "onAdClick");
			}

			@Override
			public void onAdDismissed() {
				Log.i(TAG, "onAdDismissed");
				isLoad = false;
				FullScreenAds.setFullScreenAdsShowing(false);
				if(listener != null) {
					// A RewaredAdsListener gets onRewarded instead of onAdsClosed. The next video
					// is preloaded only when some listener is set.
					if(listener instanceof RewaredAdsListener) {
						((RewaredAdsListener)listener)
							.onRewarded("Reward", count, isSkip);
					}else {
						listener.onAdsClosed(RewaredAds.this);
					}
					preload();
				}
			}

			@Override
			public void onAdFailed(String s) {
				Log.e(TAG, "onAdFailed : " + s);
				isLoad = false;
				// Clearing the flag under the lock lets the next preload start a new load.
				synchronized (mLock) {
					mIsRewardedVideoLoading = false;
				}
				if(listener != null) {
					listener.onLoadedFail(RewaredAds.this);
				}
			}

			@Override
			public void onAdLoaded(int i) {
				Log.i(TAG, "onAdLoaded : " + i);
				synchronized (mLock) {

					isLoad = true;
					mIsRewardedVideoLoading = false;
				}
				if(listener != null) {
					listener.onLoadedSuccess(RewaredAds.this);
					// Auto-show after loading happens only when a listener is set.
					if(isAutoShow) show();
				}
			}

			@Override
			public void onStimulateSuccess() {
				Log.i(TAG, "onStimulateSuccess");
			}
		};


	public RewaredAds(Activity activity, String appId, String zoneId) {
		super(activity);
		this.appId = appId;
		this.zoneId = zoneId;
		Log.e(TAG, appId);
		contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
	}

	/**
	 * Built with the application context, and the listener is attached after creation. On failure
	 * mAdWorker stays null, and preload then starts nothing.
	 */
	private void initConfig() {
		if (mAdWorker == null) {
			try {
				mAdWorker = AdWorkerFactory.getRewardVideoAdWorker(
				        contextActivry.getApplicationContext(), // ApplicationContext，请注意下这里获取的是ApplicationContext
				        zoneId, // Zone id
				        AdType.AD_REWARDED_VIDEO // 广告类型
				);
				mAdWorker.setListener(rewardVideoListener);
			} catch (Exception e) {
				Log.e(TAG, "Video Ad Worker e : ", e);
				if(listener != null) {
					listener.onLoadedFail(RewaredAds.this);
				}
			}
		}
	}

	@Override
	public void preload() {
		contextActivry.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Already loaded: success is reported again and no second video is loaded.
				if (isLoaded()) {
					if(listener != null) {
						listener.onLoadedSuccess(RewaredAds.this);
					}
					if(isAutoShow)show();
				} else {
					initConfig();
					synchronized (mLock) {
						// If a load is already running, or there is no worker, nothing is started.
						if (mIsRewardedVideoLoading || mAdWorker == null) {
							return;
						}
						try {
							isLoad = false;
							mIsRewardedVideoLoading = true;
							// The worker is recycled first, and a load starts only if it then
							// reports not ready.
							mAdWorker.recycle();
							if(!mAdWorker.isReady()){
								mAdWorker.load();
							}
						} catch (Exception e) {}
					}
				}
			}
		});
	}

	@Override
	public boolean show() {
		if (FullScreenAds.isFullScreenAdsShowing()) {
			return true;
		}
		if (isLoaded()) {
			isSkip = true;
            count = -1;
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// initConfig is repeated in case the worker was never created; if it is still
					// null, the exception from show is ignored.
					initConfig();
					try {
						mAdWorker.show();
					} catch (Exception e) {

					}
				}
			});
			return true;
		} else {
			preload();
			return false;
		}
	}

	@Override
	public void destroy() {
		if (contextActivry != null) {
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						mAdWorker.recycle();
					} catch (Exception e) {

					}
				}
			});
			contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
			// Clearing the activity after unregistering means a second destroy finds it null and
			// does nothing.
			contextActivry = null;
		}
	}

	@Override
	public int getAdsType() {
		return 1;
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
		// Destroying the host activity runs the full destroy.
		if (activity == contextActivry) {
			destroy();
		}
	}

    /**
     * Listener for the reward result: value is 1 after the video completed and -1 otherwise, and
     * isSkip is false only after completion.
     */
    public interface RewaredAdsListener extends AdsListener {
	public void onRewarded(String key, int value, boolean isSkip);
    }
}

/*
 * Shows a Mimo SDK banner inside a half-transparent panel that is attached to the bottom of the
 * host activity's content view. preload builds the worker lazily through initBanner on the UI
 * thread and asks it to load and show. The listener's onAdLoaded then sets isLoad and calls show
 * if auto-show is on or show was already requested. show, setVisible, setLayout and remove change
 * the panel only inside runOnUiThread, and they share adViewLayoutParams and size with initBanner.
 * destroy detaches the panel, recycles the worker and unregisters the lifecycle callbacks.
 */
package com.common.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class BannerAds extends AdsPlatform implements Application.ActivityLifecycleCallbacks {
	public static final String TAG = "XiaomiBannerAds";
	String adUnitId;
	IAdWorker mBannerAd;
	protected ViewGroup adViewContainer;
	protected RelativeLayout adViewPanel;
	/**
	 * Set by show and setVisible and cleared by destroy. It remembers a show request made before
	 * the banner finished loading.
	 */
	protected boolean isActive;
	protected FrameLayout.LayoutParams adViewLayoutParams;
	/**
	 * Starts as 23 and is replaced by the pixel height in initBanner. setLayout copies whatever
	 * value it holds at that moment, so calling setLayout before the first preload gives a height
	 * of 23 px.
	 */
	int size = 23; //banner
	/**
	 * SDK callbacks that keep isLoad and the AdsListener in step with the banner's state.
	 */
	private MimoAdListener mimoAdListener = new MimoAdListener() {

		@Override
		public void onAdPresent() {
			Log.e(TAG, "onAdPresent");
			if (listener != null) {
				listener.onAdsOpened(BannerAds.this);
			}
		}

		@Override
		public void onAdClick() {
			Log.e(TAG, "onAdClick");
		}

		@Override
		public void onAdDismissed() {
			if (listener != null) {
				listener.onAdsClosed(BannerAds.this);
			}
		}

		@Override
		public void onAdFailed(String s) {
			Log.e(TAG, "onAdFailed+" + s);
			isLoad = false;
			if (listener != null) {
				listener.onLoadedFail(BannerAds.this);
			}
		}

		@Override
		public void onAdLoaded(int i) {
			isLoad = true;
			if (isAutoShow || isActive) {
				show();
			}
			if (listener != null) {
				listener.onLoadedSuccess(BannerAds.this);
			}
		}

		@Override
		public void onStimulateSuccess() {

		}
	};

	public BannerAds(Activity activity, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		Log.e(TAG, adUnitId);
		contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
		// android.R.id.content is the activity's content frame; show adds the panel to it and
		// remove takes it out.
		adViewContainer = contextActivry.findViewById(android.R.id.content);
	}


	/**
	 * Called from preload only while mBannerAd is null. It reuses existing params and an existing
	 * panel, but recomputes the bottom margin and height on every call.
	 */
	private void initBanner() {
		if (adViewLayoutParams == null)
			adViewLayoutParams = new FrameLayout.LayoutParams(
			        ViewGroup.LayoutParams.MATCH_PARENT, // width
			        ViewGroup.LayoutParams.WRAP_CONTENT, // height
			        Gravity.BOTTOM // gravity
			);
		adViewLayoutParams.bottomMargin = AdsUitl.getNavigationBarHeight(contextActivry);
		// 23 dp in pixels: 240 dpi gives 34 px, 480 dpi gives 69 px; running this again gives the
		// same size.
		size = 23 * contextActivry.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		adViewLayoutParams.height = size;
		if (adViewPanel == null) {
			adViewPanel = new RelativeLayout(contextActivry);
		}
		// The background is white at alpha 128 of 255, and the panel stays invisible until show
		// attaches it.
		adViewPanel.setBackgroundColor(Color.WHITE);
		adViewPanel.getBackground().setAlpha(128);
		adViewPanel.setVisibility(View.INVISIBLE);

		// If the factory throws, mBannerAd stays null, so the loadAndShow call in preload throws
		// and is reported as onLoadedFail.
		try {
			mBannerAd = AdWorkerFactory.getAdWorker(
			        contextActivry, // Context
			        adViewPanel, // Banner容器
			        mimoAdListener, // Ad事件监听
			        AdType.AD_BANNER // 广告类型
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void preload() {
		// The worker was created with adViewPanel as its container; loading alone does not attach
		// the panel to the screen.
		contextActivry.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mBannerAd == null)
					initBanner();

				try {
					mBannerAd.loadAndShow(adUnitId);
				} catch (Exception e) {
					if (listener != null) {
						listener.onLoadedFail(BannerAds.this);
					}
				}
			}
		});
	}


	@Override
	public boolean show() {
		// isActive is set even when the ad is not loaded yet, so onAdLoaded shows the banner as
		// soon as loading finishes.
		isActive = true;
		if (!isLoaded()) {
			return false;
		}
		// 预加载成功，点了展示
		if (mBannerAd != null && adViewPanel.getParent()==null && contextActivry != null) {
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adViewPanel != null && adViewPanel.getParent()==null) {
						try {
							// The panel is added before the layout params are set, so the
							// container's generated params are replaced by the stored ones (bottom
							// gravity and the nav bar margin, unless setLayout chose others).
							adViewContainer.addView(adViewPanel);
							adViewPanel.setLayoutParams(adViewLayoutParams);
							if (isLoaded()) {

								adViewPanel.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {

						}
					}
				}
			});
			// The listener hears onAdsOpened here, as soon as the attach is queued, in addition to
			// the call from onAdPresent.
			if (listener != null) {
				listener.onAdsOpened(BannerAds.this);
			}
		}else if (mBannerAd!=null && contextActivry!=null){
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adViewPanel!=null){
						adViewPanel.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		// Returns true whenever the ad is loaded, even if mBannerAd or the activity is null and
		// nothing is shown.
		return true;
	}

	@Override
	public void destroy() {
		isActive = false;
		contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
		// remove detaches the panel and reports onAdsClosed before the worker is recycled on the
		// UI thread.
		remove();
		if (contextActivry != null && mBannerAd!=null) {
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mBannerAd != null) {
						try {
							mBannerAd.recycle();
						}catch (Exception e){}
					}
				}
			});
		}

	}

	/**
	 * Hides with INVISIBLE rather than detaching, so the panel keeps its place and a later show
	 * only flips visibility. Before the worker exists, only isActive changes.
	 */
	public void setVisible(boolean visible) {
		isActive = visible;

		final int visibility = visible ? View.VISIBLE : View.INVISIBLE;

		if (mBannerAd!=null && contextActivry!=null){
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adViewPanel!=null){
						adViewPanel.setVisibility(visibility);
					}
				}
			});
		}
	}

	/**
	 * Forces full width and the current size as the height, whatever the caller passed. The params
	 * are kept, so the first show applies them as well.
	 */
	public void setLayout(FrameLayout.LayoutParams layoutParams) {
		if (layoutParams != null) {
			adViewLayoutParams = layoutParams;
			adViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			adViewLayoutParams.height = size;
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adViewPanel != null) {
						adViewPanel.setLayoutParams(adViewLayoutParams);
						adViewPanel.requestLayout();
					}
				}
			});
		}
	}

	/**
	 * Codes 160, 161 and 167 map to top-left, top and bottom gravity; any other value keeps bottom
	 * gravity. These new params have no navigation bar margin.
	 */
	public void setLayout(int adPosition) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT, // width
		        ViewGroup.LayoutParams.WRAP_CONTENT, // height
		        Gravity.BOTTOM // gravity
		);
		switch (adPosition) {
		case 160:
			layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
			break;
		case 161:
			layoutParams.gravity = Gravity.TOP;
			break;
		case 167:
			layoutParams.gravity = Gravity.BOTTOM;
			break;

		default:
			break;
		}
		setLayout(layoutParams);
	}

	@Override
	public int getAdsType() {
		return 8;
	}

	public View getAdView() {
		return adViewPanel;
	}

	public void remove() {

		// The mBannerAd check comes first, and a non-null worker means initBanner has already
		// created the panel. onAdsClosed is reported as soon as the removal is queued.
		if (mBannerAd != null && adViewPanel.getParent()!=null && contextActivry != null) {
			contextActivry.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adViewPanel != null && adViewPanel.getParent()!=null) {
						adViewContainer.removeView(adViewPanel);
					}
				}
			});
			if (listener != null) {
				listener.onAdsClosed(BannerAds.this);
			}
		}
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
		// Only the host activity's destruction unregisters the callbacks; the worker is not
		// recycled here.
		if (activity == contextActivry) {
			contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
    }

}

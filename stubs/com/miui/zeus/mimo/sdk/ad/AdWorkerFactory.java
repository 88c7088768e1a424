// Stand-in for the Mimo ad SDK (an ad service, not rebuilt here). Its workers answer at once, on
// the calling thread: a load with an empty unit id fails, any other is ready. A shown ad is a plain
// coloured view that fills its container until it is clicked; a rewarded video plays through.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

	/**
	 * adType is ignored in this stub, which gives every caller the same worker kind, unlike the
	 * Mimo SDK, whose factory builds a banner or interstitial worker from that type.
	 */
	public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
		return new Worker(context, container, listener, null);
	}

	public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adUnitId, AdType adType) {
		return new Worker(context, null, null, adUnitId);
	}

	private static class Worker implements IAdWorker, IRewardVideoAdWorker {
		private final Context context;
		private final ViewGroup container;
		private final String rewardAdUnitId;
		private MimoAdListener listener;
		private View adView;
		private boolean ready;

		Worker(Context context, ViewGroup container, MimoAdListener listener, String rewardAdUnitId) {
			this.context = context;
			this.container = container;
			this.listener = listener;
			this.rewardAdUnitId = rewardAdUnitId;
		}

		@Override
		public void setListener(MimoRewardVideoListener listener) {
			this.listener = listener;
		}

		@Override
		public void load() {
			load(rewardAdUnitId);
		}

		@Override
		public void load(String adUnitId) {
			if (adUnitId == null || adUnitId.isEmpty()) {
				ready = false;
				listener.onAdFailed("empty ad unit id");
				return;
			}
			ready = true;
			listener.onAdLoaded(1);
		}

		@Override
		public void loadAndShow(String adUnitId) {
			load(adUnitId);
			if (ready) {
				present();
			}
		}

		@Override
		public boolean isReady() {
			return ready;
		}

		@Override
		public void show() {
			if (!ready) {
				return;
			}
			ready = false;
			if (container != null) {
				present();
				return;
			}
			MimoRewardVideoListener videoListener = (MimoRewardVideoListener) listener;
			videoListener.onAdPresent();
			videoListener.onVideoStart();
			videoListener.onVideoComplete();
			videoListener.onAdDismissed();
		}

		private void present() {
			container.removeView(adView);
			adView = new View(context);
			adView.setBackgroundColor(Color.rgb(0x33, 0x66, 0xcc));
			adView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					container.removeView(view);
					listener.onAdDismissed();
				}
			});
			container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onAdPresent();
		}

		@Override
		public void recycle() {
			ready = false;
			if (container != null) {
				container.removeView(adView);
			}
		}
	}
}

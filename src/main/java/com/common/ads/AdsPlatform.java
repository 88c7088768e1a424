/*
 * Base for each ad kind: it holds the activity, the listener that receives its events and a loaded
 * flag kept by subclasses. Subclasses supply loading, showing, cleanup and the type key that
 * AdsManager files them under.
 */
package com.common.ads;

import android.app.Activity;

public abstract class AdsPlatform {
	protected Activity contextActivry;
	protected AdsListener listener;
	protected boolean isLoad;
	protected boolean isAutoShow;

	public AdsPlatform(Activity activity) {
		contextActivry = activity;
	}

	public boolean isLoaded() {
		return isLoad;
	}

	public void setListener(AdsListener listener) {
		this.listener = listener;
	}

	public void setAutoShow(boolean autoShow) {
		isAutoShow = autoShow;
	}

	public abstract void preload();

	public abstract boolean show();

	public abstract void destroy();

	public abstract int getAdsType();
}

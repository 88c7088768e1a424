// Stand-in for the Mimo ad SDK: a worker that plays rewarded videos.
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker {
	void setListener(MimoRewardVideoListener listener);

	void load();

	boolean isReady();

	void show();

	void recycle();
}

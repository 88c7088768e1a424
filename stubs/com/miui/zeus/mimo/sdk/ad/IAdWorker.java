// Stand-in for the Mimo ad SDK: a worker that shows its ads in a container.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
	void load(String adUnitId);

	void loadAndShow(String adUnitId);

	boolean isReady();

	void show();

	void recycle();
}

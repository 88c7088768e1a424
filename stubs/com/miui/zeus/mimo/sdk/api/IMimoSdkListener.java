// Stand-in for the Mimo ad SDK: the start-up callbacks.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
	void onSdkInitSuccess();

	void onSdkInitFailed();
}

// Stand-in for the Mimo ad SDK (an ad service, not rebuilt here): it starts at once, on the
// calling thread, and fails only for an empty app id.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {

	public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
		if (appId == null || appId.isEmpty()) {
			listener.onSdkInitFailed();
		} else {
			listener.onSdkInitSuccess();
		}
	}
}

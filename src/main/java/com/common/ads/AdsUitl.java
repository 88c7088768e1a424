/*
 * Reads two values from the platform: the navigation bar height in pixels (0 when the framework
 * has no such dimension), and a string from the app's manifest meta-data (empty when absent).
 */
package com.common.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class AdsUitl {

	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A key whose value is not a string also gives null from getString, so it ends as the
			// empty string too.
			if (appInfo.metaData != null && appInfo.metaData.getString(name) != null) {
				return appInfo.metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}
}

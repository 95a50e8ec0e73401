/*
 * Static helpers for applying the system locale and looking up manifest meta-data.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class PoolUtils {
	public static boolean isLandscape = false;

	/**
	 * 界面语言跟随系统语言
	 */
	public static void AdaptMultipleLanguages(Activity activity) {
		Resources resources = activity.getResources();
		Configuration configuration = resources.getConfiguration();
		// Later resource lookups through this activity use the default locale.
		configuration.setLocale(Locale.getDefault());
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	/**
	 * 读取 application 的 meta-data，没有时返回 ""
	 */
	public static String getManifestMeta(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Meta-data values may be ints, booleans or strings; String.valueOf turns an int 123
			// into "123", so every value comes back as text.
			Object value = info.metaData == null ? null : info.metaData.get(name);
			return value == null ? "" : String.valueOf(value);
		} catch (Exception e) {
			PoolSdkLog.logError("getManifestMeta " + name + " error:" + e);
			return "";
		}
	}
}

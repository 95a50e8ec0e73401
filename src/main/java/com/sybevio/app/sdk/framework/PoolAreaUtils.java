/*
 * Fetches the area list by HTTP GET on a background task, sending the stored match key, then
 * delivers code 30 with the body or -30 with the exception text on the UI thread;
 * replaceMatchAreaFromSp saves the key used by the next request.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/**
 * 区列表：带上保存的推荐区 key 从服务器获取，结果交给初始化回调
 */
public class PoolAreaUtils {
	public static final int AREA_LIST_SUCCESS = 30;
	public static final int AREA_LIST_FAILED = -30;
	private static final String SP_NAME = "poolsdk_area";
	private static final String KEY_MATCH = "matchkey";

	public static void getAreaListFromServer(final Activity activity, final PoolSDKCallBackListener listener) {
		// Until a key is saved this is empty, so the URL carries an empty matchkey parameter;
		// appendQueryParameter percent-encodes whatever value is stored.
		String matchKey = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_MATCH, "");
		final String url = Uri.parse(PoolSdkConfig.getConfigByKey("arealisturl")).buildUpon()
				.appendQueryParameter(KEY_MATCH, matchKey).build().toString();
		PoolThreadService.getInstance().addIdleTask(new Runnable() {
			@Override
			public void run() {
				int code = AREA_LIST_SUCCESS;
				String body;
				try {
					body = PoolNetWorkUtils.httpGetRequestSync(url);
				} catch (Exception e) {
					code = AREA_LIST_FAILED;
					body = e.toString();
				}
				final int resultCode = code;
				final String result = body;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A null listener is only logged, so the request still runs but its result
						// is dropped.
						if (listener != null) {
							listener.poolSdkCallBack(resultCode, result);
						} else {
							PoolSdkLog.logError("area list: no init listener");
						}
					}
				});
			}
		});
	}

	public static void replaceMatchAreaFromSp(Activity activity, String matchesKey) {
		activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_MATCH, matchesKey).commit();
	}
}

/*
 * Opens the system share chooser for plain text taken from a JSON string. Missing title or text
 * fields become empty strings, and invalid JSON is only logged, with no chooser shown.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享：用系统的分享选择框分享 json 中的 title 与 text
 */
public class PoolSdkShare {
	public static void openShareSDK(Activity activity, String jsonString, int callbackFunction) {
		try {
			JSONObject json = new JSONObject(jsonString);
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, json.optString("text"));
			// callbackFunction is only logged; nothing reports a share result back.
			PoolSdkLog.logInfo("share callbackFunction:" + callbackFunction);
			activity.startActivity(Intent.createChooser(send, json.optString("title")));
		} catch (JSONException e) {
			PoolSdkLog.logException(e);
		}
	}
}

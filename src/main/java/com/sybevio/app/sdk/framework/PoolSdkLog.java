/*
 * Thin wrapper over Android Log under a single tag; logException also records the stack trace.
 */
package com.sybevio.app.sdk.framework;

import android.util.Log;

/**
 * SDK日志
 */
public class PoolSdkLog {
	public static final String LOG_TAG = "PoolSdk";

	public static void logInfo(String msg) {
		Log.i(LOG_TAG, msg);
	}

	public static void logError(String msg) {
		Log.e(LOG_TAG, msg);
	}

	public static void logException(Exception e) {
		Log.e(LOG_TAG, e.toString(), e);
	}
}

/*
 * Covers the activity with a solid-colour view for 1.5 seconds, then removes it and calls
 * onFinish.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 闪屏：一块铺满全屏的纯色视图，显示一小段时间后移除并回调 onFinish
 */
public class PoolSplashView {
	private static final long SHOW_TIME_MS = 1500;

	public void showSplashView(Activity activity, final PoolSplashListener listener) {
		final View splash = new View(activity);
		splash.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
		// addContentView stacks the view on top of the existing content instead of replacing it.
		activity.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		PoolSdkLog.logInfo("splash show");
		// The delay runs on the main looper, so the removal and onFinish happen on the UI thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) splash.getParent()).removeView(splash);
				PoolSdkLog.logInfo("splash finish");
				listener.onFinish();
			}
		}, SHOW_TIME_MS);
	}
}

/*
 * Holds the game's activity and WebView for later script injection; loadJs only logs, because
 * nothing is injected.
 */
package com.sybevio.app.sdk.framework.h5;

import android.app.Activity;
import android.webkit.WebView;

import com.sybevio.app.sdk.framework.PoolSdkLog;

/**
 * 游戏页面的 WebView，渠道需要时向页面注入脚本
 */
public class PoolH5Interface {
	private static final PoolH5Interface instance = new PoolH5Interface();
	private Activity mActivity;
	private WebView mWebView;

	public static PoolH5Interface getInstance() {
		return instance;
	}

	public void initGameJavaScriptInterface(Activity activity, WebView webView) {
		mActivity = activity;
		mWebView = webView;
	}

	public void loadJs() {
		// Covers a call to loadJs before initGameJavaScriptInterface. mActivity is set together
		// with the WebView, so past this check it is non-null unless null was passed in.
		if (mWebView == null) {
			PoolSdkLog.logInfo("loadJs: no game webview");
			return;
		}
		// 本渠道没有要注入页面的脚本
		PoolSdkLog.logInfo("loadJs: nothing to load for " + mActivity.getLocalClassName());
	}
}

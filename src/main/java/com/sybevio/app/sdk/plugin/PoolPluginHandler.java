/*
 * Holds two integer switches read from the main config and stands in for a plugin that is not in
 * the build. Its login and pay log an error and invoke the failure callback synchronously on the
 * caller's thread. Logout forwarding goes through a fixed inner listener that relays to whichever
 * listener was last set.
 */
package com.sybevio.app.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

/**
 * xz 插件的开关。本包不带 xz 插件：开关打开时，登录与支付都回调失败
 */
public class PoolPluginHandler {
	private static final String PLUGIN_ABSENT = "xz plugin is not in this build";
	private static final PoolPluginHandler instance = new PoolPluginHandler();
	/**
	 * Both switches stay 0 until xzSdkSwitchInit runs. If it runs before PoolSdkConfig has loaded,
	 * every key reads empty and both switches become 0.
	 */
	private int configSwitchState = 0;
	private int xzSwitchState = 0;
	private PoolLogoutListener logoutListener;
	/**
	 * A stable object that can be handed out once and still forwards to the current
	 * logoutListener. With none set, the logout is dropped.
	 */
	private final PoolLogoutListener pluginLogoutListener = new PoolLogoutListener() {
		@Override
		public void onLogoutSuccess() {
			if (logoutListener != null) {
				logoutListener.onLogoutSuccess();
			}
		}
	};

	public static PoolPluginHandler getInstance() {
		return instance;
	}

	/**
	 * 从主配置读取开关，没有配置时为 0
	 */
	public void xzSdkSwitchInit(Context context) {
		configSwitchState = readSwitch("configswitch");
		xzSwitchState = readSwitch("xzswitch");
		PoolSdkLog.logInfo("xzSwitchState:" + xzSwitchState);
	}

	private int readSwitch(String key) {
		try {
			// trim tolerates spaces around the number, so " 1 " gives 1. Empty or non-numeric text
			// such as "on" gives 0.
			return Integer.parseInt(PoolSdkConfig.getConfigByKey(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getConfigSwitchState() {
		return configSwitchState;
	}

	public int getXzSwitchState() {
		return xzSwitchState;
	}

	public void login(Activity activity, String openId, String paramCustom, PoolLoginListener poolLoginListener) {
		PoolSdkLog.logError(PLUGIN_ABSENT);
		// Runs synchronously; openId and paramCustom are ignored.
		poolLoginListener.onLoginFailed(PLUGIN_ABSENT);
	}

	public void pay(Activity activity, PoolPayInfo poolPayInfo, PoolPayListener poolPayListener) {
		PoolSdkLog.logError(PLUGIN_ABSENT);
		poolPayListener.onPayFailed(poolPayInfo.getCustom(), PLUGIN_ABSENT);
	}

	public void setLogoutCallback(PoolLogoutListener poolLogoutListener) {
		logoutListener = poolLogoutListener;
	}

	public PoolLogoutListener getLogoutListener() {
		return logoutListener;
	}

	public PoolLogoutListener getPluginLogoutListener() {
		return pluginLogoutListener;
	}
}

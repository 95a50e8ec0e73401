/*
 * Base class that a channel adapter extends. It keeps the game's listeners, the channel
 * parameters, the login custom string and the logged-in open id as protected state, which
 * subclasses read when they report results. Subclasses must implement channel-parameter loading,
 * onCreate, login, pay, role data submission and the exit dialog. Every other method has a default
 * that can be overridden. The login listener is wrapped, so sdkUserId is updated before the game's
 * listener sees a successful login.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.Map;

/**
 * 渠道适配的基类。渠道没有的功能走这里的默认实现：has* 返回 false，注销直接通知注销回调，
 * 切换账号即重新登录，退出游戏直接通知退出回调，生命周期等其他接口不做事。
 */
public abstract class PoolProxy {
	protected PoolSDKCallBackListener callBackListener;
	protected PoolLoginListener loginListener;
	protected PoolPayListener payListenter;
	protected PoolLogoutListener logoutListener;
	protected PoolExitDialogListener exitDialogListener;
	protected PoolExitListener exitListener;
	protected PoolRoleListener roleDataListener;
	protected PoolExpansionListener expansionListener;
	/**
	 * Copied into each PoolLoginInfo made by createLoginInfo; it stays null unless a subclass
	 * assigns it.
	 */
	protected PoolChannelParams sdkChannelParams;
	/**
	 * switchAccount passes this back to login. This class never assigns it, so it is null unless a
	 * subclass stores it.
	 */
	protected String loginCustomString;
	/** 登录用户的 open id */
	protected String sdkUserId;

	public abstract void getChannelParams();

	public abstract void onCreate(Activity paramActivity);

	public abstract void login(Activity paramActivity, String paramCustom);

	public abstract void pay(Activity paramActivity, PoolPayInfo poolPayInfo);

	public abstract void submitRoleData(Activity paramActivity, PoolRoleInfo poolRoleInfo);

	public abstract void showExitDialog(Activity paramActivity);

	/**
	 * Drops savedInstanceState and forwards to the abstract one-argument onCreate, so subclasses
	 * that implement only that version still get called.
	 */
	public void onCreate(Activity paramActivity, Bundle savedInstanceState) {
		onCreate(paramActivity);
	}

	public void setPoolSDKCallBackListener(PoolSDKCallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	/**
	 * 登录验证成功时记下用户的 open id，再交给 poolLoginListener
	 */
	public void setLoginListener(final PoolLoginListener poolLoginListener) {
		// Stores a wrapper rather than the listener itself. A null poolLoginListener is accepted
		// here but throws a NullPointerException once a result arrives.
		this.loginListener = new PoolLoginListener() {
			@Override
			public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
				// Set before forwarding, so code the game runs inside onLoginSuccess already sees
				// the new id. A failed login leaves the previous id in place.
				sdkUserId = poolLoginInfo.getOpenID();
				poolLoginListener.onLoginSuccess(poolLoginInfo);
			}

			@Override
			public void onLoginFailed(String errorMsg) {
				poolLoginListener.onLoginFailed(errorMsg);
			}
		};
	}

	public void setPayListener(PoolPayListener poolPayListener) {
		this.payListenter = poolPayListener;
	}

	public void setLogoutListener(PoolLogoutListener poolLogoutListener) {
		this.logoutListener = poolLogoutListener;
	}

	public void setExitDialogListener(PoolExitDialogListener exitDialogListener) {
		this.exitDialogListener = exitDialogListener;
	}

	public void setExitListener(PoolExitListener poolExitListener) {
		this.exitListener = poolExitListener;
	}

	public void setRoleDataListener(PoolRoleListener poolRoleListener) {
		this.roleDataListener = poolRoleListener;
	}

	public void setExpansionListener(PoolExpansionListener poolExpansionListener) {
		this.expansionListener = poolExpansionListener;
	}

	/**
	 * Only channel params are set here; subclasses fill in the token, open id and the other
	 * fields.
	 */
	protected PoolLoginInfo createLoginInfo() {
		PoolLoginInfo poolLoginInfo = new PoolLoginInfo();
		poolLoginInfo.setChannelParams(sdkChannelParams);
		return poolLoginInfo;
	}

	/**
	 * Reads the config on each call, so a host swapped in by PoolSdkConfig.saveConfigMainUrl is
	 * picked up. Returns an empty string if the key is absent.
	 */
	protected String createPayCreateOrderUrl() {
		return PoolSdkConfig.getConfigByKey("createorderurl");
	}

	protected String createPayUrl() {
		return PoolSdkConfig.getConfigByKey("payurl");
	}

	/**
	 * Each has* default returns false; a subclass overrides the one for every feature its channel
	 * provides.
	 */
	public boolean hasChannelCenter(Activity paramActivity) {
		return false;
	}

	public boolean hasLogout() {
		return false;
	}

	public boolean hasSwitchAccount() {
		return false;
	}

	public boolean hasExitDialog() {
		return false;
	}

	public boolean hasAreaList() {
		return false;
	}

	/**
	 * With no logout listener set, the call has no effect.
	 */
	public void logout(Activity paramActivity) {
		if (logoutListener != null) {
			logoutListener.onLogoutSuccess();
		}
	}

	/**
	 * Reuses loginCustomString, which is null if a subclass never stored it.
	 */
	public void switchAccount(Activity paramActivity) {
		login(paramActivity, loginCustomString);
	}

	public void exitGame(Activity paramActivity) {
		if (exitListener != null) {
			exitListener.onExitGame();
		}
	}

	/**
	 * The default reports an empty string.
	 */
	public String verifyRealName(Activity paramActivity) {
		return "";
	}

	public void openChannelCenter(Activity paramActivity) {
	}

	public void openForum(Activity paramActivity) {
	}

	public void expansionInterface(Activity paramActivity, String paramCustom) {
	}

	public void paymentSuccess(Activity paramActivity, String jsonQueryIdStr) {
	}

	public void trackEvent(Context context, String eventType, Map<String, Object> eventValue) {
	}

	public void trackEventToNebula(Context context, String eventType, Map<String, Object> eventValue) {
	}

	public void applicationStart(Application application) {
	}

	public void onStart(Activity paramActivity) {
	}

	public void onStop(Activity paramActivity) {
	}

	public void onDestroy(Activity paramActivity) {
	}

	public void onResume(Activity paramActivity) {
	}

	public void onPause(Activity paramActivity) {
	}

	public void onRestart(Activity paramActivity) {
	}

	public void onNewIntent(Activity paramActivity, Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}

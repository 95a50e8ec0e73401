/*
 * Bridges a game's Activity and Application to a channel SDK proxy obtained from PoolProxyChannel,
 * and optionally to a plugin handler. Static fields hold the current Activity, the proxy and the
 * init listener; init and onCreate set them, and onDestroy clears them. Most calls first read the
 * plugin handler's config switch: lifecycle forwarding stops when it is above 1, and feature calls
 * stop when it is above 0. Login, pay and logout instead read the xz switch and may go to the
 * plugin handler instead of the proxy. UI-touching channel calls are posted to the stored
 * Activity's UI thread and are dropped with a log line when no Activity is stored.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.h5.PoolH5Interface;
import com.sybevio.app.sdk.framework.host.HostHandler;
import com.sybevio.app.sdk.plugin.PoolPluginHandler;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 中间类，传递启动，销毁等
 * 
 */
public class PoolSdkHelper {
	private static final String SDK_VERSION = "V:20211019";
	/**
	 * Last Activity passed to onCreate, init or the Activity overload of
	 * onRequestPermissionsResult; the UI-thread calls below use it, and it is null after onDestroy
	 * forwards.
	 */
	protected static Activity context;
	/**
	 * Channel proxy shared by every forwarding method; a null value makes them return early,
	 * except where it is fetched lazily.
	 */
	private static PoolProxy gameProxy;
	/**
	 * Init listener kept for getAreaListAndMatches, which passes it to the area loader.
	 */
	protected static PoolSDKCallBackListener mCallBackListener;
	protected static boolean isDebug = false;
	/**
	 * Only read by the init handler here: while false, the init-success callback fires.
	 */
	public static boolean hasInit = false;

	public static Activity getContext(){
		return context;
	}

	/**
	 * Runs the full init on the task service's main task, then sends message 8 so the main-looper
	 * handler from init reports success; the handler ignores the message code.
	 */
	private static void initPlugin(final Activity activity, final Handler handler) {
		PoolThreadService.getInstance().addMainTask(new Runnable() {
			@Override
			public void run() {
				init(activity);
				handler.sendEmptyMessage(8);
			}
		});
	}

	/**
	 * Stores the Activity and proxy and forwards the create event; lifecycle forwarding before
	 * this call returns early, since the proxy is still null.
	 */
	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		context = activity;
		gameProxy = PoolProxyChannel.getInstance();
        gameProxy.onCreate(activity, savedInstanceState);
	}

	private static void init(Activity context) {
        // Uses the parameter and the channel instance, as onDestroy may clear the statics while the
        // splash shows.
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        // Only landscape and portrait change the flag; any other orientation value leaves its
        // previous setting.
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
        	PoolUtils.isLandscape = true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
        	PoolUtils.isLandscape = false;
        }
        // 先自适应多语言
        PoolUtils.AdaptMultipleLanguages(context);
        PoolSdkConfig.readPoolSdkConfigData(context);
        HostHandler.getInstance().checkHost(context);
        PoolProxyChannel.getInstance().getChannelParams();
        PoolReport.reportEventWithEventType("SDKinit");
        //读取xz开关
        PoolPluginHandler.getInstance().xzSdkSwitchInit(context);
        // Read after xzSdkSwitchInit so the value reflects the switch just loaded; the channel
        // create step runs on the UI thread only when it is 0 or 1.
        int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
    	PoolSdkLog.logInfo("configSwitchState:" + configSwitchState);
    	if (configSwitchState <= 1) {
    		context.runOnUiThread(new Runnable() {

    			@Override
    			public void run() {
    				PoolProxyChannel.getInstance().onCreate(context);
    			}

    		});
    	}
        PoolReport.initOpenCount(context);
        PoolReport.activeHandler();
        PoolReport.reportSDK(PoolReport.INIT);
    }

	/**
	 * The channel create call runs right away, while the splash is still showing and before the
	 * plugin init has run.
	 */
	public static void init(Activity activity, PoolSDKCallBackListener callBackListener,Bundle savedInstanceState) {
		init(activity, callBackListener);
		PoolProxyChannel.getInstance().onCreate(activity, savedInstanceState);
	}

	/**
	 * 初始化sdk
	 *
	 * @param activity
	 * @param callBackListener
	 */
	public static void init(final Activity activity, final PoolSDKCallBackListener callBackListener) {
		Log.i(PoolSdkLog.LOG_TAG, SDK_VERSION);
		context = activity;
		gameProxy = PoolProxyChannel.getInstance();
		// 加载闪屏
		PoolSplashView splashView = new PoolSplashView();
        // 保存回调接口
        gameProxy.setPoolSDKCallBackListener(callBackListener);
        mCallBackListener = callBackListener;
		// Created on the main looper so the success callback reaches the game on the UI thread,
		// whichever thread sends the message.
		final Handler mainHandler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (!hasInit && callBackListener != null){
					callBackListener.poolSdkCallBack(11, "初始化成功");
				}
			}
		};

        // A failure while showing the splash is only logged, so initPlugin never runs and no
        // success callback comes.
        try {
        	// 闪屏结束后初始化SDK各种对象
			splashView.showSplashView(activity, new PoolSplashListener() {
				@Override
				public void onFinish() {
					initPlugin(activity, mainHandler);
				}
			});
		} catch (Exception e) {
			PoolSdkLog.logError("splash error:" + e.toString());
		}
    }

	/**
	 * 启动,放在activity的onstart中
	 */
	public static void onStart() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		// The same guard opens each lifecycle forwarder below: a switch value above 1 or a missing
		// proxy skips the channel call.
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onStart(context);
	}

	/**
	 * 停止,放在activity的onstop中
	 */
	public static void onStop() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onStop(context);
	}

	/**
	 * 销毁,放在activity的ondestroy中
	 */
	public static void onDestroy() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		// The channel sees the Activity before the statics are cleared; later calls then return
		// early until init or onCreate runs again.
		gameProxy.onDestroy(context);
		context = null;
		gameProxy = null;
	}

	/**
	 * 恢复,放在activity里的onResume中
	 */
	public static void onResume() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onResume(context);
	}
	/**
	 * 暂停,放在activity里的pause中
	 */
	public static void onPause() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onPause(context);
	}

	public static void onRestart() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onRestart(context);
	}

	/**
	 * 将Intent转移给渠道sdk
	 *
	 * @param intent
	 */
	public static void onNewIntent(Intent intent) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onNewIntent(context, intent);
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onActivityResult(requestCode, resultCode, data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onConfigurationChanged(newConfig);
	}

	public static void onSaveInstanceState(Bundle outState) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onSaveInstanceState(outState);
	}

	public static void onRestoreInstanceState(Bundle savedInstanceState) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onRestoreInstanceState(savedInstanceState);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onWindowFocusChanged(hasFocus);
	}

	public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 1 || gameProxy == null) {
			return;
		}
		gameProxy.onWindowAttributesChanged(params);
	}

	/**
	 * Gated by the xz switch, not the config switch, so any positive xz value skips the channel.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int xzSwitchState = PoolPluginHandler.getInstance().getXzSwitchState();
		if (xzSwitchState > 0) {
			return;
		}
		// 初始化尚未完成时也能走这个接口
		if (gameProxy == null) {
			gameProxy = PoolProxyChannel.getInstance();
		}
		gameProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// Replaces the stored Activity before forwarding, so later UI-thread calls use this one.
		context = activity;
		onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public static void login(String paramCustom, PoolLoginListener poolLoginListener) {
		PoolReport.reportEventWithEventType("openSDKLogin");
		PoolReport.reportSDK(PoolReport.OPEN_SDK);
		PoolH5Interface.getInstance().loadJs();
		int xzSwitchState = PoolPluginHandler.getInstance().getXzSwitchState();
		// A value above 1 sends login straight to the plugin with an empty open ID, skipping the
		// channel; values of 1 and below log in through the channel first.
		if (xzSwitchState > 1) {
			PoolSdkLog.logInfo("xizhailogin");
			PoolPluginHandler.getInstance().login(context, "", paramCustom, poolLoginListener);
			return;
		}
		if (gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					PoolSdkLog.logInfo("[接收登录自定义参数]:"+paramCustom);
					// Wraps the game's listener: on success with a positive xz switch, the
					// channel's open ID is handed to the plugin login, which then reports to the
					// game's listener.
					PoolLoginListener wrapListener = new PoolLoginListener() {
						@Override
						public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
							if (PoolPluginHandler.getInstance().getXzSwitchState() > 0) {
								PoolPluginHandler.getInstance().login(context, poolLoginInfo.getOpenID(), paramCustom, poolLoginListener);
							}
							else {
								poolLoginListener.onLoginSuccess(poolLoginInfo);
							}
						}
						@Override
						public void onLoginFailed(String errorMsg) {
							poolLoginListener.onLoginFailed(errorMsg);

							// The event name gets the "SDKLoginFailed|" prefix only when the
							// message has no pipe: "timeout" becomes "SDKLoginFailed|timeout",
							// while "net|timeout" is reported as is. errorMsg must be non-null, as
							// contains is called on it.
							String failedReason = "";
							if (!errorMsg.contains("|")){
								failedReason = "SDKLoginFailed|"+errorMsg;
							}else {
								failedReason = errorMsg;
							}
							PoolReport.reportEventWithEventType(failedReason);
						}
					};
					// The wrapper is set before login so the channel reports to it and not to any
					// earlier listener.
					gameProxy.setLoginListener(wrapListener);
					gameProxy.login(context, paramCustom);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper login context is null");
		}
	}

	public static void setPayListener(PoolPayListener poolPayListener){
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		gameProxy.setPayListener(poolPayListener);
	}

	public static void pay(final PoolPayInfo poolPayInfo,
			final PoolPayListener poolPayListener) {
		int xzSwitchState = PoolPluginHandler.getInstance().getXzSwitchState();
		// Any positive xz switch routes payment to the plugin, even when no proxy or Activity is
		// stored.
		if (xzSwitchState > 0) {
			PoolPluginHandler.getInstance().pay(context, poolPayInfo, poolPayListener);
			return;
		}
		if (gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The listener is set each time, so each payment reports to the listener
					// passed with it.
					gameProxy.setPayListener(poolPayListener);
					gameProxy.pay(context, poolPayInfo);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper pay context is null");
		}
	}

	public static boolean hasChannelCenter() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return false;
		}
		return gameProxy.hasChannelCenter(context);
	}

	public static void openChannelCenter() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					PoolSdkLog.logInfo("打开渠道中心");
					gameProxy.openChannelCenter(context);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper openChannelCenter context is null");
		}
	}

	public static void openForum() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					PoolSdkLog.logInfo("打开论坛");
					gameProxy.openForum(context);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper openForum context is null");
		}
	}

	/**
	 * Finds a public method on the proxy's runtime class by name that takes a single Map and casts
	 * its result to String. A missing method, a non-String result or a throwing method is logged
	 * and yields null, as does the switch or proxy guard.
	 */
	public static String callFunc(String funcName, Map<Object, Object> param) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		String object = null;
		if (configSwitchState > 0 || gameProxy == null) {
			return object;
		}
		try {
			Method func = gameProxy.getClass().getMethod(funcName, Map.class);
			object = (String) func.invoke(gameProxy, param);
		}
		catch (Exception e) {
			PoolSdkLog.logException(e);
		}
		return object;
	}

	public static Object callFunction(String funcName, Map<Object, Object> param) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		Object object = null;
		if (configSwitchState > 0 || gameProxy == null) {
			return object;
		}
		try {
			Method func;
			// A null param selects the no-argument overload; otherwise the Map overload is looked
			// up, so the same name can reach two different methods.
			if (param == null) {
				func = gameProxy.getClass().getMethod(funcName);
				object = func.invoke(gameProxy);
			}
			else {
				func = gameProxy.getClass().getMethod(funcName, Map.class);
				object = func.invoke(gameProxy, param);
			}
		}
		catch (Exception e) {
			PoolSdkLog.logException(e);
		}
		return object;
	}

	public static boolean hasFunction(String functionName) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return false;
		}
		try {
			// 不带参数
			Method func = gameProxy.getClass().getMethod(functionName);
			// Calls the named no-argument method and unboxes its result; a missing method, a
			// non-Boolean result or a null return lands in the catch and gives false.
			return (Boolean) func.invoke(gameProxy);
		}
		catch (Exception e) {
			PoolSdkLog.logException(e);
		}
		return false;
	}

	/**
	 * 上报聊天内容
	 *
	 * @param content
	 * @param type
	 * @param accountId
	 * @param accountName
	 * @param level
	 * @param serverId
	 * @param serverName
	 */
	public static void reportChat(String content, String type, String accountId, String accountName, int level, String serverId, String serverName) {
		PoolReport.reportChat(content, type, accountId, accountName, level, serverId, serverName);
	}

	/**
	 * 支付成功通知渠道
	 * @param jsonQueryIdStr
	 */
	public static void paymentSuccess(Activity context, String jsonQueryIdStr) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		gameProxy.paymentSuccess(context, jsonQueryIdStr);
	}

	public static void trackEvent(Context context, String eventType, Map<String, Object> eventValue){
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		// The same event goes to both channel tracking calls, in this order.
		gameProxy.trackEvent(context,eventType,eventValue);
		gameProxy.trackEventToNebula(context,eventType,eventValue);
	}

	/**
	 * 渠道注销回调
	 *
	 * @param poolLogoutListener
	 */
	public static void setLogoutCallback(final PoolLogoutListener poolLogoutListener) {
		int xzSwitchState = PoolPluginHandler.getInstance().getXzSwitchState();
		// With a positive xz switch the game's listener is kept by the plugin handler, and the
		// proxy gets the plugin's own logout listener so channel logouts pass through the plugin.
		if (xzSwitchState > 0) {
			PoolPluginHandler.getInstance().setLogoutCallback(poolLogoutListener);
			if (gameProxy != null) {
				PoolLogoutListener pluginLogoutListener = PoolPluginHandler.getInstance().getPluginLogoutListener();
				if (pluginLogoutListener != null) {
					gameProxy.setLogoutListener(pluginLogoutListener);
				} else {
					PoolSdkLog.logError("xz plugin logout listener is null");
				}
			}
			return;
		}
		if (gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					gameProxy.setLogoutListener(poolLogoutListener);
				}
			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper setLogoutCallback context is null");
		}

	}

	public static PoolLogoutListener getLogoutListener() {
		int xzSwitchState = PoolPluginHandler.getInstance().getXzSwitchState();
		if (xzSwitchState > 0) {
			return PoolPluginHandler.getInstance().getLogoutListener();
		}
		// Reads the listener field directly from the proxy, or from the plugin handler when the xz
		// switch is positive.
		return gameProxy == null ? null : gameProxy.logoutListener;
	}

	public static PoolSDKCallBackListener getInitListener() {
		return gameProxy == null ? null : gameProxy.callBackListener;
	}

	public static void submitRoleData(final PoolRoleInfo poolRoleInfo, final PoolRoleListener poolRoleListener) {
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Checked inside the UI task, so the switch and proxy are read when the task
					// runs, not when it is posted; only the channel submit is gated.
					if(PoolPluginHandler.getInstance().getConfigSwitchState() <= 0 && gameProxy != null) {
						gameProxy.setRoleDataListener(poolRoleListener);
						gameProxy.submitRoleData(context, poolRoleInfo);
					}
						/*
						 * 额外上报玩家数据
						 */
						String callType = poolRoleInfo.getCallType();
						// An empty call type returns before the success callback, so the game's
						// listener is not told in that case.
						if (TextUtils.isEmpty(callType)){
							return;
						}
						// Call type "1" reports entering the game and "3" a level-up; other values
						// report nothing extra. The role level must parse as an integer, or
						// Integer.valueOf throws before the success callback.
						if ("1".equalsIgnoreCase(callType)) {
							PoolReport.reportRoleDataEvent(PoolReport.ENTERGAME, poolRoleInfo.getRoleID(),
									poolRoleInfo.getRoleName(), Integer.valueOf(poolRoleInfo.getRoleLevel()), poolRoleInfo.getServerID(), poolRoleInfo.getServerName());
						} else if ("3".equalsIgnoreCase(callType)) {
							PoolReport.reportRoleDataEvent(PoolReport.ROLE_UPGRADE, poolRoleInfo.getRoleID(),
									poolRoleInfo.getRoleName(), Integer.valueOf(poolRoleInfo.getRoleLevel()), poolRoleInfo.getServerID(), poolRoleInfo.getServerName());
						}

					// Reached whether or not the channel submit ran, so the game hears success
					// even when the switch skipped the channel.
					poolRoleListener.onRoleDataSuccess(poolRoleInfo.getCustom());
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper submitRoleData context is null");
		}
	}

	/**
	 * Not gated by either switch; only a missing proxy or Activity stops it.
	 */
	public static void expansionInterface(final String paramCustom, final PoolExpansionListener poolExpansionListener){
		if (gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					PoolSdkLog.logInfo("[接收扩展接口参数]:"+paramCustom);
					gameProxy.setExpansionListener(poolExpansionListener);
					gameProxy.expansionInterface(context, paramCustom);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper expansionInterface context is null");
		}
	}

	/**
	 * 是否支持注销功能
	 *
	 * @return
	 */
	public static boolean hasLogout() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0) {
			return false;
		}
		if (gameProxy != null) {
			return gameProxy.hasLogout();
		}

		// Only reached when the switch is 0 or below and no proxy exists, as the switch check
		// returns first.
		PoolSdkLog.logError("sdk not init");
		return false;
	}

	/**
	 * 渠道注销
	 *
	 * @param paramActivity
	 */
	public static void logout(final Activity paramActivity) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Uses the passed Activity, not the stored one, which only supplies the UI
					// thread.
					gameProxy.logout(paramActivity);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper logout context is null");
		}
	}

	/**
	 * 是否支持切换账号功能
	 *
	 * @return
	 */
	public static boolean hasSwitchAccount() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return false;
		}
		return gameProxy.hasSwitchAccount();
	}

	/**
	 * 切换账号
	 *
	 * @param paramActivity
	 */
	public static void switchAccount(final Activity paramActivity) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					gameProxy.switchAccount(paramActivity);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper switchAccount context is null");
		}
	}

	/**
	 * 是否显示退出对话框
	 *
	 * @return
	 */
	public static boolean hasExitDialog() {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return false;
		}
		return gameProxy.hasExitDialog();
	}

	/**
	 * 显示渠道退出对话框
	 *
	 * @param exitDialogListener
	 */
	public static void showExitDialog(final PoolExitDialogListener exitDialogListener) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					gameProxy.setExitDialogListener(exitDialogListener);
					gameProxy.showExitDialog(context);
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper showExitDialog context is null");
		}
	}

	/**
	 * 退出游戏
	 *
	 * @param poolExitListener
	 */
	public static void exitGame(final PoolExitListener poolExitListener) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		// When the switch is positive the game's exit callback runs at once on the caller's
		// thread, with no channel exit, so the listener must be non-null.
		if (configSwitchState > 0) {
			poolExitListener.onExitGame();
			return;
		}
		if (gameProxy == null) {
			return;
		}
		if (context != null) {
			PoolReport.reportSDK(PoolReport.EXIT_SDK);
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					gameProxy.setExitListener(poolExitListener);
					gameProxy.exitGame(context);
					// The task service is torn down after the channel exit call, within the same
					// UI task.
					PoolThreadService.getInstance().destroy();
				}

			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper exitGame context is null");
		}
	}

	/**
	 * 开启分享功能
	 * @param jsonString
	 * @param callbackFunction
	 */
	public static void openShareSDK(final String jsonString, final int callbackFunction) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0 || gameProxy == null) {
			return;
		}
		if (context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PoolSdkShare.openShareSDK(context, jsonString, callbackFunction);
				}
			});
		}
		else {
			PoolSdkLog.logInfo("PoolSdkHelper openShareSDK context is null");
		}
	}

	/**
	 * @return 返回游戏渠道
	 */
	public static String getGameChannelId() {
		return PoolSdkConfig.getConfigByKey("gamechannelid");
	}

	/**
	 * @return 返回渠道参数1
	 */
	public static String getChannelParameter1() {
		return PoolSdkConfig.getCpConfigByKey("channelparameter1");
	}

	/**
	 * @return 返回渠道参数2
	 */
	public static String getChannelParameter2() {
		return PoolSdkConfig.getCpConfigByKey("channelparameter2");
	}

	/**
	 * @return 自定义数据字段值
	 */
	public static String getCustomValue() {
		return PoolSdkConfig.getConfigByKey("custom");
	}

	/**
	 * @return 返回用户类型
	 */
	public static String getUserType() {
		return PoolSdkConfig.getConfigByKey("usertype");
	}

	/**
	 * 从manifest.xml的meta-data中读取指定参数值
	 * @param name 指定要获取的参数名称
	 *
	 * @return 返回对应参数的参数值
	 */
	public static String getAndroidManifestMeta(final String name) {
		// Uses the stored Activity, which is null before init or onCreate and after onDestroy.
		return PoolUtils.getManifestMeta(context, name);
	}

	public static String getGameChannelIdFromManifest(Activity context) {
		return PoolUtils.getManifestMeta(context, "POOLSDK_CHANNEL_ID");
	}

	/**
	 * @param context
	 *            上下文
	 * @return 返回manifest中的自定义数据字段值
	 */
	public static String getCustomValueFromManifest(Activity context) {
		return PoolUtils.getManifestMeta(context, "POOLSDK_CUSTOM_ID");
	}

	/**
	 * 验证实名注册状况,返回渠道的实名认证结果
	 */
	public static String verifyRealName(Activity paramActivity){
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0){
			// An empty string is the answer both when the switch is positive and when no proxy
			// exists.
			return "";
		}
		if (gameProxy != null){
			return gameProxy.verifyRealName(paramActivity);
		}
		return "";
	}

	/**
	 *在application中调用
	 *
	 * @param applicationOnCreate
	 */
	public static void applicationStart(Application applicationOnCreate) {
		int configSwitchState = PoolPluginHandler.getInstance().getConfigSwitchState();
		if (configSwitchState > 0) {
			return;
		}
		// 初始化尚未完成时也能走这个接口
		if (gameProxy == null) {
			// Fetched lazily, since the Application start comes before any Activity has called
			// init or onCreate.
			gameProxy = PoolProxyChannel.getInstance();
		}
		gameProxy.applicationStart(applicationOnCreate);
	}

	/**
	 * 初始化webview
	 * @param activity 活动
	 * @param webView 游戏内webview
	 */
	public static void setH5GameWebView(Activity activity, WebView webView){
		PoolH5Interface.getInstance().initGameJavaScriptInterface(activity, webView);
	}

	/**
	 * 判断是否需要显示对区选择
	 * @return
	 */
	public static boolean hasAreaList() {
		// Not gated by the switch; false only when no proxy is stored.
		return gameProxy != null ? gameProxy.hasAreaList() : false;
	}

	/**
	 * 获取区列表以及匹配信息
	 */
	public static  void getAreaListAndMatches(Activity paramActivity) {
		// Passes the listener saved by init, which is null if init has not run.
		PoolAreaUtils.getAreaListFromServer(paramActivity, mCallBackListener);
	}

	/**
	 * 设置用户的推荐区
	 * @param matchesKey
	 */
	public static void setMatchArea(Activity paramActivity, String matchesKey){
		PoolAreaUtils.replaceMatchAreaFromSp(paramActivity, matchesKey);
	}
}

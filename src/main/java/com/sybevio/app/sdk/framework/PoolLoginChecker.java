/*
 * Checks a channel login with the server before the game is told of it. startCheck posts the
 * token, timestamp, open ID, custom value, user name and the optional channel IDs; on a reply with
 * code 0 it replaces the open ID with the server's and records it in PoolReport.
 */
package com.sybevio.app.sdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录验证：在后台线程把登录信息和渠道参数提交到 logincheckurl，结果在主线程回调
 */
public class PoolLoginChecker {
	private final PoolLoginInfo poolLoginInfo;
	private final PoolLoginListener poolLoginListener;

	public PoolLoginChecker(PoolLoginInfo poolLoginInfo, PoolLoginListener poolLoginListener) {
		this.poolLoginInfo = poolLoginInfo;
		this.poolLoginListener = poolLoginListener;
	}

	public void startCheck() {
		PoolThreadService.getInstance().addIdleTask(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", poolLoginInfo.getToken());
				params.put("timestamp", poolLoginInfo.getTimestamp());
				params.put("openid", poolLoginInfo.getOpenID());
				params.put("custom", poolLoginInfo.getCustom());
				params.put("username", poolLoginInfo.getUserName());
				PoolChannelParams channelParams = poolLoginInfo.getChannelParams();
				if (channelParams != null) {
					params.put("appid", channelParams.getAppId());
					params.put("merchantid", channelParams.getMerchantId());
					params.put("gameid", channelParams.getGameId());
				}
				String errorMsg;
				try {
					JSONObject result = new JSONObject(PoolNetWorkUtils.httpPostRequestSync(
							PoolSdkConfig.getConfigByKey("logincheckurl"), params));
					// A missing or non-numeric code reads as -1 and counts as failure; a code 0
					// reply without openid throws JSONException and also ends as failure.
					if (result.optInt("code", -1) == 0) {
						poolLoginInfo.setOpenId(result.getString("openid"));
						// Both are updated before the success callback is queued, so the listener
						// and any later reader of PoolReport.open_id see the server's ID.
						PoolReport.open_id = poolLoginInfo.getOpenID();
						PoolThreadService.getInstance().addMainTask(new Runnable() {
							@Override
							public void run() {
								poolLoginListener.onLoginSuccess(poolLoginInfo);
							}
						});
						// Returning here keeps a success from also falling through to the failure
						// callback below.
						return;
					}
					errorMsg = result.optString("msg");
				} catch (Exception e) {
					errorMsg = e.toString();
				}
				PoolSdkLog.logError("login check failed:" + errorMsg);
				final String msg = errorMsg;
				PoolThreadService.getInstance().addMainTask(new Runnable() {
					@Override
					public void run() {
						poolLoginListener.onLoginFailed(msg);
					}
				});
			}
		});
	}
}

/*
 * Submits an order for a PoolPayInfo as a form POST on the shared background thread and reports
 * the outcome on the activity's UI thread. A JSON reply with code 0 produces a PoolPayOrderInfo
 * holding queryid and sign. A different or missing code, a network error or a malformed reply ends
 * in onCreateOrderFailed instead.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建订单：在后台线程提交支付信息，结果（查询号和签名）在主线程回调
 */
public class PoolPayCreateOrder {
	private final PoolPayInfo poolPayInfo;
	private final String sdkUserId;
	private final String createOrderUrl;

	public PoolPayCreateOrder(PoolPayInfo poolPayInfo, String sdkUserId, String createOrderUrl) {
		this.poolPayInfo = poolPayInfo;
		this.sdkUserId = sdkUserId;
		this.createOrderUrl = createOrderUrl;
	}

	/**
	 * Returns at once, and poolPayInfo is read only when the task runs. Changes made to it before
	 * then are therefore sent.
	 */
	public void createOrder(final Activity activity, final PoolPayOrderListener listener) {
		PoolThreadService.getInstance().addIdleTask(new Runnable() {
			@Override
			public void run() {
				// 支付信息在这里才读取，otherInfo 在构造之后才设置
				Map<String, String> params = new HashMap<String, String>();
				params.put("amount", poolPayInfo.getAmount());
				params.put("productid", poolPayInfo.getProductID());
				params.put("productname", poolPayInfo.getProductName());
				params.put("productdesc", poolPayInfo.getProductDesc());
				params.put("roleid", poolPayInfo.getRoleID());
				params.put("rolename", poolPayInfo.getRoleName());
				params.put("rolelevel", poolPayInfo.getRoleLevel());
				params.put("serverid", poolPayInfo.getServerID());
				params.put("servername", poolPayInfo.getServerName());
				params.put("custom", poolPayInfo.getCustom());
				params.put("otherinfo", poolPayInfo.getOtherInfo());
				params.put("userid", sdkUserId);
				String errorMsg;
				try {
					JSONObject result = new JSONObject(PoolNetWorkUtils.httpPostRequestSync(createOrderUrl, params));
					// optInt returns -1 when code is absent, so such replies fail. For example,
					// {"code":1,"msg":"x"} reports the failure message x.
					if (result.optInt("code", -1) == 0) {
						final PoolPayOrderInfo orderInfo = new PoolPayOrderInfo();
						// getString throws if queryid or sign is missing, and the catch below
						// turns that into a failure callback.
						orderInfo.setQueryId(result.getString("queryid"));
						orderInfo.setOther(result.getString("sign"));
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.onCreateOrderSuccess(orderInfo);
							}
						});
						// Returning here skips the shared failure path below.
						return;
					}
					// When msg is absent, the failure message is an empty string.
					errorMsg = result.optString("msg");
				} catch (Exception e) {
					errorMsg = e.toString();
				}
				PoolSdkLog.logError("create order failed:" + errorMsg);
				// Copied into a final local so the anonymous Runnable can capture it.
				final String msg = errorMsg;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onCreateOrderFailed(msg);
					}
				});
			}
		});
	}
}

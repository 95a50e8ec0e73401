/*
 * Order creation callback; PoolPayCreateOrder invokes it on the activity's UI thread.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
	void onCreateOrderSuccess(PoolPayOrderInfo poolPayOrderInfo);

	void onCreateOrderFailed(String errorMsg);
}

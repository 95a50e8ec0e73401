/*
 * Result of order creation: PoolPayCreateOrder fills queryId from the reply's queryid field and
 * other from its sign field.
 */
package com.sybevio.app.sdk.framework;

/**
 * 下单结果，other 为订单签名
 */
public class PoolPayOrderInfo {
	private String queryId;
	private String other;

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
}

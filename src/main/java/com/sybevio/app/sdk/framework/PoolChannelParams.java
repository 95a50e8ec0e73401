/*
 * Optional channel identifiers; PoolLoginChecker posts them as appid, merchantid and gameid only
 * when the login info carries a PoolChannelParams.
 */
package com.sybevio.app.sdk.framework;

/**
 * 渠道参数
 */
public class PoolChannelParams {
	private String appId;
	private String merchantId;
	private String gameId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
}

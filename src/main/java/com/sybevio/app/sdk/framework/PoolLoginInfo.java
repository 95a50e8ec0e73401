/*
 * Plain holder for the outcome of a login: token, timestamp, open id, a custom string, user name
 * and the channel parameters. PoolProxy.createLoginInfo starts one with only the channel
 * parameters set. PoolProxy's wrapped login listener reads the open id from it on success.
 */
package com.sybevio.app.sdk.framework;

/**
 * 登录信息，登录验证时连同渠道参数一起提交
 */
public class PoolLoginInfo {
	private String token;
	private String timestamp;
	private String openId;
	private String custom;
	private String userName;
	private PoolChannelParams channelParams;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * The getter is spelled getOpenID while the setter is setOpenId; PoolProxy reads this getter
	 * to record sdkUserId.
	 */
	public String getOpenID() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public PoolChannelParams getChannelParams() {
		return channelParams;
	}

	public void setChannelParams(PoolChannelParams channelParams) {
		this.channelParams = channelParams;
	}
}

/*
 * Login result object: the five-argument constructor marks success and carries the channel's
 * identity, token, timestamp and custom value, while the one-argument form marks failure with only
 * a message; extraData can be attached afterwards.
 */
package com.raldeto.sdk.verify;

/**
 * 登录结果，由 Gson 转成 JSON 交给游戏页面
 */
public class UToken {
    private boolean suc;
    private String openId;
    private String userName;
    private String token;
    private String timestamp;
    private String custom;
    private String msg;
    private String extraData;

    public UToken(String openId, String userName, String token, String timestamp, String custom) {
        this.suc = true;
        this.openId = openId;
        this.userName = userName;
        this.token = token;
        this.timestamp = timestamp;
        this.custom = custom;
    }

    /**
     * 登录失败
     */
    public UToken(String msg) {
        this.suc = false;
        this.msg = msg;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}

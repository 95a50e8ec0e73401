/*
 * Mutable purchase data filled through setters; U8Platform.pay copies ten of its fields into a
 * PoolPayInfo before calling PoolSdkHelper.pay. userId, timestamp, exchange, buyNum and coinNum
 * have setters but no getters.
 */
package com.raldeto.sdk;

/**
 * 支付参数
 */
public class PayParams {
    private String userId;
    /**
     * Becomes the role ID of the payment; playerName and playerLevel likewise become the role name
     * and role level.
     */
    private String playerId;
    private String playerName;
    private String playerLevel;
    private String serverId;
    private String serverName;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Passed to PoolPayInfo.setAmount as given; as a String, its unit and number format are
     * whatever the caller supplies.
     */
    private String postAmount;
    private String timestamp;
    /**
     * Forwarded unchanged as the payment's custom value; the SDK's success callback hands back a
     * custom string, which U8Platform reports as the result message.
     */
    private String custom;
    private String exchange;
    private String buyNum;
    private String coinNum;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPostAmount() {
        return postAmount;
    }

    public void setPostAmount(String postAmount) {
        this.postAmount = postAmount;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }
}

/*
 * Read-only holder for purchase data whose field names are not those of PayParams (roleid,
 * roleName and amount here, against playerId, playerName and postAmount there), so any copy
 * between the two must pair fields one by one.
 */
package com.raldeto.model;

public class PayModel {
    private String openId;
    /**
     * Spelled roleid in lower case, unlike roleId in ReportModel, which matters to any lookup by
     * field name.
     */
    private String roleid;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String productId;
    private String productName;
    private String productDesc;
    private String amount;
    /**
     * Every value, amount and counts included, is kept as a String, so no numeric range or format
     * is checked here.
     */
    private String timestamp;
    private String custom;
    private String exchange;
    private String buyNum;
    private String coinNum;

    public String getOpenId() {
        return openId;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getAmount() {
        return amount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getCustom() {
        return custom;
    }

    public String getExchange() {
        return exchange;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getCoinNum() {
        return coinNum;
    }
}

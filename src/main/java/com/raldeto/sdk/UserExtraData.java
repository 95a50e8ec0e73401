/*
 * Mutable role data filled through setters and read by U8Platform.submitExtraData, which copies
 * dataType, roleID, roleName, roleLevel, registTime, serverID, serverName and custom into a
 * PoolRoleInfo. The fields from roleSex to power, apart from serverID, serverName, registTime and
 * custom, have setters but no getters. Every value is a String, so levels, times and amounts are
 * neither checked nor converted.
 */
package com.raldeto.sdk;

/**
 * 角色数据，dataType 即上报类型："1" 进入游戏，"3" 角色升级
 */
public class UserExtraData {
    /**
     * Sent as the PoolRoleInfo call type without validation, so a value other than the documented
     * ones is passed on as it is.
     */
    private String dataType;
    private String roleID;
    private String roleName;
    /**
     * Forwarded as the report's role level with no numeric check, so "10" and "lv10" pass alike.
     */
    private String roleLevel;
    private String roleSex;
    private String roleType;
    private String serverID;
    private String serverName;
    /**
     * Forwarded through PoolRoleInfo.setRoleCTime; the two names differ, so search for both when
     * tracing this value.
     */
    private String registTime;
    private String changeTime;
    /**
     * Forwarded as the report's custom value; the SDK echoes a custom string to onRoleDataSuccess,
     * where it is only logged.
     */
    private String custom;
    private String partyName;
    private String vipLevel;
    private String diamond;
    private String moneyType;
    private String partyId;
    private String professionId;
    private String professionName;
    private String reborn;
    private String power;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setReborn(String reborn) {
        this.reborn = reborn;
    }

    public void setPower(String power) {
        this.power = power;
    }
}

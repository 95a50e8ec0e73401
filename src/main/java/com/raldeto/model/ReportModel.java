/*
 * Read-only holder for role report values, all Strings with getters only. Several names differ
 * from UserExtraData, whose setters use dataType, roleID, serverID, registTime, custom and diamond
 * where this class has submitType, roleId, serverId, createRoleTime, ext and money.
 */
package com.raldeto.model;

public class ReportModel {
    /**
     * If copied into UserExtraData.dataType, this becomes the call type sent by
     * U8Platform.submitExtraData, where "1" and "3" are the documented values.
     */
    private String submitType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleSex;
    private String roleType;
    private String serverId;
    private String serverName;
    /**
     * Kept as a String; no date or number format is enforced.
     */
    private String createRoleTime;
    private String changeTime;
    private String ext;
    private String partyName;
    private String vipLevel;
    private String money;
    private String moneyType;
    private String partyId;
    private String professionId;
    private String professionName;
    private String reborn;
    private String power;

    public String getSubmitType() {
        return submitType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleSex() {
        return roleSex;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getCreateRoleTime() {
        return createRoleTime;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getExt() {
        return ext;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getReborn() {
        return reborn;
    }

    public String getPower() {
        return power;
    }
}

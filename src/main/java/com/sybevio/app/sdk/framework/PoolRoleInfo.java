/*
 * Role data that the game submits through PoolProxy.submitRoleData. Each field, including level
 * and creation time, is kept as text.
 */
package com.sybevio.app.sdk.framework;

/**
 * 角色信息，callType: "1" 进入游戏，"3" 角色升级；roleLevel 为数字文本
 */
public class PoolRoleInfo {
	private String callType;
	private String roleID;
	private String roleName;
	/**
	 * Text here, while PoolReport.reportRoleDataEvent takes an int, so bridging the two means
	 * parsing it, for example "12" to 12.
	 */
	private String roleLevel;
	/**
	 * Kept exactly as given; nothing in this class checks its format.
	 */
	private String roleCTime;
	private String serverID;
	private String serverName;
	private String custom;

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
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

	public String getRoleCTime() {
		return roleCTime;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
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

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}
}

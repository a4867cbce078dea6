/*
 * A mutable holder for a game role's identity and server, passed to login and role-update calls.
 * Every field has a getter, and all but remark have a setter.
 */
package com.sysaria.sdk.base.model;

public class SZRoleInfo {

    /**
     * Fields stay at their defaults (null, or 0 for the int) until their setters are called.
     */
    private String roleId;

    private String roleName;

    private String roleLevel;

    private String serverName;

    /**
     * The server id is an int, while roleLevel is kept as a string.
     */
    private int roleServerId;

    private String remark;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getRoleServerId() {
        return roleServerId;
    }

    public void setRoleServerId(int roleServerId) {
        this.roleServerId = roleServerId;
    }

    public String getRemark() {
        return remark;
    }
}

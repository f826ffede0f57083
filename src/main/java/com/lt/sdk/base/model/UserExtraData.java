/*
 * Holds the role name and an integer data type that ChannelManager.submitExtraData passes to the
 * channel plugin.
 */
package com.lt.sdk.base.model;

/**
 * 上报给渠道的角色数据
 */
public class UserExtraData {
    private int dataType;
    private String roleName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}

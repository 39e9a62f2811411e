/*
 * Event with two exclusive constructors: one sets nowRoleType and leaves changeRole false, the
 * other sets changeRole and leaves nowRoleType null.
 */
package com.quavera.application.main.entity;

import androidx.annotation.Keep;

/**
 * Posted when the role or the company changes: either the new role type, or a request to rebuild
 * the tabs for the stored user.
 */
@Keep
public class ChangeRoleEntity {
    //当前角色类型,未设置时为null
    public Integer nowRoleType;
    //是否切换了主体
    public boolean changeRole;

    public ChangeRoleEntity(Integer nowRoleType) {
        this.nowRoleType = nowRoleType;
    }

    public ChangeRoleEntity(boolean changeRole) {
        this.changeRole = changeRole;
    }

    public Integer getNowRoleType() {
        return nowRoleType;
    }

    public boolean isChangeRole() {
        return changeRole;
    }
}

/*
 * Adds one string field to HomePageEntity, so code expecting the parent type accepts it, and Java
 * serialization keeps the extra field too.
 */
package com.quavera.application.webview.entity;

import androidx.annotation.Keep;

/**
 * 网页传回的用户信息(LoginToken)
 * The same user as HomePageEntity plus the page's recruit type, so it can be stored under
 * Constants.userInformation in its place.
 */
@Keep
public class UserInfoEntity extends HomePageEntity {

    public String recruitType;//招聘类型

    public String getRecruitType() {
        return recruitType;
    }

    public void setRecruitType(String recruitType) {
        this.recruitType = recruitType;
    }
}

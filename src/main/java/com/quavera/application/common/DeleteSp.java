/*
 * Deletes the user token and user information entries from Hawk storage; other stored keys stay.
 */
package com.quavera.application.common;

import com.orhanobut.hawk.Hawk;

public class DeleteSp {
    //删除登录数据
    public static void clearUserData() {
        Hawk.delete(Constants.userToken);
        Hawk.delete(Constants.userInformation);
    }
}

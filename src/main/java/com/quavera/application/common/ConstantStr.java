/*
 * Holds user-facing message strings, such as the one shown for a phone number without access.
 */
package com.quavera.application.common;

public class ConstantStr {
    //前端APP提示
    //此手机号未开通权限
    public static String noAccessMessage = "此手机号未开通示例应用权限";
    //帐号或者密码错误
    public static String wrongAccountOrPasswordMessage = "帐号或者密码错误";



}

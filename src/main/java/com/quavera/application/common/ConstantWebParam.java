/*
 * Holds command, flag and key names as public static String fields: navigation, login and token
 * events, tab show and hide, push messages, and interview switches. None is final, so any code can
 * reassign them at runtime.
 */
package com.quavera.application.common;

public class ConstantWebParam {

    /**
     * Values are matched as exact, case-sensitive strings. The earlier ones start with an
     * uppercase letter, while the interview flag values further down start lowercase, so copy each
     * one exactly.
     */
    public static String goToHomeView = "GoToHomeView";
    public static String loginOutApp = "LoginOutApp";
    public static String appPushMessage = "AppPushMessage";
    //点击推送消息跳转到app
    public static String messageClickToApp = "MessageClickToApp";
    public static String goToMyPage = "GoToMyPage";
    public static String errorToken = "ErrorToken";
    public static String loginToken = "LoginToken";
    public static String refreshToken = "RefreshToken";
    public static String showTable = "ShowTable";
    public static String hideTable = "HideTable";
    public static String showPhotoPermission = "ShowPhotoPermission";
    public static String goToPushMessageModule = "GoToPushMessageModule";
    public static String checkMyModule = "CheckMyModule";
    //推送开关
    public static String pushSwitch = "PushSwitch";
    //当前招聘类型
    public static String currentRecruitType = "CurrentRecruitType";
    //当前面试安排开关
    public static String interviewArrangementFlag = "interviewArrangementFlag";
    //当前面试管理开关
    public static String currentInterviewFlag = "currentInterviewFlag";
    //当前面试签到开关
    public static String interviewSignFlag = "interviewSignFlag";
    //当前面试取消邀约开关
    public static String interviewCancelFlag = "interviewCancelFlag";
    //当前面试改期开关
    public static String interviewChangeFlag = "interviewChangeFlag";
 
}

/*
 * Holds app-wide keys and settings as public static fields: mostly string keys for stored values
 * or passed data, a few integer modes, three final base addresses, and agreement page addresses
 * built by joining liteBaseUrl with a path. DeleteSp uses userToken and userInformation as storage
 * keys.
 */
package com.quavera.application.common;

public class Constants {

    public static String unUpdateVersion = "un_update_version";
    // 通知栏打开app
    public static String notificationKey = "notification_key";
    //是否是主页
    public static String isMainPage = "is_main_page";

    public static String webToMainTab = "WEB_TO_MAIN_TAB";

    public static String commonWebHindTab = "common_web_hind_tab";

    /**
     * Only these three fields are final. Every other field here is mutable static state that any
     * code can reassign.
     */
    public static final String liteBaseUrl = "https://m-lite.hiring.example/";
    public static final String yapiBaseUrl = "http://yapi.staffing-internal.example/";
    public static final String vpapiBaseUrl = "https://vpapi.staffing.example/";


    //隐私政策
    public static String privacyAgreementUrl = liteBaseUrl + "out/agreement/privacy";
    //用户协议
    public static String userAgreementUrl = liteBaseUrl + "out/agreement/user";
    //关于我们
    public static String aboutUrl = liteBaseUrl + "out/about";
    /**
     * Has no trailing slash, unlike the three base addresses above, so any path joined to it must
     * begin with one.
     */
    public static String webBaseUrl = "https://m.hiring.example";
    //需要加载的web
    public static String webUrl = "web_url";
    //需要加载的web的参数(数据)
    public static String webviewEntity = "webview_entity";
    //登录默认状态
    public static int defaultMode = 1;
    //个推的cid
    public static String gtCid = "gt_cid";

    public static String needWebTitle = "need_web_title";

    //登录bean
    public static String loginBody = "login_body";
    //登录bean的列表
    public static String loginBodyList = "LOGIN_BODY_LIST";
    //登录有标题的模式
    public static int modeFirst = 1;
    //登录无标题的模式
    public static int modeSecond = 2;
    //用户协议标题
    public static String agreementTitle = "agreement_title";
    //当前角色类型
    public static String nowRoleType = "now_role_type";
    //webview回传的数据(数据)
    public static String webviewParams = "webview_params";
    //账号权限编号
    public static String accountAuthCode2 = "b_account_auth_0002";
    //账号权限编号
    public static String accountAuthCode7 = "b_account_auth_0007";
    //用户登录后后台存储的token
    public static String userToken = "user_token";
    //用户信息
    public static String userInformation = "user_information";
    //推送消息免打扰
    public static String denyPushMsg = "deny_push_msg";

    public static String defaultCode = "998899";
    //渠道
    public static String appChannel = "ppy channel";
    //安装包地址
    public static String apkUrl = "apk_url";
    //检查新版本时上报的品牌
    public static int BRAND = 2;
    //推送通知渠道
    public static String NOTIFICATION_CHANNEL_ID = "push_message";
    /**
     * Android identifies a notification channel by NOTIFICATION_CHANNEL_ID and shows this name to
     * the user. Changing the ID creates a separate channel, while changing the name only relabels
     * it.
     */
    public static String NOTIFICATION_CHANNEL_NAME = "推送消息";
    //从通知栏打开
    public static String FROM_NOTIFICATION = "from_notification";
    //web页面是否显示工具栏
    public static String SHOW_TOOLBAR = "show_toolbar";
    //web页面是否可以下拉刷新
    public static String REFRESH_ENABLED = "refresh_enabled";

}

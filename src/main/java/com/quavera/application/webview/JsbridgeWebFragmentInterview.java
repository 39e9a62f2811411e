/*
 * Web page for the interview screens. On creation it takes the logged-in user from the arguments
 * and registers for events; when bound, it registers the page's bridge handlers and sends the page
 * its first messages. Most handlers turn a call from the page into an EventBus post for the host
 * (tab bar, my page, message details) or just log it, while the token handler can clear caches and
 * stored user data and open login. Push message data arrives through showPushMessage, and only its
 * message and account ids are read back by getters.
 */
package com.quavera.application.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.quavera.application.common.ConstantWebParam;
import com.quavera.application.common.Constants;
import com.quavera.application.common.DeleteSp;
import com.quavera.application.entity.CleanWebCacheEntity;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.message.entity.OnLinePushMessageDetailEntity;
import com.quavera.application.message.entity.PushMessageEntity;
import com.quavera.application.utils.LogUtil;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.ShowOrHideTabEntity;
import com.quavera.application.webview.entity.WebErrorTokenEntity;
import com.quavera.application.webview.entity.WebMyEntity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JsbridgeWebFragmentInterview extends AgentWebFragment {
    /**
     * Set only in onCreate, and only when the argument is a HomePageEntity; otherwise it stays
     * null and goes to the page as null.
     */
    private HomePageEntity homePage;
    /**
     * Null until showPushMessage runs; the ids and flags below are copied from it.
     */
    private PushMessageEntity.DataBean pushMessage;
    /**
     * Flags start at 1 (on) and are overwritten only by showPushMessage.
     */
    private int currentInterviewFlag = 1;//在线面试链接推送  0:未开启 1:开启
    private int interviewSignFlag = 1;//面试签到推送      0:未开启 1:开启
    private int interviewCancelFlag = 1;//面试取消推送      0:未开启 1:开启
    private int resumeSelectionFlag = 1;//简历邀约推送      0:未开启 1:开启
    private int interviewArrangementFlag = 1;//面试安排推送 0:未开启 1:开启
    /**
     * Zero until showPushMessage sets it.
     */
    private int messageId;
    private int accountId;//消息接收账号

    /**
     * Called once from bindWebView: it registers the handlers by name and, in between, sends the
     * page three messages.
     */
    private void registerHandlers(BridgeWebView webView) {
        // Shows the raw payload as a toast and never calls back.
        webView.registerHandler("wxToPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ToastUtils.getInstance().show(data);
            }
        });
        webView.registerHandler(ConstantWebParam.goToHomeView, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.debug("registerHandler" + data);
                LogUtil.debug(new Gson().toJson(homePage));
                // Answers the page with the user as JSON behind a fixed prefix, so the page
                // receives text rather than bare JSON.
                function.onCallBack("我是js调用Android返回数据：" + new Gson().toJson(homePage));
            }
        });
        //跳到我的界面
        webView.registerHandler(ConstantWebParam.goToMyPage, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Posts the same event on every call and ignores data.
                EventBus.getDefault().post(new WebMyEntity(true));
            }
        });

        //接收web的token 如果返回token错误提示先退出

        webView.registerHandler(ConstantWebParam.errorToken, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same token rule as the other fragment: "999" or "401" anywhere in the message
                // clears web caches and local preferences; other messages are only logged.
                LogUtil.debug("JsbridgeWebFragmentInterview=====" + data);
                // data must be JSON with a non-null msg; Gson returns null for an empty payload,
                // and the next line then throws.
                WebErrorTokenEntity webErrorTokenEntity = new Gson().fromJson(data, WebErrorTokenEntity.class);
                // contains matches anywhere in the text, so a msg such as "code 4010" also counts.
                if (webErrorTokenEntity.getMsg().contains("999") || webErrorTokenEntity.getMsg().contains("401")) {
                    // Web caches are cleared first, then stored user data, and then login opens
                    // with an empty bundle.
                    agentWeb.clearWebCache();
                    AgentWebConfig.clearDiskCache(context);

                    DeleteSp.clearUserData();
                    Bundle bundle = new Bundle();
                    // Only the login screen is started; the current activity is not finished here.
                    AccountLoginActivity.start(getActivity(), bundle);
                }
            }
        });
        /**
         * true 显示底部
         * false 隐藏底部
         */
        webView.registerHandler(ConstantWebParam.showTable, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data is ignored; the show and hide handlers differ only in the flag they post.
                EventBus.getDefault().post(new ShowOrHideTabEntity(true));
            }
        });

        webView.registerHandler(ConstantWebParam.hideTable, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                EventBus.getDefault().post(new ShowOrHideTabEntity(false));

            }
        });
        // Sent once at bind time; a null homePage serialises as "null".
        webView.callHandler(ConstantWebParam.goToHomeView, new Gson().toJson(homePage), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.debug("callHandler:" + data);
            }
        });
        //注册 退出到 主app
        webView.registerHandler(ConstantWebParam.loginOutApp, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs the payload; no push reset and no preference clearing happen here.
                LogUtil.debug("registerLoginOutApp:" + data);
            }
        });

        //消息跳回APP
        webView.registerHandler(ConstantWebParam.messageClickToApp, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.debug("messageClickToApp");
                // The page's JSON is posted as an OnLinePushMessageDetailEntity for that type's
                // subscribers; a malformed payload makes Gson throw here.
                EventBus.getDefault().post(new Gson().fromJson(data, OnLinePushMessageDetailEntity.class));
            }
        });
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            // BridgeHandler询问JavaScript响应时会调用(一般是JavaScript向Java发起询问时，Java做出响应)
            @Override

            public void handler(String data, CallBackFunction function) {
                // Replies with a fixed string whatever data holds.
                function.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }
        });
        // Sample payload for the page's functionInJs. Gson leaves out the null name, giving
        // {"title":"Agentweb --> Jsbridge","location":{"name":"SDU"}}.
        User user = new User();


        Location location = new Location();

        location.name = "SDU";

        user.location = location;

        user.title = "Agentweb --> Jsbridge";


        // Calls the page's functionInJs with the sample user and only logs the reply.
        webView.callHandler("functionInJs", new Gson().toJson(user), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "data:" + data);
            }
        });

        // Sends "hello" to the page's default handler without waiting for a reply.
        webView.send("hello");


    }

    /**
     * Gives AgentWeb a client that forwards to a BridgeWebViewClient over bridgeWebView, which is
     * why the base class builds that view before asking for the client.
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // Captures bridgeWebView when the client is created, so the view must already exist
            // when createWebViewClient is called.
            private BridgeWebViewClient bridgeClient = new BridgeWebViewClient(bridgeWebView);

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Only AgentWeb's handling runs on start; the bridge client is not told.
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge client runs after AgentWeb's own handling, so the bridge script is
                // set up on the finished page.
                bridgeClient.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The string overload goes only to the bridge client; a URL it does not claim
                // falls to the WebView's default loading, not to AgentWeb's client.
                return bridgeClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // URLs claimed by the bridge client are consumed; all others go on to AgentWeb's
                // client.
                if (bridgeClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    /**
     * Gson uses these field names as JSON keys, so renaming one changes what the page receives.
     */
    public static class User {
        public String title;
        public Location location;
        public String name;
    }

    public static class Location {
        public String name;
    }

    public JsbridgeWebFragmentInterview() {

    }

    /**
     * The bundle supplies Constants.webUrl for the page and Constants.webviewEntity for the user,
     * both read later.
     */
    public static JsbridgeWebFragmentInterview newInstance(Bundle bundle) {
        JsbridgeWebFragmentInterview fragment = new JsbridgeWebFragmentInterview();
        fragment.setArguments(bundle);
        return fragment;
    }

    //退出登录清除web缓存
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutToClean(CleanWebCacheEntity cleanWebCacheEntity) {
        // Caches are cleared only when the event asks for it.
        if (cleanWebCacheEntity.isClean()) {
            // Needs initView to have run, since agentWeb is created there, while the event
            // registration happens earlier in onCreate.
            agentWeb.clearWebCache();
            AgentWebConfig.clearDiskCache(getContext());

        }

    }

    /**
     * Returns null rather than a flag string, whatever the fields hold; the other flag getters
     * below do the same.
     */
    @Override
    public String getInterviewSignFlag() {
        return null;
    }

    @Override
    public String getInterviewArrangementFlag() {
        return null;
    }

    @Override
    public String getPageUrl() {
        // Returns the base class's value unchanged.
        return super.getPageUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key or a value of another type leaves homePage null; no arguments at all would
        // throw here.
        Serializable webviewPage = getArguments().getSerializable(Constants.webviewEntity);
        //注册EventBus事件
        EventBus.getDefault().register(this);
        if (webviewPage instanceof HomePageEntity) {
            homePage = (HomePageEntity) webviewPage;
        }

    }

    //消息传递


    @Override
    public int getAccountId() {
        // Zero until a push message has been shown.
        return accountId;
    }

    @Override
    public String getInterviewCancelFlag() {
        return null;
    }

    @Override
    public String getResumeSelectionFlag() {
        return null;
    }

    @Override
    public String getInterviewChangeFlag() {
        return null;
    }

    @Override
    public String getCurrentInterviewFlag() {
        return null;
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep this fragment
        // reachable after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String error) {
    }

    /**
     * The web view is not kept in a field here, so everything that needs it happens inside
     * registerHandlers.
     */
    @Override
    public void bindWebView(BridgeWebView webView) {
        //添加对JsBridge的支持
        registerHandlers(webView);


    }

    //设置消息数据
    @Override
    public void showPushMessage(PushMessageEntity.DataBean msg) {
        // msg must be non-null; every field below is copied from it.
        pushMessage = msg;
        messageId = pushMessage.getId();
        accountId = pushMessage.getAccountId();
        // Here the push flags come from the message itself rather than from the web page, and
        // there is no interview change flag to copy.
        resumeSelectionFlag = pushMessage.getResumeSelectionFlag();
        // The copied flags are kept only in fields, since the flag getters here return null.
        interviewArrangementFlag = pushMessage.getInterviewArrangementFlag();
        currentInterviewFlag = pushMessage.getCurrentInterviewFlag();
        interviewSignFlag = pushMessage.getInterviewSignFlag();
        interviewCancelFlag = pushMessage.getInterviewCancelFlag();

    }

    //设置新版本更新数据
    @Override
    public void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean msg) {

    }

}

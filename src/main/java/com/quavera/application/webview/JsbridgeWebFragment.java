/*
 * Hosts a JsBridge-enabled web page inside an AgentWeb-based fragment and connects calls from the
 * page to native actions. When bindWebView receives the BridgeWebView, registerHandlers wires
 * named handlers that post EventBus events, store login data with Hawk, clear caches, open the
 * message list, or copy push-switch flags that the presenter then reads through the string
 * getters. createWebViewClient sends page-finish and URL-loading callbacks through a
 * BridgeWebViewClient so bridge traffic is handled. After the view is created, the presenter loads
 * the latest push message and update info, which come back through showPushMessage and
 * showDepartmentUpdate. EventBus registration in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.quavera.application.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.orhanobut.hawk.Hawk;
import com.quavera.application.common.ConstantWebParam;
import com.quavera.application.common.Constants;
import com.quavera.application.common.DeleteSp;
import com.quavera.application.entity.CleanWebCacheEntity;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.message.entity.OnLinePushMessageDetailEntity;
import com.quavera.application.message.entity.PushMessageEntity;
import com.quavera.application.update.UpdateManager;
import com.quavera.application.utils.AppUtils;
import com.quavera.application.utils.LogUtil;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.PushSwitcherEntity;
import com.quavera.application.webview.entity.ShowOrHideTabEntity;
import com.quavera.application.webview.entity.UserInfoEntity;
import com.quavera.application.webview.entity.WebErrorTokenEntity;
import com.quavera.application.webview.entity.WebMyEntity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * jsbridge
 * ================================================
 */
public class JsbridgeWebFragment extends AgentWebFragment {
    /**
     * Set in onCreate only when the fragment argument is a HomePageEntity; otherwise it stays
     * null, and Gson then serialises it as "null" in the goToHomeView exchanges.
     */
    private HomePageEntity homePage;
    /**
     * All six flags start at 1 and are overwritten together by the pushSwitch handler; the
     * presenter reads them as strings through the matching getters.
     */
    private int currentInterviewFlag = 1;//在线面试链接推送  0:未开启 1:开启
    private int interviewSignFlag = 1;//面试签到推送      0:未开启 1:开启
    private int interviewCancelFlag = 1;//面试取消推送      0:未开启 1:开启
    private int interviewChangeFlag = 1;//面试变更推送      0:未开启 1:开启
    private int resumeSelectionFlag = 1;//简历邀约推送      0:未开启 1:开启
    private int interviewArrangementFlag = 1;//面试安排推送 0:未开启 1:开启
    /**
     * messageId and accountId stay 0 until showPushMessage copies them from the loaded push
     * message.
     */
    private int messageId;
    private PushMessageEntity.DataBean pushMessage;
    private int accountId;//消息接收账号
    /**
     * Created in onCreate and used by the loginToken and pushSwitch handlers, so those handlers
     * need onCreate to have run; the other handlers build their own Gson.
     */
    private Gson gson;
    /**
     * Holds the last user data decoded by the loginToken handler; the same object is also
     * persisted under Constants.userInformation.
     */
    private UserInfoEntity userInfo;

    /**
     * Lets the host learn whether a back press was consumed by the page history (true) or should
     * be handled natively (false).
     */
    public interface WebFragmentGoBack {
        void onBackResult(boolean goBack);
    }

    private WebFragmentGoBack goBackListener;
    /**
     * WebView
     */

    private BridgeWebView webView;
    /**
     * Sent to the page during registration, once through the checkMyModule call and once as a
     * plain send; nothing in this class reassigns it.
     */
    private String pendingMessage = "";

    /**
     * Each handler is keyed by a ConstantWebParam name that the page calls; the two callHandler
     * calls and the send inside this method go to the page at the moment bindWebView runs.
     */
    private void registerHandlers(final BridgeWebView webView) {
        webView.registerHandler(ConstantWebParam.goToHomeView, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies to the page with the homePage JSON behind a fixed prefix; the incoming
                // data is only logged.
                LogUtil.debug("registerHandler" + data);
                LogUtil.debug(new Gson().toJson(homePage));
                function.onCallBack("我是js调用Android返回数据：" + new Gson().toJson(homePage));
            }
        });

        // Pushes homePage to the page's goToHomeView handler right after registration; the page's
        // reply is only logged.
        webView.callHandler(ConstantWebParam.goToHomeView, new Gson().toJson(homePage), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.debug("callHandler:" + data);
            }
        });
        //跳到我的界面
        webView.registerHandler(ConstantWebParam.goToMyPage, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the page's data and sends no reply; the WebMyEntity event asks a
                // subscriber elsewhere to switch to the My screen.
                EventBus.getDefault().post(new WebMyEntity(true));
            }
        });

        //接收web的token 如果返回token错误提示先退出

        webView.registerHandler(ConstantWebParam.errorToken, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's message is checked for the substrings "999" or "401"; for example
                // "code 401" clears the WebView cache, disk cache and stored user data, while any
                // other message is ignored.
                WebErrorTokenEntity webErrorTokenEntity = new Gson().fromJson(data, WebErrorTokenEntity.class);
                if (webErrorTokenEntity.getMsg().contains("999") || webErrorTokenEntity.getMsg().contains("401")) {
                    agentWeb.clearWebCache();
                    AgentWebConfig.clearDiskCache(context);

                    DeleteSp.clearUserData();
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
                LogUtil.debug("ShowTable");
                // Posts true here and false in hideTable, so a subscriber can show or hide the
                // bottom tabs without the page holding a native reference.
                EventBus.getDefault().post(new ShowOrHideTabEntity(true));
            }
        });

        webView.registerHandler(ConstantWebParam.hideTable, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.debug("HideTable");
                EventBus.getDefault().post(new ShowOrHideTabEntity(false));

            }
        });

        //注册 退出到 主app
        webView.registerHandler(ConstantWebParam.loginOutApp, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Logging out from the page resets the push account through the presenter first,
                // then clears stored user data.
                presenter.resetPushAccount();
                //清空本地token
                DeleteSp.clearUserData();

            }
        });

        // ShowPhotoPermission
        //注册 开启相册 需要的动作
        webView.registerHandler(ConstantWebParam.showPhotoPermission, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs the request; no permission is asked and no reply is sent.
                LogUtil.debug("ShowPhotoPermission" + data);

            }
        });

        //消息跳回APP
        webView.registerHandler(ConstantWebParam.messageClickToApp, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.debug("messageClickToApp");
                // Converts the page's JSON into an OnLinePushMessageDetailEntity and hands it to
                // EventBus subscribers, so the native side opens the message.
                EventBus.getDefault().post(new Gson().fromJson(data, OnLinePushMessageDetailEntity.class));
            }
        });

        //获取APP 端的token等数据
        webView.registerHandler(ConstantWebParam.loginToken, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Null or empty data is ignored; otherwise the token and the whole user object are
                // written to Hawk before the presenter resets the push account and reports the
                // login.
                if (!TextUtils.isEmpty(data)) {
                    userInfo = gson.fromJson(data, UserInfoEntity.class);

                    // A missing recruit type defaults to "1".
                    if (userInfo.getRecruitType() != null)
                        userInfo.setRecruitType(userInfo.getRecruitType());
                    else
                        userInfo.setRecruitType("1");
                    String token = userInfo.getToken();

                    Hawk.put(Constants.userToken, token);//存储token 数据
                    Hawk.put(Constants.userInformation, userInfo);
                    presenter.resetPushAccount();
                    presenter.reportAppLogin();


                }
            }
        });
        //跳转首页消息推送
        webView.registerHandler(ConstantWebParam.checkMyModule, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Echoes non-empty data back to the page unchanged; empty data gets no reply.
                if (!TextUtils.isEmpty(s)) {
                    callBackFunction.onCallBack(s);

                }
            }
        });
        //获取当前招聘是大陆还是海外
        webView.registerHandler(ConstantWebParam.currentRecruitType, new BridgeHandler() {
            // Registered so the page's call resolves, but it does nothing and sends no reply.
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });

        webView.callHandler(ConstantWebParam.checkMyModule, pendingMessage, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
        webView.send(pendingMessage);
        //消息推送开关选择接口
        webView.registerHandler(ConstantWebParam.pushSwitch, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    // Empty data leaves the flags unchanged and skips the upload.
                    PushSwitcherEntity pushSwitcherEntity = gson.fromJson(data, PushSwitcherEntity.class);
                    // The page's switch values replace all six flags before uploadInterviewFlags runs,
                    // so the presenter reads the new state through the string getters.
                    resumeSelectionFlag = pushSwitcherEntity.getResumeSelectionFlag();
                    interviewArrangementFlag = pushSwitcherEntity.getInterviewArrangementFlag();
                    currentInterviewFlag = pushSwitcherEntity.getCurrentInterviewFlag();
                    interviewSignFlag = pushSwitcherEntity.getInterviewSignFlag();
                    interviewCancelFlag = pushSwitcherEntity.getInterviewCancelFlag();
                    interviewChangeFlag = pushSwitcherEntity.getInterviewChangeFlag();
                    presenter.uploadInterviewFlags();
                }
            }
        });
        //推送消息列表跳转
        webView.registerHandler(ConstantWebParam.goToPushMessageModule, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                // FLAG_ACTIVITY_SINGLE_TOP reuses the message list when it is already on top
                // instead of stacking a second copy.
                Intent intent = new Intent(getActivity(), PushMessageListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // Answers any submitFromWeb call with a fixed string, ignoring the data sent.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            // BridgeHandler询问JavaScript响应时会调用(一般是JavaScript向Java发起询问时，Java做出响应)
            @Override

            public void handler(String data, CallBackFunction function) {
                function.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }

        });

    }

    /**
     * Wraps a BridgeWebViewClient bound to the inherited bridgeWebView so bridge URLs are consumed
     * before AgentWeb's default handling sees them.
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            private BridgeWebViewClient bridgeClient = new BridgeWebViewClient(bridgeWebView);

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after AgentWeb's own page-finish work so the bridge client can prepare the
                // freshly loaded page for bridge messages.
                bridgeClient.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The string-URL overload leaves the decision entirely to the bridge client.
                return bridgeClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Bridge URLs are consumed here; any other URL falls through to AgentWeb's
                // WebViewClient handling.
                if (bridgeClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }


    public JsbridgeWebFragment() {

    }

    /**
     * onCreate reads getArguments(), so the bundle is set here; a HomePageEntity stored under
     * Constants.webviewEntity becomes homePage.
     */
    public static JsbridgeWebFragment newInstance(Bundle bundle) {
        JsbridgeWebFragment fragment = new JsbridgeWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //退出登录清除web缓存
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutToClean(CleanWebCacheEntity cleanWebCacheEntity) {
        // Runs on the main thread; only an event with isClean() true clears both the WebView cache
        // and AgentWeb's disk cache.
        if (cleanWebCacheEntity.isClean()) {
            agentWeb.clearWebCache();
            AgentWebConfig.clearDiskCache(getContext());
        }

    }


    @Override
    public String getPageUrl() {
        // Keeps the base class URL unchanged.
        return super.getPageUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any other Serializable under this key is ignored and leaves homePage null.
        Serializable webviewPage = getArguments().getSerializable(Constants.webviewEntity);
        //注册EventBus事件
        EventBus.getDefault().register(this);
        gson = new Gson();
        if (webviewPage instanceof HomePageEntity) {
            homePage = (HomePageEntity) webviewPage;
        }

    }


    //消息传递

    @Override
    public String getInterviewSignFlag() {

        // Each flag getter turns the int into its decimal string, e.g. 0 becomes "0", for the
        // presenter's upload.
        return String.valueOf(interviewSignFlag);
    }

    @Override
    public String getInterviewArrangementFlag() {

        return String.valueOf(interviewArrangementFlag);
    }

    @Override
    public int getAccountId() {
        // Returns 0 until a push message has been shown.
        return accountId;
    }

    @Override
    public String getInterviewCancelFlag() {
        return String.valueOf(interviewCancelFlag);
    }

    @Override
    public String getResumeSelectionFlag() {
        return String.valueOf(resumeSelectionFlag);
    }

    @Override
    public String getInterviewChangeFlag() {
        return String.valueOf(interviewChangeFlag);
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public String getCurrentInterviewFlag() {
        return String.valueOf(currentInterviewFlag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefrashToken(ChangeRoleEntity changeRoleEntity) {
        // Each ChangeRoleEntity event registers the refreshToken handler again under the same name
        // on the bound webView, which must already be set by bindWebView; the page gets a fixed
        // reply.
        webView.registerHandler(ConstantWebParam.refreshToken, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                LogUtil.debug(s);
                callBackFunction.onCallBack("android to h5 to refresh");
            }
        });
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void bindWebView(BridgeWebView webView) {
        //添加对JsBridge的支持
        this.webView = webView;
        // The view is stored before registering so handleBackKey and toRefrashToken can reach it
        // later.
        registerHandlers(webView);


    }

    //处理回退方法
    public void handleBackKey(int keyCode, KeyEvent event) {
        // Other keys are ignored; for back, page history is popped when possible and true is
        // reported, otherwise false is reported so the host can close or navigate natively. No
        // listener means no report.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                if (goBackListener != null) {
                    goBackListener.onBackResult(true);
                }
            } else {
                if (goBackListener != null) {
                    goBackListener.onBackResult(false);
                }
            }

        }
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setGoBackListener(WebFragmentGoBack goBackListener) {
        this.goBackListener = goBackListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both loads start once the view exists; results arrive through showPushMessage and
        // showDepartmentUpdate.
        presenter.loadPushMessage();
        presenter.loadDepartmentUpdate();
    }

    //设置消息数据
    @Override
    public void showPushMessage(PushMessageEntity.DataBean msg) {
        pushMessage = msg;
        // The id and account id are copied into fields so getMessageId and getAccountId can serve
        // them.
        messageId = pushMessage.getId();
        accountId = pushMessage.getAccountId();

    }

    /**
     * True when the installed version is older than the server's versionCode value, e.g. installed
     * "2.1.0" against "2.2.0".
     */
    private boolean isUpdateNeeded(MyDepartmentUpdateEntity.DataBean entity) {
        // The server's version name is compared with the installed one, part by part.
        return AppUtils.isOlderVersion(AppUtils.getVersionName(), entity.getVersionCode());
    }

    @Override
    public void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean entity) {
        // Nothing is shown when the installed version is current; isForce equal to 2 shows the
        // prompt regardless of any skipped version.
        if (isUpdateNeeded(entity)) {
            UpdateManager updateManager = new UpdateManager(this.getActivity(), entity, false);
            if (entity.getIsForce() == 2) {
                updateManager.showUpdate();
            } else {
                // Without a stored skipped version, every offered newer version is prompted.
                if (Hawk.contains(Constants.unUpdateVersion)) {
                    // Skipped "2.1.0" with offered "2.2.0" prompts, while an offer equal to the
                    // skipped version stays silent.
                    String version = Hawk.get(Constants.unUpdateVersion);
                    if (AppUtils.isOlderVersion(version, entity.getVersionCode())) {
                        updateManager.showUpdate();
                    }
                } else {
                    updateManager.showUpdate();
                }

            }

        }
    }

}

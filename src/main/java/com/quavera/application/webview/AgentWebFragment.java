/*
 * Sets up the page in initView: it builds the BridgeWebView, has AgentWeb place it full size in
 * the root view with the subclass's client and a middleware that posts start and finish events,
 * loads getPageUrl, then calls bindWebView. Subclasses supply the client and the bridge hook and
 * may override the page details. The back key goes straight to AgentWeb, and the presenter's flag
 * getters default to null.
 */
package com.quavera.application.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebViewClient;
import com.quavera.application.R;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.WebViewProgressFinishEntity;
import com.quavera.application.webview.presenter.WebPresenter;
import com.quavera.application.webview.view.WebViewView;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页Fragment的基类
 * Shows a BridgeWebView through AgentWeb with the subclass's WebViewClient, loads the URL from the
 * arguments (Constants.webUrl) and hands the view to the subclass's bridge hook.
 */
public abstract class AgentWebFragment extends MvpFragment<WebPresenter> implements WebViewView, FragmentKeyDown {

    /**
     * The concrete subclass's simple name, so log lines name the fragment that is actually
     * running.
     */
    public String TAG = getClass().getSimpleName();
    public AgentWeb agentWeb;
    public BridgeWebView bridgeWebView;
    public Context context;

    @Override
    public WebPresenter createPresenter() {
        return new WebPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agentweb;
    }

    /**
     * Empty, because loading starts from initView through go.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        // Set first, because the BridgeWebView below is built from it and subclass handlers also
        // use it.
        context = getContext();
        // Opened from the list or a notification, the page's host is not the main screen
        final boolean mainPage = getActivity().getIntent().getBooleanExtra(Constants.isMainPage, true);
        // The subclass's client wraps a BridgeWebViewClient over bridgeWebView, so the view comes first
        bridgeWebView = new BridgeWebView(context);
        // The chain configures AgentWeb up to createAgentWeb; ready and go then start loading the
        // URL that getPageUrl returns.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(new CommonWebChromeClient())
                .setWebViewClient(createWebViewClient())
                .useMiddlewareWebClient(new MiddlewareWebClientBase() {
                    //告诉宿主页面开始加载和加载完成
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Posted before the base call, so the host hears of the start before the
                        // subclass's client does; mainPage is true when the intent lacks the
                        // extra.
                        EventBus.getDefault().post(new WebViewProgressFinishEntity(false, mainPage));
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Here super runs first, so the subclass's client finishes its own
                        // handling before the host is told the page is done.
                        super.onPageFinished(view, url);
                        EventBus.getDefault().post(new WebViewProgressFinishEntity(true, mainPage));
                    }
                })
                .setWebView(bridgeWebView)
                .createAgentWeb()
                .ready()
                .go(getPageUrl());
        // Runs after go, so the handlers are registered once loading has begun; the view is passed
        // in instead of being read from the field.
        bindWebView(bridgeWebView);
    }

    /**
     * 需要加载的网页
     */
    public String getPageUrl() {
        // Throws a NullPointerException when the fragment has no arguments, and returns null when
        // the key is absent.
        return getArguments().getString(Constants.webUrl);
    }

    /**
     * The web view's client; page events reach it after the host has been told of them.
     */
    public abstract WebViewClient createWebViewClient();

    /**
     * 添加对JsBridge的支持: register the page's handlers on the view.
     */
    public abstract void bindWebView(BridgeWebView webView);

    /**
     * 返回键: goes back in the page's history when it can, else leaves the key to the activity.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // agentWeb is created in initView, so a key event before then finds it null.
        return agentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Push flags for the presenter; null unless the subclass keeps them.
     */
    @Override
    public String getInterviewSignFlag() {
        return null;
    }

    @Override
    public String getInterviewCancelFlag() {
        return null;
    }

    @Override
    public String getInterviewChangeFlag() {
        return null;
    }

    @Override
    public String getResumeSelectionFlag() {
        return null;
    }

    @Override
    public String getInterviewArrangementFlag() {
        return null;
    }

    @Override
    public String getCurrentInterviewFlag() {
        return null;
    }

    /**
     * Page details a subclass may give; null when it has none.
     */
    public String getTitle() {
        return null;
    }

    public String getUserAgent() {
        return null;
    }

    public String getCookie() {
        return null;
    }

    public String getHeader() {
        return null;
    }

    public String getFileName() {
        return null;
    }

    public String getAppTag() {
        return null;
    }
}

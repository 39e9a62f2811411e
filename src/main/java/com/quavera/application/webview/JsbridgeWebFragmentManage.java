/*
 * Hosts an AgentWeb page and links it to JavaScript through a BridgeWebView. onCreate reads a
 * HomePageEntity from the arguments and registers for EventBus events, and onDestroy undoes that
 * registration. bindWebView installs handlers that turn page calls into toasts, EventBus posts,
 * replies built from homePage, or a logout that clears caches and opens the login screen.
 * showPushMessage fills the ids that getMessageId and getAccountId report. createWebViewClient
 * lets a bridge client look at page loads before AgentWeb does.
 */
package com.quavera.application.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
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

/**
 * 人力中的Jsbridge
 */
public class JsbridgeWebFragmentManage extends AgentWebFragment {
	/**
	 * Null unless the arguments held a HomePageEntity; it is serialized into both the goToHomeView
	 * reply and the goToHomeView call.
	 */
	public HomePageEntity homePage;
	public PushMessageEntity.DataBean pushMessage;
	/**
	 * Both ids stay 0 until showPushMessage runs, so getMessageId and getAccountId return 0 before
	 * that.
	 */
	public int messageId;
	public int accountId;
	/**
	 * The flags start at 1 and keep that value until showPushMessage overwrites all
	 * five.
	 */
	public int resumeSelectionFlag = 1;
	public int interviewArrangementFlag = 1;
	public int currentInterviewFlag = 1;
	public int interviewSignFlag = 1;
	public int interviewCancelFlag = 1;

	public JsbridgeWebFragmentManage() {
	}

	/**
	 * Use this factory, since onCreate reads its entity through getArguments.
	 */
	public static JsbridgeWebFragmentManage newInstance(Bundle bundle) {
		JsbridgeWebFragmentManage fragment = new JsbridgeWebFragmentManage();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 退出登录清除webview缓存
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void LoginOutToClean(CleanWebCacheEntity cleanCache) {
		// Runs on the main thread. An event whose isClean is false is ignored. This method also
		// gives EventBus the subscriber method that register in onCreate requires.
		if (cleanCache.isClean()) {
			agentWeb.clearWebCache();
			AgentWebConfig.clearDiskCache(getContext());
		}
	}

	@Override
	public String getPageUrl() {
		return super.getPageUrl();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Serializable serializable = getArguments().getSerializable(Constants.webviewEntity);
		/**注册eventbus*/
		EventBus.getDefault().register(this);

		// Any other type, or a missing entry, leaves homePage null.
		if (serializable instanceof HomePageEntity) {
			homePage = (HomePageEntity) serializable;
		}
	}

	@Override
	public int getAccountId() {
		return accountId;
	}

	@Override
	public int getMessageId() {
		return messageId;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate; without it, EventBus would keep calling
		// LoginOutToClean on a destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getUserAgent() {
		return null;
	}

	@Override
	public String getCookie() {
		return null;
	}

	@Override
	public String getHeader() {
		return null;
	}

	@Override
	public String getFileName() {
		return null;
	}

	@Override
	public String getAppTag() {
		return null;
	}

	@Override
	public void onError(String error) {

	}

	@Override
	public void bindWebView(BridgeWebView webView) {
		registerHandlers(webView);
	}

	@Override
	public void showPushMessage(PushMessageEntity.DataBean dataBean) {
		// Each push replaces the stored message, both ids and all five flags together.
		this.pushMessage = dataBean;
		this.messageId = dataBean.getId();
		this.accountId = dataBean.getAccountId();
		resumeSelectionFlag = dataBean.getResumeSelectionFlag();
		interviewArrangementFlag = dataBean.getInterviewArrangementFlag();
		currentInterviewFlag = dataBean.getCurrentInterviewFlag();
		interviewSignFlag = dataBean.getInterviewSignFlag();
		interviewCancelFlag = dataBean.getInterviewCancelFlag();
	}

	@Override
	public void showDepartmentUpdate(MyDepartmentUpdateEntity.DataBean dataBean) {

	}



	private void registerHandlers(BridgeWebView bridgeWebView) {
		bridgeWebView.registerHandler("wxToPay", (data, function) -> {
			ToastUtils.getInstance().show(data);
		});

		/**js调用android后，能返回实体类对象的方法*/
		bridgeWebView.registerHandler(ConstantWebParam.goToHomeView, (data, function) -> {
			LogUtil.log("registerHandler" + data);
			LogUtil.log(new Gson().toJson(homePage));
			// The reply is a fixed prefix plus homePage as JSON; a null homePage makes Gson write
			// null, so the page gets the prefix followed by null.
			function.onCallBack("我是js调用Android返回数据：" + new Gson().toJson(homePage));
		});

		/**跳到我的界面*/
		bridgeWebView.registerHandler(ConstantWebParam.goToMyPage, (data, function) -> {
			EventBus.getDefault().post(new WebMyEntity(true));
		});

		/**token失效时清除webview缓存和用户数据*/
		bridgeWebView.registerHandler(ConstantWebParam.errorToken, (data, function) -> {
			LogUtil.log("JsbridgeWebFragmentManage=====" + data);
			WebErrorTokenEntity tokenEntity = new Gson().fromJson(data, WebErrorTokenEntity.class);
			// This is a substring test on the message: "401 Unauthorized" passes, and so does
			// "14010"; any message containing neither "999" nor "401" changes nothing.
			if (tokenEntity.getMsg().contains("999") || tokenEntity.getMsg().contains("401")) {
				// Web cache, disk cache and stored user data are all cleared before the login
				// screen opens with an empty bundle.
				agentWeb.clearWebCache();
				AgentWebConfig.clearDiskCache(context);
				DeleteSp.clearUserData();
				Bundle bundle = new Bundle();
				AccountLoginActivity.start(getActivity(), bundle);
			}
		});


		bridgeWebView.registerHandler(ConstantWebParam.showTable, (data, function) -> {
			// The show and hide handlers post the same event type, true for show and false for
			// hide, to ShowOrHideTabEntity subscribers.
			EventBus.getDefault().post(new ShowOrHideTabEntity(true));
		});

		bridgeWebView.registerHandler(ConstantWebParam.hideTable, (data, function) -> {
			EventBus.getDefault().post(new ShowOrHideTabEntity(false));
		});

		// Sends homePage as JSON to the page's goToHomeView handler and only logs the answer.
		bridgeWebView.callHandler(ConstantWebParam.goToHomeView, new Gson().toJson(homePage), data -> {
			LogUtil.log("callHandler:" + data);
		});

		/**后台退出登录调用*/
		bridgeWebView.registerHandler(ConstantWebParam.loginOutApp, (data, function) -> {
			LogUtil.log("registerLoginOutApp:" + data);
		});

		/**点击消息时调用*/
		bridgeWebView.registerHandler(ConstantWebParam.messageClickToApp, (data, function) -> {
			LogUtil.log("messageClickToApp");
			// The posted object is the page data parsed as OnLinePushMessageDetailEntity, so
			// subscribers for that type receive it.
			EventBus.getDefault().post(new Gson().fromJson(data, OnLinePushMessageDetailEntity.class));
		});


		bridgeWebView.registerHandler("submitFromWeb", (data, function) -> {
			// Gives the same fixed reply no matter what data arrives.
			function.onCallBack("submitFromWeb exe, response data 中文 from Java");
		});

		/**这里开始调用了js*/
		User user = new User();
		Location location = new Location();
		location.city = "SDU";
		user.location = location;
		user.title = "Agentweb --> Jsbridge";

		// Gson skips the null remark, so the page receives
		// {"location":{"city":"SDU"},"title":"Agentweb --> Jsbridge"}; its answer is only logged.
		bridgeWebView.callHandler("functionInJs", new Gson().toJson(user), data -> Log.i(TAG, "data:" + data));
		bridgeWebView.send("hello");
	}

	/**
	 * 页面加载和跳转交给BridgeWebViewClient处理
	 */
	public WebViewClient createWebViewClient() {
		return new com.just.agentweb.WebViewClient() {
			// Reads bridgeWebView once, when this client is created, so that field must already be
			// set by then.
			BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(bridgeWebView);

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// AgentWeb's finish step runs first, then the bridge client's own page-finished
				// step.
				bridgeWebViewClient.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// In the string form, the bridge client's answer is final and AgentWeb's default
				// handling is never consulted.
				return bridgeWebViewClient.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// The bridge client consumes the URLs it claims; any other URL falls through to
				// AgentWeb.
				if (bridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, request);
			}
		};
	}

	/**
	 * Location and User exist only to build the JSON that is sent to functionInJs.
	 */
	public static class Location {
		public String city;
	}

	public static class User {
		public Location location;
		public String title;
		public String remark;
	}
}

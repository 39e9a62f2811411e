/*
 * Shows a web page inside a JsbridgeWebFragment, with its URL and title settings taken from the
 * launch intent. initIntentData reads either a push-message JSON payload or a serializable
 * parameter map into url, showTitle, refreshEnabled and homePageExtra. initView copies these into
 * the arguments bundle that initIntentData creates, so initIntentData must run first. Back presses
 * go to the fragment, which reports through a callback whether it went back; if it did not, a
 * two-second double-press rule chooses between a toast and finishing every tracked activity. While
 * the activity is registered on EventBus, each incoming push message is stored in Hawk under the
 * current user's id.
 */
package com.quavera.application.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.manager.UserActivityLifecycleCallbacks;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.message.entity.OnLinePushMessageDetailEntity;
import com.quavera.application.message.entity.PushMessageDetailEntity;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.UserInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonWebViewActivity extends BaseAgentWebActivity {

    /**
     * Passed to the fragment under webviewEntity; it stays null unless the launch map carries a
     * userInformation entry.
     */
    public Serializable homePageExtra;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press only shows the toast.
     */
    public long lastBackPressTime;
    public FragmentManager fragmentManager;
    public Bundle arguments;
    public String url;
    public boolean showTitle;
    public boolean refreshEnabled;
    public Gson gson;
    /**
     * Scratch list that is rebuilt on each push event before it is written to Hawk.
     */
    public List<PushMessageDetailEntity> pushMessages;
    public HomePageEntity homePage;
    public UserInfoEntity userInfo;
    public Integer userId;
    public Map<String, List<PushMessageDetailEntity>> messageCache;
    public JsbridgeWebFragment webFragment;


    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public ViewGroup getContainerView() {
        return findViewById(R.id.container);
    }

    /**
     * With SINGLE_TOP, a start while this activity is already on top sends the intent to
     * onNewIntent instead of stacking a new copy. A non-null map is cast to Serializable, so a map
     * class that does not implement it throws ClassCastException.
     */
    public static void start(Context context, @Nullable Map<String, Object> extraHash) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extraHash != null) {
            intent.putExtra(Constants.webviewParams, (Serializable) extraHash);
        }
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    public void initIntentData() {
        // onNewIntent also uses gson, so it depends on this method having run.
        gson = new Gson();
        pushMessages = new ArrayList<>();
        messageCache = new HashMap<>();
        arguments = new Bundle();
        if (getIntent() != null) {
            // A push-message payload takes precedence over webviewParams and turns the title off.
            if (getIntent().getStringExtra(Constants.notificationKey) != null) {
                String messageInfo = getIntent().getStringExtra(Constants.notificationKey);
                // Gson throws here if the payload is not valid JSON, and the literal null gives a
                // null entity, which fails with a NullPointerException on the next line.
                OnLinePushMessageDetailEntity pushMessageDetail = gson.fromJson(messageInfo, OnLinePushMessageDetailEntity.class);
                url = pushMessageDetail.getUrl();
                showTitle = false;
                refreshEnabled = false;
            } else {
                // start() with a null map sends no webviewParams; the page then opens with none.
                Map<String, Object> extraHash = getIntent().hasExtra(Constants.webviewParams)
                        ? (Map<String, Object>) getIntent().getSerializableExtra(Constants.webviewParams) : new HashMap<>();
                url = (String) extraHash.get(Constants.webUrl);
                // showTitle is true only when the needWebTitle key is absent. Any stored value, even
                // true, hides the title.
                showTitle = (Boolean) extraHash.get(Constants.needWebTitle) == null;
                if (extraHash.get(Constants.userInformation) != null) {
                    // Only a HomePageEntity may be stored under this key; any other type fails the
                    // cast.
                    homePageExtra = (HomePageEntity) extraHash.get(Constants.userInformation);
                }
            }
        }
    }

    @Override
    public void initView() {
        initBaseView();
        fragmentManager = getSupportFragmentManager();
        // onDestroy undoes this registration; without that pairing, EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);

        arguments.putString(Constants.webUrl, url);
        arguments.putSerializable(Constants.webviewEntity, homePageExtra);
        arguments.putBoolean(Constants.needWebTitle, showTitle);
        // The same flag controls both the web title and the toolbar.
        arguments.putBoolean(Constants.SHOW_TOOLBAR, showTitle);
        arguments.putBoolean(Constants.REFRESH_ENABLED, refreshEnabled);
        webFragment = JsbridgeWebFragment.newInstance(arguments);
        attachWebFragment();
    }

    private void attachWebFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container_framelayout, webFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, but the change may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webFragment != null) {
                // The listener is set first, so this very press already hears the result.
                webFragment.setGoBackListener(new JsbridgeWebFragment.WebFragmentGoBack() {
                    @Override
                    public void onBackResult(boolean hasGoBack) {
                        if (!hasGoBack) {
                            exitOrToast();
                        }
                    }
                });
                webFragment.handleBackKey(keyCode, event);
            } else {
                exitOrToast();
            }
            // The back key is always consumed, so the default finish never runs; the activity is
            // left only through exitOrToast.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitOrToast() {
        // Example: with lastBackPressTime at 10000, a press at 11500 gives 1500, which is not over
        // 2000, so every activity finishes; a press at 12001 would show the toast again and reset
        // the time. A gap of exactly 2000 ms still counts as a second press.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            ToastUtils.getInstance().show(this.getString(R.string.main_exit));
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            // Finishes every activity the lifecycle callbacks track, not just this one; nothing
            // happens if the callbacks are missing or their list is null or empty.
            UserActivityLifecycleCallbacks callBacks = PpyApp.getInstance().getLifecycleCallbacks();
            if (callBacks != null) {
                List<Activity> activityList = callBacks.getActivities();
                if (activityList != null && activityList.size() > 0) {
                    for (Activity activity : activityList) {
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent from this point on, including for later
        // reads.
        setIntent(intent);
        String messageInfo = getIntent().getStringExtra(Constants.notificationKey);
        // start() while this page is on top brings no push payload, and nothing to open.
        if (messageInfo == null) {
            return;
        }
        OnLinePushMessageDetailEntity pushMessageDetail = gson.fromJson(messageInfo, OnLinePushMessageDetailEntity.class);
        url = pushMessageDetail.getUrl();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.webUrl, url);
        bundle.putBoolean(Constants.needWebTitle, false);
        Map<String, Object> extraHash = new HashMap<>();
        extraHash.put(Constants.webUrl, ConstantWebUrl.interviewListUrl);
        // When a user token is stored, the push message list opens on top of this page.
        if (Hawk.contains(Constants.userToken)) {
            PushMessageListActivity.start(CommonWebViewActivity.this, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushMessageEntity(PushMessageDetailEntity pushMessageDetailEntity) {
        // Clearing first keeps messages from earlier events out of this write, so the list holds
        // only the new message plus whatever Hawk had cached.
        pushMessages.clear();
        // The stored user object may be either entity type. Both fields keep values from earlier
        // events, and userInfo is checked before homePage below.
        if (Hawk.get(Constants.userInformation) instanceof HomePageEntity) {
            homePage = Hawk.get(Constants.userInformation);
        } else {
            userInfo = Hawk.get(Constants.userInformation);
        }
        if (userInfo != null) {
            userId = userInfo.getUserId();
        } else if (homePage != null) {
            userId = homePage.getUserId();
        } else {
            // No user is stored (no one is logged in), so there is no one to keep it for.
            return;
        }
        pushMessages.add(pushMessageDetailEntity);
        // Messages are cached per user id; new message goes in front of the cached ones
        if (Hawk.contains(userId.toString())) {
            List<PushMessageDetailEntity> cacheMessage = Hawk.get(userId.toString());
            pushMessages.addAll(cacheMessage);
        }
        // Example: with a cache of [A, B] and a new message C, [C, A, B] is written back under the
        // same id key.
        Hawk.put(userId.toString(), pushMessages);
    }
}

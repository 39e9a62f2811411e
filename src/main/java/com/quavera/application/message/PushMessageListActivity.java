/*
 * Lists the push messages saved on the device for the current user and lets the user open one in a
 * web view. On each resume it takes the user id from the cached user data and loads that user's
 * message list from Hawk storage. It copies the list into the adapter's list and switches between
 * the list and an empty view. A banner asks the user to turn notifications on while they are
 * disabled. The screen also closes when a FinishActivityEntity event arrives on EventBus; it
 * registers for events in initView and unregisters in onDestroy.
 */
package com.quavera.application.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.FinishActivityEntity;
import com.quavera.application.message.entity.PushMessageDetailEntity;
import com.quavera.application.message.presenter.PushMessageListPresenter;
import com.quavera.application.message.view.PushMessageListView;
import com.quavera.application.utils.NotifySetting;
import com.quavera.application.webview.CommonWebViewActivity;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.UserInfoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushMessageListActivity extends MvpActivity<PushMessageListPresenter> implements PushMessageListView {
    public PushMessageListPresenter presenter;

    @BindView(R.id.open)
    public TextView open;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.message_layout)
    public LinearLayoutCompat messageLayout;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_tv)
    public TextView emptyTv;

    public PushMessageListAdapter adapter;
    public NotificationManagerCompat notificationManager;
    /**
     * Refreshed on every onResume, so coming back from the system settings updates the banner.
     */
    public boolean notificationsEnabled;

    /**
     * The adapter holds this same list object, which is refilled in place so the adapter sees new
     * items without being replaced.
     */
    public List<PushMessageDetailEntity> messageDetails;
    /**
     * Only one of these two fields is assigned in initView, chosen by the type of the cached user
     * information.
     */
    public UserInfoEntity userInfo;
    public HomePageEntity homePage;
    public HashMap<String, Object> requestParams;
    public String userKey;
    public Gson gson;
    public boolean initialized;

    public static void start(Context context, @Nullable Bundle obj) {
        Intent intent = new Intent(context, PushMessageListActivity.class);
        //已位于栈顶时不重复创建
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (obj != null) {
            intent.putExtras(obj);
        }

        context.startActivity(intent);
    }

    @Override
    public PushMessageListPresenter createPresenter() {
        presenter = new PushMessageListPresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        gson = new Gson();
        requestParams = new HashMap<>();
        // A cached value that is not a UserInfoEntity is assigned to homePage instead.
        if (Hawk.get(Constants.userInformation) instanceof UserInfoEntity) {
            userInfo = Hawk.get(Constants.userInformation);
        } else {
            homePage = Hawk.get(Constants.userInformation);
        }
        messageDetails = new ArrayList<>();

        notificationManager = NotificationManagerCompat.from(this);
        // Registration here pairs with the unregister in onDestroy. The subscriber method
        // finishAct must stay public so that EventBus can find it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        titleBar.setTitle(getResources().getString(R.string.my_title));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh and load-more are both turned off; the list changes only when onResume
        // reloads it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifySetting.openNotificationSettings(PushMessageListActivity.this);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner stays hidden only until the next onResume, which shows it again if
                // notifications are still disabled.
                messageLayout.setVisibility(View.GONE);
            }
        });

        initRecyclerView();
    }

    /**
     * 收到 FinishActivityEntity 事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAct(FinishActivityEntity entity) {
        finish();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(PpyApp.getInstance()));
        // RecyclerView设置适配器
        adapter = new PushMessageListAdapter(R.layout.push_message_list_adapter, messageDetails);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes messageDetails directly because the adapter was built on this
                // same list.
                PushMessageDetailEntity pushMessageDetail = messageDetails.get(position);
                //封装实体类为json
                String pushMessageDetailJson = gson.toJson(pushMessageDetail);

                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(Constants.notificationKey, pushMessageDetailJson );
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The web view receives the tapped message only as a JSON string, so it gets a
                // copy instead of the list item itself.
                intent.putExtra(Constants.isMainPage, false);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.push_message_list_activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        notificationsEnabled = notificationManager.areNotificationsEnabled();
        // The banner is shown only while notifications for the app are turned off.
        if (!notificationsEnabled) {
            messageLayout.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.GONE);
        }

        // Messages are stored under the user id as a string key; for example, user id 42 reads the
        // list saved under "42".
        if (userInfo != null) {
            userKey = userInfo.getUserId().toString();
        } else {
            userKey = homePage.getUserId().toString();
        }

        // The list is reloaded from scratch each time: the in-memory list is cleared before the
        // stored list is added, so entries are not duplicated across resumes.
        if (Hawk.contains(userKey)) {
            messageDetails.clear();
            List<PushMessageDetailEntity> pushMessageDetails = Hawk.get(userKey);
            // 对json进行深拷贝,避免引用带来的问题
            String json = gson.toJson(pushMessageDetails);
            // The TypeToken keeps the element type, so Gson builds PushMessageDetailEntity objects
            // instead of generic maps.
            List<PushMessageDetailEntity> tmp = gson.fromJson(json, new TypeToken<List<PushMessageDetailEntity>>(){}.getType());
            messageDetails.addAll(tmp);
            if (messageDetails.size() > 0) {
                // 显示消息列表
                emptyTv.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                // The adapter is notified only when there is something to show; with an empty list
                // the RecyclerView is hidden instead.
                adapter.notifyDataSetChanged();
            } else {
                emptyTv.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            // 保证在从Hawk，获取不到数据的时候，显示是一个empty界面
            emptyTv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }
}

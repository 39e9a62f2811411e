/*
 * Runs the main screen: a bottom radio group switches the frame_main container between up to five
 * cached tab fragments, four web pages whose URLs the presenter builds from the stored home page
 * entity, and one PPYMyFragment. initView reads the stored user and the launch parameters and
 * registers for EventBus events. initData, which needs the homePage that initView sets, labels the
 * tabs and opens the first one. Page events then drop cached fragments, switch tabs, hide or show
 * the bar, or drive the loading indicator, and onDestroy stops the timer and unregisters. Back
 * presses take one of two paths, chosen by hideBottom.
 */
package com.quavera.application.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.HideBottomEntity;
import com.quavera.application.entity.LocalUpdateAppEntity;
import com.quavera.application.entity.WebViewCheckTabEntity;
import com.quavera.application.entity.WebViewProgressFinishEntity;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.main.entity.UpdateEntity;
import com.quavera.application.main.presenter.MainPresenter;
import com.quavera.application.main.view.MainView;
import com.quavera.application.manager.UserActivityLifecycleCallbacks;
import com.quavera.application.message.entity.OnLinePushMessageDetailEntity;
import com.quavera.application.mine.PPYMyFragment;
import com.quavera.application.update.UpdateManager;
import com.quavera.application.utils.AppUtils;
import com.quavera.application.utils.HandleBackUtil;
import com.quavera.application.utils.NotifySetting;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.webview.AgentWebFragment;
import com.quavera.application.webview.FragmentKeyDown;
import com.quavera.application.webview.JsbridgeWebFragment;
import com.quavera.application.webview.JsbridgeWebFragmentInterview;
import com.quavera.application.webview.JsbridgeWebFragmentManage;
import com.quavera.application.webview.JsbridgeWebFragmentRecruit;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.InterviewTabCheckEntity;
import com.quavera.application.webview.entity.ResumeTabCheckEntity;
import com.quavera.application.webview.entity.ShowOrHideTabEntity;
import com.quavera.application.webview.entity.WebCalendarEntity;
import com.quavera.application.webview.entity.WebMyEntity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinPinMainActivity extends MvpActivity<MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {
    /**
     * Bound by PinPinMainActivity_ViewBinding. initData makes this activity its listener, so each
     * tab change reaches onCheckedChanged.
     */
    @BindView(R.id.main_rg)
    public RadioGroup mRadioGroup;
    /**
     * The text of tab1 and tab2 depends on the role: role 3 gets the interviewer labels, and any
     * other role gets the admin ones.
     */
    @BindView(R.id.resume_btn)
    public RadioButton tab1;
    @BindView(R.id.interview_btn)
    public RadioButton tab2;
    @BindView(R.id.my_btn)
    public RadioButton tab3;

    @BindView(R.id.recruit_btn)
    public RadioButton recruitButton;
    @BindView(R.id.manage_btn)
    public RadioButton manageButton;

    /**
     * url and needWebTitle come from the launch parameters and are read only by initDefaultTab,
     * for the first tab shown.
     */
    public String url = "";
    public boolean needWebTitle = false;

    /**
     * Starts as false, as the bar is shown at start. HideBottomEntity and the pages'
     * ShowOrHideTabEntity set it; while true, onKeyDown sends keys to the web fragments rather
     * than using the double-press exit.
     */
    public boolean hideBottom = false; //是否隐藏底部 Tabs

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit toast.
     */
    public long lastBackPressTime;

    /**
     * Set by showPushPermissionDialog, and read by setDialogTextColors and getPushDialog. It stays
     * null until the dialog has been shown once.
     */
    public AlertDialog pushDialog = null;
    public Map<String, Object> intentParams;
    /**
     * Set from a LocalUpdateAppEntity just before the presenter is asked to check for an update.
     */
    public boolean testUpdate = false;
    public boolean forceUpdate = false;
    public Integer delayMillis = 100;
    /**
     * The timer is created in initView and runs the delayed dismissLoading tasks. Both fields are
     * cancelled and set to null in onDestroy.
     */
    public TimerTask timerTask;
    public Timer timer;
    /**
     * onResume reapplies this flag to the bar, so a hidden bar stays hidden when the activity
     * comes back.
     */
    public boolean tabsVisible = true; //tab 是否可见
    public Bundle extraBundle = null;
    /**
     * Shared argument bundle that onCheckedChanged and webviewToTabCheck rewrite in place.
     * showFragment hands each new fragment its own copy.
     */
    public Bundle tabBundle;
    public NotificationManagerCompat notificationManager;

    /**
     * NEW_TASK with CLEAR_TASK clears the current task, so this screen starts alone. The map must
     * be Serializable or the cast throws; initView reads its webUrl, needWebTitle and
     * userInformation keys.
     */
    public static void start(Context context, @Nullable Map<String, Object> params) {
        Intent starter = new Intent(context, PinPinMainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (params != null) {
            starter.putExtra(Constants.webviewParams, (Serializable) params);
        }
        context.startActivity(starter);
    }

    public MainPresenter presenter;

    /**
     * Fragment cache for each tab. Null means the tab has not been built: showFragment builds it
     * then and only shows it afterwards. The event handlers set these back to null to force a
     * rebuild.
     */
    public AgentWebFragment interviewFragment;
    public AgentWebFragment resumeFragment;
    public AgentWebFragment recruitFragment;
    public AgentWebFragment manageFragment;
    public PPYMyFragment myFragment;

    public AgentWebFragment agentWebFragmentx;

    @Override
    public MainPresenter createPresenter() {
        // Also kept in this class's presenter field, which the rest of the class calls.
        presenter = new MainPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ppy_activity_main;
    }

    /**
     * homePage, taken from the presenter, drives the role, the labels and every tab URL.
     * homePageData is set only from the launch parameters and goes only to the first tab.
     */
    public HomePageEntity homePage;
    public Serializable homePageData;

    @Override
    public void initView() {
        // The timer and tabBundle are created before registering, because event handlers use both
        // as soon as events can arrive.
        timer = new Timer();
        tabBundle = new Bundle();
        presenter.loadDepartmentUpdate();
        EventBus.getDefault().register(this);
        notificationManager = NotificationManagerCompat.from(this);
        homePage = presenter.getHomePageEntity();
        if (getIntent().hasExtra(Constants.webviewParams)) {
            // Without webviewParams the first tab is built from the stored user alone. needWebTitle
            // must be present, because the cast to boolean unboxes it and a null there throws.
            intentParams = (Map<String, Object>) getIntent().getSerializableExtra(Constants.webviewParams);
            url = (String) intentParams.get(Constants.webUrl);
            needWebTitle = (boolean) intentParams.get(Constants.needWebTitle);
            if (intentParams.get(Constants.userInformation) != null) {
                // A userInformation value of any type other than HomePageEntity makes this cast
                // throw.
                homePageData = (HomePageEntity) intentParams.get(Constants.userInformation);
            }
        }
    }

    @Override
    public void initData() {
        if (homePage.getRoleType() != 3) {
            //管理员，招聘专员
            tab1.setText("做招聘");
            tab2.setText("面试日历");
        } else {
            //面试官
            tab1.setText("简历筛选");
            tab2.setText("面试安排");
        }
        // The listener is set before initDefaultTab, so a setChecked(true) there that changes the
        // checked tab also runs onCheckedChanged, which may build that tab from tabBundle. The
        // later showFragment call then finds the fragment cached and only shows it.
        mRadioGroup.setOnCheckedChangeListener(this);
        initDefaultTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRole(ChangeRoleEntity entity) {
        // Drops every cached tab fragment except the one for my_btn, then shows the checked tab
        // again, built afresh for the new role unless it is my_btn.
        if (entity.isChangeRole()) {
            removeFragments(interviewFragment, resumeFragment, manageFragment, recruitFragment);
            interviewFragment = null;
            resumeFragment = null;
            manageFragment = null;
            recruitFragment = null;
            homePage = presenter.getHomePageEntity();
            // For my_btn, tabBundle is left alone and the cached myFragment is shown. With nothing
            // checked (-1), every fragment is hidden.
            onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
        }

        // Labels and the recruit and manage buttons follow getNowRoleType even when isChangeRole
        // is false. In that case homePage is not reloaded, so new tabs still get URLs built for
        // the old role.
        if (entity.getNowRoleType() != null) {
            if (entity.getNowRoleType() != 3) {
                //管理员，招聘专员
                tab1.setText("做招聘");
                tab2.setText("面试日历");
                recruitButton.setVisibility(View.VISIBLE);
                manageButton.setVisibility(View.VISIBLE);
            } else {
                //面试官
                tab1.setText("简历筛选");
                tab2.setText("面试安排");
                recruitButton.setVisibility(View.GONE);
                manageButton.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkInterviewTab(InterviewTabCheckEntity entity) {
        if (entity.isResumeTabCheck()) {
            // setChecked reaches onCheckedChanged only if tab2 was not already checked. Otherwise
            // the interview tab stays as it is.
            tab2.setChecked(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkResumeTab(ResumeTabCheckEntity entity) {
        // Clears all five caches, including myFragment, before checking the resume tab. The
        // checked tab is then built afresh, also when it was checked already.
        removeFragments(interviewFragment, resumeFragment, recruitFragment, manageFragment, myFragment);
        interviewFragment = null;
        resumeFragment = null;
        recruitFragment = null;
        manageFragment = null;
        myFragment = null;
        if (entity.isResumeTabCheck()) {
            tab1.setChecked(true);
        }
        // If tab1 was not checked before, setChecked already ran onCheckedChanged and rebuilt the
        // tab. This second call then only shows the cached fragment.
        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlinePushMessage(OnLinePushMessageDetailEntity entity) {
        // Plain substring matches, with the resume list tested first: a URL that contains both
        // paths selects tab1. Any other URL changes nothing.
        if (entity.getUrl().contains(ConstantWebUrl.resumeListUrl)) {
            tab1.setChecked(true);
        } else if (entity.getUrl().contains(ConstantWebUrl.interviewCalendarUrl)) {
            tab2.setChecked(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideBottomBar(HideBottomEntity entity) {
        // hideBottom and tabsVisible are always kept opposite. onKeyDown reads the first and
        // onResume reads the second.
        hideBottom = entity.isHideBottom();
        tabsVisible = !hideBottom;
        if (hideBottom) {
            mRadioGroup.setVisibility(View.GONE);
        } else {
            mRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebCalendar(WebCalendarEntity entity) {
        // Clears the caches; no other tab is selected here, the checked one is built afresh.
        if (entity.isCalendar()) {
            removeFragments(interviewFragment, resumeFragment, recruitFragment, manageFragment, myFragment);
            interviewFragment = null;
            resumeFragment = null;
            recruitFragment = null;
            manageFragment = null;
            myFragment = null;
            onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMyPage(WebMyEntity entity) {
        // Checking my_btn leaves tabBundle unchanged and shows myFragment, building it if it is
        // not cached.
        if (entity.isWebMyPage()) mRadioGroup.check(R.id.my_btn);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the four web tabs write to the shared tabBundle. The bundle matters only when
        // showFragment has to build that tab; a cached fragment is shown with its old URL.
        // Example: resume, then interview, then resume again shows the first resume fragment
        // without calling buildResumeUrl again.
        if (checkedId == R.id.resume_btn) {
            tabBundle.putString(Constants.webUrl, presenter.buildResumeUrl(homePage));
            tabBundle.putSerializable(Constants.webviewEntity, homePage);
            tabBundle.putBoolean(Constants.needWebTitle, false);
        } else if (checkedId == R.id.interview_btn) {
            tabBundle.putString(Constants.webUrl, presenter.buildInterviewUrl(homePage));
            tabBundle.putSerializable(Constants.webviewEntity, homePage);
            tabBundle.putBoolean(Constants.needWebTitle, false);
        } else if (checkedId == R.id.recruit_btn) {
            tabBundle.putString(Constants.webUrl, presenter.buildRecruitUrl(homePage));
            tabBundle.putSerializable(Constants.webviewEntity, homePage);
            tabBundle.putBoolean(Constants.needWebTitle, false);
        } else if (checkedId == R.id.manage_btn) {
            tabBundle.putSerializable(Constants.webviewEntity, homePage);
            tabBundle.putBoolean(Constants.needWebTitle, false);
            tabBundle.putString(Constants.webUrl, presenter.buildManageUrl(homePage));
        }

        showFragment(checkedId, tabBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending dismissLoading from running after the activity is gone.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.getInstance().show(errorMsg);
    }

    /**
     * With the bar shown, back uses HandleBackUtil and then the double-press exit. With it hidden,
     * the key goes to whichever of the resume, interview, recruit and manage fragments is showing.
     * The my fragment is never asked.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the bar shown, keys other than back go straight to super.onKeyDown at the end of
        // the method.
        if (!hideBottom) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (HandleBackUtil.handleBackPress(this)) {
                    return true;
                } else {
                    // Example: a press at t shows the toast and stores t. A press at t+1500 ms
                    // exits; a press at t+2500 ms shows the toast again and stores the new time.
                    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                        ToastUtils.getInstance().show(getString(R.string.main_exit));
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        // Finishes every activity the lifecycle callbacks track, which should
                        // include this one. When the callbacks or the list are null or empty,
                        // nothing is finished.
                        UserActivityLifecycleCallbacks callbacks = PpyApp.getInstance().getLifecycleCallbacks();
                        if (callbacks != null) {
                            List<Activity> list = callbacks.getActivities();
                            if (list != null && list.size() > 0) {
                                for (Activity activity : list) {
                                    activity.finish();
                                }
                            }
                        }
                    }
                    // The key is consumed both when the toast is shown and when activities are
                    // finished.
                    return true;
                }
            }
        }else {
            // Only the showing fragment counts; the hidden ones stay null here.
            FragmentKeyDown resumeKeyDown = resumeFragment != null && !resumeFragment.isHidden() ? resumeFragment : null;
            FragmentKeyDown interviewKeyDown = interviewFragment != null && !interviewFragment.isHidden() ? interviewFragment : null;
            FragmentKeyDown recruitKeyDown = recruitFragment != null && !recruitFragment.isHidden() ? recruitFragment : null;
            FragmentKeyDown manageKeyDown = manageFragment != null && !manageFragment.isHidden() ? manageFragment : null;

            // The first fragment that is not hidden wins, in the order resume, interview, recruit,
            // manage. showFragment hides all the others, so normally only one qualifies. With
            // my_btn showing, none do, and the key falls through to super.
            if (resumeKeyDown != null) {
                if (resumeKeyDown.handleKeyDown(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else if (interviewKeyDown != null) {
                if (interviewKeyDown.handleKeyDown(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else if (recruitKeyDown != null) {
                if (recruitKeyDown.handleKeyDown(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else if (manageKeyDown != null) {
                if (manageKeyDown.handleKeyDown(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The denyPushMsg key is stored only by the dialog's cancel button, and its presence stops
        // the prompt for good. Choosing settings stores nothing, so the dialog comes back on each
        // resume while notifications stay off.
        if (!Hawk.contains(Constants.denyPushMsg)) {
            if (!notificationManager.areNotificationsEnabled()) {
                showPushPermissionDialog();
            }
        }

        // This activity is not finished here. The login screen gets this activity's extras, which
        // may be null.
        if (!Hawk.contains(Constants.userToken)) {
            //跳转到登录界面
            AccountLoginActivity.start(this, getIntent().getExtras());

        }
        if (tabsVisible) {
            //显示bottom tabs
            mRadioGroup.setVisibility(View.VISIBLE);
        } else {
            mRadioGroup.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOrHideTab(ShowOrHideTabEntity entity) {
        // hideBottom, which onKeyDown reads, follows the bar.
        tabsVisible = entity.isShown();
        hideBottom = !tabsVisible;
        if (entity.isShown()) {
            mRadioGroup.setVisibility(View.VISIBLE);
        } else {
            mRadioGroup.setVisibility(View.GONE);
        }
    }

    private void showPushPermissionDialog() {
        //弹出获取推送信息的开关
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("推送权限")
                .setMessage("去设置页面开启推送开关,获取最新内容").setPositiveButton("去设置页面", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pushDialog is the dialog whose button was tapped, so this closes it before the
                // app settings page opens.
                getPushDialog(PinPinMainActivity.this).dismiss();
                NotifySetting.openAppDetails(PinPinMainActivity.this);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the key's presence is checked later, so the stored 0 is never read.
                Hawk.put(Constants.denyPushMsg, 0);
                dialog.dismiss();
            }
        });
        pushDialog = builder.create();
        pushDialog.show();
        // Must follow show(), because AlertDialog.getButton returns null until the dialog's views
        // exist.
        setDialogTextColors();
    }

    private void setDialogTextColors() {
        pushDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(PpyApp.getInstance().getResources().getColor(R.color.color_3380FF));
        pushDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(PpyApp.getInstance().getResources().getColor(R.color.black_33333));

        Field mTitleView = null;
        try {
            // Reaches the private AlertController and its title and message TextViews by field
            // name. If a name is missing, NoSuchFieldException is caught and printed: the button
            // colours set above remain, but the title and message keep their default colours.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);//mAlert是private修饰的
            Object mAlertController = mAlert.get(pushDialog);//获得了AlertController对象

            mTitleView = mAlertController.getClass().getDeclaredField("mTitleView");//重新获得字段
            mTitleView.setAccessible(true);//mTitleView是private修饰的
            TextView textViewTitle = (TextView) mTitleView.get(mAlertController);

            textViewTitle.setTextColor(PpyApp.getInstance().getResources().getColor(R.color.black));

            Field mMessageView = mAlertController.getClass().getDeclaredField("mMessageView");//重新获得字段
            mMessageView.setAccessible(true);//mMessageView是private修饰的
            TextView textViewMessage = (TextView) mMessageView.get(mAlertController);

            textViewMessage.setTextColor(PpyApp.getInstance().getResources().getColor(R.color.black));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null if showPushPermissionDialog has not run yet.
     */
    public static AlertDialog getPushDialog(PinPinMainActivity activity) {
        return activity.pushDialog;
    }

    private void initDefaultTab() {
        // A fresh bundle, not tabBundle. Without launch parameters it carries url "", a null
        // entity and needWebTitle false.
        Bundle bundle = new Bundle();

        bundle.putString(Constants.webUrl, url);
        bundle.putSerializable(Constants.webviewEntity, homePageData);
        bundle.putBoolean(Constants.needWebTitle, needWebTitle);
        tab3.setChecked(false);
        // Only roles 1 and 2 open on the resume tab with the recruit and manage buttons shown.
        // Every other role opens on the interview tab with those buttons gone, even roles other
        // than 3, which initData labels as admin.
        if (homePage.getRoleType() == 1 || homePage.getRoleType() == 2) {
            //管理员，招聘专员
            tab1.setChecked(true);
            tab2.setChecked(false);
            recruitButton.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.VISIBLE);
            showFragment(R.id.resume_btn, bundle);
        } else {
            //面试官
            tab1.setChecked(false);
            tab2.setChecked(true);
            recruitButton.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            showFragment(R.id.interview_btn, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWebLoading(WebViewProgressFinishEntity entity) {
        // Events for other screens are ignored.
        if (entity.isMainActivity()) {
            if (entity.isProgressFinish()) {
                // Each finish event schedules a new task 500 ms out. The field keeps only the
                // latest task, but timer.cancel in onDestroy drops every pending one.
                // dismissLoading runs on the Timer's own thread.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        PinPinMainActivity.this.dismissLoading();
                    }
                };
                timer.schedule(timerTask, 500L);
            } else {
                showLoadingCancelable(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testUpdate(LocalUpdateAppEntity entity) {
        // The update check is made only when the event asks for it. The force flag is stored
        // first.
        if (entity.isTestUpdate()) {
            forceUpdate = entity.isForce();
            testUpdate = entity.isTestUpdate();
            presenter.checkUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webviewToTabCheck(WebViewCheckTabEntity entity) {
        if (entity.getTab() == 1) {
            // tabBundle is not refreshed here, so the new resume fragment gets the arguments most
            // recently written by onCheckedChanged or by the tab-2 branch.
            removeFragments(resumeFragment);
            resumeFragment = null;
            showFragment(R.id.resume_btn, tabBundle);
            // Checked after showFragment: if tab1 was not checked, onCheckedChanged then rewrites
            // tabBundle and only shows the fragment just built.
            tab1.setChecked(true);
        } else if (entity.getTab() == 2) {
            removeFragments(interviewFragment);
            interviewFragment = null;
            // Uses the event's URL with needWebTitle true. The fragment keeps these values in its
            // own copy even though tab2.setChecked may rewrite tabBundle right after. Tab values
            // other than 1 and 2 do nothing.
            tabBundle.putString(Constants.webUrl, entity.getUrl());
            tabBundle.putSerializable(Constants.webviewEntity, homePage);
            tabBundle.putBoolean(Constants.needWebTitle, true);
            showFragment(R.id.interview_btn, tabBundle);
            tab2.setChecked(true);
        }
    }

    private boolean isNewVersion(UpdateEntity.DataBean dataBean) {
        //对比服务器最新的版本号
        return AppUtils.getVersionCode() < dataBean.getNewVersionCode();
    }

    private boolean isNeedUpdate(MyDepartmentUpdateEntity.DataBean data) {
        // The server's version name is compared with the installed one, part by part.
        return AppUtils.isOlderVersion(AppUtils.getVersionName(), data.getVersionCode());
    }

    /**
     * Hides every cached fragment in the given transaction, so that showFragment then shows only
     * the selected one.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (resumeFragment != null) transaction.hide(resumeFragment);
        if (interviewFragment != null) transaction.hide(interviewFragment);
        if (recruitFragment != null) transaction.hide(recruitFragment);
        if (manageFragment != null) transaction.hide(manageFragment);
        if (myFragment != null) transaction.hide(myFragment);
    }

    /**
     * Takes tab fragments off the screen before their caches are dropped, so that none stays
     * under the fragments built in their place.
     */
    public void removeFragments(Fragment... fragments) {
        // commit schedules the transaction to run later, while the callers set their fields to
        // null straight away.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 如果fragment不存在，创建并显示新的Fragment
     */
    public void showFragment(int checkedId, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment reads its arguments only once its view is created, after later tabs may
        // have rewritten tabBundle, so it gets a copy of its own.
        bundle = new Bundle(bundle);

        hideFragments(transaction);
        switch (checkedId) {
            case R.id.resume_btn:
                // The bundle is used only when the fragment is built. Each web fragment is tagged
                // with its class name; myFragment is added without a tag.
                if (resumeFragment == null) {
                    resumeFragment = JsbridgeWebFragment.newInstance(bundle);
                    transaction.add(R.id.frame_main, resumeFragment, JsbridgeWebFragment.class.getName());
                } else {
                    transaction.show(resumeFragment);
                }
                break;
            case R.id.interview_btn:
                if (interviewFragment == null) {
                    interviewFragment = JsbridgeWebFragmentInterview.newInstance(bundle);
                    transaction.add(R.id.frame_main, interviewFragment, JsbridgeWebFragmentInterview.class.getName());
                } else {
                    transaction.show(interviewFragment);
                }
                break;
            case R.id.recruit_btn:
                if (recruitFragment == null) {
                    recruitFragment = JsbridgeWebFragmentRecruit.newInstance(bundle);
                    transaction.add(R.id.frame_main, recruitFragment, JsbridgeWebFragmentRecruit.class.getName());
                } else {
                    transaction.show(recruitFragment);
                }
                break;
            case R.id.manage_btn:
                if (manageFragment == null) {
                    manageFragment = JsbridgeWebFragmentManage.newInstance(bundle);
                    transaction.add(R.id.frame_main, manageFragment, JsbridgeWebFragmentManage.class.getName());
                } else {
                    transaction.show(manageFragment);
                }
                break;
            case R.id.my_btn:
                if (myFragment == null) {
                    myFragment = new PPYMyFragment();
                    transaction.add(R.id.frame_main, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
            // An id that is none of the five, such as -1, leaves every fragment hidden and shows
            // none.
            default:
                break;
        }

        transaction.commit();
    }

    @Override
    public void showMyDepartmentUpdate(MyDepartmentUpdateEntity.DataBean data) {
        // A version that is not newer produces no dialog. isForce 2 shows the update even if that
        // version was skipped before; any other value checks the skipped version first.
        if (isNeedUpdate(data)) {
            UpdateManager updateManager = new UpdateManager(this, data, false);
            if (data.getIsForce() == 2) {
                updateManager.showUpdate();
            } else {
                if (Hawk.contains(Constants.unUpdateVersion)) {
                    // Shows only versions above the skipped one: skipped "1.2.0" against new
                    // "1.2.1" shows, while equal versions do not.
                    if (AppUtils.isOlderVersion(Hawk.get(Constants.unUpdateVersion), data.getVersionCode())) {
                        updateManager.showUpdate();
                    }
                } else {
                    updateManager.showUpdate();
                }
            }
        }
    }

    @Override
    public void showUpdate(UpdateEntity.DataBean dataBean) {
    }
}

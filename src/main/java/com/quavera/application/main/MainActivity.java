/*
 * Main screen with a radio-group bottom bar that switches among three tab fragments in the
 * frame_main container. Each fragment is created and added the first time its button is checked,
 * and later transactions only hide or show it, so each keeps its state. Every check change goes to
 * switchTab, which hides all created fragments before showing the chosen one. A back press goes
 * first to HandleBackUtil; otherwise two presses within two seconds finish all tracked activities.
 */
package com.quavera.application.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.main.entity.UpdateEntity;
import com.quavera.application.main.presenter.MainPresenter;
import com.quavera.application.main.view.MainView;
import com.quavera.application.manager.UserActivityLifecycleCallbacks;
import com.quavera.application.mine.PPYMyFragment;
import com.quavera.application.resumechoice.ResumeChoiceContainerFragment;
import com.quavera.application.utils.HandleBackUtil;
import com.quavera.application.utils.ToastUtils;

import java.util.List;

/**
 * 主页
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_rg)
    public RadioGroup mRadioGroup;
    @BindView(R.id.home_btn)
    public RadioButton homeBtn;
    /**
     * Each tab fragment stays null until its tab is first chosen; switchTab creates each at most
     * once.
     */
    public ResumeChoiceContainerFragment resumeFragment;
    public InterviewContainerFragment interviewFragment;
    public PPYMyFragment myFragment;
    public MainPresenter presenter;
    /**
     * Time in milliseconds of the last press that showed the exit hint; it starts at 0, so the
     * first press always shows the hint.
     */
    public long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

    }

    public static void start(Context context, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task and finishes the
        // activities above it, instead of stacking a new one; extras are added only for a non-null
        // bundle.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The listener is set before the home button is checked, so if that check changes state it
        // already runs switchTab; the explicit call then finds resumeFragment created and only
        // shows it.
        mRadioGroup.setOnCheckedChangeListener(this);
        selectHomeTab();
    }

    private void selectHomeTab() {
        homeBtn.setChecked(true);
        switchTab(R.id.home_btn);
    }

    public void switchTab(int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏所有Fragment
        hideAllFragments(transaction);
        // An id outside these three cases leaves every tab hidden, and the transaction is still
        // committed.
        switch (checkedId) {
            case R.id.home_btn:
                // 如果首页Fragment为空则实例化一个放入
                if (resumeFragment == null) {
                    resumeFragment = new ResumeChoiceContainerFragment();
                    transaction.add(R.id.frame_main, resumeFragment);
                } else {
                    // 不为空则将其显示
                    transaction.show(resumeFragment);
                }
                break;
            case R.id.history_btn:
                if (interviewFragment == null) {
                    interviewFragment = new InterviewContainerFragment();
                    transaction.add(R.id.frame_main, interviewFragment);
                } else {
                    transaction.show(interviewFragment);
                }
                break;
            case R.id.desa_btn:
                if (myFragment == null) {
                    myFragment = new PPYMyFragment();
                    transaction.add(R.id.frame_main, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // 提交事务
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchTab(checkedId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When HandleBackUtil reports the press as handled, it is consumed and the exit timer
            // is left as it was.
            if (HandleBackUtil.handleBackPress(this)) {
                return true;
            } else {
                // 两次返回之间超过2秒则提示，否则关闭所有Activity
                if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                    // Example: the hint shows at 10,000 ms; a press at 11,500 ms, 1,500 later,
                    // finishes everything, while one at 12,500 ms, 2,500 later, shows the hint
                    // again and restarts the window.
                    ToastUtils.getInstance().show(getString(R.string.main_exit));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Finishes every activity the lifecycle callbacks track, not only this one;
                    // with null callbacks or an empty list nothing is finished, yet the press is
                    // still consumed.
                    UserActivityLifecycleCallbacks lifecycleCallbacks = PpyApp.getInstance().getLifecycleCallbacks();
                    if (lifecycleCallbacks != null) {
                        List<Activity> activities = lifecycleCallbacks.getActivities();
                        if (activities != null && activities.size() > 0) {
                            for (Activity activity : activities) {
                                activity.finish();
                            }
                        }
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MainPresenter createPresenter() {
        // The presenter is kept in this class's presenter field as well as being returned to the base class.
        presenter = new MainPresenter(this);
        return presenter;
    }

    /**
     * 隐藏全部fragment
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        if (resumeFragment != null) {
            transaction.hide(resumeFragment);
        }
        if (interviewFragment != null) {
            transaction.hide(interviewFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * Update and error results from the presenter are accepted, but this screen does not act on
     * them.
     */
    @Override
    public void showMyDepartmentUpdate(MyDepartmentUpdateEntity.DataBean bean) {
    }

    @Override
    public void showUpdate(UpdateEntity.DataBean bean) {
    }

    @Override
    public void onError(String error) {
    }
}

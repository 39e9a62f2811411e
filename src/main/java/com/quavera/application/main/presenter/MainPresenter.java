/*
 * Drives the main screen. It asks the API for this brand's newest release and hands the parsed
 * data to the view, and it reads the logged-in user kept in Hawk. It also builds each tab's web
 * address by adding that user's token, company, role, id and encoded name as query parameters. The
 * view is attached in the constructor, and every view call that follows a request goes through the
 * ApiCallback passed to subscribe.
 */
package com.quavera.application.main.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.main.view.MainView;
import com.quavera.application.utils.TransJson;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.HashMap;

/**
 * Main screen: version check by brand, the stored user and the page URL of each tab.
 */
public class MainPresenter extends BasePresenter<MainView> {
    public Gson gson;

    /**
     * The view is attached first, so the callbacks created later can reach it through the
     * inherited view field.
     */
    public MainPresenter(MainView view) {
        attachView(view);
        gson = new Gson();
    }

    //启动时按品牌检测新版本
    public void loadDepartmentUpdate() {
        checkVersion(false);
    }

    //手动检测新版本,显示加载框
    public void checkUpdate() {
        checkVersion(true);
    }

    /**
     * A manual check shows the loading dialog and reports a refusal; the check on start does
     * neither.
     */
    private void checkVersion(final boolean manual) {
        if (manual) {
            view.showLoading();
        }
        // The only request parameter is the build's brand constant, so each branded build gets its
        // own latest version.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("brand", Constants.BRAND);
        // onFinish closes the dialog only when a manual check opened it, keeping it paired with
        // the showLoading above.
        subscribe(api.getLatestVersion(map), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {
                if (manual) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.issuccess) {
                    // data arrives untyped, so the whole response is converted into the typed
                    // entity before its DataBean goes to the view.
                    MyDepartmentUpdateEntity entity = TransJson.convert(gson, response, MyDepartmentUpdateEntity.class);
                    view.showMyDepartmentUpdate(entity.getData());
                } else if (manual) {
                    view.onError(response.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike a refusal, a transport failure is reported in both modes, including the
                // check on start.
                view.onError(msg);
            }
        });
    }

    /**
     * 获取用户信息数据实体; null when nobody is logged in.
     */
    public HomePageEntity getHomePageEntity() {
        // Callers must check for null before passing the result to the build methods, since
        // buildUrl dereferences it.
        return Hawk.get(Constants.userInformation);
    }

    //简历(做招聘/简历筛选)
    public String buildResumeUrl(HomePageEntity entity) {
        return buildUrl(ConstantWebUrl.resumeListUrl, entity);
    }

    /**
     * 面试日历 for roles 1 and 2; 面试安排 for the others, on the interview list the login screens
     * open for them.
     */
    public String buildInterviewUrl(HomePageEntity entity) {
        // A role of 1 or 2 picks the calendar page; any other value, e.g. 3, gets the list page.
        if (entity.getRoleType() == 1 || entity.getRoleType() == 2) {
            return buildUrl(ConstantWebUrl.interviewCalendarUrl, entity);
        }
        return buildUrl(ConstantWebUrl.interviewListUrl, entity);
    }

    //招聘(职位列表)
    public String buildRecruitUrl(HomePageEntity entity) {
        return buildUrl(ConstantWebUrl.jobListUrl, entity);
    }

    //人力管理(人才列表)
    public String buildManageUrl(HomePageEntity entity) {
        return buildUrl(ConstantWebUrl.talentListUrl, entity);
    }

    //构建跳转地址,参数与登录页相同
    private String buildUrl(String page, HomePageEntity entity) {
        // Example: token t1, companyId 5, roleType 2, userId 9 and name "A B" give
        // page?token=t1&companyId=5&roleType=2&userId=9&userName=A%20B. Only userName is encoded;
        // the other values are appended as they are.
        StringBuilder url = new StringBuilder(page);
        url.append("?token=")
                .append(entity.getToken())
                .append("&companyId=")
                .append(entity.getCompanyId())
                .append("&roleType=")
                .append(entity.getRoleType())
                .append("&userId=")
                .append(entity.getUserId())
                .append("&userName=")
                .append(Uri.encode(entity.getUserName()));
        return url.toString();
    }
}

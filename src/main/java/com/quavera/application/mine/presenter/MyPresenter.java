/*
 * Drives the account screen: each request method posts data through the api inherited from
 * BasePresenter, waits in an ApiCallback, converts a successful BaseResponse into a typed entity
 * with TransJson and the shared Gson, and reports to the attached MyView. Session state lives in
 * Hawk under Constants keys; switchCompany writes the new company's session there and only then
 * calls refreshBody, which re-sends the stored CID and tells the view to switch. loadSmsLogins
 * reads the stored HomePageEntity to preselect the current company, and the two URL builders turn
 * such an entity into a query string.
 */
package com.quavera.application.mine.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.mine.ChangeBodyEntity;
import com.quavera.application.mine.entity.AccountEntity;
import com.quavera.application.mine.view.MyView;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.LogUtil;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.utils.TransJson;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPresenter extends BasePresenter<MyView> {
    /**
     * Created once in the constructor and reused by every TransJson conversion in the callbacks.
     */
    public Gson gson;

    public MyPresenter(MyView view) {
        attachView(view);
        gson = new Gson();
    }

    /**
     * Never calls showLoading itself, yet onFinish hides the indicator; the view gets the DataBean
     * only when issuccess is true, otherwise the server message is toasted.
     */
    public void loadAccount() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        // The form carries a single placeholder pair, so createFormParts never receives an empty
        // map.
        subscribe(api.getCompanyAccountInfo(MyRequestBody.createFormParts(params)), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.issuccess) {
                    AccountEntity accountEntity = TransJson.convert(gson, response, AccountEntity.class);
                    AccountEntity.DataBean result = accountEntity.getData();
                    view.showAccount(result);
                } else {
                    ToastUtils.getInstance().show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {


                ToastUtils.getInstance().show(msg);

            }


        });
    }

    //查看相关账号列表
    public void loadSmsLogins() {
        // onFinish is empty for this request, so every branch of onSuccess and onFailure must hide
        // the loading indicator itself.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        subscribe(api.getSubjectList(MyRequestBody.createFormParts(params)), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.issuccess) {
                    // Only a list payload is converted; any other shape is reported to the view as
                    // an error with the response message.
                    if (response.getData() instanceof List) {
                        SmsLoginEntity smsLoginEntity = TransJson.convert(gson, response, SmsLoginEntity.class);
                        List<SmsLoginEntity.DataBean> list = smsLoginEntity.getData();
                        if (list.size() > 0) {
                            // Clear every flag, then mark the company in use (the first entry when
                            // none matches), so exactly one account is preselected.
                            HomePageEntity homePage = getHomePage();
                            // Example: entries with companyIds 5, 7, 9 and a stored companyId of
                            // "7" leave checked at 1; with no match or no stored home page it
                            // stays 0, and with duplicate ids the last match wins because the loop
                            // keeps overwriting.
                            int checked = 0;
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                                if (homePage != null && String.valueOf(list.get(i).getCompanyId()).equals(homePage.getCompanyId())) {
                                    checked = i;
                                }
                            }
                            list.get(checked).setCheck(true);
                            view.showSmsLoginList(list);
                        } else {
                            // An empty list means no usable account: the view is told the account
                            // is forbidden and the client id is still registered.
                            view.showAccountForbidden();
                            uploadCid();
                        }
                    } else {
                        view.onError(response.getMessage());
                    }
                } else {
                    view.onError(response.getMessage());
                }
                view.dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                // The failure text is logged with a "???" suffix before being shown as an error.
                LogUtil.log(msg + "???");
                view.onError(msg);
                view.dismissLoading();
            }


        });
    }

    //加载token
    public TokenEntity.DataBean getLoginToken() {
        // Hawk.get returns null for an absent key.
        return Hawk.get(Constants.loginBody);
    }

    //加载选中的相关账号
    public HomePageEntity getHomePage() {
        // Written by switchCompany; returns null before anything is stored, which loadSmsLogins
        // guards against.
        return Hawk.get(Constants.userInformation);
    }

    public List<SmsLoginEntity.DataBean> getSmsLoginList() {
        // The element type is unchecked, so a stored value of the wrong element type fails only
        // when an element is read.
        return Hawk.get(Constants.loginBodyList);
    }

    //上传cid
    public void uploadCid() {
        // Sends PpyApp.clientId with a fixed appType of "1", unlike refreshBody, which reads the
        // CID from Hawk and takes appType from Constants.defaultMode.
        Map<String, String> params = new HashMap<>();
        params.put("cid", PpyApp.clientId);
        params.put("appType", "1");
        subscribe(api.saveAccountApp(MyRequestBody.createFormParts(params)), new ApiCallback<BaseResponse>() {
            // All three callbacks are empty, so the outcome of this request is ignored and the
            // view is never notified.
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(String msg) {


            }


        });
    }

    //构建跳转地址
    public String buildHomeUrl(StringBuilder url, HomePageEntity entity) {
        // Appends to the caller's builder, so any existing content stays in front, and the
        // returned string is the whole builder. Only userName is passed through Uri.encode; a name
        // with a space becomes %20 there, while token, companyId, roleType and userId are appended
        // unencoded.
        url.append(ConstantWebUrl.homeUrl);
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

    //切换客户公司
    public void switchCompany(String companyId) {
        // Loading is not shown here; it is hidden either in this callback's failure paths or, on
        // success, by refreshBody's onFinish.
        Map<String, String> params = new HashMap<>();
        params.put("companyId", companyId);
        subscribe(api.switchSubject(MyRequestBody.createFormParts(params)), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.issuccess) {
                    ChangeBodyEntity changeBodyEntity = TransJson.convert(gson, response, ChangeBodyEntity.class);
                    ChangeBodyEntity.DataBean dataBean = changeBodyEntity.getData();

                    // companyId comes from the argument, not the response, so the stored entity
                    // always records the company that was requested.
                    HomePageEntity entity = new HomePageEntity();
                    entity.setToken(dataBean.getToken());
                    entity.setCompanyId(companyId);
                    entity.setRoleType(dataBean.getRoleType());
                    entity.setUserId(dataBean.getUserId());
                    entity.setUserName(dataBean.getUserName());
                    // All session state is stored before refreshBody runs, so it is in place when
                    // the cid update is sent and when showChangeBody fires.
                    Hawk.put(Constants.userInformation, entity);
                    Hawk.put(Constants.userToken, dataBean.getToken());
                    // The login token data is rebuilt from the switch response so getLoginToken
                    // later returns the new company's user, role and contact fields.
                    TokenEntity.DataBean tokenData = new TokenEntity.DataBean();
                    tokenData.setUserName(dataBean.getUserName());
                    tokenData.setToken(dataBean.getToken());
                    tokenData.setUserId(dataBean.getUserId());
                    tokenData.setRoleType(dataBean.getRoleType());
                    tokenData.setLoginEmail(dataBean.getLoginEmail());
                    tokenData.setLoginMobile(dataBean.getLoginMobile());
                    tokenData.setEmployeeCompany(dataBean.getEmployeeCompany());
                    Hawk.put(Constants.loginBody, tokenData);

                    refreshBody(dataBean);
                } else {
                    // Unlike the success path, nothing follows this message, so loading must be
                    // hidden here directly.
                    view.showMessage(response.getMessage());
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
                view.dismissLoading();
            }

        });
    }

    //切换cid
    public void refreshBody(ChangeBodyEntity.DataBean dataBean) {
        // Called from switchCompany after the new session is stored in Hawk.
        Map<String, String> params = new HashMap<>();
        // Hawk.get yields null when no CID is stored, and the null value goes into the form as is.
        params.put("cid", Hawk.get(Constants.gtCid));
        // appType is the numeric Constants.defaultMode turned into a string.
        params.put("appType", String.valueOf(Constants.defaultMode));
        subscribe(api.saveAccountApp(MyRequestBody.createFormParts(params)), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {
                // This onFinish is what hides the loading indicator for a successful
                // switchCompany.
                view.dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.issuccess) {
                    // The view hears of the switch whether or not this update succeeds, as the
                    // stored session already points to the new company either way.
                    view.showChangeBody(dataBean);
                } else {
                    // The server message is toasted, but the switch is still reported because the
                    // stored session already changed.
                    ToastUtils.getInstance().show(response.getMessage());
                    view.showChangeBody(dataBean);
                }
            }

            @Override
            public void onFailure(String msg) {

                // A transport failure is handled the same way as a rejected response: toast, then
                // report the switch.
                ToastUtils.getInstance().show(msg);
                view.showChangeBody(dataBean);
            }


        });
    }

    //构建跳转地址
    public String buildAccountUrl(StringBuilder url, HomePageEntity entity) {
        // Identical to buildHomeUrl except for the base URL; the same encoding rule applies, with
        // only userName encoded.
        url.append(ConstantWebUrl.mineBaseUrl);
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

    //按品牌检测
    public void checkBrand(final boolean showLoading) {
        // dismissLoading in onFinish runs even when showLoading was skipped.
        if (showLoading) {
            view.showLoading();
        }
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        // Sent as a plain map of the build's brand value rather than as form parts like the other
        // requests.
        hashMap.put("brand", Constants.BRAND);
        subscribe(api.getLatestVersion(hashMap), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.issuccess) {
                    MyDepartmentUpdateEntity departmentEntity = TransJson.convert(gson, response, MyDepartmentUpdateEntity.class);
                    MyDepartmentUpdateEntity.DataBean result = departmentEntity.getData();
                    view.showDepartmentUpdate(result);
                } else {
                    // A fixed error text is shown here instead of the response's own message.
                    view.onError("检测失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failures pass their message to the view unchanged.
                view.onError(msg);
            }
        });
    }
}

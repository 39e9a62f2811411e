/*
 * Runs the password login in the same shape as the SMS flow. loginWithPassword sends the phone and
 * password to login, and the returned entry list either leads to loginWithCompany, is saved in
 * Hawk under loginBodyList and shown, or brings a toast of the account_forbidden string.
 * loginWithCompany sends the company id with the same phone and password to switchAuth, posts the
 * role event, hands the token data to the view and saves it under loginBody. It then calls
 * bindClient if a push client id is stored.
 */
package com.quavera.application.login.presenter;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.ConstantStr;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.CommonErrorEntity;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.login.view.PswLoginView;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.utils.TransJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PswLoginPresenter extends BasePresenter<PswLoginView> {

    Gson gson;

    public PswLoginPresenter(PswLoginView view) {
        this.attachView(view);
        gson = new Gson();
    }


    /**
     * Only a refusal is shown, as a toast; a failure goes to showLoginError and success is silent.
     */
    public void bindClient() {
        Map<String, String> m = new HashMap<>();
        m.put("cid", Hawk.get(Constants.gtCid));
        m.put("appType", String.valueOf(Constants.defaultMode));

        subscribe(api.saveAccountApp(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if (!model.issuccess) {
                    ToastUtils.getInstance().show(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showLoginError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * This does not call showLoading itself, yet every path below closes the loading dialog.
     */
    public void loginWithPassword() {
        Map<String, String> m = new HashMap<>();
        m.put("mobile", view.getPhone());
        m.put("password", view.getPassword());

        subscribe(api.login(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // The success flag is checked before the data type; a refusal closes loading and
                // shows the server message.
                if (model.issuccess) {
                    if (model.getData() instanceof List) {
                        List<SmsLoginEntity.DataBean> list = TransJson.convert(gson, model, SmsLoginEntity.class).getData();
                        // A single entry is logged into at once; loading stays open until
                        // loginWithCompany's onFinish closes it.
                        if (list.size() == 1) {
                            list.get(0).setCheck(true);
                            loginWithCompany(list.get(0).getCompanyId().toString());
                            Hawk.put(Constants.loginBodyList, list);
                        } else if (list.size() > 1) {
                            list.get(0).setCheck(true);
                            for (int i = 1; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                            }
                            Hawk.put(Constants.loginBodyList, list);
                            view.dismissLoading();
                            view.showSmsData(list);
                        } else {
                            view.dismissLoading();
                            ToastUtils.getInstance().show(PpyApp.getInstance().getResources().getString(R.string.account_forbidden));
                        }
                    } else {
                        // Data that is not a List under a success flag is read as an error object.
                        view.dismissLoading();
                        CommonErrorEntity.DataBean entity = TransJson.convert(gson, model, CommonErrorEntity.class).getData();
                        // accountAuthCode2 goes to showPhoneError. accountAuthCode7 and any
                        // other code go to showLoginError.
                        if (entity.getErrCode().equals(Constants.accountAuthCode2)) {
                            view.showPhoneError(ConstantStr.noAccessMessage);
                        }else if (entity.getErrCode().equals(Constants.accountAuthCode7)){
                            view.showLoginError(ConstantStr.wrongAccountOrPasswordMessage);
                        } else {
                            view.showLoginError(entity.getErrMessage());
                        }
                    }
                } else {
                    view.dismissLoading();
                    view.showLoginError(model.getMessage());
                }
            }

            // Empty, so every branch of onSuccess and onFailure closes loading itself.
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg) {
                view.showLoginError(msg);
                view.dismissLoading();
            }
        });

    }

    /**
     * Resends the phone and password read from the view at call time together with the chosen
     * company id.
     */
    public void loginWithCompany(String companyId) {
        Map<String, String> m = new HashMap<>();
        m.put("companyId", companyId);
        m.put("mobile", view.getPhone());
        m.put("password", view.getPassword());
        subscribe(api.switchAuth(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // A refusal shows the message and stops before anything is stored; onFinish still
                // closes loading.
                if (!model.issuccess) {
                    view.showLoginError(model.getMessage());
                    return;
                }
                TokenEntity.DataBean dataBean = TransJson.convert(gson, model, TokenEntity.class).getData();
                EventBus.getDefault().post(new ChangeRoleEntity(dataBean.getRoleType()));
                // The view is told before loginBody is saved, so anything onTokenReceived reads
                // from Hawk under that key is still the earlier value, if any; InputSmsPresenter
                // saves first.
                view.onTokenReceived(dataBean, companyId);
                Hawk.put(Constants.loginBody, dataBean);
                // Binding runs only when a push client id is stored under gtCid.
                if (Hawk.contains(Constants.gtCid)) {
                    bindClient();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showLoginError(msg);
            }

            @Override
            public void onFinish() {
                // Closes loading on both outcomes, including the single-entry path from
                // loginWithPassword.
                view.dismissLoading();
            }
        });
    }

}

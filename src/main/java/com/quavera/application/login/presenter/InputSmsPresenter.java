/*
 * Runs the SMS-code login. loginWithSms sends the phone and code from the view to quickLogin. One
 * returned entry leads straight to loginWithCompany, several are stored in Hawk under
 * loginBodyList and shown for a choice, and none brings a toast of the account_forbidden string.
 * loginWithCompany sends the company id with the same phone and code to switchAuth, then posts the
 * role event, saves the token data under loginBody, informs the view and calls bindClient if a
 * push client id is stored. Phone and code are read from the view on every request, so they must
 * still be filled when loginWithCompany runs.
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
import com.quavera.application.login.view.InputSmsView;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.utils.TransJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InputSmsPresenter extends BasePresenter<InputSmsView> {

    Gson gson;
    public InputSmsPresenter(InputSmsView view) {
        this.attachView(view);
        gson = new Gson();
    }


    public void loginWithSms() {
        // Loading opened here is closed on each branch below except the single-entry one, where
        // loginWithCompany's onFinish closes it.
        view.showLoading();

        Map<String, String> m = new HashMap<>();
        m.put("mobile", view.getPhone());
        m.put("verifyCode", view.getSmsCode());

        subscribe(api.quickLogin(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // Any data that is not a List is read as an error object; a refusal without one
                // shows the response's message.
                if (model.getData() instanceof List) {
                    List<SmsLoginEntity.DataBean> list = TransJson.convert(gson,model, SmsLoginEntity.class).getData();
                    // With exactly one entry, it is marked checked and logged into at once; a
                    // company id of 42 is sent as the string "42". The list is saved after that
                    // request is started.
                    if (list.size() == 1) {
                        list.get(0).setCheck(true);
                        loginWithCompany(list.get(0).getCompanyId().toString());
                        Hawk.put(Constants.loginBodyList,list);
                    } else if (list.size() > 1) {
                        list.get(0).setCheck(true);
                        for (int i = 1; i < list.size(); i++){
                            list.get(i).setCheck(false);
                        }
                        Hawk.put(Constants.loginBodyList,list);
                        view.dismissLoading();
                        view.showSmsData(list);
                    } else {
                        view.dismissLoading();
                        ToastUtils.getInstance().show(PpyApp.getInstance().getResources().getString(R.string.account_forbidden));
                    }
                } else {
                    view.dismissLoading();
                    CommonErrorEntity.DataBean entity = TransJson.convert(gson,model, CommonErrorEntity.class).getData();
                    view.onError(entity != null ? entity.getErrMessage() : model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Loading must be closed here because onFinish in this method does nothing.
                view.dismissLoading();
                view.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 绑定clientId
     */
    public void bindClient() {
        Map<String, String> m = new HashMap<>();
        // Callers in this class reach bindClient only after Hawk.contains confirms this key.
        m.put("cid", Hawk.get(Constants.gtCid));
        m.put("appType", String.valueOf(Constants.defaultMode));

        subscribe(api.saveAccountApp(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // Only a refusal is shown, as a toast; success is silent and a failure goes to
                // onError.
                if (!model.issuccess) {
                    ToastUtils.getInstance().show(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the company id together with the phone and verify code read from the view at call
     * time.
     */
    public void loginWithCompany(String companyId) {
        Map<String, String> m = new HashMap<>();
        m.put("companyId", companyId);
        m.put("mobile", view.getPhone());
        m.put("verifyCode", view.getSmsCode());

        subscribe(api.switchAuth(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model)  {
                // A refusal reports the message and returns before anything is stored; onFinish
                // still closes loading.
                if (!model.issuccess) {
                    view.onError(model.getMessage());
                    return;
                }
                TokenEntity.DataBean dataBean = TransJson.convert(gson,model, TokenEntity.class).getData();
                // The order here is event, then Hawk save, then view callback, so onTokenReceived
                // can already read the new loginBody from Hawk.
                EventBus.getDefault().post(new ChangeRoleEntity(dataBean.getRoleType()));
                Hawk.put(Constants.loginBody, dataBean);
                view.onTokenReceived(dataBean,companyId);
                // Binding runs only when a push client id has been stored under gtCid.
                if (Hawk.contains(Constants.gtCid)) {
                    bindClient();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {
                // Closes loading for both outcomes, including the single-entry path started by
                // loginWithSms.
                view.dismissLoading();
            }
        });
    }

    public void sendSmsCode(String phone,int sendType) {
        // Unlike AccountLoginPresenter, this method shows loading itself; onFinish closes it.
        view.showLoading();
        Map<String, String> m = new HashMap<>();
        m.put("mobile", phone);
        m.put("sendType",String.valueOf(sendType));
        subscribe(api.sendVerifyCode(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if (model.issuccess) {
                    // Boolean data means the code was sent, so the view restarts its countdown.
                    if (model.getData() instanceof Boolean) {
                        view.resetCountdown();
                    } else {
                        // Other data under a success flag is an error object; the two known codes
                        // get fixed messages, and any other code shows errMessage.
                        CommonErrorEntity.DataBean entity = TransJson.convert(gson, model, CommonErrorEntity.class).getData();
                        if (entity.getErrCode().equals(Constants.accountAuthCode2)) {
                            view.onError(ConstantStr.noAccessMessage);
                        }else if (entity.getErrCode().equals(Constants.accountAuthCode7)){
                            view.onError(ConstantStr.wrongAccountOrPasswordMessage);
                        } else {
                            view.onError(entity.getErrMessage());
                        }
                    }
                } else {
                    view.onError(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }
}

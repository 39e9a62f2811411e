/*
 * Sends form requests through the inherited api and subscribe, each built from a string map that
 * MyRequestBody.createFormParts turns into form parts. bindClient sends the stored push client id
 * and app type and ignores every outcome. sendSmsCode decides success by the type of the response
 * data and maps known error codes to fixed messages. One Gson instance, created in the
 * constructor, serves every conversion.
 */
package com.quavera.application.login.presenter;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.ConstantStr;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.CommonErrorEntity;
import com.quavera.application.login.view.AccountLoginView;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.TransJson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends SMS codes and binds the push client id. Results go to the view through showError and
 * onSmsCodeSent.
 */
public class AccountLoginPresenter extends BasePresenter<AccountLoginView> {

    private Gson gson;

    public AccountLoginPresenter(AccountLoginView view) {
        // The view is attached first because every callback writes to it.
        this.attachView(view);
        gson = new Gson();
    }

    /** 绑定clientId */
    public void bindClient() {
        Map<String, String> m = new HashMap<>();
        m.put("cid", Hawk.get(Constants.gtCid));
        m.put("appType", String.valueOf(Constants.defaultMode) );

        // All three callbacks are empty, so neither the result nor a failure reaches the user.
        subscribe(api.saveAccountApp(MyRequestBody.createFormParts(m)), new ApiCallback() {
            @Override
            public void onSuccess(Object model) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish(){

            }
        });
    }

    public void sendSmsCode(String phone,int sendType) {
        Map<String, String> m = new HashMap<>();
        m.put("mobile", phone);
        m.put("sendType", String.valueOf(sendType));

        subscribe(api.sendVerifyCode(MyRequestBody.createFormParts(m)), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                // A success flag alone is not enough: Boolean data means the code was sent, and
                // anything else is read as an error object.
                if (model.issuccess) {
                    if (model.getData() instanceof Boolean) {
                        view.onSmsCodeSent();
                    } else {
                        CommonErrorEntity.DataBean entity = TransJson.convert(gson, model, CommonErrorEntity.class).getData();
                        // Two error codes get fixed messages from ConstantStr; any other code
                        // shows the server's own errMessage.
                        if (entity.getErrCode().equals(Constants.accountAuthCode2)){
                            view.showError(ConstantStr.noAccessMessage);
                        }else if (entity.getErrCode().equals(Constants.accountAuthCode7)) {
                            view.showError(ConstantStr.wrongAccountOrPasswordMessage);
                        } else {
                            view.showError(entity.getErrMessage());
                        }
                    }
                } else {
                    view.showError(model.message);
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onFinish() {
                // Loading is closed only in onFinish, though sendSmsCode never calls showLoading
                // itself.
                view.dismissLoading();
            }

        });
    }
}

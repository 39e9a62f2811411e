/*
 * Drives the network calls behind the web view screen. Each method builds a parameter map, wraps
 * it as form parts or passes it as is, subscribes through the base presenter's subscribe with an
 * ApiCallback, and reports results back to the attached WebViewView. The two push-account calls
 * are chained through pushAccountRequests, so each one waits for the one before it; the other
 * calls run independently. Responses become typed entities through the single Gson instance made
 * in the constructor.
 */
package com.quavera.application.webview.presenter;

import com.google.gson.Gson;
import com.quavera.application.PpyApp;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.Constants;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;
import com.quavera.application.message.entity.PushMessageEntity;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.ToastUtils;
import com.quavera.application.utils.TransJson;
import com.quavera.application.webview.view.WebViewView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class WebPresenter extends BasePresenter<WebViewView> {
    public Gson gson;

    public WebPresenter(WebViewView view) {
        // The view is attached before any request is made, because the callbacks read view.
        attachView(view);
        gson = new Gson();
    }

    public void submitAppInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", PpyApp.clientId);
        map.put("appType", String.valueOf(Constants.defaultMode));
        // This call is not routed through inTurn, so it can overlap the push-account chain. Of all
        // the calls here, only this one dismisses the loading indicator, in onFinish.
        subscribe(api.saveAccountApp(MyRequestBody.createFormParts(map)), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    public void loadPushMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        subscribe(api.getMsgConfig(MyRequestBody.createFormParts(map)), new ApiCallback<BaseResponse>() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // A reply with issuccess false still arrives in onSuccess, so its message is
                // forwarded to the view as an error.
                if (baseResponse.issuccess) {
                    PushMessageEntity entity = TransJson.convert(gson, baseResponse, PushMessageEntity.class);
                    PushMessageEntity.DataBean data = entity.getData();
                    view.showPushMessage(data);
                } else {
                    view.onError(baseResponse.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }
        });
    }

    public void loadDepartmentUpdate() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("brand", Constants.BRAND);
        subscribe(api.getLatestVersion(map), new ApiCallback<BaseResponse>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // When issuccess is false, nothing reaches the view, unlike in loadPushMessage.
                if (baseResponse.issuccess) {
                    MyDepartmentUpdateEntity entity = TransJson.convert(gson, baseResponse, MyDepartmentUpdateEntity.class);
                    view.showDepartmentUpdate(entity.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }
        });
    }

    /**
     * @description 上报客户端ID
     */
    public void reportAppLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", PpyApp.clientId);
        // appType here is the literal "1", while resetPushAccount sends Constants.defaultMode.
        map.put("appType", "1");
        subscribe(inTurn(api.saveAccountApp(MyRequestBody.createFormParts(map))), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * @description 下线客户端ID(不再给这台设备推送)
     */
    public void resetPushAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", PpyApp.clientId);
        map.put("appType", String.valueOf(Constants.defaultMode));
        // This request runs only after any earlier push-account request has finished, and its
        // outcome is ignored by the empty callbacks.
        subscribe(inTurn(api.offlineAccountApp(MyRequestBody.createFormParts(map))), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * The push account requests (reportAppLogin, resetPushAccount) go one after another, in the
     * order they were asked for, so a reset followed by a report leaves the account bound.
     */
    public Completable pushAccountRequests = Completable.complete();

    /**
     * Appends request to the push-account chain and returns it so the caller can subscribe;
     * andThen keeps the request from starting until every earlier link has finished. Example:
     * calling resetPushAccount and then reportAppLogin gives the chain complete → offline → save,
     * so subscribing to the save request first waits for the offline request to end and then runs
     * save.
     */
    private Observable<BaseResponse> inTurn(Observable<BaseResponse> request) {
        // cache() lets the caller's subscription and the next link share one run of the request;
        // without it, the later link would start the request a second time.
        Observable<BaseResponse> next = pushAccountRequests.andThen(request).cache();
        // The stored link drops the response and turns an error into completion, so a failed
        // request still lets the next one run.
        pushAccountRequests = next.ignoreElements().onErrorComplete();
        return next;
    }

    /**
     * @description 上传面试用户消息推送状态标记
     */
    public void uploadInterviewFlags() {
        Map<String, String> map = new HashMap<>();
        // String.valueOf applied to a flag getter that returns null sends the text "null" for that
        // field.
        map.put("id", String.valueOf(view.getMessageId()));
        map.put("accountId", String.valueOf(view.getAccountId()));//账号ID
        map.put("resumeSelectionFlag", String.valueOf(view.getResumeSelectionFlag()));//简历选拔推送状态
        map.put("interviewArrangementFlag", String.valueOf(view.getInterviewArrangementFlag()));//面试安排推送状态
        map.put("currentInterviewFlag", String.valueOf(view.getCurrentInterviewFlag()));//当前面试推送状态
        map.put("interviewSignFlag", String.valueOf(view.getInterviewSignFlag()));//面试签到推送状态
        map.put("interviewCancelFlag", String.valueOf(view.getInterviewCancelFlag()));//面试取消推送状态
        map.put("interviewChangeFlag", String.valueOf(view.getInterviewChangeFlag()));//面试改期推送状态
        subscribe(api.saveMsg(MyRequestBody.createFormParts(map)), new ApiCallback<BaseResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}

/*
 * Loads and saves one account's push notification settings for a PushMessageView.
 * fetchPushMessages posts to getMsgConfig, turns the BaseResponse into a PushMessageEntity and
 * gives its DataBean to showPushMessage. updateInterviewFlags reads the id, account id and six
 * flags back from the view and posts them as form parts to saveMsg. Both methods send a refusal
 * from the server or a transport failure to view.onError, and neither does anything in onFinish.
 */
package com.quavera.application.message.presenter;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.Constants;
import com.quavera.application.message.entity.PushMessageEntity;
import com.quavera.application.message.view.PushMessageView;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.TransJson;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * pushMessage
 * <p>
 * <p>
 */

public class PushMessagePresenter extends BasePresenter<PushMessageView> {
    /**
     * Created once in the constructor and reused for every conversion in fetchPushMessages.
     */
    public Gson gson;

    public PushMessagePresenter(PushMessageView view) {
        attachView(view);
        gson = new Gson();
    }

    /**
     * 获取推送设置
     */
    public void fetchPushMessages() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("", "");

        subscribe(api.getMsgConfig(MyRequestBody.createFormParts(paramsMap)), new ApiCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse t) {
                if (t.issuccess) {
                    // A response with issuccess true but no data object reaches showPushMessage as
                    // null.
                    PushMessageEntity pushMessageEntity = TransJson.convert(gson, t, PushMessageEntity.class);
                    PushMessageEntity.DataBean data = pushMessageEntity.getData();
                    view.showPushMessage(data);
                } else {

                    view.onError(t.getMessage());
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
     * 获取用户信息数据实体
     *
     * @return 用户信息数据实体
     */
    public HomePageEntity getHomePageEntity() {
        return Hawk.get(Constants.userInformation);
    }



    /**
     * 修改推送设置
     */
    public void updateInterviewFlags() {
        Map<String, String> paramsMap = new HashMap<>();
        // Each value is joined to "" to make text, so a null Integer from the view goes out as the
        // word null, and 5 goes out as "5".
        paramsMap.put("id", "" + view.getMessageId());
        paramsMap.put("accountId", "" + view.getAccountId());
        paramsMap.put("resumeSelectionFlag", "" + view.getResumeSelectionFlag());
        paramsMap.put("interviewArrangementFlag", "" + view.getInterviewArrangementFlag());
        paramsMap.put("currentInterviewFlag", "" + view.getCurrentInterviewFlag());
        paramsMap.put("interviewSignFlag", "" + view.getInterviewSignFlag());
        paramsMap.put("interviewCancelFlag", "" + view.getInterviewCancelFlag());
        paramsMap.put("interviewChangeFlag", "" + view.getInterviewChangeFlag());

        // A refused or failed update reaches the view through onError, as in fetchPushMessages.
        subscribe(api.saveMsg(MyRequestBody.createFormParts(paramsMap)), new ApiCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse t) {
                // A successful save calls nothing on the view, so the screen keeps the values it
                // already shows.
                if (!t.issuccess) {
                    view.onError(t.getMessage());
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


}

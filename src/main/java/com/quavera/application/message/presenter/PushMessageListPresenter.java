/*
 * Gives the push message list screen read access to the user data stored in Hawk under
 * Constants.userInformation. The constructor attaches the view for BasePresenter.
 */
package com.quavera.application.message.presenter;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.common.Constants;
import com.quavera.application.message.view.PushMessageListView;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.UserInfoEntity;

/**
 * pushMessageList
 * <p>
 * <p>
 */

public class PushMessageListPresenter extends BasePresenter<PushMessageListView> {

    public PushMessageListPresenter(PushMessageListView view) {
        attachView(view);
    }

    /**
     * 获取用户信息数据实体
     *
     * @return 用户信息数据实体
     */
    public UserInfoEntity getUserInfoEntity() {
        return Hawk.get(Constants.userInformation);
    }


    /**
     * 获取用户信息数据实体
     *
     * @return 用户信息数据实体
     */
    public HomePageEntity getHomePageEntity() {
        // Reads the same Hawk key as getUserInfoEntity, and the value is cast to HomePageEntity
        // where it is used, so it must have been stored as that type.
        return Hawk.get(Constants.userInformation);
    }




}

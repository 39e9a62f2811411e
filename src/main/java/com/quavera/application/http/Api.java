/*
 * Declares the Retrofit endpoints as methods returning RxJava Observables, so a request is sent
 * only when its Observable is subscribed. Paths are relative and resolve against the Retrofit base
 * URL. Most calls post multipart forms and yield BaseResponse, while the four upload calls yield a
 * raw Object. getLatestVersion alone is a GET; its url_name header is read by ChangeUrlIntercepter
 * to swap the host.
 */
package com.quavera.application.http;

import com.quavera.application.base.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface Api {
    /**
     * The caller builds the MultipartBody.Part, so the form name, file name and content type all
     * come from that Part, not from this declaration.
     */
    @Multipart
    @POST("wzly/uploadImg")
    Observable<Object> uploadImage(@Part MultipartBody.Part file);

    /**
     * Both this call and uploadWeixinImage send a text part named description before the caller's
     * file part.
     */
    @POST("file/upload.json")
    @Multipart
    Observable<Object> uploadFile(@Part("description") RequestBody description,
                                  @Part MultipartBody.Part file);

    @POST("csite/api/weixin/uploadimage")
    @Multipart
    Observable<Object> uploadWeixinImage(@Part("description") RequestBody description,
                                         @Part MultipartBody.Part file);

    /**
     * Each map entry becomes its own form part named by its key, so the caller picks every field
     * name and body.
     */
    @POST("wzly/uploadImg")
    @Multipart
    Observable<Object> uploadWzlyImage(@PartMap Map<String, RequestBody> params);



    /**
     * Here and in the calls below, the caller wraps each parameter as a RequestBody keyed by its
     * form field name.
     */
    @Multipart
    @POST("api/auth/login.json")//登录
    Observable<BaseResponse> login(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("api/app/version.json")//检测版本升级
    Observable<BaseResponse> checkAppVersion(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("api/company/account/info.json")
    Observable<BaseResponse> getCompanyAccountInfo(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("api/app/msg/config.json")
    Observable<BaseResponse> getMsgConfig(@PartMap Map<String, RequestBody> params);//获取app推送消息配置

    //Api: 保存推送消息
    @POST("api/app/msg/save.json")
    @Multipart
    Observable<BaseResponse> saveMsg(@PartMap Map<String, RequestBody> params);

    //Api: 保存用户app信息
    @Multipart
    @POST("api/account/app/save.json")
    Observable<BaseResponse> saveAccountApp(@PartMap Map<String, RequestBody> params);
    //Api： 发送短信验证码
    @POST("api/auth/verify/code/send.json")
    @Multipart
    Observable<BaseResponse> sendVerifyCode(@PartMap Map<String, RequestBody> params);
    //Api： 快捷登陆
    @POST("api/auth/quick/login.json")
    @Multipart
    Observable<BaseResponse> quickLogin(@PartMap Map<String, RequestBody> params);
    //Api： 获取当前用户所拥有的主体列表
    @Multipart
    @POST("api/auth/subject/list.json")
    Observable<BaseResponse> getSubjectList(@PartMap Map<String, RequestBody> params);

    ///Api: 切换主体时，获取主体信息
    @Multipart
    @POST("api/auth/subject/switch.json")
    Observable<BaseResponse> switchSubject(@PartMap Map<String, RequestBody> params);
    //Api: 切换登陆
    @Multipart
    @POST("api/auth/switch.json")
    Observable<BaseResponse> switchAuth(@PartMap Map<String, RequestBody> params);
    //Api: 用户退出登陆清理
    @Multipart
    @POST("api/account/app/offline.json")
    Observable<BaseResponse> offlineAccountApp(@PartMap Map<String, RequestBody> params);
    //Api: 最新版本
    @GET("vpsite/web/version/lastversionByBrand")
    @Headers("url_name:my_department")
    Observable<BaseResponse> getLatestVersion(@QueryMap HashMap<String, Integer> params);
}

/*
 * Static helpers that build OkHttp request bodies and multipart parts: JSON objects of a mobile
 * number and send type, text form fields, a file part and a placeholder image body. No method
 * keeps state.
 */
package com.quavera.application.request;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文 件 名: MyRequestBody
 */
public class MyRequestBody {

    /**
     * 模拟获取图片(上传一张图片)
     */
    public static RequestBody createImageBody() {
        // The body is the literal text shown, labelled as form data; no image bytes are read.
        return RequestBody.create(
                MediaType.parse("multipart/form-data"), "a image");
    }

    /**
     * 请求MultipartBody，参数
     */
    public static RequestBody createMobileMultipartBody(String mobile, int sendType) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        mapParams.put("sendType", sendType);

        // HashMap gives no fixed key order, so the JSON may list sendType first; sendType 2 is
        // written as the number 2.
        String json = new Gson().toJson(mapParams);
        return RequestBody.create(
                MediaType.parse("multipart/form-data"), json);
    }

    /**
     * 创建上传文件的PART
     */
    public static MultipartBody.Part createFilePart(String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("text/plain"), file);
        // The part goes under form field "file", with the file's own name as filename and a
        // text/plain type; the file is read when the body is written.
        return MultipartBody.Part.createFormData(
                "file", file.getName(), requestBody);
    }

    public static RequestBody createMobileJsonBody(String mobile, int sendType) {
        // 参数
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        mapParams.put("sendType", sendType);

        String json = new Gson().toJson(mapParams);
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static Map<String, RequestBody> createFormParts(Map<String, String> param) {
        Map<String, RequestBody> params = new HashMap();
        for (String key : param.keySet()) {
            // A null value becomes an empty part, so each key of the input yields exactly one
            // part.
            params.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), param.get(key) == null ? "" : param.get(key)));
        }
        return params;
    }

    public static RequestBody createMobileJsonBodyText(String mobile, String sendType) {
        // 参数
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("mobile", mobile);
        mapParams.put("sendType", sendType);

        // Here sendType is a string, so "2" is quoted in the JSON.
        String json = new Gson().toJson(mapParams);
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
    }

}

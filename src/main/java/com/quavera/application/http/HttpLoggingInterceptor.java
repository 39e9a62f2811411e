/*
 * Logs each request's method, URL, headers and body, then the response code, URL and body, through
 * LogUtil under one tag. The request body is copied into a buffer to read it. The response body is
 * fully buffered and read from a clone, so the Response returned still holds its whole body for
 * the caller.
 */
package com.quavera.application.http;

import com.quavera.application.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLoggingInterceptor implements Interceptor {
    public final Charset charset = Charset.forName("UTF-8");
    public HttpLoggingInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String postbodyString = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // writeTo serialises the body into a fresh buffer, so a multipart body is logged in
            // its raw encoded form, file bytes included.
            requestBody.writeTo(buffer);
            Charset charset = this.charset;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The body's declared charset replaces UTF-8 only when its content type names one;
                // otherwise charset(this.charset) returns UTF-8.
                charset = contentType.charset(this.charset);
            }
            postbodyString = buffer.readString(charset);
        }
        Headers requestHeaders = request.headers();
        if (requestHeaders.get("token") != null) {
            // 不在日志中输出token
            requestHeaders = requestHeaders.newBuilder().set("token", "***").build();
        }
        LogUtil.log("pinpin==", "发送请求: method：" + request.method() + "\n" + "请求url：" + request.url() + "\n" +
                "请求头：" + requestHeaders + "\n" + "请求参数: " + postbodyString);//请求实际路径
        long startTime = System.nanoTime();
        Response response = chain.proceed(request);
        long endTime = System.nanoTime();
        int code = response.code();
        long tookMs = TimeUnit.NANOSECONDS.toMillis(endTime - startTime);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = this.charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(this.charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading a clone leaves the source buffer full, so whoever consumes the response body
        // later still sees every byte.
        String bodyString = buffer.clone().readString(charset);
        LogUtil.log("pinpin==", "收到响应: code:" + code + "\n" +
                "响应url：" + response.request().url() + "\n" + "响应Response: " + bodyString);
        return response;
    }
}

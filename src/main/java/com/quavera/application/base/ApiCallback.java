/*
 * Base RxJava observer for network calls that turns each stream event into one of three callbacks.
 * Each emitted item goes straight to onSuccess, and a normal end calls onFinish. An error is
 * mapped to a short user-facing message and passed to onFailure, and then onFinish runs. So a
 * stream that terminates reaches onFinish once, whether it completed or failed.
 */
package com.quavera.application.base;

import com.quavera.application.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 网络请求基类
 */
public abstract class ApiCallback<B> extends DisposableObserver<B> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {

        // HTTP errors keep the exception's own message except for three codes: 502 and 404 become
        // the server-error text and 504 the network-error text. For example, a 500 reaches
        // onFailure with HttpException's message unchanged.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            LogUtil.log("code=", code + " ");
            if (code == HttpURLConnection.HTTP_BAD_GATEWAY || code == HttpURLConnection.HTTP_NOT_FOUND) {
                msg = "服务器异常";
            } else if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                msg = "网络异常";
            }
            onFailure(msg);

        } else if (e instanceof SocketTimeoutException) {
            handleException(ExceptionRes.CONNECT_TIMEOUT);

        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            handleException(ExceptionRes.CONNECT_ERROR);

        } else if (e instanceof InterruptedIOException) {
            handleException(ExceptionRes.CONNECT_TIMEOUT);

        } else if (e instanceof SSLHandshakeException) {
            handleException(ExceptionRes.CONNECT_ERROR);

        } else {
            onFailure("");
        }
        onFinish();
    }

    @Override
    public void onNext(B b) {
        onSuccess(b);
    }

    public abstract void onSuccess(B data);

    public abstract void onFailure(String msg);

    /**
     * 请求结束处理
     */
    public abstract void onFinish();

    /*-----------------------处理异常-------------------------*/
    /**
     * Exception枚举
     */
    public enum ExceptionRes {
        CONNECT_ERROR,
        CONNECT_TIMEOUT
    }

    /**
     * 异常统一处理
     * <p>
     * msg: 异常提示
     *
     * @param res 异常枚举
     */
    private void handleException(ExceptionRes res) {
        String msg;
        if (ExceptionRes.CONNECT_ERROR == res) {
            msg = "网络异常";
        } else if (ExceptionRes.CONNECT_TIMEOUT == res) {
            msg = "连接超时";
        } else {
            msg = res.toString();
        }
        onFailure(msg);
    }
}

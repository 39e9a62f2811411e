/*
 * Base presenter that holds the view and routes RxJava requests through one CompositeDisposable.
 * attachView stores the view and builds the Api from the shared Retrofit instance, so requests
 * built from api need attachView first. detachView clears the view and disposes every tracked
 * subscription.
 */
package com.quavera.application.base;

import com.quavera.application.http.Api;
import com.quavera.application.http.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 1. Presenter 关联 View 层。
 * 2. 断开绑定时关闭被observable所订阅的observer
 */
public class BasePresenter<V> {

    public V view;
    /**
     * 1.获取绑定View对象
     *
     * @param view
     */
    public void attachView(V view) {
        this.view = view;
        api = ApiClient.getRetrofit().create(Api.class);
    }


    /**
     * 2.断开绑定View对象
     */
    public void detachView() {
        view = null;
        disposeAll();
    }

    public Api api;

    /**
     * 订阅RxJava事件管理类
     */
    public CompositeDisposable compositeDisposable;

    /**
     * 3.在Presenter的断开绑定函数中去断开RxJava的订阅
     */
    public void disposeAll() {
        // The container is disposed but kept, and a disposed CompositeDisposable disposes anything
        // added afterwards, so observers passed to subscribe after detachView are disposed at
        // once.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 指定定阅者订阅被订阅者
     * @param observable
     * @param observer
     */
    public void subscribe(Observable observable, DisposableObserver observer){
        // 因为这种方法可以被多次调用订阅,所以需要初始化一次管理订阅对象
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // 加入订阅管理类
        compositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}

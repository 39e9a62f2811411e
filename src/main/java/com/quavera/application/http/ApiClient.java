/*
 * Lazily builds the shared Retrofit, with Gson conversion and RxJava2 call adapters, over an
 * OkHttp client with three interceptors that run in the order added. getRetrofit is synchronized,
 * so concurrent first calls build only one instance.
 */
package com.quavera.application.http;

import com.quavera.application.common.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit of the app. The base URL is the system property URL_SETTING, else the
 * production API; the client is rebuilt when that value changes.
 */
public class ApiClient {

    public static final String URL_SETTING = "quavera.api.url";

    public static Retrofit retrofit;

    public static String baseUrl;

    public static synchronized Retrofit getRetrofit() {
        // Read on every call, so setting the property at runtime takes effect on the next call;
        // the default applies while it is unset.
        String url = System.getProperty(URL_SETTING, Constants.vpapiBaseUrl);
        // Rebuilds when nothing is cached or the URL differs from the one the cached instance
        // used; switching the property from the default to another host yields a new client on the
        // next call.
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ChangeUrlIntercepter())
                    .addInterceptor(new HttpLoggingInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after a successful build; Retrofit.Builder throws on a malformed base
            // URL or one not ending in '/', and that leaves the old pair untouched.
            baseUrl = url;
        }
        return retrofit;
    }
}

/*
 * Adds the user token stored in Hawk as a token header on each outgoing request once a token has
 * been saved; otherwise the request goes out as an unchanged rebuilt copy.
 */
package com.quavera.application.http;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.common.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    public HeaderInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (Hawk.contains(Constants.userToken)) {
            // addHeader appends, so a token header already present on the request would be sent
            // alongside this one.
            return chain.proceed(chain.request().newBuilder().addHeader("token", Hawk.get(Constants.userToken)).build());
        } else {
            return chain.proceed(chain.request().newBuilder().build());
        }
    }
}

/*
 * Adds locale, time-zone and service headers to every request passing through the OkHttp chain,
 * and logs the request URL at error level.
 */
package com.belrivan.library.xqopenlibrary.helpers;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志拦截器
 */

public class MyInterceptor implements Interceptor {

    public MyInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String language = LanguageAndCountryUtil.getSystemLanguage(BelriVanApplication.getAppContext());
        String country = LanguageAndCountryUtil.getSystemCountry(BelriVanApplication.getAppContext());
        HttpUrl httpUrl = request.url();
        LogUtil.e("===LoggingInterceptor===发送==requestUrl=" + httpUrl);
        // header() replaces any existing value of the same name. With language "en" and country
        // "US", accept-language is "en-US", and time-zone carries the default zone ID, such as
        // "Europe/Paris".
        Request.Builder requestBuilder = request.newBuilder()
                .header("accept-language", language + "-" + country)
                .header("time-zone", TimeZone.getDefault().getID())
                .header("serviceId" , "comen");
        request = requestBuilder.build();
        return chain.proceed(request);
    }
}

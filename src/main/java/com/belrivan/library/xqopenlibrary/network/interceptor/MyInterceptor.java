/*
 * OkHttp interceptor that logs each request URL, then forwards a copy carrying accept-language,
 * time-zone and serviceId headers. Unlike the other interceptors here, it adds no tid, uid, token
 * or Content-Type header.
 */
package com.belrivan.library.xqopenlibrary.network.interceptor;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        String language= LanguageAndCountryUtil.getSystemLanguage(BelriVanApplication.getAppContext());
        String country=LanguageAndCountryUtil.getSystemCountry(BelriVanApplication.getAppContext());

        // Logged before proceeding, so the URL is recorded even when the call later fails.
        LogUtil.e("===LoggingInterceptor===发送=="+"requestUrl="+oldRequest.url());

        String isoCode= TimeZone.getDefault().getID();
        // 新的请求
        Request newRequest = oldRequest.newBuilder()
                .header("accept-language",language+"-"+country)
                .header("time-zone",isoCode)
                .header("serviceId","YOUR_SERVICE_ID")
                .build();
        // The response from the rest of the chain comes back unchanged.
        return chain.proceed(newRequest);
    }
}

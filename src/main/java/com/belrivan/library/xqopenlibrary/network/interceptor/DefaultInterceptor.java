/*
 * OkHttp interceptor that rebuilds each outgoing request with locale, time-zone, JSON Content-Type
 * and tid headers, plus uid and token when both stored values are non-empty, then passes it down
 * the chain. Language, country and credentials are read on every call, so changes apply to the
 * next request.
 */
package com.belrivan.library.xqopenlibrary.network.interceptor;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String language= LanguageAndCountryUtil.getSystemLanguage(BelriVanApplication.getAppContext());
        String country=LanguageAndCountryUtil.getSystemCountry(BelriVanApplication.getAppContext());

        String userId= UserInfoStorage.getUserId();
        String userToken= UserInfoStorage.getUserToken();
        String isoCode= TimeZone.getDefault().getID();
        // header() replaces any caller-set header of the same name; e.g. language en and country
        // US give accept-language en-US.
        Request.Builder builder = oldRequest.newBuilder()
                .header("time-zone",isoCode)
                .header("accept-language",language+"-"+country)
                .header("Content-Type", "application/json");
        String tid="01";
        if (!TextUtils.isEmpty(tid)) {
            // addHeader appends rather than replaces, so a tid already on the request stays
            // alongside this one.
            builder.addHeader("tid", tid);
        }
        // TextUtils.isEmpty treats null as empty, so a stored id without a token sends neither
        // header.
        if (!(TextUtils.isEmpty(userId)||TextUtils.isEmpty(userToken))) {
            builder.addHeader("uid",userId);
            builder.addHeader("token", userToken);
        }
        Request newReq = builder .build();
        return chain.proceed(newReq);
    }
}

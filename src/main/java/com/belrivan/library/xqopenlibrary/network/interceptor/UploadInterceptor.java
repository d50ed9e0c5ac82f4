/*
 * OkHttp interceptor with DefaultInterceptor's headers except Content-Type: it adds time-zone,
 * accept-language and tid, plus uid and token when both stored values are non-empty, then proceeds
 * with the rebuilt request.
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

public class UploadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp requests are immutable, so newBuilder copies this one and every header change
        // goes into the copy.
        Request oldRequest = chain.request();

        String language= LanguageAndCountryUtil.getSystemLanguage(BelriVanApplication.getAppContext());
        String country=LanguageAndCountryUtil.getSystemCountry(BelriVanApplication.getAppContext());

        String userId= UserInfoStorage.getUserId();
        String userToken= UserInfoStorage.getUserToken();
        String isoCode= TimeZone.getDefault().getID();
        Request.Builder builder = oldRequest.newBuilder()
                .header("time-zone",isoCode)
                .header("accept-language",language+"-"+country);
        String tid="01";
        if (!TextUtils.isEmpty(tid)) {
            builder.addHeader("tid", tid);
        }
        // If either the stored user id or token is null or empty, neither uid nor token is sent;
        // e.g. id 42 with an empty token sends no credentials.
        if (!(TextUtils.isEmpty(userId)||TextUtils.isEmpty(userToken))) {
            builder.addHeader("uid",userId);
            builder.addHeader("token", userToken);
        }
        Request newReq = builder .build();
        return chain.proceed(newReq);
    }
}

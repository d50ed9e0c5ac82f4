/*
 * Builds and holds the shared Retrofit instance and hands out service interfaces passed through
 * RetrofitProxy. init must run first with a non-empty base URL: it stores the URL, creates the
 * manager and proxy, and builds the default Retrofit with DefaultInterceptor. getService without a
 * URL or interceptor uses that shared instance. The other overloads build a new OkHttpClient and
 * Retrofit on every call through createRetrofit.
 */
package com.belrivan.library.xqopenlibrary.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.network.interceptor.DefaultInterceptor;
import com.belrivan.library.xqopenlibrary.network.proxies.RetrofitProxy;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能: Retrofit 管理对象
 */

public class RetrofitManager {

    private static Retrofit sRetrofit;
    private static RetrofitProxy sRetrofitProxy;
    private static RetrofitManager sRetrofitManager;
    private static String mBaseUrl;

    /**
     * Both timeouts are in milliseconds, so 10 * 1000 is 10 seconds.
     */
    private static final int CONNECTION_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 10 * 1000;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private RetrofitManager() {
    }

    public static String getUrl() {
        return mBaseUrl;
    }

    /**
     * A null or empty URL is ignored, leaving any earlier configuration in place. A later call
     * rebuilds the shared Retrofit but keeps the existing proxy.
     */
    public static void init(String baseUrl, Context context) {
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
            sRetrofitManager = new RetrofitManager();
            if (sRetrofitProxy == null)
                sRetrofitProxy = new RetrofitProxy();
            sRetrofit = sRetrofitManager.createRetrofit(baseUrl, new DefaultInterceptor());
        }
    }

    public static <T> T getService(Class<T> clz) {
        T service = sRetrofit.create(clz);
        return sRetrofitProxy.newInstance(service, clz, BelriVanApplication.getAppContext());
    }

    /**
     * Nothing is cached, so each call creates a fresh client. It still depends on the manager
     * created by init.
     */
    public static <T> T getService(Class<T> clz, String baseUrl, Interceptor interceptor) {
        Retrofit retrofit = sRetrofitManager.createRetrofit(baseUrl, interceptor);
        T service = retrofit.create(clz);
        return sRetrofitProxy.newInstance(service, clz, BelriVanApplication.getAppContext());
    }

    public static <T> T getService(Class<T> clz, Interceptor interceptor) {
        return getService(clz, mBaseUrl, interceptor);
    }

    /**
     * Uses a new DefaultInterceptor, the same kind init gives the shared instance.
     */
    public static <T> T getService(Class<T> clz, String baseUrl) {
        return getService(clz, baseUrl, new DefaultInterceptor());
    }

    private Retrofit createRetrofit(String baseUrl, Interceptor interceptor) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttpLog", "OkHttp====Message:" + message);
            }
        });
        boolean isDebug = BelriVanApplication.getIsDebug();
        // The logger is only added in debug builds, where it logs full bodies; NONE covers the
        // other case.
        HttpLoggingInterceptor.Level level = isDebug
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
        httpLoggingInterceptor.setLevel(level);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);
        // The caller's interceptor is added before the logging and Stetho ones, so those see the
        // request after its changes.
        if (interceptor != null) {
            builder = builder.addNetworkInterceptor(interceptor);
        }
        if (isDebug) {
            builder.addNetworkInterceptor(httpLoggingInterceptor)
                    .addNetworkInterceptor(new StethoInterceptor()); //日志拦截器
        }
        final OkHttpClient okHttpClient = builder.build();
        // Gson reads and writes Date fields with the TIME_FORMAT pattern.
        Gson gson = new GsonBuilder().setDateFormat(TIME_FORMAT).create();
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

}

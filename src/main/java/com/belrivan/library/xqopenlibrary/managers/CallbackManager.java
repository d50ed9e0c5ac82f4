/*
 * Retrofit callback base that turns an HTTP response into a numeric status and routes it to
 * success or failure hooks. Callers register an invoker object in a static list while it can
 * receive results. Each BaseCallback keeps its invoker and only runs onSuccessAndHandleView,
 * onFailed and onFailure's toasts while that invoker is still listed. Transport errors arrive
 * through onFailure(Call, Throwable) instead of onResponse.
 */
package com.belrivan.library.xqopenlibrary.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.utils.NetWorkUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能:对callback的处理类
 */

public class CallbackManager {

    public static final int STATUS_ERR = -2;
    public static final int STATUS_OK = 0;
    public static final int ON_RESPONSE_FAILURE = -1;

    /**
     * Lazily created list of registered invokers. add allows duplicates and remove drops one
     * occurrence, so each registration needs its own unregister.
     */
    private static ArrayList<Object> sInvokers;

    public static void registerNetInvoker(Object object) {
        if (sInvokers == null)
            sInvokers = new ArrayList<>();
        sInvokers.add(object);
    }

    public static void unregisterNetInvoker(Object object) {
        if (sInvokers != null)
            sInvokers.remove(object);
    }

    public static abstract class BaseCallback<T extends BaseXQResponseBean> implements Callback<T> {

        protected static final int SUCCESS = 0;

        private Object mInvoker;
        private Context mContext;

        public Object getInvoker() {
            return mInvoker;
        }

        public BaseCallback(Context context, Object invoker) {
            mInvoker = invoker;
            mContext = context;
        }

        /**
         * Runs for every successful status, whether or not the invoker is registered. Returning
         * anything other than 0 is treated as a failure, with that value as the status code.
         */
        public abstract int onSuccessAndHandleData(@NonNull Response<T> response);

        public abstract void onSuccessAndHandleView();

        public abstract void onFailed(int statusCode, String msg);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {

            int status = checkResponse(response);
            switch (status) {
                case 400:
                    onFailure(status, "400 NOT ALLOWED", false);
                    break;
                case 404:
                    onFailure(status, "404 NOT ALLOWED", false);
                    break;
                case 405:
                    onFailure(status, "405 NOT ALLOWED", false);
                    break;
                case STATUS_ERR:
                    if (response.body() == null) {
                        onFailure(status, "CONNECTION ERROR", false);
                        break;
                    }
                    ToastUtil.showInCenter(mContext, response.body().getMsg());
                    onFailure(status, response.body().getMsg(), false);
                    break;
                case SUCCESS:
                    // Data is handled first and the view hook only runs if the invoker is still
                    // registered, so results can be processed after the view has gone.
                    int methodSate = onSuccessAndHandleData(response);
                    if (methodSate == SUCCESS) {
                        if (sInvokers != null && sInvokers.contains(getInvoker())) {
                            onSuccessAndHandleView();
                        }
                    } else {
                        // The body cannot be null here, since a status of 0 is only parsed from a
                        // non-null body. This toast is shown without the registration check that
                        // onFailure applies.
                        ToastUtil.showInCenter(mContext, response.body().getMsg());
                        onFailure(methodSate, response.body().getMsg(), false);
                    }
                    break;
                // Covers any other HTTP code, such as 500, and any other one-digit body status,
                // such as "1".
                default:
                    if (response.body() == null) {
                        onFailure(status, "CONNECTION ERROR", false);
                    } else {
                        ToastUtil.showInCenter(mContext, response.body().getMsg());
                        onFailure(status, response.body().getMsg(), false);
                    }
                    break;
            }

        }

        /**
         * Non-200 HTTP codes are returned as they are, and a 200 with no body gives STATUS_ERR.
         * The pattern must match the whole status string, so only one optionally signed digit
         * passes: "0" gives 0 (success) and "-3" gives -3, while "12" or "ok" give STATUS_ERR.
         */
        public int checkResponse(@NonNull Response<? extends BaseXQResponseBean> response) {
            if (response.code() == 200) {
                if (response.body() == null)
                    return STATUS_ERR;
                String statusCodeStr = response.body().getStatus();
                Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                Matcher matcher = pattern.matcher(statusCodeStr);
                if (matcher.matches()) {
                    return Integer.parseInt(response.body().getStatus());
                } else {
                    return STATUS_ERR;
                }
            } else {
                return response.code();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Transport errors use ON_RESPONSE_FAILURE with isConnect true, which picks the toast
            // by current connectivity.
            onFailure(ON_RESPONSE_FAILURE, t.toString(), true);
        }

        protected void onFailure(int statusCode, String msg, boolean isConnect) {
            if (sInvokers != null && sInvokers.contains(getInvoker())) {
                if (isConnect) {
                    if (NetWorkUtil.isNetConnected(mContext)) {
                        ToastUtil.showInCenter(mContext, R.string.iot_comen_net_error);
                    } else {
                        ToastUtil.showInCenter(mContext, R.string.iot_comen_net_not_connect);
                    }
                } else {
                    // Failures that are not connection errors show their code and message only in
                    // debug builds.
                    if (BelriVanApplication.getIsDebug())
                        ToastUtil.showInCenter(mContext, "errCode = " + statusCode + "    errMsg = " + msg);
                }
                onFailed(statusCode, msg);
            }
        }
    }
}

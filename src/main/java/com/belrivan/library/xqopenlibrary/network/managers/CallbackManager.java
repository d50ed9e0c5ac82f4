/*
 * Routes Retrofit results to abstract subclass hooks, gated by a static registry of invoker
 * objects. A caller registers its invoker, then builds a callback holding that invoker and a
 * Context. On each result the callback reduces the response to one code and runs the data hook on
 * success. It then calls the view hook or onFailed only while the invoker is still in the shared
 * list. BaseCallback treats HTTP 200 as success, while BaseXQCallback reads a numeric status
 * string from the body.
 */
package com.belrivan.library.xqopenlibrary.network.managers;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseResponseBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.NetWorkUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackManager {

    /**
     * Codes reaching onFailed: -1 marks a transport failure from Retrofit's onFailure, and -2 is
     * what BaseXQCallback.checkResponse gives a 200 reply with no body or no status. Any other
     * value is an HTTP code or a parsed body status.
     */
    public static final int ON_RESPONSE_FAILURE = -1;
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERR = -2;

    /**
     * Shared by every callback of both kinds and created on first registration. It is a plain
     * list, so registering the same invoker twice needs two unregister calls before contains turns
     * false.
     */
    private static ArrayList<Object> sInvokers;

    public static void registerNetInvoker(Object invoker) {
        if (sInvokers == null) {
            sInvokers = new ArrayList<>();
        }
        sInvokers.add(invoker);
    }

    public static void unregisterNetInvoker(Object invoker) {
        if (sInvokers != null) {
            sInvokers.remove(invoker);
        }
    }


    public static abstract class BaseCallback<T extends BaseResponseBean> implements Callback<T> {

        protected static final int SUCCESS = 0;
        protected static final int FAILURE = -1;
        private Object mInvoker;
        private Context mContext;

        public Object getInvoker() {
            return mInvoker;
        }

        public BaseCallback(Context context, Object invoker) {
            mInvoker = invoker;
            mContext = context;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {

            int code = checkResponse(response);
            LogUtil.e("  onResponse   code = " + code);
            switch (code) {
                case STATUS_OK:
                    // The data hook runs whether or not the invoker is registered; only the view
                    // hook is gated. A nonzero result ends handling here, with neither
                    // onSuccessAndHandleView nor onFailed called.
                    int errCode = onSuccessAndHandleData(response);
                    if (errCode == SUCCESS) {
                        if (sInvokers != null && sInvokers.contains(getInvoker())) {
                            onSuccessAndHandleView(response);
                        }
                    }
                    break;
                case 404:
                    // The toast is shown directly, so it appears even when onFailure below skips
                    // everything because the invoker is gone.
                    ToastUtil.show(mContext, "连接服务器失败");
                    onFailure(code, "404 连接服务器失败", false);
                    break;
                case 400:
                    ToastUtil.show(mContext, "联网失败");
                    onFailure(code, "400 联网失败", false);
                    break;
                case STATUS_ERR:
                    ToastUtil.showDebug(mContext,"调用接口出错 code = " + code);
                    onFailure(code, "调用接口出错 code = " + code, false);
                    break;
                default:
                    ToastUtil.showDebug(mContext,"调用接口出错 code = " + code);
                    onFailure(code, "调用接口出错 code = " + code, false);
                    break;
            }
        }

        /**
         * Maps exactly 200 to STATUS_OK and returns every other HTTP code as is, so a 201 or 204
         * reply is treated as an error code.
         */
        public int checkResponse(Response<? extends BaseResponseBean> response) {
            if (response.code() == 200) {
                return STATUS_OK;
            }
            return response.code();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            LogUtil.e("  CallbackManager  onResponse   onFailure  t.toString() = " + t.toString());
            onFailure(ON_RESPONSE_FAILURE, t.toString(), true);
        }

        /**
         * Does nothing, not even a toast, unless the invoker is still registered. With isFailure
         * set, the toast depends on whether the device reports a connection, choosing between the
         * network error and the not-connected message. Otherwise only a debug toast with the code
         * and message is shown.
         */
        protected void onFailure(int errCode, String errMsg, boolean isFailure) {
            if (sInvokers != null && sInvokers.contains(getInvoker())) {
                onFailed(errCode, errMsg);
                if (isFailure) {
                    if (NetWorkUtil.isNetConnected(mContext)) {
                        ToastUtil.show(mContext, R.string.iot_comen_net_error);
                    } else {
                        ToastUtil.show(mContext, R.string.iot_comen_net_not_connect);
                    }
                } else {
                    ToastUtil.showDebug(mContext,"errCode = " + errCode + "    errMsg = " + errMsg);
                }
            }
        }

        public abstract void onFailed(int errCode, String errMsg);

        public abstract int onSuccessAndHandleData(Response<T> response);

        public abstract void onSuccessAndHandleView(Response<T> response);

    }

    /**
     * Callback for BaseXQResponseBean bodies, where an HTTP 200 is further split by the status
     * string the server puts in the body.
     */
    public static abstract class BaseXQCallback<T extends BaseXQResponseBean> implements Callback<T> {

        protected static final int SUCCESS = 0;
        protected static final int FAILURE = -1;
        private Object mInvoker;
        private Context mContext;

        public Object getInvoker() {
            return mInvoker;
        }

        public BaseXQCallback(Context context, Object invoker) {
            mInvoker = invoker;
            mContext = context;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {

            int code = checkResponse(response);
            Headers headers = response.raw().headers();
            LogUtil.e("  onResponse headers   " + headers.toString());
            LogUtil.e("  request   code = " + response.raw().request().toString());
            LogUtil.e("  onResponse   code = " + code);
            switch (code) {
                case STATUS_OK:
                    // Reached only when the body exists and its status parsed to 0, so body() is
                    // non-null in the else branch. A nonzero hook result shows the body message as
                    // a toast, then goes to onFailed with the hook's code and that message.
                    int errCode = onSuccessAndHandleData(response);
                    if (errCode == SUCCESS) {
                        if (sInvokers != null && sInvokers.contains(getInvoker())) {
                            onSuccessAndHandleView(response);
                        }
                    } else {
                        if (response.body().getMsg() != null) {
                            ToastUtil.show(mContext, response.body().getMsg());
                        }
                        onFailure(errCode, response.body().getMsg(), false);
                    }
                    break;
                // Body statuses and HTTP codes share one value, so a 200 reply whose status is
                // "404" or "400" also takes these branches.
                case 404:
                    ToastUtil.show(mContext, "连接服务器失败");
                    onFailure(code, "404 连接服务器失败", false);
                    break;
                case 400:
                    ToastUtil.show(mContext, "联网失败");
                    onFailure(code, "400 联网失败", false);
                    break;
                case STATUS_ERR:
                    // A 200 reply arrives here when its body has no status. In that case the body
                    // exists and its message is shown; a missing body gets the debug message.
                    if (response.body() != null) {
                        ToastUtil.show(mContext, response.body().getMsg());
                        onFailure(code, response.body().getMsg(), false);
                    } else {
                        ToastUtil.showDebug(mContext,"调用接口出错 code = " + code);
                        onFailure(code, "调用接口出错 code = " + code, false);
                    }
                    break;
                default:
                    // For non-2xx replies Retrofit leaves body() null, so those get the debug
                    // message. A nonzero body status from a 200 reply shows the server's message
                    // instead.
                    if (response.body() != null) {
                        ToastUtil.show(mContext, response.body().getMsg());
                        onFailure(code, response.body().getMsg(), false);
                    } else {
                        ToastUtil.showDebug(mContext,"调用接口出错 code = " + code);
                        onFailure(code, "调用接口出错 code = " + code, false);
                    }
                    break;
            }
        }

        /**
         * Worked cases: HTTP 200 with status "0" gives 0, status "1005" gives 1005, and no body or
         * no status gives -2. HTTP 500 gives 500. A status that is not an integer makes
         * Integer.parseInt throw NumberFormatException out of onResponse.
         */
        public int checkResponse(Response<? extends BaseXQResponseBean> response) {
            if (response.code() == 200) {
                if (response.body() == null) {
                    return STATUS_ERR;
                } else {
                    return response.body().getStatus() != null ? Integer.parseInt(response.body().getStatus()) : STATUS_ERR;
                }
            }
            return response.code();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            LogUtil.e("  CallbackManager  onResponse   onFailure  t.toString() = " + t.toString());
            onFailure(ON_RESPONSE_FAILURE, t.toString(), true);
        }

        protected void onFailure(int errCode, String errMsg, boolean isFailure) {
            if (sInvokers != null && sInvokers.contains(getInvoker())) {
                onFailed(errCode, errMsg);
                if (isFailure) {
                    if (NetWorkUtil.isNetConnected(mContext)) {
                        ToastUtil.show(mContext, R.string.iot_comen_net_error);
                    } else {
                        ToastUtil.show(mContext, R.string.iot_comen_net_not_connect);
                    }
                } else {
                    ToastUtil.showDebug(mContext,"errCode = " + errCode + "    errMsg = " + errMsg);
                }
            }
        }

        public abstract void onFailed(int errCode, String errMsg);

        public abstract int onSuccessAndHandleData(Response<T> response);

        public abstract void onSuccessAndHandleView(Response<T> response);

    }


}

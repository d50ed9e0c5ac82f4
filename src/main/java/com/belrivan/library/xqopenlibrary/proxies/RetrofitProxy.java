/*
 * Wraps a service implementation in a dynamic proxy. Each of its methods must return a retrofit
 * Call, and every such Call is wrapped so that enqueue is tracked per apiUrl, taken from the
 * method's NetApiInfo annotation. The Callback given to enqueue is wrapped too: its first
 * invocation clears the in-flight flag, and onResponse reports the time since enqueue. Both maps
 * are shared by all proxies from one RetrofitProxy, so while a request for an apiUrl is in flight,
 * a second enqueue for it is dropped. Methods without the annotation get an empty apiUrl and are
 * not tracked.
 */
package com.belrivan.library.xqopenlibrary.proxies;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

@SuppressWarnings("unchecked")
public class RetrofitProxy {

    /**
     * Always true, so every InvocationTargetException from a wrapped target is rethrown (for
     * execute and the other pass-through methods, as the target's own exception). With false it
     * would be swallowed and null returned.
     */
    private static final boolean isThrowable = true;

    /**
     * Keyed by apiUrl. Holds true from enqueue until the first callback method of that request
     * runs, or until that enqueue throws.
     */
    private HashMap<String, Boolean> mIsCallings = new HashMap<>();

    /**
     * Last enqueue time in milliseconds for each apiUrl. Each tracked enqueue overwrites it, the
     * callback subtracts it from the response time, and entries are never removed.
     */
    private HashMap<String, Long> mCallEnqueueTime = new HashMap<>();

    public RetrofitProxy() {
    }

    /**
     * 包裹代理
     * @param service
     * @param serviceInterface
     * @param context
     * @param <T>
     * @return
     */
    public <T> T newInstance(@NonNull final T service, Class<T> serviceInterface, final Context context) {

        // Forwards each interface method to service, then passes the result to newProxyCall or
        // rejects it.
        InvocationHandler invocationHandler = new InvocationHandler() {

            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                Object invoke = null;
                try {
                    // args is null for a method with no parameters, and Method.invoke treats that
                    // as an empty argument list.
                    invoke = method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    if (isThrowable) {
                        // The wrapper is thrown, not its cause. A proxy rethrows a checked
                        // exception that the interface method does not declare as
                        // UndeclaredThrowableException.
                        throw e;
                    }
                }
                // Any result that is not a Call, including null, ends in a RuntimeException, so
                // every method of serviceInterface has to return a Call.
                if (invoke instanceof Call<?>) {
                    String apiUrl = "";
                    String apiFunction = "";
                    // Without the annotation both strings stay empty, so the Call later skips all
                    // tracking.
                    if (method.isAnnotationPresent(NetApiInfo.class)) {
                        NetApiInfo ni = method.getAnnotation(NetApiInfo.class);
                        apiUrl = ni.apiUrl();
                        apiFunction = ni.apiFunction();
                    }
                    return newProxyCall((Call<?>) invoke, apiUrl, apiFunction, context);
                } else if (invoke == null) {
                    throw new RuntimeException("返回不是一个call<T>类型  而且object == null");
                } else {
                    throw new RuntimeException("返回不是一个call<T>类型" + invoke.getClass().getCanonicalName());
                }
            }
        };

        Object o = Proxy.newProxyInstance(serviceInterface.getClassLoader(),
                new Class[]{serviceInterface}, invocationHandler);

        return serviceInterface.cast(o);
    }

    /**
     * 拦截 call<T>.enqueue()方法
     * @param callInstance
     * @param apiUrl
     * @param apiFunction
     * @param context
     * @param <T>
     * @return
     */
    private <T> Call<T> newProxyCall(final Call<T> callInstance, final String apiUrl, final String apiFunction, final Context context) {
        // Intercepts enqueue and clone; every other Call method is forwarded unchanged to
        // callInstance.
        InvocationHandler invocationHandler = new InvocationHandler() {

            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                Object object = null;
                if ("enqueue".equals(method.getName())) {
                    // args[0] is the caller's Callback; the real enqueue receives a wrapper around
                    // it instead.
                    Callback<T> callback = (Callback<T>) args[0]; //method.invoke()之前
                    Boolean isCalling = mIsCallings.get(apiUrl);

                    // When the flag for apiUrl is true, nothing is enqueued and null is returned,
                    // so the caller's callback never runs for this Call.
                    if (isCalling == null || !isCalling) {
                        if (!TextUtils.isEmpty(apiUrl)) {
                            // The start time is stored before enqueue, so the wrapped callback
                            // finds it even if it runs at once.
                            mCallEnqueueTime.put(apiUrl, System.currentTimeMillis());
                            mIsCallings.put(apiUrl, true);
                            try {
                                object = method.invoke(callInstance, newProxyCallback(callback, apiUrl, apiFunction, context)); //代理call<T>.enqueue()方法
                            } catch (InvocationTargetException e) {
                                // No callback will run for a rejected enqueue, so the flag is cleared here.
                                mIsCallings.put(apiUrl, false);
                                if (isThrowable) {
                                    throw e;
                                }
                            }
                        } else {
                            try {
                                // Untracked path: the caller's own callback goes to the real
                                // enqueue, with no flag and no timing.
                                object = method.invoke(callInstance, callback);
                            } catch (InvocationTargetException e) {
                                if (isThrowable) {
                                    throw e;
                                }
                            }
                        }
                    }
                } else if ("clone".equals(method.getName())) {
                    try {
                        // The clone from callInstance is wrapped with the same apiUrl, so a copy
                        // is tracked and held back exactly like the original.
                        object = newProxyCall((Call<T>) method.invoke(callInstance), apiUrl, apiFunction, context);
                    } catch (InvocationTargetException e) {
                        if (isThrowable) {
                            throw e;
                        }
                    }
                } else {
                    try {
                        object = method.invoke(callInstance, args);
                    } catch (InvocationTargetException e) {
                        if (isThrowable) {
                            // Unlike enqueue and clone, this branch unwraps and throws the
                            // target's own exception.
                            throw e.getTargetException();
                        }
                    }
                }
                return object;
            }
        };
        Object o = Proxy.newProxyInstance(Call.class.getClassLoader(), new Class[]{Call.class}, invocationHandler);
        return (Call<T>) o;
    }

    /**
     * 拦截Callback<T>接口方法
     * @param callback
     * @param apiUrl
     * @param apiFunction
     * @param context
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    private <T> Callback<T> newProxyCallback(final Callback<T> callback, final String apiUrl, final String apiFunction, final Context context) {
        // Does the bookkeeping for apiUrl before each callback method, then forwards the call to
        // the caller's callback.
        InvocationHandler invocationHandler = new InvocationHandler() {

            private Long mRequestTime;

            private Long mResponseTime;

            private Boolean mIsCalling;

            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                Object object = null;
                // A null callback makes every method return null without touching the shared maps.
                if (callback != null) {

                    if (!TextUtils.isEmpty(apiUrl)) {

                        // Any callback method, not only onResponse or onFailure, clears the flag
                        // and lets the next enqueue for this apiUrl through.
                        mIsCalling = mIsCallings.get(apiUrl);
                        if (mIsCalling != null && mIsCalling) {
                            mIsCallings.put(apiUrl, false);
                        }

                        // Duration is response time minus stored enqueue time: a request enqueued
                        // at 1000 ms and answered at 1350 ms gives 350.
                        if ("onResponse".equals(method.getName())) {
                            mRequestTime = mCallEnqueueTime.get(apiUrl);
                            mResponseTime = System.currentTimeMillis(); //method.invoke()之前
                            if (mRequestTime != null) {
                                onRequestSuccess(apiUrl, apiFunction, mResponseTime - mRequestTime);
                            }
                        }
                        if ("onFailure".equals(method.getName())) {
                            mRequestTime = mCallEnqueueTime.get(apiUrl);
                            mResponseTime = System.currentTimeMillis();

                            // For onFailure(Call, Throwable), args[1] is the error, and it is
                            // logged with the apiUrl as prefix.
                            if (args[1] instanceof Throwable) {
                                Throwable throwable = (Throwable) args[1];
                                LogUtil.PayneError(apiUrl + ":" + throwable.toString());
                            }

                            onRequestFailed(apiUrl, apiFunction);
                        }

                    }
                    try {
                        // The caller's callback runs after the flag is cleared, so it may enqueue
                        // the same apiUrl again from inside onResponse or onFailure.
                        object = method.invoke(callback, args); //代理invoke()接口方法
                    } catch (InvocationTargetException e) {
                        LogUtil.PayneError("RetrofitProxy ERROR   InvocationTargetException = " + e.toString());
                        if (isThrowable) {
                            throw e;
                        }
                    }
                }
                return object;
            }
        };
        Object o = Proxy.newProxyInstance(Callback.class.getClassLoader(), new Class[]{Callback.class}, invocationHandler);
        return (Callback<T>) o;
    }

    //请求成功回调，默认不做处理
    private void onRequestSuccess(String apiUrl, String apiFunction, long responseTime) {
    }

    //请求失败回调，默认不做处理
    private void onRequestFailed(String apiUrl, String apiFunction) {
    }

}

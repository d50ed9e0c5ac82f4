/*
 * Wraps a Retrofit service so that enqueueing a request whose method carries a NetApiInfo apiUrl
 * is refused while an earlier request with the same apiUrl still awaits its callback. Three layers
 * of JDK dynamic proxies do this. The service proxy forwards each method to the real service and
 * wraps the returned Call. The Call proxy intercepts enqueue and clone. The callback proxy clears
 * the in-flight flag and logs timing before passing the result on. The two maps on each
 * RetrofitProxy instance hold the per-apiUrl state, so only calls made through the same instance
 * are deduplicated against each other.
 */
package com.belrivan.library.xqopenlibrary.network.proxies;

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

/**
 * Retrofit API service 的代理，对返回的Call及其回调进行监控，防止同一接口被重复调用
 */
public class RetrofitProxy {
    private static final String TAG = "RetrofitProxy";
    /**
     * Fixed to true, so each handler rethrows instead of returning null after logging a failed
     * reflective call.
     */
    private static final boolean isThrowable = true;
    /**
     * Enqueue time in milliseconds per apiUrl, overwritten by each accepted enqueue and read by
     * the callback proxy to compute the delay.
     */
    private HashMap<String, Long> mCallEnqueueTime = new HashMap<>();
    /**
     * In-flight flag per apiUrl, set true by an accepted enqueue. It is set false by the first
     * callback of that request or by a failed enqueue. Requests are keyed only by apiUrl, so two
     * calls of the same method with different arguments count as duplicates.
     */
    private HashMap<String, Boolean> mIsCallings = new HashMap<>();

    /**
     * 生成Retrofit的代理
     * 按照retrofit的规定，*Service接口的所有方法都会具有返回值Call<T>
     * 因此可以在Call中返回代理对象，从而实现在不影响Object retorfit动态代理的前提下，对方法回调设置监听器
     *
     * @param service          原始的retrofit API service
     * @param serviceInterface 原始的接口类
     * @param context          Context
     * @param <T>              被代理的接口类
     * @return 代理类
     */
    public <T> T newInstance(@NonNull final T service, Class<T> serviceInterface, final Context context) {
        /*
        将每个方法的返回值加以监控，实现代理的进一步处理
         */
        InvocationHandler proxy = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                Object object = null;
                try {
                    // Retrofit builds a fresh Call for each service method call; that Call is
                    // checked below and returned only in wrapped form.
                    object = method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    //捕捉retorfit service的方法调用，为避免上层吞异常，在此抛出异常
                    LogUtil.e("retrofigProxy:" + e.getTargetException().toString());
                    if (isThrowable) {
                        // The InvocationTargetException itself is thrown, not its target. Unless
                        // the service method declares it, the JDK proxy hands the caller an
                        // UndeclaredThrowableException around it.
                        throw e;
                    } else {
                        return object;
                    }
                }
                // Without the annotation, apiUrl stays empty and the Call is still wrapped, but
                // its enqueue then skips deduplication.
                if (object instanceof Call) {
                    String apiUrl = "";
                    String apiFunction = "";
                    //检测是否设置了注解 NetApiInfo
                    if (method.isAnnotationPresent(NetApiInfo.class)) {
                        NetApiInfo netApiId = method.getAnnotation(NetApiInfo.class);
                        apiUrl = netApiId.apiUrl();
                        apiFunction = netApiId.apiFunction();
                    }
                    return newProxyCall((Call) object, apiUrl, apiFunction, context);
                } else if (object == null) {
                    //若object为空，则直接抛错，提醒堆栈错误
                    LogUtil.e(" object == null");
                    // Any result that is not a Call ends in a RuntimeException. Object methods
                    // such as toString or hashCode called on the proxy also come through this
                    // handler and so throw instead of answering.
                    throw new RuntimeException("返回不是一个call<T>类型" + "  而且object == null");
                } else {
                    //若返回类型为object，但不是Call<T>，说明APIservice接口非Call<T>，直接抛错，提醒堆栈错误
                    throw new RuntimeException("返回不是一个call<T>类型" + object.getClass().getCanonicalName());
                }
            }
        };
        /*
        此代理负责监控retrofig动态代理生成的Object(retrofit.create过程中生成的)对象及起其异常行为
         */
        Object obj = Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[]{serviceInterface}, proxy);
        return serviceInterface.cast(obj);
    }


    /**
     * 创建Call对象的代理
     *
     * @param call Call对象
     * @param <T>  Call对象的网络请求解析结果的最终类型
     * @return 代理的Call对象
     */
    private <T> Call<T> newProxyCall(final Call<T> call, final String apiUrl, final String apiFunction, final Context context) {
        /*
        将每个方法
         enqueue: 具体执行网络请求操作
         clone: 复制方法，返回的Call同样需要代理
         */
        InvocationHandler proxy = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                Object object = null;
                if ("enqueue".equals(method.getName())) {
                    /*
                     检测是否在进行此api的网络请求（以apiUrl作为请求表征（tag））,
                     若正在请求，则不做处理。
                     所以此网络拦截器在第一个网络请求进行前设置进行网络请求标记，并传递“回调监听”代理，
                     如果标记存在，则不调用“net call”进行请求，在“回调监听”代理依次执行前将请求标记置否，以使下一步请求能正常进行。
                     这样保证每次多个相同网络请求中只有第一个能正常进行网络请求。
                     */
                    Callback callback = (Callback) args[0];
                    Boolean isCalling = mIsCallings.get(apiUrl);
                    // A duplicate enqueue is dropped: the real Call is never enqueued, the
                    // caller's callback never fires, and null is returned. The flag resets
                    // when the first request's callback runs, or when its enqueue throws.
                    if (isCalling != null && isCalling) {
                        LogUtil.detailE("RetrofitProxy  重复调用接口：  apiUrl = " + apiUrl + "   apiFunction = " + apiFunction);
                    } else if (!TextUtils.isEmpty(apiUrl)) {
                        // The flag and start time are set before the real enqueue, so a second
                        // enqueue arriving before any callback already sees the request as
                        // running.
                        mCallEnqueueTime.put(apiUrl, System.currentTimeMillis());
                        mIsCallings.put(apiUrl, true);
                        try {
                            object = method.invoke(call, newProxyCallback(callback, apiUrl, apiFunction, context));
                        } catch (InvocationTargetException e) {
                            //捕捉retorfit service的方法调用，为避免上层吞异常，在此抛出异常
                            LogUtil.e("retrofigProxy:" + e.getTargetException().toString());
                            // No callback will run for a rejected enqueue, so the flag is cleared here.
                            mIsCallings.put(apiUrl, false);
                            if (isThrowable) {
                                throw e;
                            } else {
                                return object;
                            }
                        }
                    } else {
                        try {
                            // An empty apiUrl passes the caller's own callback, so no flag, timing
                            // or logging happens for it.
                            object = method.invoke(call, callback);
                        } catch (InvocationTargetException e) {
                            //捕捉retorfit service的方法调用，为避免上层吞异常，在此抛出异常
                            LogUtil.e("retrofigProxy:" + e.getTargetException().toString());
                            if (isThrowable) {
                                throw e;
                            } else {
                                return object;
                            }
                        }
                    }
                    return object;
                } else if ("clone".equals(method.getName())) {
                    //直接调用clone方法后对复制出的Call执行一次newProxyCall处理即可
                    Call cloneCall = null;
                    try {
                        // The copy is wrapped with the same apiUrl, so enqueueing a clone while
                        // the original is in flight is dropped as a duplicate.
                        cloneCall = (Call) method.invoke(call);
                        object = newProxyCall(cloneCall, apiUrl, apiFunction, context);
                    } catch (InvocationTargetException e) {
                        //捕捉retorfit service的方法调用，为避免上层吞异常，在此抛出异常
                        LogUtil.e("retrofigProxy:" + e.getTargetException().toString());
                        if (isThrowable) {
                            throw e;
                        } else {
                            return object;
                        }
                    }
                } else {
                    //对非网络请求的方法，不进行进一步处理
                    try {
                        // Other Call methods such as execute, cancel and isExecuted go straight to
                        // the real Call, so execute neither checks nor sets the in-flight flag.
                        // Here the target exception is rethrown unwrapped, so an IOException from
                        // execute reaches the caller as is.
                        object = method.invoke(call, args);
                    } catch (InvocationTargetException e) {
                        //捕捉retorfit service的方法调用，为避免上层吞异常，在此抛出异常
                        LogUtil.e("retrofigProxy:" + e.getTargetException().toString());
                        if (isThrowable) {
                            throw e.getTargetException();
                        } else {
                            return object;
                        }
                    }
                }
                return object;
            }
        };
        /*
         * 此代理负责保证retrofig动态代理创建的Ojbect代理出来的Call对象也是retrofit的代理
         */
        Object obj = Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class}, proxy);
        return (Call) obj;
    }

    /**
     * 创建callback的代理，此代理负责监听到callback的调用后，结束此次网络请求的接口标记
     * callback的调用一般都为 onResponse 和 onFailure 两种形态，不进行其他判断了，都会调用到一种情况
     *
     * @param callback     callback，生成此代理的目标
     * @param apiUrl       apiUrl
     * @param apiFunction  apiFunction
     * @param context      Context
     * @param <T>泛型
     * @return 生成的代理
     */
    private <T> Callback<T> newProxyCallback(final Callback<T> callback, final String apiUrl, final String apiFunction, final Context context) {
        /*
        将每个方法
         onResponse: 网络请求返回处理
         onFailure: 网络请求失败处理
         */
        InvocationHandler proxy = new InvocationHandler() {
            // These fields belong to one callback proxy, that is to one accepted enqueue, and are
            // reassigned on every callback method.
            private Boolean mIsCalling;
            private Long mRequestTime;
            private Long mResponseTime;

            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                Object object = null;
                if (callback != null) {
                    if (!TextUtils.isEmpty(apiUrl)) {
                        mIsCalling = mIsCallings.get(apiUrl);
                        if (mIsCalling != null && mIsCalling) {
                            // Clearing the flag before the caller's callback runs lets that
                            // callback enqueue the same API again, for example a retry from
                            // onFailure, without being dropped.
                            mIsCallings.put(apiUrl, false);
                        }
                        //记录请求耗时
                        if ("onResponse".equals(method.getName())) {
                            mRequestTime = mCallEnqueueTime.get(apiUrl);
                            mResponseTime = System.currentTimeMillis();
                            if (mRequestTime != null) {
                                // Delay is response time minus enqueue time: enqueued at 1000 ms
                                // and answered at 1350 ms gives 350.
                                onRequestSuccess(apiUrl, apiFunction, mResponseTime - mRequestTime);
                            }
                        }

                        if ("onFailure".equals(method.getName())) {
                            mRequestTime = mCallEnqueueTime.get(apiUrl);
                            mResponseTime = System.currentTimeMillis();
                            // Retrofit's onFailure receives the Call and a Throwable, so args[1]
                            // is the error; it is logged here before the caller sees it.
                            if (args[1] instanceof Throwable) {
                                Throwable throwable = (Throwable) args[1];
                                LogUtil.e(apiUrl + ":" + throwable.toString());
                            }
                            onRequestFailed(apiUrl, apiFunction);
                        }

                    }
                    try {
                        // The caller's callback gets the original arguments, so its Call argument
                        // is the one Retrofit passes, the real Call rather than this proxy. A
                        // clone made from it is therefore not deduplicated.
                        object = method.invoke(callback, args);
                    } catch (InvocationTargetException e) {
                        //捕捉retorfit service的方法调用，为避免上层吞异常，在此抛出异常
                        LogUtil.e("RetrofitProxy ERROR   InvocationTargetException = " + e.toString());
                        if (isThrowable) {
                            throw e;
                        } else {
                            return object;
                        }
                    }

                }
                return object;
            }

        };
        Object obj = Proxy.newProxyInstance(Callback.class.getClassLoader(), new Class<?>[]{Callback.class}, proxy);
        return (Callback) obj;
    }

    /**
     * Per-request reporting hooks; both only write a detailed log line.
     */
    private void onRequestSuccess(String apiUrl, String apiFunction, long delay) {
        LogUtil.detailD("RetrofitProxy  onRequestSuccess  apiUrl = " + apiUrl + ";  apiFunction = " + apiFunction + ";  delay = " + delay + ";");
    }

    private void onRequestFailed(String apiUrl, String apiFunction) {
        LogUtil.detailD("RetrofitProxy  onRequestFailed  apiUrl = " + apiUrl + ";  apiFunction = " + apiFunction + ";");
    }

}

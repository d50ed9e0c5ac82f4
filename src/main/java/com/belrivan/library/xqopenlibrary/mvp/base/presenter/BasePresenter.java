/*
 * Base for presenters: the constructor takes the application's current activity as its context and
 * builds a SafeHandler that delivers messages to this object's handleMessage. A flag records
 * event-bus registration; initEventBus sets it, and onDestroy clears it before destroying the
 * handler.
 */
package com.belrivan.library.xqopenlibrary.mvp.base.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

public abstract class BasePresenter implements Handler.Callback,IPresenter {

    protected Context mContext;
    private boolean mEventBusRegister;
    protected SafeHandler mHandler;

    protected void initEventBus() {
        if (!mEventBusRegister){
            mEventBusRegister = true;
        }

    }

    public BasePresenter() {
        Context context = BelriVanApplication.getCurrentActivity();
        mHandler = new SafeHandler(context,this);
        mContext = context;
    }

    public void onDestroy() {
        unRegisterEventBus();
        mHandler.destroy();
    }

    protected void unRegisterEventBus() {
        if (mEventBusRegister)
            mEventBusRegister = false;
    }

    /**
     * Returning false marks the message as not consumed by this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}

/*
 * Base class for models that keeps a Context and an optional SafeHandler for its subclasses. The
 * one-argument constructor leaves the handler null.
 */
package com.belrivan.library.xqopenlibrary.mvp.base.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

/**
 * Model 基类，保存 Context 与 presenter 的 SafeHandler（可为空）
 */
public abstract class BaseModel extends IModel {

    protected Context mContext;
    /**
     * May be null; subclasses must check it before posting to it.
     */
    protected SafeHandler mHandler;

    public BaseModel(Context context, SafeHandler safeHandler) {
        mContext = context;
        mHandler = safeHandler;
    }

    /**
     * For models that never post back to a presenter.
     */
    public BaseModel(Context context) {
        this(context, null);
    }
}

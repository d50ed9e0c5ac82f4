/*
 * Holds the ScanActivity it is tied to and binds no views, so its only work is to drop that
 * reference when unbind() is called.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
    protected T target;

    @Deprecated
    @UiThread
    public ScanActivity_ViewBinding(T target, View source) {
        // Uses the view's Context only to reach the other constructor.
        this(target, source.getContext());
    }

    @UiThread
    public ScanActivity_ViewBinding(T target, Context source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}

/*
 * Stores the fl_container FrameLayout from source in MyActivity's field; the lookup throws if the
 * id is missing or the view has another type.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds MyActivity's fragment container.
 */
public class MyActivity_ViewBinding<T extends MyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_container = null;

    this.target = null;
  }
}

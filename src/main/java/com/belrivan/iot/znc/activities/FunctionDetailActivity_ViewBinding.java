/*
 * Stores the box layout from source in FunctionDetailActivity's mLlBox, failing at construction if
 * the id is absent or not a LinearLayout. unbind drops that field and then target, and throws if
 * called again.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds FunctionDetailActivity's box, which gets the parameter views at run time.
 */
public class FunctionDetailActivity_ViewBinding<T extends FunctionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FunctionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlBox = Utils.findRequiredViewAsType(source, R.id.ll_afd_box, "field 'mLlBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBox = null;

    this.target = null;
  }
}

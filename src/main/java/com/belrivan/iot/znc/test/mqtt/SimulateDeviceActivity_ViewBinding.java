/*
 * Puts the root LinearLayout of an inflated SimulateDeviceActivity layout into mAllRoot and nulls
 * it again on unbind; no listeners are set.
 */
package com.belrivan.iot.znc.test.mqtt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds SimulateDeviceActivity's root layout.
 */
public class SimulateDeviceActivity_ViewBinding<T extends SimulateDeviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimulateDeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if ll_asd_root is missing or is not a LinearLayout, so the
    // constructor never leaves the field null.
    target.mAllRoot = Utils.findRequiredViewAsType(source, R.id.ll_asd_root, "field 'mAllRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllRoot = null;

    this.target = null;
  }
}

/*
 * Finds ChooseDeviceActivity's device RecyclerView in the source view and stores it in mRvDevices.
 * It throws if the id is absent or is not a RecyclerView. unbind clears the field and then the
 * target, so the binding holds no views afterwards.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds ChooseDeviceActivity's device list.
 */
public class ChooseDeviceActivity_ViewBinding<T extends ChooseDeviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvDevices = Utils.findRequiredViewAsType(source, R.id.rv_acd_devices, "field 'mRvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field drops the activity's reference to the list.
    target.mRvDevices = null;

    this.target = null;
  }
}

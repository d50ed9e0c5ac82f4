/*
 * Fills EditRoomActivity's two @BindView fields from views in a given layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, and
 * ButterKnife's findRequiredViewAsType throws if a view is missing. unbind nulls both fields and
 * the target reference, so the binding can be cleared only once.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class EditRoomActivity_ViewBinding<T extends EditRoomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_aer_room_name, "field 'mEtName'", EditText.class);
    target.mRvDevices = Utils.findRequiredViewAsType(source, R.id.rv_aer_devices, "field 'mRvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mRvDevices = null;

    this.target = null;
  }
}

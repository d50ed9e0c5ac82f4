/*
 * Stores the activity's EasyRecyclerView order list after finding it by id, and nulls that field
 * on unbind. Nothing else is bound and no clicks are attached.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;

/**
 * Binds ServiceScheduleActivity's order list.
 */
public class ServiceScheduleActivity_ViewBinding<T extends ServiceScheduleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceScheduleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view at rv_service_schedule must be an EasyRecyclerView; any view of another type there
    // makes this call throw, as does a missing id.
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service_schedule, "field 'mRvService'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvService = null;

    this.target = null;
  }
}

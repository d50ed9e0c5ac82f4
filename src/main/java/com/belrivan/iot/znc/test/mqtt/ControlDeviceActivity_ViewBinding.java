/*
 * Attaches an inflated ControlDeviceActivity layout to the activity. One TextView is stored in
 * mTvStatus, and three more views each get a listener that calls OnClick. The three clicked views
 * are also kept here. unbind nulls mTvStatus, detaches and nulls those three views, then drops
 * target.
 */
package com.belrivan.iot.znc.test.mqtt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds ControlDeviceActivity's status text and its open, close and switch clicks.
 */
public class ControlDeviceActivity_ViewBinding<T extends ControlDeviceActivity> implements Unbinder {
  protected T target;

  private View viewTvAcdOpen;

  private View viewTvAcdClose;

  private View viewTvAcdSwitch;

  @UiThread
  public ControlDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mTvStatus is only a field, so unlike the three views below it needs no view* holder. A
    // missing id or a view that is not a TextView throws IllegalStateException.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_acd_status, "field 'mTvStatus'", TextView.class);
    // Each clickable id is required; a missing one makes the constructor throw
    // IllegalStateException naming method 'OnClick'.
    view = Utils.findRequiredView(source, R.id.tv_acd_open, "method 'OnClick'");
    viewTvAcdOpen = view;
    // Every clickable view forwards to target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acd_close, "method 'OnClick'");
    viewTvAcdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acd_switch, "method 'OnClick'");
    viewTvAcdSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStatus = null;

    // Detaching first keeps the listeners, which capture target, from holding the activity through
    // these views.
    viewTvAcdOpen.setOnClickListener(null);
    viewTvAcdOpen = null;
    viewTvAcdClose.setOnClickListener(null);
    viewTvAcdClose = null;
    viewTvAcdSwitch.setOnClickListener(null);
    viewTvAcdSwitch = null;

    this.target = null;
  }
}

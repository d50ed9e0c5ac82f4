package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds DeviceControlActivity's switch and state text, and the switch and title-bar more clicks.
 * iv_add lives in the shared title layout, which the activity's window also holds.
 */
public class DeviceControlActivity_ViewBinding<T extends DeviceControlActivity> implements Unbinder {
  protected T target;

  private View viewIvDeviceControlSwitch;

  private View viewIvAdd;

  @UiThread
  public DeviceControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_control_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_device_control_switch, "field 'mIvSwitch'", ImageView.class);
    viewIvDeviceControlSwitch = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_device_control_text, "field 'mTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSwitch = null;
    target.mTvText = null;

    viewIvDeviceControlSwitch.setOnClickListener(null);
    viewIvDeviceControlSwitch = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;

    this.target = null;
  }
}

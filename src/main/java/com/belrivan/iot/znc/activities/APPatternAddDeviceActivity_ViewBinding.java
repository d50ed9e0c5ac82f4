/*
 * Looks up the SSID text and the next button under source, stores the text view in the activity's
 * field and routes next clicks to the activity's onClick. unbind undoes both so the views stop
 * referring to the activity. The constructor must run once the layout is in place, since every
 * lookup is required and fails on a missing id.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds APPatternAddDeviceActivity's Wi-Fi text and its next click.
 */
public class APPatternAddDeviceActivity_ViewBinding<T extends APPatternAddDeviceActivity> implements Unbinder {
  protected T target;

  private View viewTvApadNext;

  @UiThread
  public APPatternAddDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvSsid = Utils.findRequiredViewAsType(source, R.id.tv_apad_ssid, "field 'mTvSsid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apad_next, "method 'onClick'");
    viewTvApadNext = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSsid = null;

    viewTvApadNext.setOnClickListener(null);
    viewTvApadNext = null;

    this.target = null;
  }
}

/*
 * Puts the SSID text view in NotifyChangeWifiActivity's mTvSSID and sends confirm clicks to its
 * OnClick. The confirm view is kept only so unbind can detach the listener; the activity has no
 * field for it. unbind nulls mTvSSID, detaches the listener and then clears target, in that order.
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
 * Binds NotifyChangeWifiActivity's SSID text and its confirm click.
 */
public class NotifyChangeWifiActivity_ViewBinding<T extends NotifyChangeWifiActivity> implements Unbinder {
  protected T target;

  private View viewTvAncwConfirm;

  @UiThread
  public NotifyChangeWifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvSSID = Utils.findRequiredViewAsType(source, R.id.tv_ancw_ssid, "field 'mTvSSID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ancw_confirm, "method 'OnClick'");
    viewTvAncwConfirm = view;
    // The listener captures the constructor's final target, so it still reaches the activity after
    // this.target is cleared; unbind therefore removes it explicitly.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSSID = null;

    viewTvAncwConfirm.setOnClickListener(null);
    viewTvAncwConfirm = null;

    this.target = null;
  }
}

/*
 * Binds ShareDeviceActivity's two tab texts, which are both activity fields and click sources, and
 * its ViewPager. Each tab is found once, cast to TextView for the field and kept here so unbind
 * can detach its listener; clicks on either tab go to the activity's onClick. unbind nulls all
 * three fields before the listeners and finally target.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds ShareDeviceActivity's two tab texts, their clicks and the pager.
 */
public class ShareDeviceActivity_ViewBinding<T extends ShareDeviceActivity> implements Unbinder {
  protected T target;

  private View viewTvShareDeviceShare;

  private View viewTvShareDeviceAccept;

  @UiThread
  public ShareDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_device_share, "field 'mTvShare' and method 'onClick'");
    // The same view object serves as mTvShare and as the click source, so the field and the
    // listener refer to one view.
    target.mTvShare = Utils.castView(view, R.id.tv_share_device_share, "field 'mTvShare'", TextView.class);
    viewTvShareDeviceShare = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_device_accept, "field 'mTvAccept' and method 'onClick'");
    target.mTvAccept = Utils.castView(view, R.id.tv_share_device_accept, "field 'mTvAccept'", TextView.class);
    viewTvShareDeviceAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_share_device, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so this throw marks a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvShare = null;
    target.mTvAccept = null;
    target.mVp = null;

    viewTvShareDeviceShare.setOnClickListener(null);
    viewTvShareDeviceShare = null;
    viewTvShareDeviceAccept.setOnClickListener(null);
    viewTvShareDeviceAccept = null;

    this.target = null;
  }
}

/*
 * Wires BindingPhoneActivity's phone and code inputs and its obtain-code and confirm buttons: the
 * inputs and the obtain button go into activity fields, and clicks on both buttons go to the
 * activity's OnClick. The obtain button is both a field and a click source, so it is looked up
 * once and cast, and the same view object is kept for unbind. unbind clears the fields first, then
 * the listeners, then target.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds BindingPhoneActivity's fields and the obtain-code and confirm clicks.
 */
public class BindingPhoneActivity_ViewBinding<T extends BindingPhoneActivity> implements Unbinder {
  protected T target;

  private View viewTvAbpObtain;

  private View viewTvAbpConfirm;

  @UiThread
  public BindingPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_abp_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_abp_obtain, "field 'mTvObtain' and method 'OnClick'");
    // castView checks that the found view is a TextView and throws with the field name otherwise,
    // so a wrong type in the layout fails here rather than at first use.
    target.mTvObtain = Utils.castView(view, R.id.tv_abp_obtain, "field 'mTvObtain'", TextView.class);
    viewTvAbpObtain = view;
    // Every clickable view forwards to target.OnClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_abp_auth_code, "field 'mEtAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_abp_confirm, "method 'OnClick'");
    viewTvAbpConfirm = view;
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

    target.mEtPhone = null;
    target.mTvObtain = null;
    target.mEtAuthCode = null;

    viewTvAbpObtain.setOnClickListener(null);
    viewTvAbpObtain = null;
    viewTvAbpConfirm.setOnClickListener(null);
    viewTvAbpConfirm = null;

    this.target = null;
  }
}

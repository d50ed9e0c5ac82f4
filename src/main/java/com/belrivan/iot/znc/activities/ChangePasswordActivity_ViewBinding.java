/*
 * Connects the view fields and the confirm click of ChangePasswordActivity to a view tree, and
 * later disconnects them. The constructor looks up each field by id and attaches a click listener
 * that forwards to target.onClick. unbind reverses this and can run only once per instance.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View view2131689717;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mEdInputPassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_input_password, "field 'mEdInputPassword'", EditText.class);
    target.mCbInputPassword = Utils.findRequiredViewAsType(source, R.id.cb_change_password_input_password, "field 'mCbInputPassword'", CheckBox.class);
    target.mEdInputNewpassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_input_newpassword, "field 'mEdInputNewpassword'", EditText.class);
    target.mCbInputNewpassword = Utils.findRequiredViewAsType(source, R.id.cb_change_password_input_newpassword, "field 'mCbInputNewpassword'", CheckBox.class);
    target.mEdConfirmNewpassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_confirm_newpassword, "field 'mEdConfirmNewpassword'", EditText.class);
    target.mCbConfirmNewpassword = Utils.findRequiredViewAsType(source, R.id.cb_change_password_confirm_newpassword, "field 'mCbConfirmNewpassword'", CheckBox.class);
    // The confirm view is fetched once, cast for mTvConfirm and kept in view2131689717 so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_change_password_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_change_password_confirm, "field 'mTvConfirm'", TextView.class);
    view2131689717 = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a burst of
    // taps reaches onClick once.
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
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and the listener drops the references into the view tree; target is
    // cleared last so the guard above catches any repeat call.
    target.mEdInputPassword = null;
    target.mCbInputPassword = null;
    target.mEdInputNewpassword = null;
    target.mCbInputNewpassword = null;
    target.mEdConfirmNewpassword = null;
    target.mCbConfirmNewpassword = null;
    target.mTvConfirm = null;

    view2131689717.setOnClickListener(null);
    view2131689717 = null;

    this.target = null;
  }
}

/*
 * Binds the e-mail text view to SettingActivity's mTvEmail and sends clicks on the change-password
 * row, the e-mail row and the exit button to the activity's onClick, which receives the view and
 * has to tell the three apart by id. The row views are kept here only for unbind; none becomes an
 * activity field. unbind throws if called after the bindings are cleared.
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
 * Binds SettingActivity's e-mail text and the clicks of its rows and the exit button.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View viewLlChagePassword;

  private View viewLlInformationEditorEmail;

  private View viewTvSettingExit;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_information_editor_email, "field 'mTvEmail'", TextView.class);
    // findRequiredView checks only that the view exists, not its type, since the row is used just
    // as a click source.
    view = Utils.findRequiredView(source, R.id.ll_chage_password, "method 'onClick'");
    viewLlChagePassword = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information_editor_email, "method 'onClick'");
    viewLlInformationEditorEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "method 'onClick'");
    viewTvSettingExit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEmail = null;

    // Each listener is detached before its field is nulled; nulling first would lose the only
    // handle to the view.
    viewLlChagePassword.setOnClickListener(null);
    viewLlChagePassword = null;
    viewLlInformationEditorEmail.setOnClickListener(null);
    viewLlInformationEditorEmail = null;
    viewTvSettingExit.setOnClickListener(null);
    viewTvSettingExit = null;

    this.target = null;
  }
}

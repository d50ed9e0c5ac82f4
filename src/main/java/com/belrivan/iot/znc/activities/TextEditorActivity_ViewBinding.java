/*
 * Binds TextEditorActivity's input and confirm button as fields and sends clicks on the confirm
 * button and the clear icon to the activity's onClick. The clear icon is not an activity field; it
 * is kept here only so unbind can detach its listener. unbind nulls the two fields, removes both
 * listeners and then clears target, throwing if called again.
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
 * Binds TextEditorActivity's input and confirm button, and the confirm and clear clicks.
 */
public class TextEditorActivity_ViewBinding<T extends TextEditorActivity> implements Unbinder {
  protected T target;

  private View viewTvTextEditorConfirm;

  private View viewIvTextEditorInputClear;

  @UiThread
  public TextEditorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_text_editor_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_text_editor_confirm, "field 'mTvConfirm' and method 'onClick'");
    // castView reuses the view found above, so the confirm button is looked up once for both its
    // field and its click.
    target.mTvConfirm = Utils.castView(view, R.id.tv_text_editor_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvTextEditorConfirm = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only existence is checked here, since the clear icon is used just as a click source and
    // needs no type.
    view = Utils.findRequiredView(source, R.id.iv_text_editor_input_clear, "method 'onClick'");
    viewIvTextEditorInputClear = view;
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

    target.mEtInput = null;
    target.mTvConfirm = null;

    viewTvTextEditorConfirm.setOnClickListener(null);
    viewTvTextEditorConfirm = null;
    viewIvTextEditorInputClear.setOnClickListener(null);
    viewIvTextEditorInputClear = null;

    this.target = null;
  }
}

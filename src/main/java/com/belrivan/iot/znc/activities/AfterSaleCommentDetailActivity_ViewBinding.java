/*
 * Copies the rating text view and the remark input from source into
 * AfterSaleCommentDetailActivity's fields, and nulls both on unbind; no listener is set on any
 * view.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds AfterSaleCommentDetailActivity's rating text and remark. Each id is required, so a missing
 * id or a wrong view type throws during construction.
 */
public class AfterSaleCommentDetailActivity_ViewBinding<T extends AfterSaleCommentDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleCommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The first missing or mistyped id stops construction, so the fields after it stay unset.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, calling it a second time reaches this throw
    // rather than touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComment = null;
    target.etCommentContent = null;

    this.target = null;
  }
}

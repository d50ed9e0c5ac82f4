/*
 * Looks up the comment screen's views in a given root view, stores them in the activity's fields
 * and sends clicks on the three rating labels and the submit button to the activity's single
 * onClick, which tells them apart by view id. The constructor must run on the UI thread once the
 * layout exists. unbind later clears every field and listener, and it may run only once.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class AfterSaleCommentActivity_ViewBinding<T extends AfterSaleCommentActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here apart from the target's fields because unbind must still remove
   * their listeners after those fields are nulled.
   */
  private View unsatisfactionView;

  private View satisfactionView;

  private View generalView;

  private View submitView;

  @UiThread
  public AfterSaleCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_unsatisfaction, "field 'tvUnsatisfaction' and method 'onClick'");
    target.tvUnsatisfaction = Utils.castView(view, R.id.tv_unsatisfaction, "field 'tvUnsatisfaction'", TextView.class);

    unsatisfactionView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap does not fire onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction' and method 'onClick'");
    target.tvSatisfaction = Utils.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);

    satisfactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_general, "field 'tvGeneral' and method 'onClick'");
    target.tvGeneral = Utils.castView(view, R.id.tv_general, "field 'tvGeneral'", TextView.class);

    generalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rating icons and the comment box are bound only as fields and get no listener.
    target.ivUnsatisfaction = Utils.findRequiredViewAsType(source, R.id.iv_unsatisfaction, "field 'ivUnsatisfaction'", ImageView.class);
    target.ivSatisfaction = Utils.findRequiredViewAsType(source, R.id.iv_satisfaction, "field 'ivSatisfaction'", ImageView.class);
    target.ivGeneral = Utils.findRequiredViewAsType(source, R.id.iv_general, "field 'ivGeneral'", ImageView.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    // The submit button has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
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
    // A second unbind fails here instead of dereferencing the views that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUnsatisfaction = null;
    target.tvSatisfaction = null;
    target.tvGeneral = null;
    target.ivUnsatisfaction = null;
    target.ivSatisfaction = null;
    target.ivGeneral = null;
    target.etCommentContent = null;

    unsatisfactionView.setOnClickListener(null);
    unsatisfactionView = null;
    satisfactionView.setOnClickListener(null);
    satisfactionView = null;
    generalView.setOnClickListener(null);
    generalView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

/*
 * Connects ChooseBitmapActivity's views to its fields. The constructor looks up the picture and
 * the root by id under source and stores them on the target. It also sends picture taps to
 * target.OnClick through a debouncing listener. unbind clears those fields and the listener, and
 * can run only once per binding.
 */
package com.belrivan.iot.znc.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds ChooseBitmapActivity's picture (also its click) and the root the popup is anchored on.
 */
public class ChooseBitmapActivity_ViewBinding<T extends ChooseBitmapActivity> implements Unbinder {
  protected T target;

  private View viewIvBg;

  @UiThread
  public ChooseBitmapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time, with the quoted description, when source has no iv_bg.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'bg' and method 'OnClick'");
    target.bg = Utils.castView(view, R.id.iv_bg, "field 'bg'", ImageView.class);
    // Kept so that unbind removes the click listener from this same view.
    viewIvBg = view;
    // Every clickable view forwards to target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.all_root, "field 'root'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.root = null;

    viewIvBg.setOnClickListener(null);
    viewIvBg = null;

    this.target = null;
  }
}

/*
 * Connects SceneFragment's no-device prompt to its OnClick handler and disconnects it again. The
 * constructor finds the view in source, failing if it is absent, stores it in view2131689900 and
 * attaches a debouncing click listener.
 */
package com.belrivan.iot.znc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class SceneFragment_ViewBinding<T extends SceneFragment> implements Unbinder {
  protected T target;

  private View view2131689900;

  @UiThread
  public SceneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all_no_device_prompt, "method 'OnClick'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // target also serves as the bound flag: null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    view2131689900.setOnClickListener(null);
    view2131689900 = null;

    this.target = null;
  }
}

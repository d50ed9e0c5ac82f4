/*
 * Looks up the start text view by id under source and stores it in the target's mTvStart. unbind
 * nulls that field and the target, so calling it a second time throws.
 */
package com.belrivan.iot.znc.test.webSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds ServerActivity's start button.
 */
public class ServerActivity_ViewBinding<T extends ServerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if tv_as_start is absent or is not a TextView.
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_as_start, "field 'mTvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStart = null;

    this.target = null;
  }
}

/*
 * Connects MessageActivity's mRvMsgs field to the rv_am_msgs view under a given root view, and
 * clears that field again on unbind.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvMsgs = Utils.findRequiredViewAsType(source, R.id.rv_am_msgs, "field 'mRvMsgs'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvMsgs = null;

    this.target = null;
  }
}

/*
 * Puts a TextView and a MyRecyclerView from an inflated AllUserActivity layout into the activity's
 * fields and nulls them again on unbind. No click listeners are involved, so the binding holds no
 * views of its own, only target.
 */
package com.belrivan.iot.znc.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

/**
 * Binds AllUserActivity's status-bar spacer and user list.
 */
public class AllUserActivity_ViewBinding<T extends AllUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required: a missing id or a view of another class throws IllegalStateException
    // rather than leaving the field null.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mMrv = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mMrv'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvState = null;
    target.mMrv = null;

    this.target = null;
  }
}

/*
 * Stores the SwipeRefreshLayout of an inflated AllUserListActivity2 layout in the activity's mSrl
 * field and clears it on unbind. That one field and target are the binding's whole state.
 */
package com.belrivan.iot.znc.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds AllUserListActivity2's refresh layout.
 */
public class AllUserListActivity2_ViewBinding<T extends AllUserListActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public AllUserListActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if srl_aaul2_root is missing or is not a SwipeRefreshLayout.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_aaul2_root, "field 'mSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSrl = null;

    this.target = null;
  }
}

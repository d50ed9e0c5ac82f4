/*
 * Attaches and releases ShareDeviceShareListFragment's recycler view field. The constructor finds
 * the required view by id in source and casts it to MyRecyclerView, failing if it is missing or of
 * another type. unbind nulls the field and the target, and throws if the bindings were already
 * cleared.
 */
package com.belrivan.iot.znc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

public class ShareDeviceShareListFragment_ViewBinding<T extends ShareDeviceShareListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareDeviceShareListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvShareList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_share_device_share_list, "field 'mRvShareList'", MyRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRvShareList = null;

    this.target = null;
  }
}

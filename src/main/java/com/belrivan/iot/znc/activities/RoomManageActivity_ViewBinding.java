/*
 * Puts the room RecyclerView from source onto the activity and later clears it. One instance
 * serves one bind and unbind cycle, and a repeated unbind is rejected.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds RoomManageActivity's room list.
 */
public class RoomManageActivity_ViewBinding<T extends RoomManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoomManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming mRvRooms, when rv_amr_rooms is missing from source or is not a RecyclerView.
    target.mRvRooms = Utils.findRequiredViewAsType(source, R.id.rv_amr_rooms, "field 'mRvRooms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvRooms = null;

    this.target = null;
  }
}

/*
 * Looks up AddRoomActivity's name field and picture grid in the source view and stores them in the
 * activity's fields. unbind nulls them again. findRequiredViewAsType throws if either id is
 * missing or its view has another type, so the layout must hold both.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds AddRoomActivity's name field and picture grid.
 */
public class AddRoomActivity_ViewBinding<T extends AddRoomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_aar_room_name, "field 'mEtName'", EditText.class);
    target.mRvPics = Utils.findRequiredViewAsType(source, R.id.rv_aar_pics, "field 'mRvPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.mEtName = null;
    target.mRvPics = null;

    this.target = null;
  }
}

/*
 * Binds the three SwitchCompat fields of MessageSettingActivity to their views under a given root
 * view, and sets each of them back to null on unbind.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not a SwitchCompat; the quoted field
    // name is used in that error.
    target.mScReceiveMessage = Utils.findRequiredViewAsType(source, R.id.sc_receive_message, "field 'mScReceiveMessage'", SwitchCompat.class);
    target.mScSound = Utils.findRequiredViewAsType(source, R.id.sc_receive_message_sound, "field 'mScSound'", SwitchCompat.class);
    target.mScShake = Utils.findRequiredViewAsType(source, R.id.sc_receive_message_shake, "field 'mScShake'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScReceiveMessage = null;
    target.mScSound = null;
    target.mScShake = null;

    this.target = null;
  }
}

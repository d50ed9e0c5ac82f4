/*
 * Binds ClientActivity's send button and text field from a layout view, and clears both fields
 * again on unbind.
 */
package com.belrivan.iot.znc.test.webSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class ClientActivity_ViewBinding<T extends ClientActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ClientActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, and the
		// quoted field name appears in that error.
		target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_ac_send, "field 'mTvSend'", TextView.class);
		target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_ac_info, "field 'mEtInfo'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind is refused with an exception rather than clearing fields a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mTvSend = null;
		target.mEtInfo = null;

		this.target = null;
	}
}

/*
 * Wires the device row of a DeviceFragmentAdapter.DeviceViewHolder. It finds
 * rl_adapter_fragment_device in the item view, sends clicks to target.OnClick through a debouncing
 * listener, and sends long presses to target.OnLongClick. The boolean from OnLongClick decides
 * whether the press is consumed. unbind removes both listeners and drops the references; a second
 * unbind throws IllegalStateException.
 */
package com.belrivan.iot.znc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class DeviceFragmentAdapter$DeviceViewHolder_ViewBinding<T extends DeviceFragmentAdapter.DeviceViewHolder> implements Unbinder {
  protected T target;

  private View view2131689829;

  @UiThread
  public DeviceFragmentAdapter$DeviceViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the error message names
    // the two bound methods.
    view = Utils.findRequiredView(source, R.id.rl_adapter_fragment_device, "method 'OnClick' and method 'OnLongClick'");
    view2131689829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689829.setOnClickListener(null);
    view2131689829.setOnLongClickListener(null);
    view2131689829 = null;

    this.target = null;
  }
}

/*
 * Stores the activity's ViewPager and its MagicIndicator tab strip after looking each up by id in
 * source; unbind nulls both so the activity drops the views.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.belrivan.iot.znc.R;

/**
 * Binds PlayRepairActivity's pager and its tab indicator.
 */
public class PlayRepairActivity_ViewBinding<T extends PlayRepairActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayRepairActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The two lookups are independent; each one throws on its own if its id is missing or holds a
    // view of another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Both fields are cleared together, so the pager and the indicator are never left bound one
    // without the other.
    target.mViewPager = null;
    target.magicIndicator = null;

    this.target = null;
  }
}

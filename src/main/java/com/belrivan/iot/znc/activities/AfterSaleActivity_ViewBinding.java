/*
 * Finds the install, repair, return and schedule views under source and gives each a listener that
 * calls AfterSaleActivity.onClick with the clicked view. The four views are kept in fields only so
 * unbind can detach their listeners; the activity gets no field for them. unbind may run once: it
 * throws when the bindings are already cleared.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds the clicks of AfterSaleActivity's four entries.
 */
public class AfterSaleActivity_ViewBinding<T extends AfterSaleActivity> implements Unbinder {
  protected T target;

  private View viewTvAasInstall;

  private View viewTvAasRepair;

  private View viewTvAasReturn;

  private View viewTvAasSchedule;

  @UiThread
  public AfterSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the method in the exception thrown when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_aas_install, "method 'onClick'");
    viewTvAasInstall = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aas_repair, "method 'onClick'");
    viewTvAasRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aas_return, "method 'onClick'");
    viewTvAasReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aas_schedule, "method 'onClick'");
    viewTvAasSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it alive.
    viewTvAasInstall.setOnClickListener(null);
    viewTvAasInstall = null;
    viewTvAasRepair.setOnClickListener(null);
    viewTvAasRepair = null;
    viewTvAasReturn.setOnClickListener(null);
    viewTvAasReturn = null;
    viewTvAasSchedule.setOnClickListener(null);
    viewTvAasSchedule = null;

    // Cleared last, after the views, so the null check above also guards the view fields.
    this.target = null;
  }
}

/*
 * Wires four views of an inflated GroupTestActivity layout to the activity's OnClick and keeps
 * each one so that unbind can take its listener off again. The activity gets no view fields from
 * this binding. target is used only by the listeners and as the marker that unbind has not run
 * yet. Construct the binding once, then unbind it at most once.
 */
package com.belrivan.iot.znc.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Sends GroupTestActivity's add, delete, modify and detail clicks to OnClick.
 */
public class GroupTestActivity_ViewBinding<T extends GroupTestActivity> implements Unbinder {
  protected T target;

  /**
   * Listener holders only: each is set in the constructor and nulled in unbind after its listener
   * is removed.
   */
  private View viewTvAtgAdd;

  private View viewTvAtgDel;

  private View viewTvAtgModify;

  private View viewTvAtgDetail;

  @UiThread
  public GroupTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id, the constructor throws IllegalStateException
    // naming method 'OnClick'. The same holds for the three ids below.
    view = Utils.findRequiredView(source, R.id.tv_atg_add, "method 'OnClick'");
    viewTvAtgAdd = view;
    // Every clickable view forwards to target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atg_del, "method 'OnClick'");
    viewTvAtgDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atg_modify, "method 'OnClick'");
    viewTvAtgModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atg_detail, "method 'OnClick'");
    viewTvAtgDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners first stops them, since they capture target, from keeping the
    // activity reachable through these views.
    viewTvAtgAdd.setOnClickListener(null);
    viewTvAtgAdd = null;
    viewTvAtgDel.setOnClickListener(null);
    viewTvAtgDel = null;
    viewTvAtgModify.setOnClickListener(null);
    viewTvAtgModify = null;
    viewTvAtgDetail.setOnClickListener(null);
    viewTvAtgDetail = null;

    this.target = null;
  }
}

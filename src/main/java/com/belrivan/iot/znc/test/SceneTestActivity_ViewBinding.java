/*
 * Wires three views of an inflated SceneTestActivity layout to the activity's OnClick and keeps
 * references to them so that unbind can remove the listeners. No activity fields are filled.
 * target stays set from construction until unbind finishes.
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
 * Sends SceneTestActivity's add, list and detail clicks to OnClick.
 */
public class SceneTestActivity_ViewBinding<T extends SceneTestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can reach the view again; set to null after its listener is removed.
   */
  private View viewTvAtsAdd;

  private View viewTvAtsGetList;

  private View viewTvAtsDetail;

  @UiThread
  public SceneTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id here or below makes the constructor throw IllegalStateException, so the layout
    // must keep all three.
    view = Utils.findRequiredView(source, R.id.tv_ats_add, "method 'OnClick'");
    viewTvAtsAdd = view;
    // Every clickable view forwards to target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ats_get_list, "method 'OnClick'");
    viewTvAtsGetList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ats_detail, "method 'OnClick'");
    viewTvAtsDetail = view;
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

    // Listeners are removed first, because each one captures target and would keep the activity
    // alive through a view that outlives the binding.
    viewTvAtsAdd.setOnClickListener(null);
    viewTvAtsAdd = null;
    viewTvAtsGetList.setOnClickListener(null);
    viewTvAtsGetList = null;
    viewTvAtsDetail.setOnClickListener(null);
    viewTvAtsDetail = null;

    this.target = null;
  }
}

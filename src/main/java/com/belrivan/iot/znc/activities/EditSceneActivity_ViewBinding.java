/*
 * Connects EditSceneActivity to its layout. The constructor stores the task list and name field
 * found in source into target's fields. It also sets a debouncing listener on the add row that
 * forwards to target.OnClick. unbind undoes each of these steps.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

public class EditSceneActivity_ViewBinding<T extends EditSceneActivity> implements Unbinder {
  protected T target;

  private View viewAesAdd;

  @UiThread
  public EditSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvTasks = Utils.findRequiredViewAsType(source, R.id.rv_aes_tasks, "field 'mRvTasks'", RecyclerView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_aes_scene_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_aes_add, "method 'OnClick'");
    viewAesAdd = view;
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
    // Because target is set to null at the end, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvTasks = null;
    target.mEtName = null;

    // Removing the listener drops the reference that the click handler holds to target.
    viewAesAdd.setOnClickListener(null);
    viewAesAdd = null;

    this.target = null;
  }
}

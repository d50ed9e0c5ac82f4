/*
 * Wires InformationEditorActivity to its layout. The constructor stores the portrait view on the
 * activity and hooks five views to the activity's single onClick, keeping each clicked view in a
 * field. unbind reverses this: it clears the portrait field and every listener, and it may run
 * only once after construction.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.belrivan.iot.znc.R;

/**
 * Binds InformationEditorActivity's portrait and the clicks of its rows and the exit button.
 */
public class InformationEditorActivity_ViewBinding<T extends InformationEditorActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can detach its listener; the portrait CircleImageView is
   * only a field and gets no listener.
   */
  private View viewLlInformationEditorSetPwd;

  private View viewLlInformationEditorPhone;

  private View viewLlInformationEditorNickname;

  private View viewTvSettingExit;

  private View viewLlInformationEditorHead;

  @UiThread
  public InformationEditorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The portrait is bound as a field only; the head row ll_information_editor_head, hooked last,
    // carries the click.
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_information_editor_head, "field 'mCivHead'", CircleImageView.class);
    // The description string only feeds the message of the exception thrown when the required view
    // is missing.
    view = Utils.findRequiredView(source, R.id.ll_information_editor_set_pwd, "method 'onClick'");
    viewLlInformationEditorSetPwd = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information_editor_phone, "method 'onClick'");
    viewLlInformationEditorPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information_editor_nickname, "method 'onClick'");
    viewLlInformationEditorNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_setting_exit is the same id SettingActivity uses for its exit button; here it is looked
    // up inside this activity's own source view.
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "method 'onClick'");
    viewTvSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information_editor_head, "method 'onClick'");
    viewLlInformationEditorHead = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's field drops its reference to the portrait view, so the activity no
    // longer holds the old view tree after unbinding.
    target.mCivHead = null;

    // Each listener is removed because every anonymous listener holds target, so a view that
    // outlives the activity would otherwise keep it reachable.
    viewLlInformationEditorSetPwd.setOnClickListener(null);
    viewLlInformationEditorSetPwd = null;
    viewLlInformationEditorPhone.setOnClickListener(null);
    viewLlInformationEditorPhone = null;
    viewLlInformationEditorNickname.setOnClickListener(null);
    viewLlInformationEditorNickname = null;
    viewTvSettingExit.setOnClickListener(null);
    viewTvSettingExit = null;
    viewLlInformationEditorHead.setOnClickListener(null);
    viewLlInformationEditorHead = null;

    this.target = null;
  }
}

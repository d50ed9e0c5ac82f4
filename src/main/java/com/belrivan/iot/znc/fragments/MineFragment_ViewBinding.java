/*
 * Connects a MineFragment to its inflated layout. The constructor stores four views in the
 * fragment's fields: the nickname text, the head image, the debug text and the status text. It
 * also puts a listener on nine views, and each listener calls the fragment's onClick. The binding
 * keeps its own reference to each clicked view so that unbind can later remove exactly those
 * listeners. The constructor runs once, with a layout that holds every id. unbind then nulls the
 * fragment's fields, detaches the listeners and drops target, after which the binding is spent.
 */
package com.belrivan.iot.znc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds MineFragment's header views and the clicks of its entries and the debug switch.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the end of unbind, and its
   * null state is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each view* field holds a view that got a listener and is kept only so that unbind can detach
   * it. Eight of the nine have no matching field in the fragment.
   */
  private View viewRlFragmentMinePersonalInfo;

  private View viewTvFragmentMineBinding;

  private View viewLlFragmentMineExperienceCenter;

  private View viewLlFragmentMineShareDevice;

  private View viewLlFragmentMineMessage;

  private View viewLlFragmentAfterSale;

  private View viewLlFragmentMineAbout;

  private View viewLlFragmentMineSetting;

  private View viewTvFmDebug;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused local for each clickable view; the view* field must take it before the next lookup
    // overwrites it.
    View view;
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_nickname, "field 'mTvNickname'", TextView.class);
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_fragment_mine_head, "field 'mCivHead'", ImageView.class);
    // The debug text is both a field and a click source, so it is fetched once as a plain View,
    // cast for mTvDebug and also kept in viewTvFmDebug.
    view = Utils.findRequiredView(source, R.id.tv_fm_debug, "field 'mTvDebug' and method 'onClick'");
    target.mTvDebug = Utils.castView(view, R.id.tv_fm_debug, "field 'mTvDebug'", TextView.class);
    viewTvFmDebug = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvStatus gets no listener, so unbind only has to null it.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_fm_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fragment_mine_personal_info, "method 'onClick'");
    viewRlFragmentMinePersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_mine_binding, "method 'onClick'");
    viewTvFragmentMineBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_experience_center, "method 'onClick'");
    viewLlFragmentMineExperienceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_share_device, "method 'onClick'");
    viewLlFragmentMineShareDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_message, "method 'onClick'");
    viewLlFragmentMineMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_after_sale, "method 'onClick'");
    viewLlFragmentAfterSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_about, "method 'onClick'");
    viewLlFragmentMineAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_setting, "method 'onClick'");
    viewLlFragmentMineSetting = view;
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

    target.mTvNickname = null;
    target.mCivHead = null;
    target.mTvDebug = null;
    target.mTvStatus = null;

    // Each listener is an inner object that holds target, so it is removed from its view before
    // the reference is dropped. Otherwise a view that outlives this binding would keep the
    // fragment reachable.
    viewRlFragmentMinePersonalInfo.setOnClickListener(null);
    viewRlFragmentMinePersonalInfo = null;
    viewTvFragmentMineBinding.setOnClickListener(null);
    viewTvFragmentMineBinding = null;
    viewLlFragmentMineExperienceCenter.setOnClickListener(null);
    viewLlFragmentMineExperienceCenter = null;
    viewLlFragmentMineShareDevice.setOnClickListener(null);
    viewLlFragmentMineShareDevice = null;
    viewLlFragmentMineMessage.setOnClickListener(null);
    viewLlFragmentMineMessage = null;
    viewLlFragmentAfterSale.setOnClickListener(null);
    viewLlFragmentAfterSale = null;
    viewLlFragmentMineAbout.setOnClickListener(null);
    viewLlFragmentMineAbout = null;
    viewLlFragmentMineSetting.setOnClickListener(null);
    viewLlFragmentMineSetting = null;
    viewTvFmDebug.setOnClickListener(null);
    viewTvFmDebug = null;

    this.target = null;
  }
}

/*
 * Hooks nine views of an inflated TestMainActivity layout to the activity's OnClick, and one of
 * them is also stored as the activity's mBtn field. Each clicked view is kept in a private field
 * so that unbind can remove its listener before nulling the field. The constructor runs after the
 * layout exists and needs every id present. unbind runs once: it nulls mBtn, detaches all nine
 * listeners and finally drops target.
 */
package com.belrivan.iot.znc.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.iot.znc.R;

/**
 * Binds TestMainActivity's button field and sends every menu entry's click to OnClick.
 */
public class TestMainActivity_ViewBinding<T extends TestMainActivity> implements Unbinder {
  /**
   * The bound activity; it stays non-null until unbind completes.
   */
  protected T target;

  /**
   * Listener holders: viewUseList is the same view as mBtn, while the other eight have no field in
   * the activity.
   */
  private View viewTvButton;

  private View viewTvLogin;

  private View viewUseList;

  private View viewTvAtmSimulateDevice;

  private View viewTvAtmControlDevice;

  private View viewTvScan;

  private View viewTvBg;

  private View viewTvServer;

  private View viewTvClient;

  @UiThread
  public TestMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The use_list view is both a field and a click source. It is looked up once, cast to Button
    // for mBtn and kept in viewUseList; castView throws IllegalStateException if it is another
    // class.
    view = Utils.findRequiredView(source, R.id.use_list, "field 'mBtn' and method 'OnClick'");
    target.mBtn = Utils.castView(view, R.id.use_list, "field 'mBtn'", Button.class);
    viewUseList = view;
    // Every clickable view forwards to target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on each id is only a click source, and a missing one makes findRequiredView throw
    // IllegalStateException naming method 'OnClick'.
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'OnClick'");
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atm_simulate_device, "method 'OnClick'");
    viewTvAtmSimulateDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atm_control_device, "method 'OnClick'");
    viewTvAtmControlDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'OnClick'");
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bg, "method 'OnClick'");
    viewTvBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "method 'OnClick'");
    viewTvServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client, "method 'OnClick'");
    viewTvClient = view;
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

    // mBtn is cleared separately from viewUseList: the first is the activity's reference to the
    // view, the second is the binding's own.
    target.mBtn = null;

    // Each listener is detached before its reference goes, since the listener objects hold target.
    viewUseList.setOnClickListener(null);
    viewUseList = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvAtmSimulateDevice.setOnClickListener(null);
    viewTvAtmSimulateDevice = null;
    viewTvAtmControlDevice.setOnClickListener(null);
    viewTvAtmControlDevice = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewTvBg.setOnClickListener(null);
    viewTvBg = null;
    viewTvServer.setOnClickListener(null);
    viewTvServer = null;
    viewTvClient.setOnClickListener(null);
    viewTvClient = null;

    this.target = null;
  }
}

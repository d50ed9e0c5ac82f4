/*
 * Connects a DeviceFragment to its views. The constructor looks up five views and stores them in
 * the fragment's fields, then routes clicks on four other views to the fragment's onClick; unbind
 * reverses both steps. The four clickable views are also kept here, so unbind can remove their
 * listeners after the fragment's fields are cleared. The constructor has to run before the
 * fragment uses those fields, and unbind can succeed only once.
 */
package com.belrivan.iot.znc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;
import com.belrivan.iot.znc.R;

/**
 * Binds DeviceFragment's list, counters and room views, and the clicks of its four buttons.
 */
public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * This and the next three fields are kept only so that unbind can take the click listeners off
   * again.
   */
  private View viewIvFdGetAllDevice;

  private View viewIvFdManageRoom;

  private View viewAltAddScene;

  private View viewTvFragmentAddDevice;

  @UiThread
  public DeviceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that message.
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.mrv_fragment_device_list, "field 'mRvDeviceList'", MyRecyclerView.class);
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_fd_device_num, "field 'mTvDeviceNum'", TextView.class);
    target.mRvRooms = Utils.findRequiredViewAsType(source, R.id.rv_fd_rooms, "field 'mRvRooms'", RecyclerView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_fd_room_name, "field 'mTvRoomName'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // A missing clickable view throws with a message that names the onClick method.
    view = Utils.findRequiredView(source, R.id.iv_fd_get_all_device, "method 'onClick'");
    viewIvFdGetAllDevice = view;
    // Every clickable view forwards to target.onClick, which tells them apart by view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fd_manage_room, "method 'onClick'");
    viewIvFdManageRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alt_add_scene, "method 'onClick'");
    viewAltAddScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_add_device, "method 'onClick'");
    viewTvFragmentAddDevice = view;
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

    target.mRvDeviceList = null;
    target.mTvDeviceNum = null;
    target.mRvRooms = null;
    target.mTvRoomName = null;
    target.tv_info = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners that capture target.
    viewIvFdGetAllDevice.setOnClickListener(null);
    viewIvFdGetAllDevice = null;
    viewIvFdManageRoom.setOnClickListener(null);
    viewIvFdManageRoom = null;
    viewAltAddScene.setOnClickListener(null);
    viewAltAddScene = null;
    viewTvFragmentAddDevice.setOnClickListener(null);
    viewTvFragmentAddDevice = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}

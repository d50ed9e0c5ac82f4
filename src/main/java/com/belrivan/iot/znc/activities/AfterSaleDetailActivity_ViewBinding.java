/*
 * Binds the order detail screen's views by id into the activity's fields and sends clicks on the
 * finish and update buttons to the activity's onClick. The constructor is meant for the UI thread
 * after the layout is inflated. unbind reverses all of this once: it nulls the fields, removes
 * both listeners and drops the target.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;

public class AfterSaleDetailActivity_ViewBinding<T extends AfterSaleDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  protected T target;

  /**
   * Held apart from the target's fields so that unbind can still remove their listeners.
   */
  private View finishOrderView;

  private View updateOrderView;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and this description names the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_finish_order, "field 'btnFinishOrder' and method 'onClick'");
    target.btnFinishOrder = Utils.castView(view, R.id.btn_finish_order, "field 'btnFinishOrder'", Button.class);

    finishOrderView = view;
    // Debounced so that a fast double tap does not call onClick twice, which would otherwise send
    // doneOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_order, "field 'btnUpdateOrder' and method 'onClick'");
    target.btnUpdateOrder = Utils.castView(view, R.id.btn_update_order, "field 'btnUpdateOrder'", Button.class);

    updateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound only as fields; none of them has a click listener.
    target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_phone_people, "field 'tvLinkName'", TextView.class);
    target.tvLinkNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvLinkNumber'", TextView.class);
    target.tvBuyChannel = Utils.findRequiredViewAsType(source, R.id.tv_buy_channel, "field 'tvBuyChannel'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProduceType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProduceType'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.llImageDescription = Utils.findRequiredViewAsType(source, R.id.ll_image_description, "field 'llImageDescription'", LinearLayout.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_buy_channel, "field 'llChannel'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", EasyRecyclerView.class);
    // view_channel is kept as a plain View with no cast, because the activity only changes its
    // visibility.
    target.viewChannel = Utils.findRequiredView(source, R.id.view_channel, "field 'viewChannel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFinishOrder = null;
    target.btnUpdateOrder = null;
    target.tvLinkName = null;
    target.tvLinkNumber = null;
    target.tvBuyChannel = null;
    target.tvServiceTime = null;
    target.tvAddress = null;
    target.tvProduceType = null;
    target.etDescription = null;
    target.llImageDescription = null;
    target.llChannel = null;
    target.rv_list = null;
    target.viewChannel = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so the views no
    // longer keep the activity reachable.
    finishOrderView.setOnClickListener(null);
    finishOrderView = null;
    updateOrderView.setOnClickListener(null);
    updateOrderView = null;

    this.target = null;
  }
}

/*
 * Connects ModifyOrderActivity's annotated fields and its confirm-button handler to the views
 * under a given root view, and undoes that in unbind. The constructor looks up each id and assigns
 * it, failing at once if a view is missing or of another type. unbind clears the same fields and
 * removes the button listener, and it can run only once.
 */
package com.belrivan.iot.znc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;

public class ModifyOrderActivity_ViewBinding<T extends ModifyOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View btnConfirmView;

  @UiThread
  public ModifyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etLinkName = Utils.findRequiredViewAsType(source, R.id.et_phone_people, "field 'etLinkName'", EditText.class);
    target.etLinkNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etLinkNumber'", EditText.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvProduceType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProduceType'", TextView.class);
    target.llImageDescription = Utils.findRequiredViewAsType(source, R.id.ll_image_description, "field 'llImageDescription'", LinearLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.AllLayout, "field 'allLayout'", LinearLayout.class);
    // iv_image is bound as a TextView here; the adapter's item layout uses the same id for an
    // ImageView.
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'tvImage'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps on confirm sends
    // the order only once.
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
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLinkName = null;
    target.etLinkNumber = null;
    target.tvServiceTime = null;
    target.etAddress = null;
    target.tvProduceType = null;
    target.llImageDescription = null;
    target.allLayout = null;
    target.tvImage = null;
    target.etDescription = null;
    target.rv_list = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}

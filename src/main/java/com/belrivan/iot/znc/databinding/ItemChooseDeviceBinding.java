/*
 * Binds a device-choice row to a BaseNetDeviceBean, showing only the device name in a single text
 * view. setDevice stores the bean, sets dirty bit 1 and schedules a rebind. invalidateAll sets bit
 * 2 for a full refresh. executeBindings snapshots and clears the flags under the instance lock and
 * rewrites the name whenever either bit was set. Rows are created only through the static inflate
 * and bind methods, which require this layout's root tag.
 */
package com.belrivan.iot.znc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;

public class ItemChooseDeviceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private BaseNetDeviceBean mDevice;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ItemChooseDeviceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the root layout at 0 and the name text at 1, both found by binding tags since
        // no id map is used.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The constructor's all-ones flags are narrowed to the full-refresh bit here, and a first
        // rebind is scheduled so the row is filled even before setDevice is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 2 is this row's only variable. Other ids return false, and a value that
            // is not a BaseNetDeviceBean fails the cast.
            case 2:
                setDevice((BaseNetDeviceBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setDevice(BaseNetDeviceBean Device) {
        // The field is stored outside the lock; only the dirty bit is updated under it.
        this.mDevice = Device;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners for property 2 are told of the change before the view update is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public BaseNetDeviceBean getDevice() {
        return this.mDevice;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String deviceDeviceName = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseNetDeviceBean device = this.mDevice;
        // A null device leaves the name null, so the text is cleared rather than keeping a
        // previous device's name when a row is reused.
        if ((dirtyFlags & 3) != 0 && device != null) {
            deviceDeviceName = device.getDeviceName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, deviceDeviceName);
        }
    }

    public static ItemChooseDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChooseDeviceBinding) DataBindingUtil.inflate(inflater, R.layout.item_choose_device, root, attachToRoot, bindingComponent);
    }

    public static ItemChooseDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseDeviceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Builds the row without a parent and then routes it through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_choose_device, null, false), bindingComponent);
    }

    public static ItemChooseDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseDeviceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound; anything else throws with the tag it found.
        if ("layout/item_choose_device_0".equals(view.getTag())) {
            return new ItemChooseDeviceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

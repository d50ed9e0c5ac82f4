/*
 * Keeps a list row in step with one device bean. setDevice or setVariable records the new bean
 * with a dirty bit and asks for a rebind, and executeBindings later copies the name and checked
 * state into the row's views. The dirty bits live in mDirtyFlags, guarded by the instance lock,
 * because setters and the binding pass may run on different threads. Instances come from inflate
 * or bind, which check the layout tag before constructing.
 */
package com.belrivan.iot.znc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;

/**
 * Binds a BaseNetDeviceBean into layout item_devices_edit_room: the device name, and a check box
 * showing whether the device is chosen for the room. Bit 0x1 marks a new device and bit 0x2 a full
 * invalidation.
 */
public class ItemDevicesEditRoomBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final CheckBox mboundView2;
    @Nullable
    private BaseNetDeviceBean mDevice;
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately narrows it to 0x2, so
     * the first pass always runs.
     */
    private long mDirtyFlags = -1L;

    public ItemDevicesEditRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // bindings[0] is the root, [1] the name and [2] the check box.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Mapping relies on tags placed on the views; clearing them afterwards leaves each tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than OR-ed, since 0x2 already forces every expression to be
                // re-read.
                mDirtyFlags = 0x2L;
        }
        // The rebind is scheduled rather than run here, so several setter calls before the next
        // frame share one binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id is left unset and reported with false, so callers can tell the row does
            // not use that variable.
            switch (variableId) {
                // 2 is BR.device, the id notified in setDevice.
                case 2 :
                    setDevice((BaseNetDeviceBean) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setDevice(@Nullable BaseNetDeviceBean Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the device property changed, using the same id 2
        // that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public BaseNetDeviceBean getDevice() {
        return mDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setDevice arriving during the pass
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceDeviceName = null;
        boolean deviceChecked = false;
        // Read once, so both values below come from the same bean even if setDevice replaces it
        // mid-pass.
        BaseNetDeviceBean device = mDevice;

        // Mask 0x3 covers both causes: after setDevice the flags are 0x1, and 0x1 & 0x3 = 1, so
        // the views update; after invalidateAll, 0x2 & 0x3 = 2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null device clears the name and unchecks the box.
                if (device != null) {
                    // read device.deviceName
                    deviceDeviceName = device.getDeviceName();
                    // read device.checked
                    deviceChecked = device.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, deviceDeviceName);
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, deviceChecked);
        }
    }

    @NonNull
    public static ItemDevicesEditRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDevicesEditRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDevicesEditRoomBinding)DataBindingUtil.<ItemDevicesEditRoomBinding>inflate(inflater, R.layout.item_devices_edit_room, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDevicesEditRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDevicesEditRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the row gets no layout params from a container until it is
        // added to one.
        return bind(inflater.inflate(R.layout.item_devices_edit_room, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDevicesEditRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDevicesEditRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged as item_devices_edit_room's root throws instead of being bound.
        if (!"layout/item_devices_edit_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDevicesEditRoomBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}

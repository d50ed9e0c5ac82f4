/*
 * Binds a lamp bean to one item of the adapter_fragment_device layout and shows only its status
 * text. setDevice, or setVariable with id 2, stores the bean, sets a dirty bit and requests a
 * rebind. executeBindings clears the bits under the lock and sets the text. The picture and the
 * inner row come from the id map and are not written here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.LampEntityBean;

public class AdapterFragmentDeviceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The inner row and the picture have ids but no bound values, so they are placed at
        // indices 2 and 3 of the bindings array.
        sViewsWithIds.put(R.id.rl_adapter_fragment_device, 2);
        sViewsWithIds.put(R.id.iv_afd_pic, 3);
    }

    public final ImageView ivAfdPic;
    private final LinearLayout mRootLayout;
    private final TextView mStatusText;
    public final LinearLayout rlAdapterFragmentDevice;

    private LampEntityBean mDevice;

    private  long mDirtyFlags = -1L;

    public AdapterFragmentDeviceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 root and 1 status text by binding tag, and 2 and 3 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Id-mapped views keep their tags; only the two bound views have them cleared.
        this.ivAfdPic = (ImageView) bindings[3];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mStatusText = (TextView) bindings[1];
        this.mStatusText.setTag(null);
        this.rlAdapterFragmentDevice = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending device bit with the refresh bit; 0x2 still passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                setDevice((LampEntityBean) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(LampEntityBean device) {
        // The bean reference is kept as given, and changes inside it are not watched, so a new
        // status needs another setDevice or invalidateAll.
        this.mDevice = device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public LampEntityBean getDevice() {
        return mDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setDevice made during the pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusTextDevice = null;
        LampEntityBean device = mDevice;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: setDevice(null) leaves flags 0x1, so the block runs, the status stays
                // null, and null is passed to the TextView.
                if (device != null) {
                    statusTextDevice = device.getStatusText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mStatusText, statusTextDevice);
        }
    }

    public static AdapterFragmentDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterFragmentDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AdapterFragmentDeviceBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_fragment_device, root, attachToRoot, bindingComponent);
    }
    public static AdapterFragmentDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterFragmentDeviceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the item view is not attached and any root layout
        // attributes that need a parent are ignored.
        return bind(inflater.inflate(R.layout.adapter_fragment_device, null, false), bindingComponent);
    }
    public static AdapterFragmentDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterFragmentDeviceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout's root, before a binding is built.
        if (!"layout/adapter_fragment_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterFragmentDeviceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
        flag mapping end*/
}

/*
 * Binds a device-function row to one FunctionListBean, turning its function code into a display
 * name through DeviceFunctionConverter and showing that name in one text view. setFun stores the
 * entry and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings snapshots and clears
 * the flags under the instance lock, then does the lookup and the text update when either bit is
 * present. Only views carrying this layout's root tag can be bound, through the static inflate and
 * bind methods.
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
import com.belrivan.iot.znc.dataBindingRelated.converters.DeviceFunctionConverter;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;

public class ItemDeviceFunctionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the entry last passed to setFun. It is read only inside executeBindings, after the
     * flag snapshot.
     */
    private GetDeviceFunctionRespBean.FunctionListBean mFun;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ItemDeviceFunctionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Two slots: the root layout at 0 and the name text at 1, both located by binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with only the full-refresh bit set, so the text is filled
        // even if setFun never runs.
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
            // Variable id 3 is this row's only variable; any other id returns false without
            // touching the row.
            case 3:
                setFun((GetDeviceFunctionRespBean.FunctionListBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFun(GetDeviceFunctionRespBean.FunctionListBean Fun) {
        this.mFun = Fun;
        synchronized (this) {
            // Sets the data bit under the lock; the lookup and text update then happen on the next
            // executeBindings pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public GetDeviceFunctionRespBean.FunctionListBean getFun() {
        return this.mFun;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String functionCodeFun = null;
        String funNameFun = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setFun arriving after the snapshot marks the row
            // dirty again instead of being lost.
            this.mDirtyFlags = 0;
        }
        GetDeviceFunctionRespBean.FunctionListBean fun = this.mFun;
        if ((dirtyFlags & 3) != 0) {
            if (fun != null) {
                functionCodeFun = fun.getFunctionCode();
            }
            // The converter is called even when fun is null, and then it receives a null code. The
            // shown text is whatever it returns for that code.
            funNameFun = DeviceFunctionConverter.getFunName(functionCodeFun);
        }
        if ((dirtyFlags & 3) != 0) {
            // Mask 3 covers both the data bit and the full-refresh bit, so either one rewrites the
            // displayed name.
            TextViewBindingAdapter.setText(this.mboundView1, funNameFun);
        }
    }

    public static ItemDeviceFunctionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDeviceFunctionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemDeviceFunctionBinding) DataBindingUtil.inflate(inflater, R.layout.item_device_function, root, attachToRoot, bindingComponent);
    }

    public static ItemDeviceFunctionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDeviceFunctionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then binds it, so the tag check in bind still
        // applies.
        return bind(inflater.inflate(R.layout.item_device_function, null, false), bindingComponent);
    }

    public static ItemDeviceFunctionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDeviceFunctionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker; otherwise a RuntimeException reports the
        // tag that was found, which may be null.
        if ("layout/item_device_function_0".equals(view.getTag())) {
            return new ItemDeviceFunctionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

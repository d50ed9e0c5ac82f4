/*
 * Binds a user-list row to a UserBean, writing the bean's name and gender into two text views.
 * setData stores the bean and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings
 * snapshots and clears those flags under the instance lock, then refreshes both texts when either
 * bit is present. Every view is located by binding tag, and only views whose root carries this
 * layout's tag can be bound.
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
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.test.UserBean;
import com.zhy.autolayout.AutoRelativeLayout;

public class ItemAllUserBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is looked up by id; all three views come from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private UserBean mData;
    private long mDirtyFlags;
    private final AutoRelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public ItemAllUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root layout at 0 and the two text views at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value with the full-refresh bit, so the first pass runs even
        // before setData is called.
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
            // Variable id 1 is this row's only variable. Any other id returns false and leaves the
            // row unchanged.
            case 1:
                setData((UserBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setData(UserBean Data) {
        this.mData = Data;
        synchronized (this) {
            // Marks only the data bit; executeBindings treats it the same as a full refresh
            // because both fall inside mask 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public UserBean getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String dataName = null;
        String dataGender = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserBean data = this.mData;
        // When the row is dirty but the bean is null, both strings stay null, so the setters below
        // clear the texts instead of keeping an earlier row's values.
        if ((dirtyFlags & 3) != 0 && data != null) {
            dataName = data.getName();
            dataGender = data.getGender();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataName);
            TextViewBindingAdapter.setText(this.mboundView2, dataGender);
        }
    }

    public static ItemAllUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAllUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAllUserBinding) DataBindingUtil.inflate(inflater, R.layout.item_all_user, root, attachToRoot, bindingComponent);
    }

    public static ItemAllUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAllUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind means the fresh view still passes
        // through the layout tag check.
        return bind(inflater.inflate(R.layout.item_all_user, null, false), bindingComponent);
    }

    public static ItemAllUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAllUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker is rejected, including one with no tag,
        // whose message then ends in "null".
        if ("layout/item_all_user_0".equals(view.getTag())) {
            return new ItemAllUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds a UserBean to the item_user_list layout, putting the user's name in tvItemName and the
 * gender in a second TextView under an AutoLinearLayout root. Static inflate and bind build the
 * binding and check the root tag. The constructor maps the three views and marks everything dirty.
 * setUser stores the user, sets dirty bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits under the object lock and writes both texts. tvItemName is public so callers can
 * reach that view directly.
 */
package com.belrivan.iot.znc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.test.UserBean;
import com.zhy.autolayout.AutoLinearLayout;

public class ItemUserListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView tvItemName;
    @Nullable
    private UserBean mUser;
    /**
     * Bit 0x1 marks a changed user and 0x2 a full refresh. The start value -1 has every bit set,
     * so bindings count as pending from the outset.
     */
    private long mDirtyFlags = -1L;

    public ItemUserListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps the 3 views: index 0 is the AutoLinearLayout root, 1 is tvItemName and 2 the gender
        // text. The order here differs from the field order above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvItemName = (TextView) bindings[1];
        this.tvItemName.setTag(null);
        setRootTag(root);
        // Forces a full first pass; with no user set, both texts become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any bits with 0x2 instead of OR-ing, which still passes the 0x3 check
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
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
            // Only id 9 maps to setUser, and a non-UserBean object makes the cast throw. Other ids
            // return false without changing anything.
            switch (variableId) {
                case 9 :
                    setUser((UserBean) variable);
                    variableSet= true;
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * The user is assigned before bit 0x1 is set, so the rebind requestRebind schedules sees it.
     * The same id 9 is sent to property listeners. A null user clears both texts.
     */
    public void setUser(@Nullable UserBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public UserBean getUser() {
        return mUser;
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
        synchronized(this) {
            // Snapshot and reset happen in one synchronized block, so a setUser that races with
            // the view updates leaves a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        java.lang.String userGender = null;
        com.belrivan.iot.znc.test.UserBean user = mUser;

        // Any of bits 0x1 or 0x2 triggers a read. For example, flags 0x1 after setUser give 0x1 &
        // 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves name and gender null, which blanks both views.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.gender
                    userGender = user.getGender();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userGender);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemName, userName);
        }
    }

    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_user_list under root, attaching only if attachToRoot is true.
        return (ItemUserListBinding)DataBindingUtil.<ItemUserListBinding>inflate(inflater, R.layout.item_user_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.item_user_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemUserListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag "layout/item_user_list_0"; a view from any other layout, or with no
        // tag, throws RuntimeException.
        if (!"layout/item_user_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds one EditSceneActivity.Task to the item_task layout, showing its device name, group name,
 * function and value in four TextViews inside a LinearLayout. The static inflate and bind methods
 * build the binding from that layout. The constructor finds the views and marks everything dirty.
 * setTask stores the task, sets dirty bit 0x1 and requests a rebind. executeBindings then takes
 * and clears the dirty bits and copies the four strings into the views. mDirtyFlags links the
 * setter to executeBindings and is guarded by synchronized blocks on this.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.EditSceneActivity;

public class ItemTaskBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private EditSceneActivity.Task mTask;
    /**
     * Dirty bits: 0x1 means the task changed and 0x2 means a full refresh. Starting at -1, with
     * all bits set, makes hasPendingBindings report true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 5 views of the layout into an array, with no included layouts and no views
        // bound only by id. Index 0 is the root LinearLayout and 1 to 4 are the text views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears each view's tag once the view has been found; the root's tag is then set again by
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills every text view, even with no task set;
        // in that case all four get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR: earlier bits are replaced by 0x2, which the 0x3
                // mask in executeBindings still treats as dirty.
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
            // Only variable id 8 is accepted, and it goes to setTask; the cast throws
            // ClassCastException for a non-Task object, while null passes. Any other id returns
            // false and changes nothing.
            switch (variableId) {
                case 8 :
                    setTask((EditSceneActivity.Task) variable);
                    variableSet= true;
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Stores the task before setting bit 0x1, so the scheduled rebind reads the new value.
     * notifyPropertyChanged(8) informs this binding's property listeners using the same id
     * setVariable matches. Passing null clears all four texts at the next rebind.
     */
    public void setTask(@Nullable EditSceneActivity.Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public EditSceneActivity.Task getTask() {
        return mTask;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind here.
     */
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
            // Taking and zeroing the bits in one synchronized step means a setTask that runs
            // during the view updates sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskGroupName = null;
        java.lang.String taskValue = null;
        java.lang.String taskFunction = null;
        // Reading mTask once into a local keeps all four texts from the same task even if setTask
        // replaces it meanwhile.
        com.belrivan.iot.znc.activities.EditSceneActivity.Task task = mTask;
        java.lang.String taskDeviceName = null;

        // Mask 0x3 covers the task bit and the full-refresh bit. For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null task the four strings stay null, and the views are cleared.
                if (task != null) {
                    // read task.groupName
                    taskGroupName = task.getGroupName();
                    // read task.value
                    taskValue = task.getValue();
                    // read task.function
                    taskFunction = task.getFunction();
                    // read task.deviceName
                    taskDeviceName = task.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, taskDeviceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, taskGroupName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, taskFunction);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, taskValue);
        }
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_task under root, attaching it only when attachToRoot is true, and
        // returns the binding DataBindingUtil creates for that layout.
        return (ItemTaskBinding)DataBindingUtil.<ItemTaskBinding>inflate(inflater, R.layout.item_task, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.item_task, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTaskBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTaskBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal "layout/item_task_0", the root tag of this layout. Any other
        // tag, including null, throws, so only a view inflated from item_task is accepted.
        if (!"layout/item_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaskBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}

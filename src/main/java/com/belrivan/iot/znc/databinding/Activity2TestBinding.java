/*
 * Shows one String in the TextView of the activity_2_test layout. setString, or setVariable with
 * id 7, stores the value, sets a dirty bit and asks for a rebind. executeBindings then reads and
 * clears the bits under the object lock and writes the text. All static inflate and bind methods
 * end in the constructor, which maps the views and marks everything dirty.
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

public class Activity2TestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;

    private final TextView mTextView;

    private String mString;

    /**
     * Bit 0x1 marks a new string and bit 0x2 a full refresh; executeBindings tests both with the
     * mask 0x3.
     */
    private  long mDirtyFlags = -1L;

    public Activity2TestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array of two views found by their binding tags: index 0 is the root
        // LinearLayout and index 1 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a pending 0x1 is replaced, but 0x2 still passes the
                // 0x3 test, so the next pass still writes the text.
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
        // Only id 7 is accepted, cast to String; any other id changes nothing and returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                setString((String) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setString(String string) {
        this.mString = string;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public String getString() {
        return mString;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setString arriving during this pass sets
            // a fresh bit and gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String string = mString;

        // Example: after setString("a") the flags are 0x1, and after the constructor they are 0x2.
        // Either value ANDed with 0x3 is non-zero, so the text is set, even when the string is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, string);
        }
    }

    public static Activity2TestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static Activity2TestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (Activity2TestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_2_test, root, attachToRoot, bindingComponent);
    }
    public static Activity2TestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Activity2TestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_2_test, null, false), bindingComponent);
    }
    public static Activity2TestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Activity2TestBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_2_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Activity2TestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): string
        flag 1 (0x2L): null
        flag mapping end*/
}

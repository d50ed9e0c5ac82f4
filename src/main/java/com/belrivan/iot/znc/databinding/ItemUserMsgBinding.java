/*
 * Binds a GetUserMsgsRespBean.UserMessagesBean to the item_user_msg layout: one TextView shows the
 * name-and-operation text in the message's own color, and a second shows its time. Static inflate
 * and bind create the binding after checking the layout's root tag. The constructor maps the views
 * and marks them dirty. setMsg stores the message, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the object lock, then applies both texts and the
 * color. mDirtyFlags carries the pending state between the setter and executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;

public class ItemUserMsgBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private GetUserMsgsRespBean.UserMessagesBean mMsg;
    /**
     * Bit 0x1 signals a changed message and 0x2 a full refresh. -1 at start sets all bits, so
     * hasPendingBindings is true before the constructor finishes.
     */
    private long mDirtyFlags = -1L;

    public ItemUserMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps 3 views: the RelativeLayout root at index 0, the message text at 1 and the time at
        // 2. The layout has no includes and no id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without a message, the texts become null and the color 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with 0x2; the 0x3 mask in executeBindings still picks that
                // up.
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
            // Accepts only id 4, passed to setMsg; an object of another type makes the cast throw,
            // and unknown ids return false.
            switch (variableId) {
                case 4 :
                    setMsg((GetUserMsgsRespBean.UserMessagesBean) variable);
                    variableSet= true;
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Assigning mMsg before raising bit 0x1 lets the scheduled rebind read the new message.
     * Property listeners get id 4, matching setVariable. A null message clears both texts and sets
     * the color to 0.
     */
    public void setMsg(@Nullable GetUserMsgsRespBean.UserMessagesBean Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public GetUserMsgsRespBean.UserMessagesBean getMsg() {
        return mMsg;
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
            // Reading and zeroing in one locked step ensures a setMsg during the update leaves its
            // own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgTime = null;
        // Defaults to 0 when msg is null. As an ARGB color int, 0 has zero alpha, so the text
        // would be drawn fully transparent.
        int msgTextCorlor = 0;
        java.lang.String msgNameAndOperation = null;
        com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean.UserMessagesBean msg = mMsg;

        // Mask 0x3 catches either bit. For example, the constructor's 0x2 gives 0x2 & 0x3 = 2, so
        // the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // The three values are read only from a non-null message, so a null message yields
                // null texts and color 0.
                if (msg != null) {
                    // read msg.time
                    msgTime = msg.getTime();
                    // read msg.textCorlor
                    msgTextCorlor = msg.getTextCorlor();
                    // read msg.nameAndOperation
                    msgNameAndOperation = msg.getNameAndOperation();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, msgNameAndOperation);
            // The color from getTextCorlor is applied to the same view as the name-and-operation
            // text, right after that text is set.
            this.mboundView1.setTextColor(msgTextCorlor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, msgTime);
        }
    }

    @NonNull
    public static ItemUserMsgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserMsgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_user_msg under root, attaching only when attachToRoot is true.
        return (ItemUserMsgBinding)DataBindingUtil.<ItemUserMsgBinding>inflate(inflater, R.layout.item_user_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUserMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_user_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemUserMsgBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUserMsgBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/item_user_msg_0" is accepted; any other tag, or null, throws
        // RuntimeException before a binding is created.
        if (!"layout/item_user_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserMsgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a user bean to the activity_information_editor layout. It fills the portrait, the
 * nickname, the phone number text and colour, the set-or-modify password text, and the visibility
 * of the password row. setUser, or setVariable with id 9, stores the user, sets a dirty bit and
 * requests a rebind. executeBindings clears the bits under the lock and derives the phone and
 * password values through InfoEditorConverter. It reads the portrait and nickname straight from
 * the user, then writes all six view properties together. The other rows and the exit text come
 * from the id map and are not written here.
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
import com.belrivan.iot.znc.dataBindingRelated.ImageLoader;
import com.belrivan.iot.znc.dataBindingRelated.converters.InfoEditorConverter;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityInformationEditorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The head, nickname and phone rows and the exit text have ids but no bound values, so
        // they come from this map at indices 6 to 9.
        sViewsWithIds.put(R.id.ll_information_editor_head, 6);
        sViewsWithIds.put(R.id.ll_information_editor_nickname, 7);
        sViewsWithIds.put(R.id.ll_information_editor_phone, 8);
        sViewsWithIds.put(R.id.tv_setting_exit, 9);
    }

    public final CircleImageView civInformationEditorHead;
    public final LinearLayout llInformationEditorHead;
    public final LinearLayout llInformationEditorNickname;
    public final LinearLayout llInformationEditorPhone;
    public final LinearLayout llInformationEditorSetPwd;
    private final LinearLayout mRootLayout;
    private final TextView mNicknameText;
    private final TextView mPhoneText;
    private final TextView mSetOrModifyPwdText;
    public final TextView tvSettingExit;

    private BaseNetUserBean mUser;

    private  long mDirtyFlags = -1L;

    public ActivityInformationEditorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: indices 0 to 5 are the bound views found by binding tag (root, portrait,
        // nickname, phone, password row, password text), and 6 to 9 are the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.civInformationEditorHead = (CircleImageView) bindings[1];
        this.civInformationEditorHead.setTag(null);
        this.llInformationEditorHead = (LinearLayout) bindings[6];
        this.llInformationEditorNickname = (LinearLayout) bindings[7];
        this.llInformationEditorPhone = (LinearLayout) bindings[8];
        // The password row is both public and bound, since its visibility is set in
        // executeBindings, so it is found by tag and has the tag cleared.
        this.llInformationEditorSetPwd = (LinearLayout) bindings[4];
        this.llInformationEditorSetPwd.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNicknameText = (TextView) bindings[2];
        this.mNicknameText.setTag(null);
        this.mPhoneText = (TextView) bindings[3];
        this.mPhoneText.setTag(null);
        this.mSetOrModifyPwdText = (TextView) bindings[5];
        this.mSetOrModifyPwdText.setTag(null);
        this.tvSettingExit = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces a pending user bit with the refresh bit; since both bits fall in 0x3,
                // the next pass still rewrites every view.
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
            case 9 :
                setUser((BaseNetUserBean) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setUser(BaseNetUserBean user) {
        // A null user is allowed; executeBindings decides what is then written.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public BaseNetUserBean getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a setUser made during this pass for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showSetPwdUser = 0;
        String userImgUser = null;
        int phoneNumberColorUser = 0;
        String nicknameUser = null;
        String phoneNumberTextUser = null;
        String setOrModifyPwdTextUser = null;
        BaseNetUserBean user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {
                // The converters are called with the user even when it is null, so any null
                // handling for the phone, colour and password values lies in InfoEditorConverter.
                // Only the portrait and nickname are guarded below.
                showSetPwdUser = InfoEditorConverter.getShowSetPwd(user);
                phoneNumberColorUser = InfoEditorConverter.getPhoneNumberColor(user);
                phoneNumberTextUser = InfoEditorConverter.getPhoneNumberText(user);
                setOrModifyPwdTextUser = InfoEditorConverter.getSetOrModifyPwdText(user);
                // With a null user, the portrait URL and nickname stay null and are passed on as
                // null.
                if (user != null) {
                    userImgUser = user.getUserImg();
                    nicknameUser = user.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadPortrait(this.civInformationEditorHead, userImgUser);
            // The converter result goes straight to setVisibility, so it must be one of the View
            // visibility constants such as View.VISIBLE or View.GONE.
            this.llInformationEditorSetPwd.setVisibility(showSetPwdUser);
            TextViewBindingAdapter.setText(this.mNicknameText, nicknameUser);
            TextViewBindingAdapter.setText(this.mPhoneText, phoneNumberTextUser);
            // setTextColor takes a packed colour value, not a colour resource id, so the converter
            // has to return the colour itself.
            this.mPhoneText.setTextColor(phoneNumberColorUser);
            TextViewBindingAdapter.setText(this.mSetOrModifyPwdText, setOrModifyPwdTextUser);
        }
    }

    public static ActivityInformationEditorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInformationEditorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityInformationEditorBinding)DataBindingUtil.inflate(inflater, R.layout.activity_information_editor, root, attachToRoot, bindingComponent);
    }
    public static ActivityInformationEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInformationEditorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_information_editor, null, false), bindingComponent);
    }
    public static ActivityInformationEditorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInformationEditorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before the constructor runs.
        if (!"layout/activity_information_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInformationEditorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag mapping end*/
}

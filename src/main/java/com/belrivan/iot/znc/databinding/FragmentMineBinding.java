/*
 * Binds the "mine" screen layout to a BaseNetUserBean and pushes the user's portrait, nickname and
 * binding text into three views. The constructor collects the views into fields. setUser stores
 * the user and marks it dirty, and executeBindings later reads the user back and updates the
 * views. The dirty state lives in mDirtyFlags under the instance lock: bit 1 means the user
 * changed and bit 2 means a full refresh, and either one triggers the same update. The static
 * inflate and bind methods are the entry points.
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
import com.belrivan.iot.znc.dataBindingRelated.converters.MineConverter;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMineBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 to 15 of the bindings array. Slots 0 to 3 are absent because
     * those views carry expressions and are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CircleImageView civFragmentMineHead;
    public final LinearLayout llFragmentAfterSale;
    public final LinearLayout llFragmentMineAbout;
    public final LinearLayout llFragmentMineExperienceCenter;
    public final LinearLayout llFragmentMineMessage;
    public final LinearLayout llFragmentMineSetting;
    public final LinearLayout llFragmentMineShareDevice;
    /**
     * Bit 1 is set by setUser and bit 2 by invalidateAll. executeBindings reads and clears both at
     * once, and any nonzero value counts as pending work.
     */
    private long mDirtyFlags;
    private BaseNetUserBean mUser;
    private final LinearLayout mboundView0;
    public final LinearLayout rlFragmentMinePersonalInfo;
    public final TextView textView;
    public final TextView textView2;
    public final TextView tvAfterSale;
    public final TextView tvFmDebug;
    public final TextView tvFmStatus;
    public final TextView tvFragmentMineBinding;
    public final TextView tvFragmentMineNickname;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fm_status, 4);
        sViewsWithIds.put(R.id.rl_fragment_mine_personal_info, 5);
        sViewsWithIds.put(R.id.ll_fragment_mine_experience_center, 6);
        sViewsWithIds.put(R.id.ll_fragment_mine_share_device, 7);
        sViewsWithIds.put(R.id.ll_fragment_mine_message, 8);
        sViewsWithIds.put(R.id.ll_fragment_after_sale, 9);
        sViewsWithIds.put(R.id.tv_after_sale, 10);
        sViewsWithIds.put(R.id.ll_fragment_mine_about, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.ll_fragment_mine_setting, 13);
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.tv_fm_debug, 15);
    }

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.civFragmentMineHead = (CircleImageView) bindings[1];
        // Only the tag-located views (slots 0 to 3) have their marker tag cleared, which leaves
        // their tags free once they have been found.
        this.civFragmentMineHead.setTag(null);
        this.llFragmentAfterSale = (LinearLayout) bindings[9];
        this.llFragmentMineAbout = (LinearLayout) bindings[11];
        this.llFragmentMineExperienceCenter = (LinearLayout) bindings[6];
        this.llFragmentMineMessage = (LinearLayout) bindings[8];
        this.llFragmentMineSetting = (LinearLayout) bindings[13];
        this.llFragmentMineShareDevice = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlFragmentMinePersonalInfo = (LinearLayout) bindings[5];
        this.textView = (TextView) bindings[14];
        this.textView2 = (TextView) bindings[12];
        this.tvAfterSale = (TextView) bindings[10];
        this.tvFmDebug = (TextView) bindings[15];
        this.tvFmStatus = (TextView) bindings[4];
        this.tvFragmentMineBinding = (TextView) bindings[3];
        this.tvFragmentMineBinding.setTag(null);
        this.tvFragmentMineNickname = (TextView) bindings[2];
        this.tvFragmentMineNickname.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value set above with just the full-refresh bit and schedules the
        // first pass. The views are therefore filled once even if setUser is never called.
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

    /**
     * Accepts only variable id 9, the user variable of this layout. Any other id returns false so
     * the caller knows nothing was applied, and a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                setUser((BaseNetUserBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setUser(BaseNetUserBean User) {
        // Only the flag update is locked. executeBindings reads mUser after taking its flag
        // snapshot, so it sees this value or a newer one.
        this.mUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public BaseNetUserBean getUser() {
        return this.mUser;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means a setUser arriving afterwards
            // sets bit 1 again and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String userUserImg = null;
        String showNicknameUser = null;
        String showBindingUser = null;
        BaseNetUserBean user = this.mUser;
        if ((dirtyFlags & 3) != 0) {
            if (user != null) {
                userUserImg = user.getUserImg();
            }
            // The converters run even when user is null, so they receive null; only the portrait
            // address is skipped.
            showNicknameUser = MineConverter.getShowNickname(user);
            showBindingUser = MineConverter.getShowBinding(user);
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null user, the loader gets a null address and both texts get whatever the
            // converters returned for null.
            ImageLoader.loadPortrait(this.civFragmentMineHead, userUserImg);
            TextViewBindingAdapter.setText(this.tvFragmentMineBinding, showBindingUser);
            TextViewBindingAdapter.setText(this.tvFragmentMineNickname, showNicknameUser);
        }
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the layout tag is
        // still checked.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    public static FragmentMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constant comes first in the comparison so that a view without a tag reaches the
        // exception instead of failing here.
        if ("layout/fragment_mine_0".equals(view.getTag())) {
            return new FragmentMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

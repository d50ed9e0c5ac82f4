/*
 * Puts a scene's colour picture and name into an item_scene_list view. setScene, or setVariable
 * with id 6, stores the scene, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits under the lock, reads the image and name from the
 * scene, and sends them to ImageLoader.loadColorScenePic and the TextView. The static inflate and
 * bind overloads all reach the constructor, which maps the three views and schedules the first
 * bind.
 */
package com.belrivan.iot.znc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.dataBindingRelated.ImageLoader;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;

/**
 * Binds a GetSceneListRespBean.SceneListBean into layout item_scene_list: the scene's colour
 * picture and its name. Bit 0x1 marks a new scene and bit 0x2 a full invalidation.
 */
public class ItemSceneListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private GetSceneListRespBean.SceneListBean mScene;
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSceneListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, which leaves onFieldChange with only its default case.
        super(bindingComponent, root, 0);
        // bindings[0] is the root, [1] the picture and [2] the name.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's layout tag has served its purpose once mapBindings has found the view,
        // so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A plain assignment is enough, because 0x2 by itself makes executeBindings redo
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings to ask, only this object's bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                // 6 is BR.scene, the id notified in setScene.
                case 6 :
                    setScene((GetSceneListRespBean.SceneListBean) variable);
                    break;
                default:
                    // Other ids return false, so the caller learns that scene is the only variable
                    // here; a non-scene value under id 6 throws ClassCastException at the cast.
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setScene(@Nullable GetSceneListRespBean.SceneListBean Scene) {
        // The scene reference is stored before the lock and the bit is set inside it, so
        // executeBindings sees the bit and then reads this field.
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 6 observers hear of the change before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public GetSceneListRespBean.SceneListBean getScene() {
        return mScene;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always answers false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setScene that lands after this snapshot sets 0x1 again and is bound in a later
            // pass. Example: the bits 0x3 yield one pass, not two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sceneSceneImg = null;
        java.lang.String sceneSceneName = null;
        // One read of mScene keeps the image and the name from the same scene.
        GetSceneListRespBean.SceneListBean scene = mScene;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null scene clears the name, and the picture loader gets null.
                if (scene != null) {
                    // read scene.sceneImg
                    sceneSceneImg = scene.getSceneImg();
                    // read scene.sceneName
                    sceneSceneName = scene.getSceneName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Scene images go through loadColorScenePic, unlike the room items, which use
            // loadRoomPic.
            ImageLoader.loadColorScenePic(this.mboundView1, sceneSceneImg);
            TextViewBindingAdapter.setText(this.mboundView2, sceneSceneName);
        }
    }

    @NonNull
    public static ItemSceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the parent supply layout params and choose whether the view is attached.
        return (ItemSceneListBinding)DataBindingUtil.<ItemSceneListBinding>inflate(inflater, R.layout.item_scene_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSceneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSceneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so the result depends on the root tag check in bind.
        return bind(inflater.inflate(R.layout.item_scene_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSceneListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSceneListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged as item_scene_list's root throws instead of being bound.
        if (!"layout/item_scene_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only a view that passed the tag check above reaches the constructor.
        return new ItemSceneListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): scene
        flag 1 (0x2L): null
    flag mapping end*/
}

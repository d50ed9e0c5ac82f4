/*
 * Binds a scene object to the activity_edit_scene layout. Its scene name goes into the EditText,
 * and its picture resource goes into an ImageView through ImageLoader. The object arrives through
 * setData or setVariable with id 1, which sets a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock and updates both views. The add row and the task list
 * are exposed as public fields but are not written here.
 */
package com.belrivan.iot.znc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.ChooseScenePicActivity;
import com.belrivan.iot.znc.dataBindingRelated.ImageLoader;

public class ActivityEditSceneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no bound value are mapped by id: the add LinearLayout lands at
        // index 3 and the RecyclerView at index 4 of the bindings array.
        sViewsWithIds.put(R.id.ll_aes_add, 3);
        sViewsWithIds.put(R.id.rv_aes_tasks, 4);
    }

    private final LinearLayout mRootLayout;

    public final EditText etAesSceneName;
    public final LinearLayout llAesAdd;
    public final RecyclerView rvAesTasks;
    private final ImageView mScenePic;

    private ChooseScenePicActivity.SceneData mData;

    private  long mDirtyFlags = -1L;

    public ActivityEditSceneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 scene picture and 2 name field, all found by binding tag, plus 3
        // and 4 from the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etAesSceneName = (EditText) bindings[2];
        this.etAesSceneName.setTag(null);
        this.llAesAdd = (LinearLayout) bindings[3];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mScenePic = (ImageView) bindings[1];
        this.mScenePic.setTag(null);
        // Views taken from the id map keep their tags; only the tagged, bound views have them
        // cleared.
        this.rvAesTasks = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending data bit with the refresh bit; 0x2 still passes the 0x3
                // check, so no update is skipped.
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
            case 1 :
                setData((ChooseScenePicActivity.SceneData) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setData(ChooseScenePicActivity.SceneData data) {
        // A null scene is accepted; executeBindings then passes null text and a null picture value
        // on to the views.
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ChooseScenePicActivity.SceneData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setData made during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String picResData = null;
        String sceneNameData = null;
        ChooseScenePicActivity.SceneData data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: setData(null) gives flags 0x1, so this block runs, but both strings
                // stay null and null is handed to the EditText and to ImageLoader.
                if (data != null) {
                    picResData = data.getPicRes();
                    sceneNameData = data.getSceneName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.etAesSceneName, sceneNameData);
            ImageLoader.loadNormalScenePic(this.mScenePic, picResData);
        }
    }

    public static ActivityEditSceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditSceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEditSceneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_edit_scene, root, attachToRoot, bindingComponent);
    }
    public static ActivityEditSceneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditSceneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_edit_scene, null, false), bindingComponent);
    }
    public static ActivityEditSceneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditSceneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root tag of this layout, including a null tag,
        // throwing before any field is set.
        if (!"layout/activity_edit_scene_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditSceneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}

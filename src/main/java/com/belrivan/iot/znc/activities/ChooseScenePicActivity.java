/*
 * Shows a fixed grid of scene types, each a name with an icon, and opens EditSceneActivity with
 * the entry the user taps. The entries come from SceneData.getData and are laid out four per row.
 * Each SceneData goes to the next screen as a Serializable object whose scene id is not yet set.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemScenePicsBinding;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
  *  选择情景类型
  */

public class ChooseScenePicActivity extends BaseTitleActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChooseScenePicActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_acsp_pics)
    RecyclerView mRvPics;
    private List<SceneData> mData;
    private CommonAdapter<SceneData> mAdapter;


    @Override
    protected void initView() {
        super.initView();

        // getData builds new objects on each call, so changes made to one entry do not reach the
        // entries of a later call.
        mData = SceneData.getData();
        mAdapter = new CommonAdapter<SceneData>(mContext, R.layout.item_scene_pics, mData) {
            @Override
            protected void convert(ViewHolder holder, SceneData data, int position) {
                ItemScenePicsBinding mBinding = DataBindingUtil.bind(holder.itemView);
                mBinding.setData(mData.get(position));
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the SceneData of the tapped cell; its sceneId is still null at this
                // point.
                EditSceneActivity.startActivity(mContext, mData.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Four columns, so the 16 entries from getData fill four rows.
        mRvPics.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvPics.setAdapter(mAdapter);

    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_choose_scene_pic;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    /**
     * Serializable, so an instance can be put into an Intent extra and passed between activities;
     * sceneId stays null until setSceneId is called.
     */
    public static class SceneData implements Serializable{
        private String sceneName;
        /**
         * Holds either an icon name such as "scene_icon_3" or, for the custom entry, the decimal
         * text of a mipmap resource id, so code that reads it sees both forms.
         */
        private String picRes;
        private String sceneId;

        public SceneData(String sceneName, String picRes) {
            this.sceneName = sceneName;
            this.picRes = picRes;
            this.sceneId = null;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getPicRes() {
            return picRes;
        }

        public void setPicRes(String picRes) {
            this.picRes = picRes;
        }

        /**
         * Returns 16 entries in a fixed order, starting with home and ending with custom. The
         * pre-increment raises index before use, so the first entry gets "scene_icon_1" and the
         * fifteenth gets "scene_icon_15". The custom entry takes String.valueOf of
         * R.mipmap.scene_icon_custom instead of a numbered name. Inserting an entry in the middle
         * shifts the icon number of every later entry.
         */
        public static List<SceneData> getData(){
            List<SceneData> list = new ArrayList<>();
            int index = 0;
            list.add(new SceneData("回家", "scene_icon_" + ++index));
            list.add(new SceneData("离家", "scene_icon_" + ++index));
            list.add(new SceneData("睡觉", "scene_icon_" + ++index));
            list.add(new SceneData("起床", "scene_icon_" + ++index));
            list.add(new SceneData("阅读", "scene_icon_" + ++index));
            list.add(new SceneData("观影", "scene_icon_" + ++index));
            list.add(new SceneData("就餐", "scene_icon_" + ++index));
            list.add(new SceneData("娱乐", "scene_icon_" + ++index));
            list.add(new SceneData("唱歌", "scene_icon_" + ++index));
            list.add(new SceneData("运动", "scene_icon_" + ++index));
            list.add(new SceneData("休闲", "scene_icon_" + ++index));
            list.add(new SceneData("静音", "scene_icon_" + ++index));
            list.add(new SceneData("办公", "scene_icon_" + ++index));
            list.add(new SceneData("冥想", "scene_icon_" + ++index));
            list.add(new SceneData("洗澡", "scene_icon_" + ++index));
            list.add(new SceneData("自定义", String.valueOf(R.mipmap.scene_icon_custom)));
            return list;
        }
    }
}

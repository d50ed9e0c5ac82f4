/*
 * Hosts the scene tab as both an ISceneView and an ISceneTaskView. Tapping the empty-state prompt
 * only shows a centered toast saying the feature is still in development. Of the fifteen presenter
 * callbacks, only delSceneSuccess does anything. It drops the row at delPosition from mData,
 * resets that marker, refreshes mAdapter and shows a success toast; every other callback has an
 * empty body.
 */
package com.belrivan.iot.znc.fragments;

import android.view.View;

import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.ChooseScenePicActivity;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ScenePresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.SceneTaskPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneTaskView;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneView;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class SceneFragment extends BaseFragment implements ISceneView, ISceneTaskView {

    private ScenePresenter mScenePresenter;
    private SceneTaskPresenter mSceneTaskPresenter;
    private List<GetSceneListRespBean.SceneListBean> mData;
    private CommonAdapter<GetSceneListRespBean.SceneListBean> mAdapter;
    /**
     * -1 means no delete is pending. A value of 0 or more is the index in mData to remove once
     * deletion succeeds.
     */
    private int delPosition = -1;

    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void initView() {


    }


    @OnClick({R.id.all_no_device_prompt})
    public void OnClick(View v) {
        // Only the no-device prompt is wired here, so the switch has a single case.
        switch (v.getId()) {
            case R.id.all_no_device_prompt:
                ToastUtil.showInCenter(mActivity, "功能开发中");
                break;
        }
    }


    /**
     * 添加情景（选择背景）
     */
    private void addScene() {
        ChooseScenePicActivity.startActivity(mContext);
    }

    //-----------------------------添加情景(和添加定时任务)----------------------------//

    /**
     * 添加场景成功
     */
    @Override
    public void addSceneSuccess() {
    }

    /**
     * 添加场景失败
     *
     * @param msg
     */
    @Override
    public void addSceneFailure(String msg) {

    }

    //-----------------------------删除情景(和添加定时任务)----------------------------//
    @Override
    public void delSceneSuccess() {
        // With delPosition 2, the third entry is removed and the marker goes back to -1, so a
        // repeated success callback removes nothing more. The toast still shows when no position
        // was pending.
        if (delPosition != -1) {
            mData.remove(delPosition);
            delPosition = -1;
            // A full refresh is used after the removal, so every visible row is rebound to the
            // shortened list.
            mAdapter.notifyDataSetChanged();
        }
        ToastUtil.topActivityShow("删除成功！");
    }

    /**
     * 删除场景失败
     *
     * @param msg
     */
    @Override
    public void delSceneFailure(String msg) {

    }

    //-----------------------------修改情景(和添加定时任务)----------------------------//

    /**
     * 修改场景成功
     */
    @Override
    public void modifySceneSuccess() {
    }

    /**
     * 修改场景失败
     *
     * @param msg
     */
    @Override
    public void modifySceneFailure(String msg) {

    }

    //-----------------------------获取情景列表(和添加定时任务)----------------------------//

    /**
     * 获取场景列表成功
     *
     * @param bean
     */
    @Override
    public void getSceneListSuccess(GetSceneListRespBean bean) {

    }

    /**
     * 获取场景列表失败
     *
     * @param msg
     */
    @Override
    public void getSceneListFailure(String msg) {

    }

    //-----------------------------获取情景详情(和添加定时任务)----------------------------//

    /**
     * 获取情景详情成功
     */
    @Override
    public void getSceneDetailSuccess(GetSceneDetailRespBean bean) {

    }

    /**
     * 获取情景详情失败
     */
    @Override
    public void getSceneDetailFailure(String msg) {

    }

    //-----------------------------获取设备相关功能(和添加定时任务)----------------------------//

    /**
     * 获取设备相关功能成功
     */
    @Override
    public void getDeviceFunctionSuccess(GetDeviceFunctionRespBean bean) {

    }

    /**
     * 获取设备相关功能失败
     */
    @Override
    public void getDeviceFunctionFailure(String msg) {

    }

    //-----------------------------执行情景(和添加定时任务)----------------------------//

    /**
     * 执行场景成功
     */
    @Override
    public void executeSceneSuccess() {

    }

    /**
     * 执行场景失败
     */
    @Override
    public void executeSceneFailure(String msg) {

    }

    //-----------------------------添加设备定时任务 ----------------------------//

    /**
     * 添加定时任务成功
     */
    @Override
    public void setSceneTaskSuccess() {

    }

    /**
     * 添加定时任务失败
     */
    @Override
    public void setSceneTaskFailure(String msg) {

    }


}

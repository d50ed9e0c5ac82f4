/*
 * Exercises the scene API through ScenePresenter: one button adds a scene, one fetches the scene
 * list and one fetches a scene's detail. A successful list stores the first scene's id in sceneId,
 * and the detail button does nothing until that has happened. The presenter is created in
 * initView, which must run before any click, and most callbacks are empty.
 */
package com.belrivan.iot.znc.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ScenePresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneView;

import java.util.List;

public class SceneTestActivity extends BaseTitleActivity implements ISceneView {

    private ScenePresenter mScenePresenter;

    /**
     * Set only by getSceneListSuccess from a non-empty list; a later empty list leaves the old id
     * in place.
     */
    private String sceneId = null;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SceneTestActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_test_scene;
    }

    @OnClick({R.id.tv_ats_add, R.id.tv_ats_get_list, R.id.tv_ats_detail})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ats_add:
                // Adds a scene with a fixed name, so repeated taps send the same name each time.
                mScenePresenter.addScene("qj1");
                break;
            case R.id.tv_ats_get_list:
                mScenePresenter.getSceneList();
                break;
            case R.id.tv_ats_detail:
                // Without an earlier successful list call, sceneId is null and the tap is ignored
                // instead of sending a null id.
                if (sceneId != null) {
                    mScenePresenter.getSceneDetail(sceneId);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Created after super.initView so the click handlers find a presenter; the activity is
        // passed both as the first and as the last argument.
        mScenePresenter = new ScenePresenter(this, mContext, this);
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    @Override
    public void addSceneSuccess() {

    }

    @Override
    public void addSceneFailure(String msg) {

    }

    @Override
    public void delSceneSuccess() {

    }

    @Override
    public void delSceneFailure(String msg) {

    }

    @Override
    public void modifySceneSuccess() {

    }

    @Override
    public void modifySceneFailure(String msg) {

    }

    @Override
    public void getSceneListSuccess(GetSceneListRespBean bean) {
        // getData() is assumed to be non-null; only its scene list is checked before the first id
        // is read.
        List<GetSceneListRespBean.SceneListBean> beans = bean.getData().getSceneList();
        if (beans != null && beans.size() > 0) {
            sceneId = beans.get(0).getSceneId();
        }
    }

    @Override
    public void getSceneListFailure(String msg) {

    }

    @Override
    public void getSceneDetailSuccess(GetSceneDetailRespBean bean) {

    }

    @Override
    public void getSceneDetailFailure(String msg) {

    }
}

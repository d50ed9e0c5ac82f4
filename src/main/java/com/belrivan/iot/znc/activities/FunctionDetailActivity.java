/*
 * Final step of choosing a scene task. It receives a device function's parameter list, builds one
 * view per parameter with DeviceFunctionViewBuilder, and remembers the last value picked. On save
 * it writes that value into SceneTaskHelper, posts SceneTaskSaveEvent so the scene editor adds the
 * task, and then passes 3 to ActivityManager.finishActivities.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.SceneTaskSaveEvent;
import com.belrivan.iot.znc.helpers.SceneTaskHelper;
import com.belrivan.iot.znc.utils.DeviceFunctionViewBuilder;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.application.ActivityManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FunctionDetailActivity extends BaseTitleActivity {
    @BindView(R.id.ll_afd_box)
    LinearLayout mLlBox;
    private static final String KEY_PARAM_LIST = "KEY_PARAM_LIST";
    private static final String KEY_BUNDLE = "KEY_BUNDLE";
    private List<GetDeviceFunctionRespBean.ParamListBean> mParamList;
    private String mSelectedValue;

    /**
     * The cast to Serializable means paramList must be a serializable list, such as ArrayList,
     * with serializable elements; otherwise it throws here.
     */
    public static void startActivity(Context context, List<GetDeviceFunctionRespBean.ParamListBean> paramList) {
        LogUtil.d("");
        Intent intent = new Intent(context, FunctionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAM_LIST, (Serializable) paramList);
        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean showRightTextView() {
        return true;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    /**
     * The helper must be written before posting, because the subscriber reads the select value
     * from SceneTaskHelper, not from the event. mSelectedValue is still null if nothing was
     * picked.
     */
    @Override
    protected void clickOperation() {
        SceneTaskHelper.getHelper().setSelectValue(mSelectedValue);
        EventBus.getDefault().post(new SceneTaskSaveEvent());
        ActivityManager.getInstance().finishActivities(3);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_fun_detail;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvOperation.setText("保存");
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
        // Reads back the list that startActivity placed under KEY_PARAM_LIST inside KEY_BUNDLE;
        // the cast is unchecked.
        mParamList = (List<GetDeviceFunctionRespBean.ParamListBean>) bundle.getSerializable(KEY_PARAM_LIST);
        LogUtil.d("");
        // All parameter views share one callback, so a pick in any of them overwrites
        // mSelectedValue. When the builder returns null, no view is added for that parameter.
        for (GetDeviceFunctionRespBean.ParamListBean temp : mParamList) {
            View view = DeviceFunctionViewBuilder.buildView(mContext, temp, new DeviceFunctionViewBuilder.selectCallback() {
                @Override
                public void selectedValue(String value) {
                    mSelectedValue = value;
                }
            });
            if (view != null) {
                mLlBox.addView(view);
            }
        }
    }
}

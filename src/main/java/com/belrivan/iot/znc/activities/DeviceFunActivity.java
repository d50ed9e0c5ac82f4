/*
 * Lists the functions a device type supports and opens the parameter screen for the one the user
 * taps. startActivity passes the type as an extra, and initView asks SceneTaskPresenter for that
 * type's functions before it builds the adapter. getDeviceFunctionSuccess appends the returned
 * functions to the list the adapter shares and then refreshes it. A tap records the function's
 * code in the shared SceneTaskHelper before opening FunctionDetailActivity with that function's
 * parameter list. The failure and scene execute/set callbacks do nothing here.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemDeviceFunctionBinding;
import com.belrivan.iot.znc.helpers.SceneTaskHelper;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean.FunctionListBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.SceneTaskPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneTaskView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeviceFunActivity extends BaseTitleActivity implements ISceneTaskView {

    private static final String KEY_DEVICE_TYPE = "KEY_DEVICE_TYPE";
    @BindView(R.id.rv_adf_functions)
    RecyclerView mRvFunctions;
    private SceneTaskPresenter mSceneTaskPresenter;

    private String mDeviceType;

    private CommonAdapter<FunctionListBean> mAdapter;
    /**
     * Backing list shared by reference with the adapter. Code must change this list and then
     * notify the adapter, rather than replacing the list.
     */
    private List<FunctionListBean> mData;

    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, DeviceFunActivity.class);
        intent.putExtra(KEY_DEVICE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_device_fun;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mSceneTaskPresenter = new SceneTaskPresenter(this, mContext, this);
        mDeviceType = getIntent().getStringExtra(KEY_DEVICE_TYPE);
        // getDeviceFunctionSuccess writes into mData and mAdapter, which are created below, so the
        // response has to arrive after initView has finished.
        mSceneTaskPresenter.getDeviceFunction(mDeviceType);

        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<FunctionListBean>(mContext, R.layout.item_device_function, mData) {
            @Override
            protected void convert(ViewHolder holder, GetDeviceFunctionRespBean.FunctionListBean data, int position) {
                // Binds the item's data-binding object and gives it the function at this position,
                // read from mData rather than from the data argument.
                ItemDeviceFunctionBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setFun(mData.get(position));
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The code is stored before the detail screen starts, so it is already set when
                // that screen reads it.
                SceneTaskHelper.getHelper().setFunctionCode(mData.get(position).getFunctionCode());
                FunctionDetailActivity.startActivity(mContext, mData.get(position).getParamList());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvFunctions.setLayoutManager(new LinearLayoutManager(mContext));
        mRvFunctions.setAdapter(mAdapter);
    }



    @Override
    public void getDeviceFunctionSuccess(GetDeviceFunctionRespBean bean) {
        // Appends rather than replaces, so a second successful response would list every function
        // twice.
        mData.addAll(bean.getData().getFunctionList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceFunctionFailure(String msg) {
    }

    @Override
    public void executeSceneSuccess() {
    }

    @Override
    public void executeSceneFailure(String msg) {
    }

    @Override
    public void setSceneTaskSuccess() {
    }

    @Override
    public void setSceneTaskFailure(String msg) {
    }
}

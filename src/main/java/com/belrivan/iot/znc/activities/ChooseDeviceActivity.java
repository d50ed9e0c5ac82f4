/*
 * Lists the user's devices so that one can be picked. Starting the screen through startActivity
 * first clears the shared SceneTaskHelper state. initView then wires the list and asks
 * DevicePresenter for the cached device list, and the success callback fills the list. Tapping a
 * row records that device's id as the task target on SceneTaskHelper and only then opens
 * DeviceFunActivity for the device's type.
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
import com.belrivan.iot.znc.databinding.ItemChooseDeviceBinding;
import com.belrivan.iot.znc.helpers.SceneTaskHelper;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DevicePresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备界面
 */

public class ChooseDeviceActivity extends BaseTitleActivity  implements IDeviceView{
    /**
     * SceneTaskHelper holds shared state; it is cleared each time the screen is opened this way,
     * before the tap handler sets a task target on it.
     */
    public static void startActivity(Context context) {
        SceneTaskHelper.clear();
        Intent intent = new Intent(context, ChooseDeviceActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.rv_acd_devices)
    RecyclerView mRvDevices;
    private CommonAdapter<BaseNetDeviceBean> mAdapter;
    /**
     * Backing list for the adapter; it starts empty, so no rows show until getDeviceListSuccess
     * fills it.
     */
    private List<BaseNetDeviceBean> mDevice;
    private DevicePresenter mDevicePresenter;
    @Override
    protected void initView() {
        super.initView();
        mDevicePresenter = new DevicePresenter(ChooseDeviceActivity.this, this, mContext);
        mRvDevices.setLayoutManager(new LinearLayoutManager(mContext));
        mDevice = new ArrayList<>();
        mAdapter = new CommonAdapter<BaseNetDeviceBean>(mContext, R.layout.item_choose_device, mDevice) {
            @Override
            protected void convert(ViewHolder holder, BaseNetDeviceBean bean, int position) {
                ItemChooseDeviceBinding mBinding = DataBindingUtil.bind(holder.itemView);
                mBinding.setDevice(mDevice.get(position));
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The device id is stored on the helper before DeviceFunActivity starts; that
                // activity itself receives only the device type.
                SceneTaskHelper.getHelper().setTaskTarget(mDevice.get(position).getDeviceId());
                DeviceFunActivity.startActivity(mContext,mDevice.get(position).getDeviceType());
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvDevices.setAdapter(mAdapter);
        // The argument "1" is passed on as given; the results arrive in getDeviceListSuccess or
        // getDeviceListFailure.
        mDevicePresenter.getCacheDeviceList("1");
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_choose_device;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    /**
     * The add, delete and modify callbacks of IDeviceView are empty; this screen only lists
     * devices.
     */
    @Override
    public void addDeviceSuccess() {

    }

    @Override
    public void addDeviceFailure(String msg) {

    }

    @Override
    public void delDeviceSuccess(String mac) {

    }

    @Override
    public void delDeviceFailure(String msg) {

    }

    @Override
    public void getDeviceListSuccess(GetDevicesListResponseBean getDevicesListResponseBean) {
        // Replaces the rows rather than appending: the list the adapter was built with is cleared
        // and refilled in place, then redrawn by notifyDataSetChanged. A failure leaves the old
        // rows showing, since getDeviceListFailure does nothing.
        mDevice.clear();
        mDevice.addAll(getDevicesListResponseBean.getData().getDevices());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceListFailure(String msg) {

    }

    @Override
    public void modifyDeviceSuccess() {

    }

    @Override
    public void modifyDeviceFailure(String msg) {

    }
}

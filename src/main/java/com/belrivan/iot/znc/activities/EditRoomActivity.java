/*
 * Edits one room, that is a device group: its name and which devices belong to it. initView reads
 * the room id and name extras and starts two requests, one for the device list and one for the
 * group's detail. The detail response overwrites the name field. The list response pre-checks each
 * device whose group name equals the current room name. Tapping a row flips its checked flag, and
 * the Save text button sends the new name only if it changed, together with the ids of all checked
 * devices. Every other presenter callback is empty.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemDevicesEditRoomBinding;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DeviceGroupPresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DevicePresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceGroupView;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditRoomActivity extends BaseTitleActivity implements IDeviceGroupView, IDeviceView {

    private static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    private static final String KEY_ROOM_NAME = "KEY_ROOM_NAME";
    @BindView(R.id.et_aer_room_name)
    EditText mEtName;
    @BindView(R.id.rv_aer_devices)
    RecyclerView mRvDevices;

    private String mRoomId, mRoomName;
    private DeviceGroupPresenter mDeviceGroupPresenter;
    private DevicePresenter mDevicePresenter;
    private CommonAdapter<BaseNetDeviceBean> mAdapter;
    /**
     * Shared with the adapter. Each bean's checked flag is the selection state that the save
     * action reads.
     */
    private List<BaseNetDeviceBean> mDevices;

    public static void startActivity(Context context, String roomId, String roomName) {
        Intent intent = new Intent(context, EditRoomActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_ROOM_NAME, roomName);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_edit_room;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    /**
     * Hides the right icon button and shows the right text view instead, which initView turns into
     * the Save button.
     */
    @Override
    protected boolean showRightButton() {
        return false;
    }


    @Override
    protected boolean showRightTextView() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mRoomId = getIntent().getStringExtra(KEY_ROOM_ID);
        mRoomName = getIntent().getStringExtra(KEY_ROOM_NAME);
        mDeviceGroupPresenter = new DeviceGroupPresenter(this, this, mContext);
        mDevicePresenter = new DevicePresenter(this, this, mContext);
        mDevicePresenter.getDeviceList("1");
        // The two responses can arrive in either order. The list's pre-check compares against
        // whatever mRoomName holds at that moment: the name from the intent, or the name from the
        // detail response.
        mDeviceGroupPresenter.getDeviceGroupDetail(mRoomId);
        mDevices = new ArrayList<>();
        mAdapter = new CommonAdapter<BaseNetDeviceBean>(mContext, R.layout.item_devices_edit_room, mDevices) {
            @Override
            protected void convert(ViewHolder holder, BaseNetDeviceBean baseNetDeviceBean, int position) {
                ItemDevicesEditRoomBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setDevice(mDevices.get(position));
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flips only the tapped device's selection and then redraws the whole list.
                mDevices.get(position).setChecked(!mDevices.get(position).isChecked());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvDevices.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDevices.setAdapter(mAdapter);
        mTvOperation.setText("保存");
        mTvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyDeviceGroupReqBean mdgrb = new ModifyDeviceGroupReqBean();
                // The name is set only when it differs from mRoomName. For example, an unchanged
                // "Kitchen" leaves it unset, while "Kitchen " with a trailing space counts as a
                // change because nothing is trimmed.
                if (!mRoomName.equals(mEtName.getText().toString())) {
                    mdgrb.setDeviceGroupName(mEtName.getText().toString());
                }
                // Collects the ids of all checked rows. If no row is checked, an empty list is
                // sent.
                List<String> ids = new ArrayList<>();
                for (BaseNetDeviceBean device : mDevices) {
                    if (device.isChecked()) {
                        ids.add(device.getDeviceId());
                    }
                }
                mdgrb.setDeviceIdList(ids);
                // No loading indicator is shown, and both modify callbacks are empty, so the
                // screen does not change after saving.
                mDeviceGroupPresenter.modifyDeviceGroup(mRoomId, mdgrb);
            }
        });
    }

    @Override
    public void getDeviceGroupListSuccess(GetDeviceGroupListRespBean respBean) {

    }

    @Override
    public void getDeviceGroupListFailure(String msg) {

    }

    @Override
    public void getDeviceGroupDetailSuccess(GetDeviceGroupDetailRespBean bean) {
        // The server's name replaces the intent's value, so later save comparisons and list
        // pre-checks use it.
        mRoomName = bean.getData().getDeviceGroupName();
        mEtName.setText(mRoomName);
    }

    @Override
    public void getDeviceGroupDetailFailure(String msg) {

    }

    @Override
    public void addDeviceGroupSuccess() {

    }

    @Override
    public void addDeviceGroupFailure(String msg) {

    }

    @Override
    public void delDeviceGroupSuccess() {

    }

    @Override
    public void delDeviceGroupFailure(String msg) {

    }

    @Override
    public void modifyDeviceGroupSuccess() {

    }

    @Override
    public void modifyDeviceGroupFailure(String msg) {

    }

    @Override
    public void addDeviceSuccess() {

    }

    @Override
    public void addDeviceFailure(String message) {

    }

    @Override
    public void delDeviceSuccess(String mac) {

    }

    @Override
    public void delDeviceFailure(String message) {

    }

    @Override
    public void getDeviceListSuccess(GetDevicesListResponseBean getDevicesListResponseBean) {
        // Clears the list first so a repeated response replaces the rows instead of duplicating
        // them.
        mDevices.clear();
        mDevices.addAll(getDevicesListResponseBean.getData().getDevices());
        for (int i = 0; i < mDevices.size(); i++) {
            // Membership is decided by group name, not id. For a room "Bedroom", every device
            // whose group name is "Bedroom" starts checked, and the others keep whatever flag
            // their bean carries.
            if (mRoomName.equals(mDevices.get(i).getDeviceGroupName())) {
                mDevices.get(i).setChecked(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceListFailure(String message) {

    }

    @Override
    public void modifyDeviceSuccess() {

    }

    @Override
    public void modifyDeviceFailure(String message) {

    }
}

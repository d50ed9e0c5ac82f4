/*
 * Manages rooms, which are stored as device groups through a DeviceGroupPresenter. The list is
 * loaded in initView and again on onRestart, and getDeviceGroupListSuccess replaces the contents
 * of mRooms, which the adapter renders. Tapping a row opens EditRoomActivity with its id and name,
 * and the title bar's text button opens AddRoomActivity. A long press asks for confirmation and
 * then deletes the room. The row index is kept in delPosition until delDeviceGroupSuccess removes
 * that row locally without a reload. The failure callbacks and the detail and modify callbacks do
 * nothing, so a failed request leaves the list unchanged.
 */
package com.belrivan.iot.znc.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemRoomsManageBinding;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean.DeviceGroupDTOSBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DeviceGroupPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceGroupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RoomManageActivity extends BaseTitleActivity implements IDeviceGroupView {
    @BindView(R.id.rv_amr_rooms)
    RecyclerView mRvRooms;
    private DeviceGroupPresenter mDeviceGroupPresenter;
    private CommonAdapter<DeviceGroupDTOSBean> mRoomAdapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place, not
     * reassigned.
     */
    private List<DeviceGroupDTOSBean> mRooms;
    /**
     * Row chosen for deletion, set when deletion is confirmed and read by delDeviceGroupSuccess.
     */
    private int delPosition;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RoomManageActivity.class));
    }

    @Override
    protected boolean showRightTextView() {
        return true;
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_manage_room;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.informatione_ditor;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mDeviceGroupPresenter = new DeviceGroupPresenter(this, this, mContext);
        mDeviceGroupPresenter.getDeviceGroupList();
        mRooms = new ArrayList<>();
        mRoomAdapter = new CommonAdapter<DeviceGroupDTOSBean>(mContext, R.layout.item_rooms_manage, mRooms) {
            @Override
            protected void convert(ViewHolder holder, DeviceGroupDTOSBean deviceGroupDTOSBean, int position) {
                // Binds the item layout and gives it the room at this position, which is the same
                // bean the adapter passes in.
                ItemRoomsManageBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setRoom(mRooms.get(position));
            }
        };
        mRoomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EditRoomActivity.startActivity(mContext, mRooms.get(position).getDeviceGroupId(), mRooms.get(position).getDeviceGroupName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                new AlertDialog.Builder(mContext).setTitle("是否删除？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Remembers the row so the success callback can remove it once the server
                        // confirms.
                        delPosition = position;
                        mDeviceGroupPresenter.delDeviceGroup(mRooms.get(delPosition).getDeviceGroupId());
                        dialogInterface.dismiss();
                    }
                }).create().show();
                return true;
            }
        });
        mRvRooms.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRooms.setAdapter(mRoomAdapter);
        // The right-hand text view is enabled by showRightTextView and acts as the "add room"
        // button. The right button is kept hidden.
        mTvOperation.setText("添加房间");
        mTvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddRoomActivity.startActivity(mContext);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding or editing a room: the list is loaded again to show the change.
        mDeviceGroupPresenter.getDeviceGroupList();
    }

    /**
     * Asks for a room name in a dialog and sends it as a new device group exactly as typed, empty
     * text included. On success, addDeviceGroupSuccess reloads the list.
     */
    private void addRoom() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("输入房间名称");
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_scene, null, false);
        EditText et_name = v.findViewById(R.id.et_das_scene_name);
        builder.setView(v).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String et_groupname = et_name.getText().toString();
                        AddDeviceGroupReqBean bean = new AddDeviceGroupReqBean();
                        bean.setDeviceGroupName(et_groupname);
                        mDeviceGroupPresenter.addDeviceGroup(bean);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void getDeviceGroupListSuccess(GetDeviceGroupListRespBean bean) {
        // Clearing and refilling keeps the list object the adapter holds, so notifyDataSetChanged
        // redraws the new rooms.
        mRooms.clear();
        mRooms.addAll(bean.getData().getDeviceGroupDTOS());
        mRoomAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceGroupListFailure(String msg) {

    }

    @Override
    public void getDeviceGroupDetailSuccess(GetDeviceGroupDetailRespBean bean) {

    }

    @Override
    public void getDeviceGroupDetailFailure(String msg) {

    }

    @Override
    public void addDeviceGroupSuccess() {
        // After an add, the whole list is fetched again so the new room shows with its server-side
        // id.
        mDeviceGroupPresenter.getDeviceGroupList();
    }

    @Override
    public void addDeviceGroupFailure(String msg) {

    }

    @Override
    public void delDeviceGroupSuccess() {
        // Only the local row is removed. For example, deleting the third of five rooms removes
        // index 2 and leaves four rows.
        mRooms.remove(delPosition);
        mRoomAdapter.notifyDataSetChanged();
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
}

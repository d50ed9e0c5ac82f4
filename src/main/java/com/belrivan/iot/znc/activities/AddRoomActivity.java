/*
 * Lets the user name a new room, pick one of six icon names from a three-column grid, and send
 * both as an AddDeviceGroupReqBean through DeviceGroupPresenter. The presenter's results come back
 * through the IDeviceGroupView methods, and only addDeviceGroupSuccess acts on them, with a toast
 * and finish. mSelected is shared by the grid adapter, its click listener and clickOperation. The
 * icon that is saved is therefore always the one the grid shows unfaded.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemRoomsPicsBinding;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DeviceGroupPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceGroupView;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加房间: a name and one of the room pictures. Save creates the room (device group) with no
 * devices and closes the screen.
 */
public class AddRoomActivity extends BaseTitleActivity implements IDeviceGroupView {

    @BindView(R.id.et_aar_room_name)
    EditText mEtName;
    @BindView(R.id.rv_aar_pics)
    RecyclerView mRvPics;

    private DeviceGroupPresenter mDeviceGroupPresenter;
    private CommonAdapter<String> mAdapter;
    private List<String> mPics;
    /**
     * The chosen picture; the first one until another is tapped.
     */
    private int mSelected = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddRoomActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_add_room;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.add_room;
    }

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
        mDeviceGroupPresenter = new DeviceGroupPresenter(this, this, mContext);
        // Labels the right-hand text view, which is shown because showRightTextView returns true.
        mTvOperation.setText("保存");
        // The names RoomDefaultIconMapUtil knows, home_room_icon_1 to home_room_icon_6.
        mPics = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            mPics.add("home_room_icon_" + i);
        }
        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_rooms_pics, mPics) {
            @Override
            protected void convert(ViewHolder holder, String pic, int position) {
                // Binds the item layout's data binding to the recycled view and gives it the
                // picture name each time a row is bound.
                ItemRoomsPicsBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setData(mPics.get(position));
                // The chosen picture is shown in full, the others faded.
                holder.itemView.setAlpha(position == mSelected ? 1f : 0.4f);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap only records the position. notifyDataSetChanged then rebinds every row, so
                // the old choice fades and the new one shows in full.
                mSelected = position;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Three columns, so the six pictures fill two rows.
        mRvPics.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvPics.setAdapter(mAdapter);
    }

    @Override
    protected void clickOperation() {
        // The name is trimmed, so a name of only spaces counts as empty and is refused before any
        // request.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(mContext, "房间名称不能为空");
            return;
        }
        AddDeviceGroupReqBean bean = new AddDeviceGroupReqBean();
        bean.setDeviceGroupName(name);
        // The icon's name is sent, not its index: choosing the third picture sends
        // home_room_icon_3.
        bean.setDeviceGroupImg(mPics.get(mSelected));
        // An empty member list creates the room without any devices.
        bean.setDeviceGroupMembers(new ArrayList<AddDeviceGroupReqBean.DeviceGroupMembersBean>());
        mDeviceGroupPresenter.addDeviceGroup(bean);
    }

    @Override
    public void addDeviceGroupSuccess() {
        ToastUtil.show(mContext, "添加成功");
        // Finishing on success returns to the screen that opened this one.
        finish();
    }

    @Override
    public void addDeviceGroupFailure(String msg) {

    }

    /**
     * This screen only adds rooms, so the list, detail, delete and modify results are not used
     * here.
     */
    @Override
    public void getDeviceGroupListSuccess(GetDeviceGroupListRespBean bean) {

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
}

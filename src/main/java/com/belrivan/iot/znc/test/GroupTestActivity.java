/*
 * Exercises the device-group API through DeviceGroupPresenter, with buttons to add a group, delete
 * it, modify it and fetch its details. initView creates the presenter with this activity as its
 * view and fetches the group list at once. A successful list stores the first group's id in
 * mGroupId. Delete, modify and detail all act on mGroupId, so they target a real group only after
 * that list call has returned at least one group. Every callback except the list success is empty.
 */
package com.belrivan.iot.znc.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DeviceGroupPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceGroupView;

import java.util.ArrayList;
import java.util.List;

public class GroupTestActivity extends BaseTitleActivity implements IDeviceGroupView{

    private DeviceGroupPresenter mDeviceGroupPresenter;
    /**
     * Id of the first group from the latest non-empty list; null until then, and not cleared when
     * a later list comes back empty.
     */
    private String mGroupId;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GroupTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_test_group;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mDeviceGroupPresenter = new DeviceGroupPresenter(this, this, mContext);
        // Requested as soon as the presenter exists, since the delete, modify and detail buttons
        // depend on the id it yields.
        mDeviceGroupPresenter.getDeviceGroupList();
    }

    @OnClick({R.id.tv_atg_add, R.id.tv_atg_del, R.id.tv_atg_modify, R.id.tv_atg_detail})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_atg_add:
                AddDeviceGroupReqBean addBean = new AddDeviceGroupReqBean();
                // Using the current time in milliseconds as the name gives each added group a
                // different name; two taps one second apart produce names that differ by about
                // 1000.
                addBean.setDeviceGroupName("" + System.currentTimeMillis());
                addBean.setDeviceGroupImg("");

                // Groups are created with no members and an empty image string.
                List<AddDeviceGroupReqBean.DeviceGroupMembersBean> list = new ArrayList<>();
                addBean.setDeviceGroupMembers(list);
                mDeviceGroupPresenter.addDeviceGroup(addBean);
                break;
            case R.id.tv_atg_del:
                mDeviceGroupPresenter.delDeviceGroup(mGroupId);
                break;
            case R.id.tv_atg_modify:
                ModifyDeviceGroupReqBean reqBean = new ModifyDeviceGroupReqBean();
                List<String> deviceIds = new ArrayList<>();
                // The modify request carries an empty device-id list; nothing else is set on it.
                reqBean.setDeviceIdList(deviceIds);
                mDeviceGroupPresenter.modifyDeviceGroup(mGroupId, reqBean);
                break;
            case R.id.tv_atg_detail:
                mDeviceGroupPresenter.getDeviceGroupDetail(mGroupId);
                break;
        }
    }

    @Override
    public void getDeviceGroupListSuccess(GetDeviceGroupListRespBean bean) {
        // getData() is assumed to be non-null here; only the group list inside it is checked for
        // null or empty before the first entry's id is taken.
        if (bean.getData().getDeviceGroupDTOS() != null && bean.getData().getDeviceGroupDTOS().size() > 0) {
            mGroupId = bean.getData().getDeviceGroupDTOS().get(0).getDeviceGroupId();
        }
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
}

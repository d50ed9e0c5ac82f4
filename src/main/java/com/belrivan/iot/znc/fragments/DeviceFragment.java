/*
 * Shows the signed-in user's lamps and rooms, keeps each lamp's online and on/off state current
 * from EventBus events, and runs a timed LAN search that registers a found lamp with the server.
 * initView registers for events and builds the presenters and both adapters. Each onResume reloads
 * the device list and rooms, and the presenter callbacks refill mShowDeviceList and mRooms in
 * place before notifying their adapters. The event handlers edit entries of mShowDeviceList
 * directly, so a later full reload discards those edits. A search runs only after an APSendEvent
 * is followed by an onResume; the isAddDevice flag lets one discovery through per search.
 */
package com.belrivan.iot.znc.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.APPatternAddDeviceActivity;
import com.belrivan.iot.znc.activities.DeviceControlActivity;
import com.belrivan.iot.znc.activities.LoginActivity;
import com.belrivan.iot.znc.activities.RoomManageActivity;
import com.belrivan.iot.znc.beans.LampEntityBean;
import com.belrivan.iot.znc.databinding.AdapterFragmentDeviceBinding;
import com.belrivan.iot.znc.event.APSendEvent;
import com.belrivan.iot.znc.event.DeviceConnectionStatusChangedEvent;
import com.belrivan.iot.znc.event.DeviceStatusChangedEvent;
import com.belrivan.iot.znc.event.DiscoverNewDeviceEvent;
import com.belrivan.iot.znc.event.MqttConnectionStatusChangeEvent;
import com.belrivan.iot.znc.event.MqttReceiveDeviceEvent;
import com.belrivan.iot.znc.event.StringEvent;
import com.belrivan.iot.znc.helpers.LampConnectiveHelper;
import com.belrivan.iotsdklib.mqtt.MQTTManager;
import com.belrivan.iotsdklib.transfer.ConnectionManager;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DeviceGroupPresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DevicePresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceGroupView;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceView;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.NetWorkUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseFragment implements IDeviceView , View.OnClickListener ,IDeviceGroupView {

    /**
     * Backing list handed to mAdapter; it is always cleared and refilled, never reassigned,
     * because the adapter keeps this same reference.
     */
    private List<LampEntityBean> mShowDeviceList = new ArrayList<>();

    private DevicePresenter mDevicePresenter;
    private DeviceGroupPresenter mDeviceGroupPresenter;

    /**
     * Every request in this class resets this to 1 first, and a successful load then raises it,
     * for example from 1 to 2.
     */
    private int pageNum = 1;

    /**
     * Set by any discovery event and cleared when a search starts; the timer's onFinish checks it
     * to decide whether to report that nothing was found.
     */
    private boolean discoverNewDevice = false;
    /**
     * True only while a search is open; the first discovery or the timer's finish clears it, so at
     * most one lamp is added per search.
     */
    private boolean isAddDevice = false;

    /**
     * Empty means all devices are shown; a room click sets it to that room's group id, and the
     * all-devices button clears it again.
     */
    private String mRoomId = "";

    private CommonAdapter<LampEntityBean> mAdapter;
    private CommonAdapter<GetDeviceGroupListRespBean.DeviceGroupDTOSBean> mRoomAdapter;

    private ConnectionManager mCm;

    /**
     * Read once in initView; null sends getDeviceList to the empty state and makes the add-device
     * button open login instead.
     */
    private String token;
    private List<GetDeviceGroupListRespBean.DeviceGroupDTOSBean> mRooms;
    /**
     * Set by APSendEvent and consumed by the next onResume, so each event starts at most one
     * search.
     */
    private boolean show = false;
    @BindView(R.id.mrv_fragment_device_list)
    MyRecyclerView mRvDeviceList;
    @BindView(R.id.tv_fd_device_num)
    TextView mTvDeviceNum;
    @BindView(R.id.rv_fd_rooms)
    RecyclerView mRvRooms;
    @BindView(R.id.tv_fd_room_name)
    TextView mTvRoomName;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_device;
    }


    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        mDevicePresenter = new DevicePresenter(this, this, mContext);
        mDeviceGroupPresenter = new DeviceGroupPresenter(this, this, mContext);

        // A stored user must exist here, since its token and account name are read without a null
        // check.
        BaseNetUserBean user = UserInfoStorage.getUser();
        token = user.getToken();
        // The title is the account name followed by a fixed suffix.
        tv_info.setText(user.getAccountName()+"的家");
        initMyRecyclerView();
        initRooms();
        mCm = LampConnectiveHelper.getHelper().getConnectionManager();
    }

    private void initRooms() {
        mRooms = new ArrayList<>();
        mRoomAdapter = new CommonAdapter<GetDeviceGroupListRespBean.DeviceGroupDTOSBean>(mContext, R.layout.item_rooms, mRooms) {
            @Override
            protected void convert(ViewHolder holder, GetDeviceGroupListRespBean.DeviceGroupDTOSBean deviceGroupDTOSBean, int position) {
                ((TextView) holder.itemView).setText(deviceGroupDTOSBean.getDeviceGroupName());
            }

        };
        mRvRooms.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRooms.setAdapter(mRoomAdapter);
        mRoomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The header text changes at once, but the device list changes only when
                // getDeviceGroupDetailSuccess arrives with this room's devices.
                mRoomId = mRooms.get(position).getDeviceGroupId();
                mDeviceGroupPresenter.getDeviceGroupDetail(mRoomId);
                mTvRoomName.setText(mRooms.get(position).getDeviceGroupName());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getRooms() {

        mDeviceGroupPresenter.getDeviceGroupList();
    }

    private void initMyRecyclerView() {
        mAdapter = new CommonAdapter<LampEntityBean>(mContext, R.layout.adapter_fragment_device, mShowDeviceList) {
            @Override
            protected void convert(ViewHolder holder, LampEntityBean lampEntityBean, int position) {
                // Each bind attaches data binding to the recycled item view and gives it the lamp
                // at this position.
                AdapterFragmentDeviceBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setDevice(mShowDeviceList.get(position));
                // Tapping the picture sends the opposite of the current on state over MQTT, or
                // shows an offline toast when the lamp is not online. The local isOpen is not
                // changed here; in this class it changes when getMqttReceiveDevice handles the
                // device's report.
                holder.getView(R.id.iv_afd_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LampEntityBean lampEntityBean = mShowDeviceList.get(position);
                        if (!lampEntityBean.isLanOnLine()) {
                            ToastUtil.show(mContext, "设备离线！");
                        } else {
                            LampConnectiveHelper.getHelper().mqttControl(lampEntityBean.getDeviceKey(),!lampEntityBean.isOpen());
                        }


                    }
                });


            }

        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DeviceControlActivity.startActivity(mContext, mShowDeviceList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRvDeviceList.setAdapter(mAdapter, mContext);
        // A grid with one column gives a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mRvDeviceList.getRvItems().setLayoutManager(gridLayoutManager);
        // Pull-to-refresh is on, and load-more starts off until getDeviceListSuccess sets it from
        // the server's hasMore value.
        mRvDeviceList.setCanRefresh(true);
        mRvDeviceList.setLoadMore(
                false
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startAddApDevice(APSendEvent event) {
        // Only records the request; the search itself starts in onResume, so it runs once the
        // fragment is visible again.
        show = true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttReceiveDevice(MqttReceiveDeviceEvent event) {
        LogUtil.d("");
        if (mShowDeviceList != null && mShowDeviceList.size() >= 0) {
            for (int i = 0; i < mShowDeviceList.size(); i++) {
                // Every entry whose key matches case-insensitively is updated, so the keys "ab12"
                // and "AB12" both match. Duplicate entries all receive the same flags, and one
                // full notify then redraws them.
                if (mShowDeviceList.get(i).getDeviceKey().equalsIgnoreCase(event.getDeviceKey())) {
                    mShowDeviceList.get(i).setLanOnLine(event.isOnLine());
                    mShowDeviceList.get(i).setOpen(event.isOpen());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConnectionStatusChanged(DeviceConnectionStatusChangedEvent event) {
        LogUtil.d("1620371111");
        if (mShowDeviceList != null && mShowDeviceList.size() >= 0) {
            for (int i = 0; i < mShowDeviceList.size(); i++) {
                // Matches by MAC rather than device key and updates only the online flag; the
                // on/off state is left for an MQTT report.
                if (mShowDeviceList.get(i).getMacAddress().equalsIgnoreCase(event.getMac())) {
                    mShowDeviceList.get(i).setLanOnLine(event.isConnected());
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        if (event.isConnected()) {
            LampEntityBean lamp = LampConnectiveHelper.getHelper().getDeviceByMac(event.getMac());
            // a lamp on the LAN that the user's list does not hold has no device key to ask for
            if (lamp != null) {
                // A lamp that has just come online is asked for its current state over MQTT.
                LampConnectiveHelper.getHelper().mqttQueryDevice(lamp.getDeviceKey());
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringEvent event) {
        String onEventbusMsg = event.getMsg();
        // Only this exact message triggers a reload, which fetches page 1 and the rooms; other
        // messages are ignored.
        if ("refreshuserdata".equals(onEventbusMsg)) {
            getDeviceList();
        }
    }


    /**
     * 设备状态改变了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusChangedEvent event) {

    }

    /**
     * 发现新设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoverNewDevice(DiscoverNewDeviceEvent event) {
        LogUtil.d("1620371111");
        // Set even when no search is open; startAddDevice clears it again before each new search.
        discoverNewDevice = true;
        if (isAddDevice) {
            // Cleared before any other work, so later discoveries in the same 30-second window are
            // ignored.
            isAddDevice = false;
            String ip = event.getIp();
            String mac = event.getMac();
            // The MAC is used as both MAC address and device key, and the current Wi-Fi BSSID is
            // stored in the SSID field. The loading indicator stays up until addDeviceSuccess or
            // addDeviceFailure hides it, because the timer skips that step once a device has been
            // found.
            mCm.addDevice2WhiteList(mac, ip);
            LampEntityBean bean = new LampEntityBean();
            bean.setMacAddress(mac);
            bean.setDeviceKey(mac);
            bean.setDeviceType("01");
            bean.setWifiSsid(NetWorkUtil.getCurrentWifi(mContext).getBssid());
            List<LampEntityBean> list = new ArrayList<>();
            list.add(bean);
            mDevicePresenter.addDevice(new AddDeviceRequestBean<>(list));
            mCm.stopDiscoverDevice();
        }
    }

    /**
     * mqtt 连接的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mqttConnectionStatusChange(MqttConnectionStatusChangeEvent event) {
        if (event.isConnected()) {
            // On connect this subscribes to the per-user topic, for example "v1/mobile/sub/42" for
            // user id 42. getDeviceListSuccess also subscribes after each list load.
            MQTTManager.getInstance().getBinder().subscribe("v1/mobile/sub/" + UserInfoStorage.getUserId(), 0);
            LampConnectiveHelper.getHelper().discoverOffLineDevice();
        } else {
            ToastUtil.show(mContext, "mqtt连接断开");
        }
    }

    /**
     * Always restarts from page 1, and reloads the rooms.
     */
    private void getDeviceList() {
        if (token != null) {
            pageNum = 1;
            // The page is sent as a string, here always "1".
            mDevicePresenter.getDeviceList("" + pageNum);
            getRooms();
        } else {
            mRvDeviceList.setStatus(MyRecyclerView.Status.EMPTY);
        }
    }

    public void delDevice(DelDeviceRequestBean bean, String mac) {
        mDevicePresenter.delDevice(bean, mac);
    }

    /**
     * 平台添加设备
     */
    private void startAddDevice() {
        LogUtil.d("");
        // Both flags are reset before the timer starts, so an older discovery cannot satisfy this
        // search.
        discoverNewDevice = false;
        isAddDevice = true;
        showLoading();
        // The search runs for 30 seconds with ticks every second that do nothing. At the end
        // isAddDevice is cleared in every case, and only when nothing was found does the timer
        // show a toast, hide the loading indicator and stop discovery.
        new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isAddDevice = false;
                if (!discoverNewDevice) {
                    ToastUtil.show(mContext, "没有发现设备！！");
                    hideLoading();
                    mCm.stopDiscoverDevice();
                }
            }
        }.start();
        mCm.startDiscoverDevice(null, 500);

    }

    @OnClick({R.id.iv_fd_get_all_device, R.id.iv_fd_manage_room, R.id.alt_add_scene, R.id.tv_fragment_add_device})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info:
                ToastUtil.showInCenter(mActivity, "功能开发中");
                break;
            case R.id.iv_fd_get_all_device:
                ToastUtil.showInCenter(mActivity, "功能开发中");
                // Reloads page 1 of all devices but not the rooms, then clears the room selection
                // and resets the header.
                pageNum = 1;
                mDevicePresenter.getDeviceList("" + pageNum);
                mRoomId = "";
                mTvRoomName.setText("所有设备");
                break;
            case R.id.iv_fd_manage_room:
                RoomManageActivity.startActivity(mContext);
                break;
            case R.id.alt_add_scene:
                ToastUtil.showInCenter(mActivity, "功能开发中");
                break;
            case R.id.tv_fragment_add_device:
                // Without a token the user is sent to login instead of the add-device screen.
                if (token != null) {
                    APPatternAddDeviceActivity.startActivity(mContext);
                } else {
                    LoginActivity.startActivity(mContext);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void addDeviceSuccess() {
        // Reloads from page 1 so the new lamp appears, then hides the loading indicator shown by
        // startAddDevice.
        pageNum = 1;
        mDevicePresenter.getDeviceList("" + pageNum);
        hideLoading();
    }

    @Override
    public void addDeviceFailure(String msg) {
        hideLoading();
    }

    @Override
    public void delDeviceSuccess(String mac) {
        ToastUtil.show(mContext, "删除成功！");
        pageNum = 1;
        mDevicePresenter.getDeviceList("" + pageNum);
        // Removes the MAC from the connection whitelist, undoing the entry made when the lamp was
        // discovered.
        LampConnectiveHelper.getHelper().getConnectionManager().delWhiteList(mac);
    }

    @Override
    public void delDeviceFailure(String msg) {

    }

    @Override
    public void getDeviceListSuccess(GetDevicesListResponseBean getDevicesListResponseBean) {
        List<BaseNetDeviceBean> devices = getDevicesListResponseBean.getData().getDevices();

        // Failing to convert any devices yields an empty list, which sets the count to zero and
        // shows the empty state below.
        List<LampEntityBean> list = LampEntityBean.getLampListByBaseNetDeviceList(devices);

        mTvDeviceNum.setText(list.size() + "个设备");
        mShowDeviceList.clear();
        mShowDeviceList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (mShowDeviceList != null && mShowDeviceList.size() >= 1) {
            mRvDeviceList.setStatus(MyRecyclerView.Status.SUCCESS);
        } else {
            mRvDeviceList.setStatus(MyRecyclerView.Status.EMPTY);
        }
        // Load-more is enabled only when hasMore equals "Y", ignoring case; any other value,
        // including null, turns it off.
        mRvDeviceList.setLoadMore("Y".equalsIgnoreCase(getDevicesListResponseBean.getData().getHasMore()));
        pageNum++;

        LampConnectiveHelper helper = LampConnectiveHelper.getHelper();

        // A second conversion gives the helper its own list, separate from the shown list that
        // room selection replaces.
        List<LampEntityBean> mAllDevice = LampEntityBean.getLampListByBaseNetDeviceList(devices);

        MQTTManager.getInstance().getBinder().subscribe("v1/mobile/sub/" + UserInfoStorage.getUserId(), 0);
        helper.setAllDevice(mAllDevice);
    }

    @Override
    public void getDeviceListFailure(String msg) {
        mRvDeviceList.setStatus(MyRecyclerView.Status.EMPTY);
    }

    @Override
    public void modifyDeviceSuccess() {

    }

    @Override
    public void modifyDeviceFailure(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getDeviceList();
        // The device list is reloaded on every resume, and a search starts afterwards only when
        // APSendEvent set show, which is then cleared.
        if (show) {
            startAddDevice();
            show = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDeviceGroupListSuccess(GetDeviceGroupListRespBean bean) {
        // The room list is refilled in place because mRoomAdapter holds the same list object.
        mRooms.clear();
        mRooms.addAll(bean.getData().getDeviceGroupDTOS());
        mRoomAdapter.notifyDataSetChanged();

    }

    @Override
    public void getDeviceGroupListFailure(String msg) {

    }

    @Override
    public void getDeviceGroupDetailSuccess(GetDeviceGroupDetailRespBean bean) {

        List<BaseNetDeviceBean> devices = bean.getData().getDevices();
        // Replaces the shown devices with the room's devices and updates the count, but keeps the
        // empty state and load-more setting from the last full list load.
        List<LampEntityBean> list = LampEntityBean.getLampListByBaseNetDeviceList(devices);
        mTvDeviceNum.setText(list.size() + "个设备");
        mShowDeviceList.clear();
        mShowDeviceList.addAll(list);
        mAdapter.notifyDataSetChanged();

        mRvDeviceList.onRefreshComplete();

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

    /**
     * 让statusbar透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void fullScreen(Activity activity) {
        // Lollipop and later draw the layout under a fully transparent status bar, KitKat only
        // makes the bar translucent, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
}

/*
 * Shows one lamp's on/off state and lets the user toggle it, rename it or delete it. startActivity
 * passes the lamp as an extra, and initView reads it back, paints the switch, builds the presenter
 * and registers with EventBus. Tapping the switch sends an MQTT command through
 * LampConnectiveHelper. The screen changes only when an MqttReceiveDeviceEvent for the same device
 * key arrives. Rename and delete go through DevicePresenter, which reports back through the
 * IDeviceView callbacks that hide the loading indicator, and a successful delete closes the
 * screen.
 */
package com.belrivan.iot.znc.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.LampEntityBean;
import com.belrivan.iot.znc.event.MqttReceiveDeviceEvent;
import com.belrivan.iot.znc.helpers.LampConnectiveHelper;
import com.belrivan.iotsdklib.transfer.ConnectionManager;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DevicePresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceView;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.widget.helpers.PopupWindowHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceControlActivity extends BaseTitleActivity implements IDeviceView {

    /**
     * Extra key used both by startActivity to store the lamp and by initView to read it back, so
     * both sides must agree on this string.
     */
    private static final String LAMP = "LAMP";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String MAC = "mac";
    @BindView(R.id.iv_device_control_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_device_control_text)
    TextView mTvText;

    private ConnectionManager mCm;
    /**
     * The lamp shown on this screen. MQTT events update its open and online flags in place, and
     * its key, id, MAC, name and image feed the control, delete and rename requests.
     */
    private LampEntityBean mDevice;
    private DevicePresenter devicePresenter;

    /**
     * The lamp travels as a serializable extra, so initView's getSerializable cast only works if
     * LampEntityBean is Serializable.
     */
    public static void startActivity(Context context, LampEntityBean lamp) {
        Intent intent = new Intent(context, DeviceControlActivity.class);
        intent.putExtra(LAMP, lamp);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_device_control;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.device;
    }

    @Override
    protected boolean showRightButton() {
        // Enables the title bar's right button, mIvAdd. initView gives it a "more" icon, and
        // onClick maps it to the settings popup.
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // With no extras or no lamp in them, mDevice stays null and the initial setUi call is
        // skipped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDevice = (LampEntityBean) bundle.getSerializable(LAMP);
        }
        if (mDevice != null) {
            setUi(mDevice);
        }
        mCm = LampConnectiveHelper.getHelper().getConnectionManager();
        mIvAdd.setImageResource(R.mipmap.personal_icon_more);
        devicePresenter = new DevicePresenter(this, this, mContext);
        // Registration lets getMqttReceiveDevice receive device updates. onDestroy unregisters so
        // events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is needed because the handler updates views through setUi.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttReceiveDevice(MqttReceiveDeviceEvent mqttReceiveDeviceEvent) {
        // Keys are compared ignoring case, so an event keyed "ab12" still updates a lamp stored as
        // "AB12". Events for any other device are ignored.
        if (mDevice.getDeviceKey().equalsIgnoreCase(mqttReceiveDeviceEvent.getDeviceKey())) {
            mDevice.setLanOnLine(mqttReceiveDeviceEvent.isOnLine());
            mDevice.setOpen(mqttReceiveDeviceEvent.isOpen());
            setUi(mDevice);
        }
    }

    /**
     * The label follows the switch's selected state, which mirrors device.isOpen(): selected shows
     * the "on" text and unselected shows the "off" text.
     */
    private void setUi(LampEntityBean device) {
        mIvSwitch.setSelected(device.isOpen());
        if (mIvSwitch.isSelected()) {
            mTvText.setText("设备开");
        } else {
            mTvText.setText("设备关");
        }
    }

    @OnClick({R.id.iv_device_control_switch, R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_device_control_switch:
                // Requests the inverse of the cached state without touching the UI. The switch
                // only flips when the MQTT event confirms the new state, so if no event comes back
                // the switch stays as it was.
                LampConnectiveHelper.getHelper().mqttControl(mDevice.getDeviceKey(), !mDevice.isOpen());
                break;
            case R.id.iv_add:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出pop
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_set_device, null, false);
        final PopupWindowHelper helper = PopupWindowHelper.newInstance(view, 320, 300, true, this, null);
        // Anchors the popup below the right button, aligned to its right edge. The three menu
        // items are wired afterwards on the same inflated view.
        helper.showDownAlignRight(mIvAdd);
        view.findViewById(R.id.all_pwsd_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2ModifyDeviceName();
            }
        });
        view.findViewById(R.id.all_pwsd_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(mContext, "fff");
            }
        });
        view.findViewById(R.id.all_pwsd_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device id goes into the request body and the MAC is passed alongside it.
                // delDeviceSuccess receives a mac back from the presenter.
                delDeviceFromNet(mDevice.getDeviceId(), mDevice.getMacAddress());
            }
        });
    }

    private void delDeviceFromNet(String id, String mac) {
        // Closes the popup through the helper's shared instance first. The loading indicator then
        // stays up until delDeviceSuccess or delDeviceFailure hides it.
        PopupWindowHelper.getInstance().hide();
        showLoading();
        devicePresenter.delDevice(DelDeviceRequestBean.getInstance(id), mac);
    }

    private void showDialog2ModifyDeviceName() {
        PopupWindowHelper.getInstance().hide();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_device_name, null, false);
        final EditText etName = (EditText) view.findViewById(R.id.et_dmdn_name);
        // Prefills the edit box with the current name so the user edits it rather than retyping
        // it.
        etName.setText(mDevice.getDeviceName());
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The name is trimmed before checking, so a whitespace-only entry such as "   "
                // only shows a toast and no request is sent.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show(mContext, "名称不能为空！");
                } else {
                    // The request keeps the existing image and carries the trimmed new name.
                    // mDevice's own name is not updated here.
                    ModifyDeviceReqBean bean = new ModifyDeviceReqBean(mDevice.getDeviceId(),
                            mDevice.getDeviceImg(), etName.getText().toString().trim());
                    showLoading();
                    devicePresenter.modifyDeviceInfo(bean);
                    dialog.dismiss();
                }
            }
        }).setTitle("修改设备名称").setView(view).create().show();
    }


    /**
     * This screen never adds devices or requests the list, so these callbacks are empty.
     */
    @Override
    public void addDeviceSuccess() {
    }

    @Override
    public void addDeviceFailure(String message) {
    }

    @Override
    public void delDeviceSuccess(String mac) {
        hideLoading();
        // The lamp no longer exists after a successful delete, so the screen closes.
        finishActivity();
    }

    @Override
    public void delDeviceFailure(String message) {
        // On failure only the loading indicator is hidden. No message is shown and the screen
        // stays open.
        hideLoading();
    }

    @Override
    public void getDeviceListSuccess(GetDevicesListResponseBean getDevicesListResponseBean) {
    }

    @Override
    public void getDeviceListFailure(String message) {
    }

    @Override
    public void modifyDeviceSuccess() {
        hideLoading();
    }

    @Override
    public void modifyDeviceFailure(String message) {
        hideLoading();
    }
}

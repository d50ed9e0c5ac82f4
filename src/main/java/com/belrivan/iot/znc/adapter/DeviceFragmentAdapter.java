/*
 * RecyclerView adapter that lists lamps for a DeviceFragment. Each row is inflated in
 * onCreateViewHolder and filled through data binding in onBindViewHolder. Tapping a row sends an
 * on/off payload to the lamp's MAC address through LampConnectiveHelper. Long pressing a row opens
 * a confirmation dialog. On confirm, a DelDeviceRequestBean with the device id is built and
 * passed, with the MAC address, to DeviceFragment.delDevice. setData swaps in a new list.
 */
package com.belrivan.iot.znc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.LampEntityBean;
import com.belrivan.iot.znc.databinding.AdapterFragmentDeviceBinding;
import com.belrivan.iot.znc.fragments.DeviceFragment;
import com.belrivan.iot.znc.helpers.LampConnectiveHelper;
import com.belrivan.iotsdklib.utils.ByteUtil;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseViewHolder;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragmentAdapter extends RecyclerView.Adapter {

    private List<LampEntityBean> mDeviceList;

    private Context mContext;

    private DeviceFragment mDeviceFragment;

    public DeviceFragmentAdapter(List<LampEntityBean> list, Context context, DeviceFragment fragment) {
        mDeviceList = list;
        mContext = context;
        mDeviceFragment = fragment;
    }

    /**
     * A null list is ignored and the old one stays. Any other list, empty included, replaces the
     * reference and redraws every row; an empty list shows 0 rows.
     */
    public void setData(List<LampEntityBean> deviceList) {

        if (null != deviceList) {
            mDeviceList = deviceList;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the root's layout_* attributes are not turned into layout params, so
        // RecyclerView assigns its default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_fragment_device, null, false);

        return new DeviceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds the item view and sets the lamp at this position as the layout's device variable;
        // everything the row shows comes from that binding.
        AdapterFragmentDeviceBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.setDevice(mDeviceList.get(position));
    }


    @Override
    public int getItemCount() {

        return null == mDeviceList ? 0 : mDeviceList.size();
    }

    public class DeviceViewHolder extends BaseViewHolder {

        public DeviceViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick({R.id.rl_adapter_fragment_device})
        public void OnClick(View view) {
            LogUtil.d("");
            // getAdapterPosition returns -1 (NO_POSITION) when the holder no longer maps to
            // adapter data, for example during a removal. The guard keeps -1 from being used as a
            // list index.
            int position = getAdapterPosition();
            if (-1 == position) {
                ToastUtil.showDebug(mContext, "position Error！");
            } else {
                switch (view.getId()) {
                    case R.id.rl_adapter_fragment_device:
                        LampEntityBean lampEntityBean = mDeviceList.get(position);

                        // 点击后开启/关闭灯
                        byte[] bytes = lampEntityBean.isOpen() ? ByteUtil.hexStringToByteArray("00")
                                : ByteUtil.hexStringToByteArray("ff");
                        // The payload follows the bean's current isOpen. An open lamp is sent the
                        // bytes parsed from "00" and a closed one the bytes from "ff". Nothing in
                        // the bean is changed here.
                        LampConnectiveHelper.getHelper().sendControlPayload(lampEntityBean.getMacAddress(), bytes);
                        break;
                    default:
                        break;
                }
            }
        }

        @OnLongClick({R.id.rl_adapter_fragment_device})
        public boolean OnLongClick(View view) {
            LogUtil.d("");
            int position = getAdapterPosition();
            // With no valid position, the press falls through to return false and is not consumed.
            if (-1 != position) {
                switch (view.getId()) {
                    case R.id.rl_adapter_fragment_device:
                        showDialog2Del(position);
                        // consumed, so releasing the press does not also click the row
                        return true;
                    default:
                        break;
                }
            }
            return false;
        }

        /**
         * The position is fixed when the long press opens the dialog and is looked up in
         * mDeviceList again only when Delete is pressed.
         */
        private void showDialog2Del(final int position) {
            //构建删除确认对话框
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            //设置对话框的显示内容
            builder.setTitle("是否删除设备?");
            //设置确定按钮，并添加监听事件
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The adapter removes nothing itself; it hands the id and MAC address of the
                    // chosen row to the fragment.
                    delDeviceFromNet(mDeviceList.get(position).getDeviceId(), mDeviceList.get(position).getMacAddress());

                    //用户确定后关闭对话框
                    dialogInterface.dismiss();
                }
            });
            //设置取消按钮
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //取消不用处理，自行关闭对话框
                    dialogInterface.dismiss();
                }
            });
            //生成最终的对话框
            final AlertDialog alertDialog = builder.create();
            //显示对话框
            alertDialog.show();
        }

        /**
         * Wraps a single id into the request's list. For example, device id "X" gives deviceIdDTOS
         * = [{deviceId: "X"}]. The MAC address travels beside the request, not inside it.
         */
        private void delDeviceFromNet(String deviceId, String macAddress) {

            DelDeviceRequestBean.DeviceIdDTOSBean deviceIdDTOSBean = new DelDeviceRequestBean.DeviceIdDTOSBean();
            deviceIdDTOSBean.setDeviceId(deviceId);

            List<DelDeviceRequestBean.DeviceIdDTOSBean> deviceIdDTOSBeans = new ArrayList<>();
            deviceIdDTOSBeans.add(deviceIdDTOSBean);

            DelDeviceRequestBean delDeviceRequestBean = new DelDeviceRequestBean();
            delDeviceRequestBean.setDeviceIdDTOS(deviceIdDTOSBeans);

            mDeviceFragment.delDevice(delDeviceRequestBean, macAddress);
        }
    }
}

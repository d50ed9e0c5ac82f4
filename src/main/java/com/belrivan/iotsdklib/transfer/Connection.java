/*
 * Tracks one device's link by mac and ip. It forwards outgoing packets over UDP, passes parsed
 * incoming payloads to the listener, and keeps an online flag driven by heartbeats. Each heartbeat
 * marks the device online and re-arms a main-thread timer of mHeartBeatTimeOut seconds. If the
 * timer fires first, the device is marked offline, and the listener is told only of actual
 * changes.
 */
package com.belrivan.iotsdklib.transfer;

import android.os.Handler;
import android.util.Log;

import com.belrivan.iotsdklib.udp.UdpConstants;
import com.belrivan.iotsdklib.udp.UdpManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Connection {

    private String mMac;
    private String mIp;
    private int mHeartBeatTimeOut;
    private OnDeviceInfoListener mDeviceInfoListener;
    /**
     * Starts false, so the first heartbeat always produces a change callback to true.
     */
    private boolean mStatus;

    private Handler mHBHandler;
    private Runnable mHBRunnable;

    Connection(String mac, String ip, int timeOut, OnDeviceInfoListener deviceInfoListener){
        mMac = mac;
        mIp=ip;
        mDeviceInfoListener = deviceInfoListener;
        mHeartBeatTimeOut=timeOut;

        // Defers handler creation to the main thread so the Handler binds to the main Looper. The
        // heartbeat methods need mHBHandler, so this callback must have run before any heartbeat
        // arrives.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        initHeartBeat();
                        Log.d("167890444  3333 ","  thread = "+Thread.currentThread().getName());
                    }
                });
    }

    private void initHeartBeat(){
        Log.d("167890444  222 ","  thread = "+Thread.currentThread().getName());
        mHBHandler= new Handler();
        mHBRunnable = new Runnable() {
            @Override
            public void run() {
                //发送心跳包时，调用心跳包超时，则认为失去心跳
                connectionStatusChanged(false);
            }
        };
    }


    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        this.mIp = ip;
    }

    public String getMac() {
        return mMac;
    }

    public boolean getStatus() {
        return mStatus;
    }

    /**
     * 会由外部调用。  所发送的数据 已经打包成了数据包，，，硬件接口
     *
     * @param data
     * @return
     */
    public boolean send(byte[] data) {

        if(ConnectionManager.getInstance().getTransferWay()==DataTransferWayEnum.UDP){
            Log.d("","");
            // mIp is empty for connections created from the whitelist until a discovery reply sets
            // it.
            UdpManager.getBinder().sendHostData(data,mIp, UdpConstants.getUdpSendPort());

        }else if(ConnectionManager.getInstance().getTransferWay()==DataTransferWayEnum.TCP){

        }

        return true;
    }

    /**
     * 底层UDP接收到数据----》ConnectionManager 这里解析过数据了
     */
    void receive(byte[] data) {
        //接收到数据时，调用接收到数据回调方法
        if (mDeviceInfoListener != null) {
            mDeviceInfoListener.receive(data, mMac);
        }
    }

    private void startHeartBeat(){
        // The timeout is in seconds and is converted to milliseconds, so the default 60 gives
        // 60000 ms. The timer is first armed by the first heartbeat, not at construction.
        mHBHandler.postDelayed(mHBRunnable,mHeartBeatTimeOut*1000);
    }

    /**
     * Removing the pending runnable first keeps at most one timeout queued, so each heartbeat
     * pushes the deadline forward. The expiry path also calls this, so the timer keeps re-arming
     * while offline.
     */
    private void restartHeartBeat(){
        mHBHandler.removeCallbacks(mHBRunnable);
        startHeartBeat();
    }

    /**
     * 在这个方法里，如果状态发生改变，则调用回调方法，
     * 重启心跳包超时计时
     *
     * @param connectionStatus
     */
    private void connectionStatusChanged(boolean connectionStatus) {


        //重启定时器，定时器在定时时间到了时，会将连接状态改为false
        restartHeartBeat();

        //如果状态发生了改变，则调用回调方法
        if (mStatus != connectionStatus) {
            mStatus = connectionStatus;
            if (mDeviceInfoListener != null) {
                mDeviceInfoListener.connectionStatusChanged(mStatus, mMac);
            }
        }
    }

    /**
     * UDP或者TCP调用，来接收心跳包
     */
    void heartBeat() {
        connectionStatusChanged(true);
    }
}

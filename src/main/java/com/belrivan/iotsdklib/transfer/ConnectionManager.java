/*
 * Parses packets delivered by the UDP layer, routes them to per-device connections, and manages
 * the device whitelist, broadcast discovery and outgoing control commands. distributeData unpacks
 * each packet into shared parse fields. It drops the packet unless the service code matches
 * TransferConstants and a payload exists, then treats it as a discovery reply, a heartbeat or
 * device data. Connections capture the current timeout and listener when created, so setTimeOut
 * and setDeviceInfoListener must come before setMacWhiteList or addDevice2WhiteList to affect
 * them. Discovery rebroadcasts on a Handler loop until stopped.
 */
package com.belrivan.iotsdklib.transfer;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.belrivan.iotsdklib.protocolKit.CommandHelper;
import com.belrivan.iotsdklib.udp.UdpConstants;
import com.belrivan.iotsdklib.udp.UdpManager;
import com.belrivan.iotsdklib.utils.ByteUtil;
import com.belrivan.iotsdklib.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 连接管理类，接收硬件发来的数据，以及管理连接
 *
 */
public class ConnectionManager {


    /**
     * Milliseconds between discovery broadcasts, replaced by the interval passed to
     * startDiscoverDevice.
     */
    private int mInterval = 1 * 1000; // 每隔1秒
    private boolean isActive;
    private Handler mHandler;
    private Runnable mRunnable;
    private String mDiscoverMac;

    //接收到硬件数据头部格式 24个字节
    private static final int HEADER_LENGTH = 24;
    //payload数据最大值
    private static final int PAYLOAD_MAX_LENGTH = 1024;


    /**
     * The fields from here down hold the parse of the latest packet only. unpack resets them each
     * time, so they are valid only within one distributeData call.
     */
    private byte[] mHeader = null;

    private byte[] mPayload = null;
    private String mMac = null;
    private String mIMEI = null;
    private String mCommand = null;
    private String mServiceCode = null;
    private ProtocolTypeEnum mProtocolType = null;
    private boolean mIsEncrypted = false;
    private boolean mUnpacked = false;
    private String mIp = null;  //发现的设备是通过UDP传输   设备局域网ip
    private String mDeviceType = null;
    private String mDeviceVersion = null;

    //白名单列表
    private List<String> mMacWhiteList = new ArrayList<>();
    //连接列表
    private List<Connection> mConnectionList = new ArrayList<>();


    private static ConnectionManager sManager = null;
    private DataTransferWayEnum mDataTransferWay = DataTransferWayEnum.UDP;
    /**
     * Heartbeat timeout in seconds handed to each new Connection; changing it does not affect
     * existing ones.
     */
    private int mTimeOut = 60;

    private OnDeviceInfoListener mDeviceInfoListener;


    private ConnectionManager() {
    }

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static ConnectionManager getInstance() {
        if (sManager == null) {
            sManager = new ConnectionManager();
        }
        return sManager;
    }


    private void initCacheData() {
        mHeader = new byte[HEADER_LENGTH];
        mPayload = null;
        mMac = null;
        mIMEI = null;
        mCommand = null;
        mServiceCode = null;

        mProtocolType = null;
        mIsEncrypted = false;

        mIp = null; //发现的设备是通过UDP传输
        mDeviceType = null;
        mDeviceVersion = null;

    }

    //根据mac获取对应的连接，找不到时返回null
    public Connection getConnection(String mac) {

        // Matching is case-insensitive and returns the first connection whose mac equals the
        // argument; an empty mac gives null.
        if (TextUtils.isEmpty(mac) || mConnectionList == null || mConnectionList.size() == 0) {
            return null;
        }
        for (int i = 0; i < mConnectionList.size(); i++) {
            if (mac.equalsIgnoreCase(mConnectionList.get(i).getMac())) {
                return mConnectionList.get(i);
            }
        }
        return null;
    }


    private void initHandler(){

        // Cancels the pending tick of an earlier loop so restarting discovery does not leave two
        // broadcast loops running.
        if (mHandler != null && mRunnable != null){
            mHandler.removeCallbacks(mRunnable);

        }

        // The Handler binds to the Looper of the calling thread, so the loop runs on the thread
        // that called startDiscoverDevice.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {

                // Each tick broadcasts once and reschedules itself. Once isActive is false, the
                // chain ends after the current tick.
                if (isActive) {
                    discoverDevice(mDiscoverMac);
                    mHandler.postDelayed(mRunnable, mInterval);
                }
            }
        };
    }


    /**
     * mInterval  每隔多久发一次
     */
    public void  startDiscoverDevice(String mac, int interval) {
        isActive = true;
        mDiscoverMac = mac;
        mInterval = interval;

        initHandler();
        // post runs the first broadcast without delay, and later ones follow every interval
        // milliseconds; for example, 1000 gives one per second.
        mHandler.post(mRunnable);
    }

    public void stopDiscoverDevice() {
        isActive = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler = null;
        mRunnable = null;

    }

    /**
     * 发现设备，把指令转成需要发送出去的数据，然后调用发送方法
     *
     * @param mac
     */
    public void discoverDevice(String mac) {

        Log.d("17823451","167890444 发现一次设备  mac = "+mac );


        // The header is built for the given mac with the Discover command type and no payload,
        // then broadcast to the UDP send port rather than sent to a single ip.
        byte[] dataHeader = CommandHelper.getHeaderCommand(mac, CommandHelper.CommandTypeEnum.Discover, null);
        Log.d("167890444", " discoverDevice:  cmd " + ByteUtil.getHexString(dataHeader));

        //通过UDP广播发出去
        UdpManager.getBinder().sendBroadcastData(dataHeader, UdpConstants.getUdpSendPort());


    }


    /**
     * 通过header字节数组，拿到各项需要的值，
     * 比如mac等  存到对应的私有变量里
     *
     */
    private void unpack(byte[] data) {
        //初始化所有的私有变量
        initCacheData();

        // Packets shorter than 24 bytes leave the freshly zeroed header in place, yet the field
        // parsers still run on those zeros.
        if (data.length >= HEADER_LENGTH) {
            System.arraycopy(data, 0, mHeader, 0, HEADER_LENGTH);
        }
        // The header getters below return early unless this is set, so it must be set before they
        // run.
        mUnpacked = true;
        getMacOrIMEIByHeader();
        getCommandByHeader();
        getServiceCodeByHeader();
        getProtocolTypeAndIsEncryptedByHeader();

        // Everything after the 24-byte header is payload, so a 30-byte packet gives a 6-byte
        // payload. A packet of 24 bytes or fewer leaves mPayload null, and distributeData drops
        // it.
        if (data.length > HEADER_LENGTH) {
            //说明有payload数据
            mPayload = new byte[data.length - HEADER_LENGTH];
            System.arraycopy(data, HEADER_LENGTH, mPayload, 0, data.length - HEADER_LENGTH);
        }
    }

    /**
     * Header + 5 服务编码
     */
    private void getServiceCodeByHeader() {
        //解析头部字节
        if (mHeader == null || !mUnpacked) {
            return;
        }
        byte b = mHeader[5];
        mServiceCode = ByteUtil.getHexString(b);
    }


    /**
     * Header + 12 命令号(1)
     */
    private void getCommandByHeader() {
        if (mHeader == null || !mUnpacked) {
            return;
        }
        byte b = mHeader[12];
        mCommand = ByteUtil.getHexString(b);

    }

    /**
     * Header + 13 设备标识(8)：首字节00为mac，01为IMEI
     */
    private void getMacOrIMEIByHeader() {

        if (mHeader == null || !mUnpacked) {
            return;
        }
        // Bytes 13 to 20 hold the identifier. Its first byte selects the kind, and any value other
        // than "00" or "01" leaves both mMac and mIMEI null.
        byte[] macOrIMEI = new byte[8];
        System.arraycopy(mHeader, 13, macOrIMEI, 0, 8);
        byte b = macOrIMEI[0];
       String typeString =ByteUtil.getHexString(b);
       switch (typeString) {
            case "00":  // 00 代表mac
                byte[] mac = new byte[6];
                // For a mac, identifier byte 1 is skipped and bytes 2 to 7, which are header bytes
                // 15 to 20, give the six mac bytes.
                System.arraycopy(macOrIMEI, 2, mac, 0, 6);
                mMac = ByteUtil.getHexString(mac, "");
                break;
            case "01": // 01 代表IMEI
                byte[] imei = new byte[7];
                // For an IMEI, the seven bytes after the kind byte, which are header bytes 14 to
                // 20, are used.
                System.arraycopy(macOrIMEI, 1, imei, 0, 7);
                mIMEI = ByteUtil.getHexString(imei, "");
                break;
        }
    }


    /**
     * Header + 21 保留字节：协议类型和是否加密
     */
    private void getProtocolTypeAndIsEncryptedByHeader() {
        if (mHeader == null || !mUnpacked) {
            return;
        }
        byte[] protocolType = new byte[2];
        System.arraycopy(mHeader, 21, protocolType, 0, 2);
        //协议类型和是否加密 是用protocolType[0]判断的
        String s = ByteUtil.getBinaryString(protocolType[0]);
        String type = s.substring(0,1);
        if ("0".equals(type)){
            mProtocolType = ProtocolTypeEnum.ByteOrder;
        } else if ("1".equals(type)){
            mProtocolType = ProtocolTypeEnum.TLV;
        }

        String isEncryptString = s.substring(1,2);
        mIsEncrypted = "1".equals(isEncryptString);
    }

    /**
     * 判断是否为心跳包
     * 知道了就可以判断是不是发心跳包来控制状态
     * @return
     */
    private boolean isHeartBeatData(){
        return "01".equalsIgnoreCase(mCommand);
    }


    /**
     * 判断是否为发现设备数据
     *
     * HEADER /: payload {IP 4个字节／设备类型(主类型+子类型=1字节)／协议版本(2字节)})
     *
     * @return
     */
    private boolean isDiscoverDeviceData() {

        return "00".equalsIgnoreCase(mCommand);
    }

    /**
     * 获得设备发过来的一些信息：ip地址、设备类型、设备映射版本
     */
    private void receiveDiscoveryDataByPayload() {

        // A payload shorter than 10 bytes is ignored and mIp stays null, so the caller then sets
        // or reports a null ip.
        if (mPayload == null || !mUnpacked || mPayload.length < 10) {
            return;
        }
        byte[] ip = new byte[4];
        // Payload bytes 0 to 3 form the ip, byte 4 the device type, and bytes 5 and 6 the version,
        // each joined with dots.
        System.arraycopy(mPayload, 0, ip, 0, 4);
        //ip地址
        mIp = ByteUtil.getIntString(ip, ".");


        //设备类型
        byte b = mPayload[4];
        mDeviceType = ByteUtil.getHexString(b);


        //设备版本
        byte[] version = new byte[2];
        System.arraycopy(mPayload, 5, version, 0, 2);
        mDeviceVersion = ByteUtil.getHexString(version, ".");

    }


    public DataTransferWayEnum getTransferWay() {
        return mDataTransferWay;
    }


    //外部注册设备 设备Mac的集合
    public void setMacWhiteList(List<String> macWhiteList) {
        // The list is replaced, but connections for macs no longer listed are kept; only missing
        // connections are added.
        mMacWhiteList.clear();
        mMacWhiteList.addAll(macWhiteList);
        createConnections();
    }

    public void setDataTransferWay(DataTransferWayEnum dataTransferWay) {
        mDataTransferWay = dataTransferWay;
    }

    //设置 时间
    public void setTimeOut(int timeOut) {
        mTimeOut = timeOut;
    }

    //设备注册监听器
    public void setDeviceInfoListener(OnDeviceInfoListener deviceInfoListener) {
        mDeviceInfoListener = deviceInfoListener;
    }


    /**
     * 创建连接
     */
    private void createConnections() {

        if (mMacWhiteList == null || mMacWhiteList.size() == 0) {
            TransferLog.e("E10001  没有设备mac");
            return;
        }

        if (mConnectionList == null ){
            //创建连接
            mConnectionList = new ArrayList<>();
            for (int i = 0; i < mMacWhiteList.size(); i++) {
                Connection temp = new Connection(mMacWhiteList.get(i), "", mTimeOut, mDeviceInfoListener);
                mConnectionList.add(temp);
            }
            return;
        }

        //只为还没有连接的mac创建连接
        List<Connection> needAddList = new ArrayList<>();
        // Each whitelisted mac with no case-insensitive match among current connections gets one
        // new Connection with an empty ip. Collecting them in needAddList avoids changing
        // mConnectionList while it is being iterated.
        for (int i=0;i<mMacWhiteList.size();i++){
            boolean needAdd=true;
            for (Connection temp:mConnectionList){

                if (!TextUtils.isEmpty(mMacWhiteList.get(i))&& mMacWhiteList.get(i).equalsIgnoreCase(temp.getMac())){
                    needAdd=false;
                }
            }
            if (needAdd){
               Connection connection = new Connection(mMacWhiteList.get(i), "", mTimeOut, mDeviceInfoListener);
                needAddList.add(connection);
            }
        }

        mConnectionList.addAll(needAddList);

    }


    /**
     * 添加设备
     *
     * @param mac
     * @param ip
     */
    public void addDevice2WhiteList(String mac, String ip) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        if (mMacWhiteList == null) {
            mMacWhiteList = new ArrayList<>();
        }

        //不要重复向白名单里增加数据
        for (String temp : mMacWhiteList) {
            if (mac.equalsIgnoreCase(temp)) {
                for (Connection tempConnection : mConnectionList) {
                    if (mac.equalsIgnoreCase(tempConnection.getMac())) {
                        tempConnection.setIp(ip);
                        return;
                    }
                }
            }
        }
        mMacWhiteList.add(mac);

        Connection connection = new Connection(mac, ip, mTimeOut, mDeviceInfoListener);
        if (mConnectionList == null){
            mConnectionList=new ArrayList<>();
        }
        mConnectionList.add(connection);

    }

    /**
     * 取消设备连接
     * 删除设备
     *
     * @param mac
     */
    public void delWhiteList(String mac) {

        if (TextUtils.isEmpty(mac)) {
            TransferLog.e("E10002  传入的设备mac为空");
            return;
        }

        if (mMacWhiteList != null && mMacWhiteList.size() > 0) {
            // Only the first matching entry is removed from each list, matching
            // case-insensitively.
            for (int i = 0; i < mMacWhiteList.size(); i++) {
                if (mac.equalsIgnoreCase(mMacWhiteList.get(i))) {
                    mMacWhiteList.remove(i);
                    break;
                }
            }
        }

        if (mConnectionList != null && mConnectionList.size() > 0) {
            for (int j = 0; j < mConnectionList.size(); j++) {
                if (mac.equalsIgnoreCase(mConnectionList.get(j).getMac())) {
                    mConnectionList.remove(j);
                    return;
                }
            }

        }

    }

    public void sendControlPayload(String mac, byte[] payload) {
        // Does nothing when the mac has no connection, so the device must be whitelisted first.
        if (TextUtils.isEmpty(mac) || getConnection(mac) == null){
            return;
        }

        //拿到协议头
        byte[] header = CommandHelper.getHeaderCommand(mac, CommandHelper.CommandTypeEnum.Control, payload);
        //协议头和负载数据打包
        byte[] cmd = CommandHelper.packageCommand(header, payload);
        //通过对应的连接发出去
        getConnection(mac).send(cmd);
    }

    /**
     * 发送发现设备数据
     * @param data
     */
    public void sendData(byte[] data){

        // Broadcasts the given bytes unchanged to the UDP send port; no header is added.
        UdpManager.getBinder().sendBroadcastData(data, UdpConstants.getUdpSendPort());

    }

    /**
     * 底层UDP返回的数据进行分配
     * @param data
     */
    public synchronized void distributeData(byte[] data) {
        Log.d("167890444  111 ","  thread = "+Thread.currentThread().getName());
        Log.d("167890444", "接受到原始数据 data = " + ByteUtil.getHexString(data));
        // The method is synchronized because unpack overwrites the shared parse fields that the
        // rest of this call reads.
        unpack(data);
        //判断服务编码
        if (!TransferConstants.getDeviceServiceCode().equalsIgnoreCase(mServiceCode) || mHeader == null || mPayload == null) {
            return;
        }

        //找到mac对应的连接
        Connection connection = null;
        // If several connections matched, the loop would keep the last one; a null mMac matches
        // none.
        for (Connection temp : mConnectionList) {
            if (mMac != null && mMac.equalsIgnoreCase(temp.getMac())) {
                connection = temp;
            }
        }

        // A discovery reply for a mac that already has a connection only updates its ip. Only an
        // unknown mac reaches discoverNewDevice.
        if (isDiscoverDeviceData()) {
            receiveDiscoveryDataByPayload(); //解析payload 拿到 ip等信息
            //已有连接时只更新ip
            for (Connection temp : mConnectionList) {
                if (mMac != null && mMac.equalsIgnoreCase(temp.getMac())) {
                    temp.setIp(mIp);
                    return;
                }
            }

            if (mDeviceInfoListener != null) {
                mDeviceInfoListener.discoverNewDevice(mMac, mIp);
            }

            return;
        }

        if (connection != null) {
            if (isHeartBeatData()) {
                //接收到心跳包，告诉对应的连接
                connection.heartBeat();
            }else{

                //接受到的数据需要解密
                byte[] contentData = null;
                // The header flag decides whether the payload is decrypted with the configured key
                // before it reaches the listener.
                if(mIsEncrypted){
                    contentData = CodeUtil.decrypt(mPayload,TransferConstants.getEncryptKey());
                }else{
                    contentData = mPayload;
                }

                    connection.receive(contentData);
            }

            // Cleared only when a connection was found; unpack sets it again on the next packet
            // either way.
            mUnpacked = false;
        }
    }

    private enum ProtocolTypeEnum {
        TLV("1 TLV 协议"),
        ByteOrder("0 字节序 协议");

        private String describe;

        private ProtocolTypeEnum(String describe) {
            this.describe = describe;
        }
    }

}

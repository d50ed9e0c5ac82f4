/*
 * Keeps a list of device beans matched by MAC address and links them to the shared
 * ConnectionManager singleton. The constructor fetches the manager and registers the subclass's
 * device-info listener. setAllDevice replaces the list, pushes its MACs to the manager as a
 * whitelist, then asks the subclass to look for offline devices. Lookups and additions compare
 * MACs without regard to case.
 */
package com.belrivan.iot.znc.helpers;

import android.text.TextUtils;

import com.belrivan.iotsdklib.transfer.ConnectionManager;
import com.belrivan.iotsdklib.transfer.OnDeviceInfoListener;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseDeviceConnectionHelper<T extends BaseNetDeviceBean> {
    protected List<T> mAllDevice = new ArrayList<>();
    protected ConnectionManager mConnectionManager;
    protected abstract OnDeviceInfoListener getDeviceInfoListener();
    /**
     * Runs before any subclass constructor body, so getDeviceInfoListener is called while the
     * subclass is still being built.
     */
    protected BaseDeviceConnectionHelper() {
        init();
    }

    public ConnectionManager getConnectionManager() {
        return mConnectionManager;
    }

    public void sendControlPayload(String mac, byte[] payload) {
        mConnectionManager.sendControlPayload(mac, payload);
    }

    public List<T> getAllDevice() {
        return mAllDevice;
    }

    /**
     * Returns the first device whose MAC matches ignoring case; returns null for an empty mac, a
     * null or empty list, or no match.
     */
    public T getDeviceByMac(String mac) {
        if (TextUtils.isEmpty(mac) || mAllDevice == null || mAllDevice.size() == 0) {
            return null;
        }
        for (T temp : mAllDevice) {
            if (mac.equalsIgnoreCase(temp.getMacAddress())) {
                return temp;
            }
        }
        return null;
    }

    /**
     * The list is replaced before the whitelist is built and discovery runs, so both see the new
     * devices; a null list yields an empty whitelist.
     */
    public void setAllDevice(List<T> allDevice) {
        mAllDevice = allDevice;
        mConnectionManager.setMacWhiteList(getMacListByDevices(mAllDevice));
        discoverOffLineDevice();
    }

    public abstract void discoverOffLineDevice();

    private List<String> getMacListByDevices(List<T> allDevice) {
        List<String> all = new ArrayList<>();
        if (allDevice != null && allDevice.size() != 0) {
            for (T temp : allDevice) {
                all.add(temp.getMacAddress());
            }
        }
        return all;
    }

    /**
     * A device whose MAC already appears (case ignored) is not added again; unlike setAllDevice,
     * the whitelist is left unchanged.
     */
    public void addDevice(T device) {
        if (mAllDevice == null) {
            mAllDevice = new ArrayList<>();
        }
        for (T temp : mAllDevice) {
            if (temp.getMacAddress().equalsIgnoreCase(device.getMacAddress())) {
                return;
            }
        }
        mAllDevice.add(device);
    }

    /**
     * A null listener is simply not registered; the getter is called twice, so it should return
     * the same cached instance.
     */
    private void init() {
        mConnectionManager = ConnectionManager.getInstance();
        if (getDeviceInfoListener() != null) {
            mConnectionManager.setDeviceInfoListener(getDeviceInfoListener());
        }
    }

}

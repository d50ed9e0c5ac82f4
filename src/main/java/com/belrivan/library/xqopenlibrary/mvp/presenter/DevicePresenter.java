/*
 * Runs the device screens and keeps the last successfully fetched device list in a static cache
 * shared by every instance. getDeviceList requests a page through DeviceModel and, on success,
 * stores the response before handing it to the view. getCacheDeviceList and the static lookups
 * read that cache. Add, delete and modify follow the same callback pattern: status "0" yields 0,
 * anything else yields -1, and then the view gets success or the failure message.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.model.DeviceModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.util.List;

import retrofit2.Response;

public class DevicePresenter extends BasePresenter {

    private IDeviceView iDeviceView;
    private DeviceModel deviceModel;
    private Object mObject;

    /**
     * Because it is static, the cache outlives any one presenter and is replaced only by a later
     * successful getDeviceList. Nothing here clears it, and the add, delete and modify paths leave
     * it unchanged.
     */
    private static GetDevicesListResponseBean mDeviceListCache;

    public DevicePresenter(Object obj, IDeviceView iDeviceView, Context context) {
        this.mObject = obj;
        this.iDeviceView = iDeviceView;
        // The model gets the constructor's context, but the callbacks below use the inherited
        // mContext, which this constructor does not set.
        this.deviceModel = new DeviceModel(context, mHandler);
    }

    public static GetDevicesListResponseBean getDeviceListCache() {
        return mDeviceListCache;
    }

    /**
     * Returns the first cached device whose device id matches macAddress ignoring case, so "AA:BB"
     * finds a device stored as "aa:bb". Returns null when nothing is cached or no id matches.
     */
    public static BaseNetDeviceBean getDevice(String macAddress) {
        if (mDeviceListCache == null) {
            return null;
        }
        // Only the devices in the cached response are searched, and a miss makes no request.
        List<BaseNetDeviceBean> deviceBeanList = mDeviceListCache.getData().getDevices();
        for (BaseNetDeviceBean device : deviceBeanList) {
            if (macAddress.equalsIgnoreCase(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    public void addDevice(AddDeviceRequestBean addDeviceRequestBean) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> addDeviceCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iDeviceView.addDeviceSuccess();
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceView.addDeviceFailure(message);
            }
        };

        deviceModel.addDevice(addDeviceRequestBean, addDeviceCallback);
    }

    /**
     * mac is captured by the callback and sent back on success, so the view learns which device
     * was removed without reading the response.
     */
    public void delDevice(DelDeviceRequestBean delDeviceRequestBean, final String mac) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> delDeviceCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iDeviceView.delDeviceSuccess(mac);
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceView.delDeviceFailure(message);
            }
        };

        deviceModel.delDevice(delDeviceRequestBean, delDeviceCallback);
    }

    public void getCacheDeviceList(String pageNum) {
        // A non-null cache answers at once, even if it came from a different pageNum. Only an
        // empty cache triggers a request for the given page.
        if (mDeviceListCache != null) {
            iDeviceView.getDeviceListSuccess(mDeviceListCache);
        } else {
            getDeviceList(pageNum);
        }
    }

    public void getDeviceList(String pageNum) {
        LogUtil.d("");
        CallbackManager.BaseXQCallback<GetDevicesListResponseBean> getDeviceCallback = new CallbackManager.BaseXQCallback<GetDevicesListResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetDevicesListResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetDevicesListResponseBean> response) {
                // The list is cached before the view is told, so a view that calls
                // getDeviceListCache or getDevice inside getDeviceListSuccess already sees the new
                // list.
                mDeviceListCache = response.body();
                iDeviceView.getDeviceListSuccess(mDeviceListCache);
            }

            @Override
            public void onFailed(int errorType, String message) {
                // A failure keeps the previous cache, so getCacheDeviceList can still return older
                // data afterwards.
                iDeviceView.getDeviceListFailure(message);
            }
        };
        deviceModel.getDeviceList(pageNum, getDeviceCallback);
    }

    public void modifyDeviceInfo(ModifyDeviceReqBean modifyDeviceReqBean) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> modifyDeviceCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iDeviceView.modifyDeviceSuccess();
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceView.modifyDeviceFailure(message);
            }
        };
        // The request bean is handed over unchanged, with the callback last as in the other device
        // calls.
        deviceModel.modifyDeviceName(modifyDeviceReqBean, modifyDeviceCallback);
    }
}

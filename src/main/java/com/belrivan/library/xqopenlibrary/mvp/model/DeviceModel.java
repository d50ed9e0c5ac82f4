/*
 * Carries device management requests to the server: fetching a page of the device list, adding,
 * deleting and changing a device. Each method gets DeviceManagerService from RetrofitManager,
 * builds one Call from its argument and enqueues it directly. Replies are delivered asynchronously
 * to the raw-typed callback, and the model keeps no state between calls.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IDeviceModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.DeviceManagerService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class DeviceModel extends BaseModel implements IDeviceModel {

    public DeviceModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    @Override
    public void onDestroy() {

    }

    /** 获取设备列表
     */
    @Override
    public void getDeviceList(String pageNum, CallbackManager.BaseXQCallback callback) {
        DeviceManagerService service = RetrofitManager.getService(DeviceManagerService.class);
        // pageNum is a String passed through unparsed, so the caller formats the page value.
        Call<GetDevicesListResponseBean> call = service.getDeviceList(pageNum);
        call.enqueue(callback);

    }

    @Override
    public void addDevice(AddDeviceRequestBean addDeviceRequestBean, CallbackManager.BaseXQCallback callback) {
        DeviceManagerService service = RetrofitManager.getService(DeviceManagerService.class);
        // The add body comes fully built from the caller; this method only forwards it and returns
        // before the reply arrives.
        Call<BaseXQResponseBean> call = service.addDevice(addDeviceRequestBean);
        call.enqueue(callback);
    }

    @Override
    public void delDevice(DelDeviceRequestBean delDeviceBean, CallbackManager.BaseXQCallback callback) {
        DeviceManagerService service = RetrofitManager.getService(DeviceManagerService.class);
        // The delete request is a body bean, not a path id, and it is sent exactly as the caller
        // built it.
        Call<BaseXQResponseBean> call = service.delDevice(delDeviceBean);
        call.enqueue(callback);
    }

    @Override
    public void modifyDeviceName(ModifyDeviceReqBean reqBean, CallbackManager.BaseXQCallback callback) {
        DeviceManagerService service = RetrofitManager.getService(DeviceManagerService.class);
        // The interface method is named modifyDeviceName, but it calls the general modifyDevice
        // service method with whatever fields reqBean holds.
        Call<BaseXQResponseBean> call = service.modifyDevice(reqBean);
        call.enqueue(callback);
    }
}

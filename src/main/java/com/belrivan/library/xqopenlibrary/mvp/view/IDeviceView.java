package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;

/**
 * Does not extend IView. Delete success carries the device's MAC, unlike add and modify success.
 */
public interface IDeviceView  {
    void getDeviceListSuccess(GetDevicesListResponseBean response);

    void getDeviceListFailure(String msg);

    void addDeviceSuccess();

    void addDeviceFailure(String msg);

    void delDeviceSuccess(String mac);

    void delDeviceFailure(String msg);

    void modifyDeviceSuccess();

    void modifyDeviceFailure(String msg);
}

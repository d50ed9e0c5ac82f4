/*
 * Declares the device list, add, delete and rename operations, each of which reports through an
 * untyped callback passed last.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceReqBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * The list is paged by a page number passed as a string, not an int, so callers format it
 * themselves; for example, page 2 is passed as "2".
 */
public interface IDeviceModel {
    /* 查设备列表 */
    void getDeviceList(String pageNum, CallbackManager.BaseXQCallback baseXQCallback);

    /* 新增设备 */
    void addDevice(AddDeviceRequestBean bean, CallbackManager.BaseXQCallback baseXQCallback);

    /* 删除设备 */
    void delDevice(DelDeviceRequestBean bean, CallbackManager.BaseXQCallback baseXQCallback);

    /* 用户修改设备名 */
    void modifyDeviceName(ModifyDeviceReqBean requestBean, CallbackManager.BaseXQCallback baseXQCallback);
}

/*
 * Declares the device-group operations: create, delete, fetch one, list and modify. Each takes the
 * callback as its first argument, and the callback's type parameter fixes the bean the result is
 * parsed into. Calls that only succeed or fail use the base response bean, while detail and list
 * have beans of their own.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

/**
 * Operations on a single group take the group id as a string. Modify takes both the id and a
 * request bean, so the id is passed apart from the bean.
 */
public interface IDeviceGroupModel {
    /* 新增设备分组 */
    void addDeviceGroup(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, AddDeviceGroupReqBean reqBean);

    /* 删除设备分组 */
    void delDeviceGroup(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String groupId);

    /* 设备分组详情 */
    void getDeviceGroupDetail(CallbackManager.BaseXQCallback<GetDeviceGroupDetailRespBean> callback, String groupId);

    /* 用户的设备分组列表 */
    void getDeviceGroupList(CallbackManager.BaseXQCallback<GetDeviceGroupListRespBean> callback);

    /* 修改设备分组详情 */
    void modifyDeviceGroup(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String groupId, ModifyDeviceGroupReqBean reqBean);
}

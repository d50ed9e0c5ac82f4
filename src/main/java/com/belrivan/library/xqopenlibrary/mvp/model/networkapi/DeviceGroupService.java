/*
 * Retrofit interface for the device-group resource. POST on the collection creates a group and GET
 * lists the groups, while GET, PUT and DELETE on /{groupId} read, change and remove one group.
 * Each method only builds a Call, and no request goes out until the caller executes or enqueues
 * it.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit URL-encodes each groupId argument into {groupId} and rejects a null value when it
 * builds the request.
 */
public interface DeviceGroupService {

    /**
     * This shared root serves all five endpoints, and its leading slash makes Retrofit resolve
     * from the host root. The NetApiInfo strings record the same paths without /iot and with an
     * underscore after the verb.
     */
    String PATH = "/iot/v1/device-group";

    /* 新增设备分组 */
    @NetApiInfo(
            apiFunction = "新增设备分组",
            apiUrl = "POST_/v1/device-group"
    )
    @POST(PATH)
    Call<BaseXQResponseBean> addDeviceGroup(@Body AddDeviceGroupReqBean reqBean);

    /* 删除设备分组 */
    @NetApiInfo(
            apiFunction = "解散设备分组",
            apiUrl = "DELETE_/v1/device-group/{groupId}"
    )
    @DELETE(PATH + "/{groupId}")
    Call<BaseXQResponseBean> delDeviceGroup(@Path("groupId") String groupId);

    /* 设备分组详情 */
    @NetApiInfo(
            apiFunction = "设备分组详情",
            apiUrl = "GET_/v1/device-group/{groupId}"
    )
    @GET(PATH + "/{groupId}")
    Call<GetDeviceGroupDetailRespBean> getDeviceGroupDetail(@Path("groupId") String groupId);

    /* 用户的设备分组列表 */
    @NetApiInfo(
            apiFunction = "用户的设备分组列表",
            apiUrl = "GET_/v1/device-group"
    )
    @GET(PATH)
    Call<GetDeviceGroupListRespBean> getDeviceGroupList();

    /* 修改设备分组详情 */
    @NetApiInfo(
            apiFunction = "修改设备分组信息",
            apiUrl = "PUT_/v1/device-group/{groupId}"
    )
    @PUT(PATH + "/{groupId}")
    Call<BaseXQResponseBean> modifyDeviceGroupDetail(@Path("groupId") String groupId, @Body ModifyDeviceGroupReqBean reqBean);
}

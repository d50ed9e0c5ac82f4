/*
 * Retrofit interface for the user's devices under /iot/v1, covering paged listing, batch add,
 * batch delete, modification, single-device detail and control commands. Batch delete is sent as a
 * PUT with a body on the batch path, not as a DELETE. Each method returns a Call that has not yet
 * run.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ControlDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.DelDeviceRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.DeviceInfoResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * deviceId values are URL-encoded into the path. getDeviceList appends pageNum as a query, so
 * pageNum "3" gives /iot/v1/user-device?pageNum=3, and Retrofit drops the parameter when pageNum
 * is null.
 */
public interface DeviceManagerService {

    /**
     * This prefix is joined at compile time into every annotation, and its leading slash makes
     * each path resolve from the host root.
     */
    String PATH = "/iot/v1";

    /* 查询设备列表 */
    @NetApiInfo(apiFunction = "用户查设备列表", apiUrl = "GET_/v1/user-device")
    @GET(PATH + "/user-device")
    Call<GetDevicesListResponseBean> getDeviceList(@Query("pageNum") String pageNum);

    /* 新增设备 */
    @NetApiInfo(apiFunction = "新增设备", apiUrl = "POST_/v1/user-device/batch")
    @POST(PATH + "/user-device/batch")
    Call<BaseXQResponseBean> addDevice(@Body AddDeviceRequestBean bean);

    /* 删除设备 */
    @NetApiInfo(apiFunction = "删除设备", apiUrl = "PUT_/v1/user-device/batch")
    @PUT(PATH + "/user-device/batch")
    Call<BaseXQResponseBean> delDevice(@Body DelDeviceRequestBean bean);

    /* 用户修改设备信息 */
    @NetApiInfo(apiFunction = "用户修改设备信息", apiUrl = "PUT_/v1/user-device")
    @PUT(PATH + "/user-device")
    Call<BaseXQResponseBean> modifyDevice(@Body ModifyDeviceReqBean requestBean);

    /* 查询单个设备 */
    @NetApiInfo(apiFunction = "查询单个设备信息",apiUrl = "GET_/v1/user-device/detail/{deviceId}")
    @GET(PATH + "/user-device/detail/{deviceId}")
    Call<DeviceInfoResponseBean> getDeviceDetailById(@Path("deviceId") String deviceId);

    /* 控制设备 */
    @NetApiInfo(apiFunction = "控制设备", apiUrl = "POST_/v1/user-device/operate/{deviceId}")
    @POST(PATH + "/user-device/operate/{deviceId}")
    Call<BaseXQResponseBean> controlDevice(@Path("deviceId") String deviceId, @Body ControlDeviceRequestBean requestBean);
}

/*
 * Declares three more Retrofit endpoints: run a scene by hand by its id, list the functions a
 * device type offers, and submit a scene setting. The execute and set paths build on
 * SceneService.PATH_SCENE, but the device-function path is written out in full. Changing that
 * constant therefore moves only two of the three endpoints.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.SetSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getDeviceFunction("light") requests GET /iot/v1/device/function?deviceType=light. Retrofit
 * leaves out a null query value altogether.
 */
public interface SceneTaskService {


    /**
     * 执行情景
     */
    @NetApiInfo(apiFunction = "用户手动执行情景", apiUrl = "PUT_/v1/scene/execute/{sceneId}")
    @PUT(SceneService.PATH_SCENE + "/execute/{sceneId}")
    Call<BaseXQResponseBean> executeScene(@Path("sceneId") String sceneId);


    /**
     * 查看设备类型中含有的功能
     */
    @NetApiInfo(apiFunction = "根据设备类型查设备功能列表", apiUrl = "GET_/v1/device/function")
    @GET("/iot/v1/device/function")
    Call<GetDeviceFunctionRespBean> getDeviceFunction(@Query("deviceType") String deviceType);


    /**
     * 用户设置情景
     */
    @NetApiInfo(apiFunction = "用户设置情景", apiUrl = "POST_/v1/scene/set")
    @POST(SceneService.PATH_SCENE + "/set")
    Call<BaseXQResponseBean> setScene(@Body SetSceneReqBean setSceneReqBean);


}

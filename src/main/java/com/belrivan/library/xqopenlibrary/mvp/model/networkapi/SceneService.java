/*
 * Declares the Retrofit endpoints for scene records, all under the shared PATH_SCENE base: list
 * scenes, create one, delete one, change a scene's name or picture, and fetch one scene's detail.
 * Each method returns a Call that sends nothing until it is executed or enqueued. The list and
 * detail calls decode into their own response beans, and the three writes decode into
 * BaseXQResponseBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.networkapi;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit puts each sceneId into the path, so sceneId "12" makes delScene call DELETE
 * /iot/v1/scene/12. addScene and modifyScene both send an AddSceneReqBean as the JSON body.
 */
public interface SceneService {

    /**
     * Interface constants are implicitly public static final. SceneTaskService builds its scene
     * paths from this constant, so changing it moves the endpoints of both interfaces.
     */
    String PATH_SCENE = "/iot/v1/scene";


    /**
     * 获取用户的场景列表
     */
    @NetApiInfo(apiFunction = "用户获取情景列表", apiUrl = "GET_/v1/scene")
    @GET(PATH_SCENE)
    Call<GetSceneListRespBean> getSceneList();


    /**
     * 新增场景
     */
    @NetApiInfo(apiFunction = "用户新增情景", apiUrl = "POST_/v1/scene")
    @POST(PATH_SCENE)
    Call<BaseXQResponseBean> addScene(@Body AddSceneReqBean addSceneReqBean);

    /**
     * 删除场景
     */
    @NetApiInfo(apiFunction = "用户删除情景", apiUrl = "DELETE_/v1/scene/{sceneId}")
    @DELETE(PATH_SCENE + "/{sceneId}")
    Call<BaseXQResponseBean> delScene(@Path("sceneId") String sceneId);


    /**
     * 修改情景(名称,图片)
     */
    @NetApiInfo(apiFunction = "用户修改情景名称图片", apiUrl = "PUT_/v1/scene/{sceneId}")
    @PUT(PATH_SCENE + "/{sceneId}")
    Call<BaseXQResponseBean> modifyScene(@Path("sceneId") String sceneId, @Body AddSceneReqBean addSceneReqBean);

    /**
     * 获取情景详情
     */
    @NetApiInfo(apiFunction = "用户获取情景详情", apiUrl = "GET_/v1/scene/{sceneId}")
    @GET(PATH_SCENE + "/{sceneId}")
    Call<GetSceneDetailRespBean> getSceneDetail(@Path("sceneId") String sceneId);


}

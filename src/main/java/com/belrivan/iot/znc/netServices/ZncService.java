/*
 * Declares Retrofit endpoints for after-sale service orders, their comments and photo upload; each
 * method only builds a request and returns a Call that the caller must execute or enqueue. Paths
 * are joined at compile time from the two constants, for example PATH_ZNC plus
 * "/after-sale-order/{orderId}" with orderId 42 gives "/iot/v1/znc/after-sale-order/42". Because
 * every path starts with a slash, Retrofit resolves it from the host root of the base URL,
 * dropping any path the base URL carries. Order lists are paged through the pageNo and pageSize
 * query parameters, so page 2 of size 20 is requested as "?pageNo=2&pageSize=20".
 */
package com.belrivan.iot.znc.netServices;

import com.belrivan.iot.znc.beans.AfterSaleOrderCommentBean;
import com.belrivan.iot.znc.beans.AfterSaleOrderDetailBean;
import com.belrivan.iot.znc.netServices.requestBean.AfterSaleOrderRequestBean;
import com.belrivan.iot.znc.netServices.requestBean.CommentRequest;
import com.belrivan.iot.znc.netServices.requestBean.LogisticsInformationRequest;
import com.belrivan.iot.znc.netServices.responseBean.GetAfterSaleOrderResponseBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.network.annotations.NetApiInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Identity and locale are passed as headers on each call rather than added centrally, so every
 * caller must supply them, and a null argument simply omits that header because Retrofit skips
 * null header values. The header sets differ: newAddAfterSaleOrder sends only token and uid, while
 * getServiceAndDeviceType and addLogisticsInfo send no uid. In uploadFile the part name carries
 * embedded quotes, so the Content-Disposition header reads name="file" ; filename="photo" and the
 * server receives the upload as a file called photo.
 */
public interface ZncService {
    /**
     * 域名+PATH_ZNC即为znc相关接口
     */
    String PATH_ZNC = "/iot/v1/znc";

    /**
     * 域名+PATH_IMAGE即可认为是上传图片相关接口
     */
    String PATH_IMAGE = "/iot/v1";

    /**
     * 上传图片
     */
    @Multipart
    @POST(PATH_IMAGE + "/upload-file")
    @NetApiInfo(apiFunction = "上传图片", apiUrl = "POST_/v1/upload-file")
    Call<BaseXQResponseBean> uploadFile(@Part("file\" ; filename=\"photo") RequestBody file);

    /**
     * 获取服务和设备类型
     */
    @GET(PATH_ZNC + "/after-sale-order/service-type")
    @NetApiInfo(apiFunction = "获取服务和设备类型", apiUrl = "GET_/v1/znc/after-sale-order/service-type")
    Call<BaseXQResponseBean> getServiceAndDeviceType(@Body AfterSaleOrderRequestBean requestBean,
                                                     @Header("token") String token,
                                                     @Header("tid") String tid,
                                                     @Header("time-zone") String timeZone,
                                                     @Header("accept-language") String language);

    /**
     * 查询售后服务订单列表
     */
    @GET(PATH_ZNC + "/after-sale-order")
    @NetApiInfo(apiFunction = "查询售后服务订单列表", apiUrl = "GET_/v1/znc/after-sale-order")
    Call<GetAfterSaleOrderResponseBean> getAfterSaleOrder(@Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize,
                                                          @Header("token") String token,
                                                          @Header("tid") String tid,
                                                          @Header("time-zone") String timeZone,
                                                          @Header("accept-language") String language,
                                                          @Header("uid") String uid);

    /**
     * 新增售后服务订单
     */
    @POST(PATH_ZNC + "/after-sale-order")
    @NetApiInfo(apiFunction = "新增售后服务订单", apiUrl = "POST_/v1/znc/after-sale-order")
    Call<BaseXQResponseBean> newAddAfterSaleOrder(@Body AfterSaleOrderRequestBean requestBean,
                                                  @Header("token") String token,
                                                  @Header("uid") String uid);

    /**
     * 查询订单详情
     */
    @GET(PATH_ZNC + "/after-sale-order/{orderId}")
    @NetApiInfo(apiFunction = "查询订单详情", apiUrl = "GET_/v1/znc/after-sale-order/{orderId}")
    Call<AfterSaleOrderDetailBean> queryOrderDetail(@Path("orderId") long orderId,
                                                    @Header("token") String token,
                                                    @Header("tid") String tid,
                                                    @Header("time-zone") String timeZone,
                                                    @Header("accept-language") String language,
                                                    @Header("uid") String uid);

    /**
     * 修改订单详情
     */
    @PUT(PATH_ZNC + "/after-sale-order/{orderId}")
    @NetApiInfo(apiFunction = "修改订单详情", apiUrl = "PUT_/v1/znc/after-sale-order/{orderId}")
    Call<BaseXQResponseBean> modifyOrderDetail(@Path("orderId") long orderId,
                                               @Body AfterSaleOrderRequestBean requestBean,
                                               @Header("token") String token,
                                               @Header("tid") String tid,
                                               @Header("time-zone") String timeZone,
                                               @Header("accept-language") String language,
                                               @Header("uid") String uid);

    /**
     * 删除售后用户订单
     */
    @DELETE(PATH_ZNC + "/after-sale-order/{orderId}")
    @NetApiInfo(apiFunction = "删除售后用户订单", apiUrl = "GET_/v1/znc/after-sale-order/{orderId}")
    Call<BaseXQResponseBean> deleteOrder(@Path("orderId") long orderId,
                                         @Header("token") String token,
                                         @Header("tid") String tid,
                                         @Header("time-zone") String timeZone,
                                         @Header("accept-language") String language,
                                         @Header("uid") String uid);

    /**
     * 新增售后服务订单
     */
    @GET(PATH_ZNC + "/after-sale-order/logistics-info")
    @NetApiInfo(apiFunction = "新增售后服务订单", apiUrl = "GET_/v1/znc/after-sale-order/logistics-info")
    Call<BaseXQResponseBean> addLogisticsInfo(@Body LogisticsInformationRequest request,
                                              @Header("token") String token,
                                              @Header("tid") String tid,
                                              @Header("time-zone") String timeZone,
                                              @Header("accept-language") String language);

    /**
     * 完成订单
     */
    @PUT(PATH_ZNC + "/after-sale-order/done/{orderId}")
    @NetApiInfo(apiFunction = "完成订单", apiUrl = "GET_/v1/znc/after-sale-order/done/{orderId}")
    Call<BaseXQResponseBean> doneOrder(@Path("orderId") long orderId,
                                       @Header("token") String token,
                                       @Header("tid") String tid,
                                       @Header("time-zone") String timeZone,
                                       @Header("accept-language") String language,
                                       @Header("uid") String uid);

    /**
     * 新增评价
     */
    @POST(PATH_ZNC + "/comment")
    @NetApiInfo(apiFunction = "新增评价", apiUrl = "POST_/v1/znc/comment")
    Call<BaseXQResponseBean> addComment(@Body CommentRequest request,
                                        @Header("token") String token,
                                        @Header("tid") String tid,
                                        @Header("time-zone") String timeZone,
                                        @Header("accept-language") String language,
                                        @Header("uid") String uid);

    /**
     * 查询评价详细
     */
    @GET(PATH_ZNC + "/comment/{id}")
    @NetApiInfo(apiFunction = "查询评价详细", apiUrl = "GET_/v1/znc/comment/{id}")
    Call<AfterSaleOrderCommentBean> getCommentDetail(@Path("id") long id,
                                                     @Header("token") String token,
                                                     @Header("tid") String tid,
                                                     @Header("time-zone") String timeZone,
                                                     @Header("accept-language") String language,
                                                     @Header("uid") String uid);


}

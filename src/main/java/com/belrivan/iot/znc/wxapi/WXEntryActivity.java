/*
 * Handles the WeChat SDK callback for a login request and turns the outcome into a
 * WechatLoginEvent on the EventBus. On start the intent is handed to the SDK, which calls onResp;
 * an auth code carrying the expected state is exchanged for an openid and access token, and these
 * are then used to fetch the user profile. Each network step runs asynchronously through Retrofit.
 * Cancel, denial, other error codes and network failures post an event with an empty openid and
 * finish the activity, while a complete exchange posts the openid, token and profile.
 */
package com.belrivan.iot.znc.wxapi;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.belrivan.iot.znc.MyApplication;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.WechatLoginEvent;
import com.belrivan.iot.znc.netServices.WechatService;
import com.belrivan.iot.znc.netServices.responseBean.GetWechatOpenIdRespBean;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;
import com.belrivan.library.xqopenlibrary.beans.resp.GetWechatUserRespBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录回调 activity
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * These mirror the WeChat SDK result codes that onResp switches on; only ERR_OK is handled on
     * its own, since the other two fall through to default.
     */
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;
    private static final int ERR_AUTH_DENIED = -4;

    /**
     * Set from the token response just before the profile request, which is their only reader.
     */
    private String mOpenId;
    private String accessToken;

    @Override
    protected int sendContentViewId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    protected void initView() {
        // Hands the launching intent to the SDK, which calls back onReq or onResp on this handler.
        MyApplication.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected TextView sendStateView() {
        return null;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d("");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d("");
        // Assumes every response delivered here is an authorization response; any other BaseResp
        // subtype would throw ClassCastException at this cast.
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        LogUtil.d("-------" + resp.errCode);
        switch (resp.errCode) {
            case ERR_OK:
                LogUtil.d("-------g");
                // The state echoed back must match the one sent with the request, ignoring case;
                // with a different state nothing is posted and the activity stays open.
                if("wechat_state_for_xqiot".equalsIgnoreCase(resp.state)){
                    getOpenIdFromWechat(resp.code);
                }
                break;

            case ERR_USER_CANCEL:
            case ERR_AUTH_DENIED:
            default:
                // Cancel, denial and any unlisted code all end here, posting the SDK error code
                // with an empty openid and token so the listener can tell them apart.
                finish();
                WechatLoginEvent event = new WechatLoginEvent("", resp.errCode, "");
                EventBus.getDefault().post(event);
                break;

        }
    }

    /**
     * 通过code获取openId
     */
    private void getOpenIdFromWechat(String code) {
        // Exchanges the one-time auth code for an openid and access token using the
        // authorization_code grant.
        Call<GetWechatOpenIdRespBean> call = RetrofitManager.getService(WechatService.class, "https://api.weixin.qq.com")
                .getWechatOpenId("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
        Callback<GetWechatOpenIdRespBean> callback = new Callback<GetWechatOpenIdRespBean>() {
            @Override
            public void onResponse(Call<GetWechatOpenIdRespBean> call, Response<GetWechatOpenIdRespBean> response) {
                LogUtil.d("");
                // An openid marks success; a body without one is treated as a WeChat error reply,
                // and its errcode and errmsg are shown to the user.
                if (response.body() != null && !TextUtils.isEmpty(response.body().getOpenid())) {
                    mOpenId = response.body().getOpenid();
                    accessToken = response.body().getAccess_token();
                    getWechatInfo(accessToken, mOpenId);

                } else if (response.body() != null) {
                    ToastUtil.show(mContext, "errcode = " + response.body().getErrcode() + "  msg = " + response.body().getErrmsg());
                    finish();
                    // Failures after authorization are reported with the SDK's generic ERR_COMM
                    // code rather than the WeChat errcode.
                    EventBus.getDefault().post(new WechatLoginEvent("", BaseResp.ErrCode.ERR_COMM, ""));
                }
            }

            @Override
            public void onFailure(Call<GetWechatOpenIdRespBean> call, Throwable t) {
                LogUtil.d("");
                finish();
                EventBus.getDefault().post(new WechatLoginEvent("", BaseResp.ErrCode.ERR_COMM, ""));
            }
        };
        // clone() yields a fresh copy of the call, and enqueue runs it off the main thread, with
        // Retrofit on Android delivering the callback back on the main thread.
        call.clone().enqueue(callback);
    }

    /**
     * 通过openId&accessToken获取微信用户信息
     */
    private void getWechatInfo(String accessToken, String openId) {
        WechatService service = RetrofitManager.getService(WechatService.class, "https://api.weixin.qq.com");
        Call<GetWechatUserRespBean> call = service.getWechatInfo(accessToken, openId);
        Callback<GetWechatUserRespBean> callback = new Callback<GetWechatUserRespBean>() {
            @Override
            public void onResponse(Call<GetWechatUserRespBean> call, Response<GetWechatUserRespBean> response) {
                LogUtil.d("");
                if (response.body() != null) {
                    LogUtil.d("------" + response.body().getNickname());
                    // The success event carries the openid, ERR_OK and the access token, with the
                    // profile attached as its bean, and is posted before the activity closes with
                    // the in_bottom/out_bottom transition.
                    WechatLoginEvent event = new WechatLoginEvent(openId, ERR_OK, accessToken);
                    event.setBean(response.body());
                    EventBus.getDefault().post(event);
                    finish();
                    overridePendingTransition(R.anim.in_bottom, R.anim.out_bottom);
                } else if (response.body() != null) {
                }
            }

            @Override
            public void onFailure(Call<GetWechatUserRespBean> call, Throwable t) {
                LogUtil.d("");
                finish();
                EventBus.getDefault().post(new WechatLoginEvent("", BaseResp.ErrCode.ERR_COMM, ""));
            }
        };
        call.clone().enqueue(callback);
    }
}

package com.belrivan.iot.znc.wxapi;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.LoginActivity;
import com.belrivan.iot.znc.activities.MyActivity;
import com.belrivan.iot.znc.event.WechatLoginEvent;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.resp.GetWechatUserRespBean;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** WeChat sign-in with no WeChat app here: the button, WXEntryActivity, and the login by openId. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final List<WechatLoginEvent> mTold = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server();
    }

    @Test
    public void noWechatAppAndACancelledAuthorisationAreReported() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_fbl_wechat_login);
        assertEquals("没有安装微信!", toast());

        // WeChat answers the authorisation request by starting WXEntryActivity
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWechat(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertTrue(entry.isFinishing());
        AppHost.waitFor(() -> "用户取消授权".equals(toast()));
    }

    @Test
    public void theWechatUserLogsInByOpenIdAndMyActivityOpens() {
        LoginActivity login = start(LoginActivity.class);
        dropStarted(login);
        String openId = "oWx" + System.nanoTime();
        // what WXEntryActivity posts once WeChat's user-info service has answered
        GetWechatUserRespBean user = new Gson().fromJson("{\"openid\":\"" + openId
                + "\",\"nickname\":\"微信用户\",\"sex\":1,\"headimgurl\":\"\"}", GetWechatUserRespBean.class);
        WechatLoginEvent event = new WechatLoginEvent(openId, WechatLoginEvent.ERR_OK, "access-token");
        event.setBean(user);
        EventBus.getDefault().post(event);
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("微信登录成功", toast());
        assertTrue(BelriVanApplication.isLogin());
        assertEquals("wx_" + openId, UserInfoStorage.getAccountName());
        assertEquals("N", UserInfoStorage.getHavePwd());
        MyActivity shown = open(login, MyActivity.class);
        AppHost.waitFor(() -> "微信用户".equals(text(shown, R.id.tv_fragment_mine_nickname)));
    }

    @Subscribe
    public void onWechatLogin(WechatLoginEvent event) {
        mTold.add(event);
    }

    @Test
    public void aNetworkFailureOnTheWayToWechatEndsTheEntryAndTellsTheLogin() throws Exception {
        int closed;
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        // WeChat's open-platform host can't be reached: its requests go to a closed local port
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "api.weixin.qq.com".equals(uri.getHost())
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)))
                        : before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        EventBus.getDefault().register(this);
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    fromWechat(BaseResp.ErrCode.ERR_OK)).setup().get();
            AppHost.waitFor(entry::isFinishing);
            AppHost.waitFor(() -> mTold.size() == 1);
            assertEquals(BaseResp.ErrCode.ERR_COMM, mTold.get(0).getErrCode());
        } finally {
            EventBus.getDefault().unregister(this);
            ProxySelector.setDefault(before);
        }
    }

    /** The intent the WeChat app starts WXEntryActivity with, carrying its answer to SendAuth. */
    private static Intent fromWechat(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = "wechat_state_for_xqiot";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x27000D00;
        return new Intent(AppHost.app(), WXEntryActivity.class).putExtras(extras)
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}

package com.belrivan.iot.znc.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrivan.library.xqopenlibrary.beans.resp.LoginResp;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.LoginRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ObtainAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.RegisterByAuthCodeRequestBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.AuthCodeService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.LoginService;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.RegisterService;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Small helpers for the developer-menu tests. */
final class TestMenuHost {

    private static int sAccounts;

    private TestMenuHost() {
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take one tap per looper turn). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app logged exactly msg (LogUtil's tag). */
    static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xqLog")) {
            if (msg.equals(item.msg)) return true;
        }
        return false;
    }

    /** Registers an account with the server's SMS code, logs in and stores the user as LoginActivity does. */
    static String logIn(BackendServer server) throws Exception {
        String account = "13970010" + String.format("%03d", ++sAccounts);
        UserInfoStorage.clear();
        RetrofitManager.getService(AuthCodeService.class).obtainAuthCode(new ObtainAuthCodeRequestBean(account,
                ObtainAuthCodeRequestBean.ApplicationEnum.REGISTER)).execute();
        RetrofitManager.getService(RegisterService.class).registerByAuth(
                new RegisterByAuthCodeRequestBean(account, server.lastCode(account), "secret1")).execute();
        LoginResp resp = RetrofitManager.getService(LoginService.class)
                .login(new LoginRequestBean(account, "secret1", null, "")).execute().body();
        assertEquals(resp.getMsg(), "0", resp.getStatus());
        UserInfoStorage.putUser(resp.getData());
        return account;
    }

    static Object read(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}

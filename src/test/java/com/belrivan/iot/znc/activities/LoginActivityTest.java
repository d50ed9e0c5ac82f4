/*
 * Tests LoginActivity's register and login tabs against a BackendServer, using the shared helpers
 * from Accounts for typing, clicking and reading errors, snackbars and started activities. The
 * tests cover a successful registration with its code countdown and a login that stores the user.
 * They also check that an already logged-in user is sent straight on, that a wrong password stores
 * nothing, and that the client and the server each refuse bad input.
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Reassigned before each test by setUp.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @Test
    public void registerSendsCodeCountsDownAndCreatesTheAccount() {
        String account = fresh();
        LoginActivity a = register(server, account, "abc123");
        // The auth-code button reads digits followed by the seconds suffix, so the countdown began
        // when the code was sent.
        assertTrue(text(a, R.id.tv_fragment_base_obtain_auth_code).matches("\\d+秒后重新获取"));
        // Registration ends by starting LoginActivity again.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // Logging in with the new credentials proves the server created the account.
        login(account, "abc123");
    }

    @Test
    public void loginStoresTheUserAndMyActivityShowsIt() {
        String account = fresh();
        MyActivity my = loggedIn(server, account);
        assertTrue(BelriVanApplication.isLogin());
        assertEquals(account, UserInfoStorage.getAccountName());
        assertEquals("Y", UserInfoStorage.getHavePwd());
        AppHost.waitFor(() -> account.equals(text(my, R.id.tv_fragment_mine_nickname)));
        assertEquals("绑定手机", text(my, R.id.tv_fragment_mine_binding));
        // logged in already: the login screen goes straight on to MyActivity
        LoginActivity again = start(LoginActivity.class);
        // When already logged in, the screen finishes at once and starts MyActivity instead.
        assertTrue(again.isFinishing());
        assertEquals(MyActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        String account = fresh();
        register(server, account, "abc123");
        LoginActivity a = tryLogin(account, "abc124");
        // The snackbar shows the server's message; nothing is stored and no activity is started.
        AppHost.waitFor(() -> "密码错误".equals(snack(a)));
        assertFalse(BelriVanApplication.isLogin());
        assertNull(next(a));
    }

    @Test
    public void emptyFieldsShortPasswordWrongCodeAndTakenAccountAreRefused() {
        LoginActivity a = start(LoginActivity.class);
        // Both fields are empty, so each input gets its own error, and the request is never sent.
        click(a, R.id.tv_fragment_base_login_password);
        assertEquals("账号不能为空", error(a, R.id.til_fragment_base_login_account));
        assertEquals("密码不能为空", error(a, R.id.til_fragment_base_login_password));

        ((TabLayout) a.findViewById(R.id.tl_base_login_or_register)).getTabAt(1).select();
        String account = fresh();
        type(a, R.id.et_fragment_base_register_account, account);
        // Five characters, one under the six-to-fifteen range, so the length error appears
        // together with the empty-code error.
        type(a, R.id.et_fragment_base_register_password, "12345");
        click(a, R.id.tv_fragment_base_register);
        assertEquals("验证码不能为空", error(a, R.id.til_fragment_base_obtain_auth_code));
        assertEquals("密码需要在6到15位之间", error(a, R.id.til_fragment_base_register_password));

        click(a, R.id.tv_fragment_base_obtain_auth_code);
        AppHost.waitFor(() -> server.lastCode(account) != null);
        // Putting "x" before the real code keeps the field non-empty but wrong, so the check
        // happens on the server.
        type(a, R.id.et_fragment_base_obtain_auth_code, "x" + server.lastCode(account));
        // A valid length, so the only thing wrong is the code.
        type(a, R.id.et_fragment_base_register_password, "abc123");
        click(a, R.id.tv_fragment_base_register);
        AppHost.waitFor(() -> "验证码错误".equals(snack(a)));

        String taken = fresh();
        // The account is registered through the helper; the form keeps its other inputs and only
        // the account changes.
        register(server, taken, "abc123");
        type(a, R.id.et_fragment_base_register_account, taken);
        click(a, R.id.tv_fragment_base_register);
        AppHost.waitFor(() -> "账号已被注册".equals(snack(a)));
    }
}

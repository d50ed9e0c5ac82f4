/*
 * Tests logging out from SettingActivity and changing the password on ChangePasswordActivity,
 * using static helpers from Accounts to create accounts, log in, open screens, type into fields
 * and read toasts. The logout test checks three things: the local login state, that the server no
 * longer knows the token, and the mine screen's nickname text. The password tests fill the three
 * fields through fill and read the toast that follows.
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SettingActivity: log out, and change the password on ChangePasswordActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @Test
    public void logoutForgetsTheTokenClearsTheUserAndMineShowsLoggedOut() throws Exception {
        MyActivity my = loggedIn(server, fresh());
        // The token is read before logout, because logout clears the local user and the token with
        // it.
        String token = UserInfoStorage.getUserToken();
        click(my, R.id.ll_fragment_mine_setting);
        SettingActivity setting = open(my, SettingActivity.class);
        click(setting, R.id.tv_setting_exit);
        AppHost.waitFor(setting::isFinishing);
        assertEquals(setting.getString(R.string.logoutsuccess), toast());
        assertFalse(BelriVanApplication.isLogin());
        // serverUser returns null for the old token, showing that the server side dropped it as
        // well.
        assertNull(serverUser(server, token));
        // The nickname switches to the logged-out label only later, so the test waits for it
        // instead of asserting at once.
        AppHost.waitFor(() -> "点击登录".equals(text(my, R.id.tv_fragment_mine_nickname)));
    }

    @Test
    public void changePasswordFromSettingsThenTheNewOneLogsIn() {
        String account = fresh();
        loggedIn(server, account);
        // Opens the settings screen directly, without going through MyActivity.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_chage_password);
        fill(open(setting, ChangePasswordActivity.class), "abc123", "xyz789", "xyz789");
        // The change goes to the server, so the success toast is waited for.
        AppHost.waitFor(() -> "修改密码成功".equals(toast()));
        // Clearing the stored user first means the next login starts from a logged-out state,
        // using the new password.
        UserInfoStorage.clear();
        login(account, "xyz789");
    }

    @Test
    public void shortEmptyDifferingUnchangedAndWrongOldPasswordsAreRefused() {
        loggedIn(server, fresh());
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // The first four cases are asserted at once, with no wait, on the same screen. 12345 has
        // five characters, below the six that the message requires.
        fill(change, "abc123", "12345", "12345");
        assertEquals("密码需要在6到15位之间", toast());
        fill(change, "", "xyz789", "xyz789");
        assertEquals("密码不能为空", toast());
        fill(change, "abc123", "xyz789", "xyz780");
        assertEquals("两次密码输入不一致", toast());
        fill(change, "abc123", "abc123", "abc123");
        assertEquals("修改密码不能和原密码一致", toast());
        // abc123 is the password these cases treat as current. A different old password is
        // answered after a round trip, so this toast is waited for.
        fill(change, "abc124", "xyz789", "xyz789");
        AppHost.waitFor(() -> "原密码错误".equals(toast()));
    }

    /**
     * Types the old password, the new password and its repeat into their three fields, then taps
     * confirm.
     */
    private static void fill(ChangePasswordActivity a, String old, String pwd, String repeat) {
        type(a, R.id.et_change_password_input_password, old);
        type(a, R.id.et_change_password_input_newpassword, pwd);
        type(a, R.id.et_change_password_confirm_newpassword, repeat);
        click(a, R.id.tv_change_password_confirm);
    }
}

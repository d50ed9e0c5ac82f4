package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password: ForgetPasswordActivity, then ResetPasswordActivity. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @Test
    public void codeIsSentAndCheckedThenTheNewPasswordLogsInAndTheOldOneFails() {
        String account = fresh();
        register(server, account, "abc123");
        // The reset screen receives the account as its 'account' extra.
        ResetPasswordActivity reset = open(checkedCode(account), ResetPasswordActivity.class);
        assertEquals(account, reset.getIntent().getStringExtra("account"));
        type(reset, R.id.et_base_reset_password, "xyz789");
        type(reset, R.id.et_base_repeat_password, "xyz789");
        click(reset, R.id.tv_base_reset_password);
        AppHost.waitFor(() -> "密码修改成功".equals(snack(reset)));
        // After success the reset screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());

        login(account, "xyz789");
        // The stored user is cleared so the attempt with the old password is a real login, which
        // the server refuses.
        UserInfoStorage.clear();
        LoginActivity old = tryLogin(account, "abc123");
        AppHost.waitFor(() -> "密码错误".equals(snack(old)));
    }

    @Test
    public void emptyAccountWrongCodeShortAndDifferingPasswordsAreRefused() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        // A code request with no account is refused locally, before the account is even
        // registered.
        click(forget, R.id.tv_base_forget_obtain_auth_code);
        assertEquals("账号不能为空", error(forget, R.id.til_base_forget_account));
        String account = fresh();
        register(server, account, "abc123");
        type(forget, R.id.et_base_forget_account, account);
        click(forget, R.id.tv_base_forget_password_next);
        assertEquals("验证码不能为空", error(forget, R.id.til_base_forget_obtain_auth_code));
        // A wrong code reaches the server and is refused there, shown as a snackbar rather than a
        // field error.
        type(forget, R.id.et_base_forget_obtain_auth_code, "000000x");
        click(forget, R.id.tv_base_forget_password_next);
        AppHost.waitFor(() -> "验证码错误".equals(snack(forget)));

        ResetPasswordActivity reset = open(checkedCode(account), ResetPasswordActivity.class);
        // Five characters fails the 6 to 15 length check; the repeat matches, so only the length
        // is at fault.
        type(reset, R.id.et_base_reset_password, "xyz78");
        type(reset, R.id.et_base_repeat_password, "xyz78");
        click(reset, R.id.tv_base_reset_password);
        assertEquals("密码需要在6到15位之间", error(reset, R.id.til_base_reset_password));
        type(reset, R.id.et_base_reset_password, "xyz789");
        // Passwords of valid length that differ are refused on the repeat field.
        type(reset, R.id.et_base_repeat_password, "xyz780");
        click(reset, R.id.tv_base_reset_password);
        assertEquals("两次密码输入不一致", error(reset, R.id.til_base_repeat_password));
        AppHost.waitFor(() -> true);
        // Neither refusal may have started a screen.
        assertNull(next(reset));
    }

    /** Requests a code for the account, types it in and taps next: ResetPasswordActivity is started. */
    private ForgetPasswordActivity checkedCode(String account) {
        // The code held before the request is kept so the check below proves a new one was issued,
        // not an earlier one.
        String before = server.lastCode(account);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        dropStarted(forget);
        type(forget, R.id.et_base_forget_account, account);
        click(forget, R.id.tv_base_forget_obtain_auth_code);
        AppHost.waitFor(() -> "验证码已发送".equals(snack(forget)));
        assertNotEquals(before, server.lastCode(account));
        type(forget, R.id.et_base_forget_obtain_auth_code, server.lastCode(account));
        click(forget, R.id.tv_base_forget_password_next);
        // peekNextStartedActivity leaves the started intent queued, for the caller to open.
        AppHost.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        return forget;
    }
}

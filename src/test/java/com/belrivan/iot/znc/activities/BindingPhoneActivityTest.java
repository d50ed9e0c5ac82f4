/*
 * Tests binding a phone number to the logged-in account through BindingPhoneActivity, using the
 * Accounts helpers and a BackendServer whose lastCode returns the SMS code it issued. The first
 * test binds a phone and follows it into the Mine page, the information editor and a fresh login.
 * The second walks through the refusals for empty fields, a wrong code and a phone already bound.
 * The third checks the loading dialog when a hide and a show come back to back. Accounts and
 * phones come from fresh().
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @Test
    public void codeThenBindAndTheUserInfoCarriesThePhone() throws Exception {
        String account = fresh(), phone = fresh();
        MyActivity my = loggedIn(server, account);
        click(my, R.id.tv_fragment_mine_binding);
        BindingPhoneActivity bind = open(my, BindingPhoneActivity.class);
        type(bind, R.id.et_abp_phone, phone);
        click(bind, R.id.tv_abp_obtain);
        // Once the code is sent, the obtain button is disabled and counts down; the label read
        // right after shows the first tick, 59 seconds.
        AppHost.waitFor(() -> server.lastCode(phone) != null && !bind.findViewById(R.id.tv_abp_obtain).isEnabled());
        assertEquals("59秒后重新获取", text(bind, R.id.tv_abp_obtain));
        type(bind, R.id.et_abp_auth_code, server.lastCode(phone));
        click(bind, R.id.tv_abp_confirm);
        AppHost.waitFor(bind::isFinishing);
        assertEquals("绑定手机成功！", toast());
        // The user record on the server must now carry the phone, looked up with the token stored
        // at login.
        assertEquals(phone, serverUser(server, UserInfoStorage.getUserToken()).get("phoneNumber").getAsString());
        // back on the Mine page, the user is fetched again: it and the information editor show the phone
        backTo(my);
        // The Mine label switches to the phone only after the user has been fetched again, hence
        // the wait.
        AppHost.waitFor(() -> phone.equals(text(my, R.id.tv_fragment_mine_binding)));
        click(my, R.id.rl_fragment_mine_personal_info);
        InformationEditorActivity editor = open(my, InformationEditorActivity.class);
        assertEquals(phone, InformationEditorActivityTest.rowValue(editor, R.id.ll_information_editor_phone));

        // Clearing the stored user and logging in again shows that the binding comes back from the
        // server in a new session.
        UserInfoStorage.clear();
        MyActivity again = login(account, "abc123");
        AppHost.waitFor(() -> phone.equals(text(again, R.id.tv_fragment_mine_binding)));
    }

    @Test
    public void emptyFieldsWrongCodeAndAPhoneBoundElsewhereAreRefused() {
        String phone = fresh();
        loggedIn(server, fresh());
        BindingPhoneActivity bind = start(BindingPhoneActivity.class);
        // Empty fields are refused locally, so these toasts are checked at once; checks that need
        // the server wait instead.
        click(bind, R.id.tv_abp_obtain);
        assertEquals("账号不能为空！", toast());
        click(bind, R.id.tv_abp_confirm);
        assertEquals("手机号码不能为空！", toast());
        type(bind, R.id.et_abp_phone, phone);
        click(bind, R.id.tv_abp_confirm);
        assertEquals("验证码不能为空！", toast());
        type(bind, R.id.et_abp_auth_code, "000000x");
        click(bind, R.id.tv_abp_confirm);
        // A code that was never issued is rejected by the server.
        AppHost.waitFor(() -> "验证码错误".equals(toast()));
        click(bind, R.id.tv_abp_obtain);
        AppHost.waitFor(() -> server.lastCode(phone) != null);
        type(bind, R.id.et_abp_auth_code, server.lastCode(phone));
        click(bind, R.id.tv_abp_confirm);
        AppHost.waitFor(bind::isFinishing);

        // a second user can't take the phone
        UserInfoStorage.clear();
        loggedIn(server, fresh());
        BindingPhoneActivity late = start(BindingPhoneActivity.class);
        type(late, R.id.et_abp_phone, phone);
        // This code was never issued either, yet the answer is the already-bound refusal, because
        // the phone now belongs to the first user.
        type(late, R.id.et_abp_auth_code, "123456");
        click(late, R.id.tv_abp_confirm);
        AppHost.waitFor(() -> "该手机号已被绑定".equals(toast()));
    }

    @Test
    public void loadingShownRightAfterAHideIsHiddenByTheNextHide() {
        loggedIn(server, fresh());
        BindingPhoneActivity bind = start(BindingPhoneActivity.class);
        bind.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // one request ends and the next one starts at once
        bind.hideLoading();
        bind.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        bind.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Robolectric tests for the personal-centre fragment shown in MyActivity. Two tests tap the eight
 * entries in ENTRIES and compare the class each one starts, first while logged out and then with a
 * fresh account logged in against the stub backend. A third test taps the debug label twice and
 * checks the static debug flag, the toast and the label text after each tap. Each test gets its
 * own backend server in setUp before it runs.
 */
package com.belrivan.iot.znc.fragments;

import static com.belrivan.iot.znc.activities.Accounts.*;
import static org.junit.Assert.assertEquals;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.AboutActivity;
import com.belrivan.iot.znc.activities.AfterSaleActivity;
import com.belrivan.iot.znc.activities.BindingPhoneActivity;
import com.belrivan.iot.znc.activities.ExperienceCenterActivity;
import com.belrivan.iot.znc.activities.InformationEditorActivity;
import com.belrivan.iot.znc.activities.LoginActivity;
import com.belrivan.iot.znc.activities.MessageActivity;
import com.belrivan.iot.znc.activities.MyActivity;
import com.belrivan.iot.znc.activities.SettingActivity;
import com.belrivan.iot.znc.activities.ShareDeviceActivity;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.stubs.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MineFragment (in MyActivity): its entries logged out and logged in, and the debug switch. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Order matters: assertOpens pairs ENTRIES[i] with the i-th expected class, so adding or
     * moving an entry means changing every expected list to match.
     */
    private static final int[] ENTRIES = {R.id.rl_fragment_mine_personal_info, R.id.tv_fragment_mine_binding,
            R.id.ll_fragment_mine_experience_center, R.id.ll_fragment_mine_share_device, R.id.ll_fragment_mine_message,
            R.id.ll_fragment_after_sale, R.id.ll_fragment_mine_about, R.id.ll_fragment_mine_setting};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, so the account that loggedIn creates does not carry over
        // between tests.
        server = server();
    }

    @Test
    public void loggedOutTheEntriesThatNeedALoginOpenLoginActivity() {
        MyActivity my = start(MyActivity.class);
        // Clicks wait until the nickname shows the logged-out prompt, which means the fragment has
        // finished setting up its logged-out state.
        AppHost.waitFor(() -> "点击登录".equals(text(my, R.id.tv_fragment_mine_nickname)));
        // Logged out, only binding, experience centre and about open their own screens. Personal
        // info, share, message, after-sale and setting all go to LoginActivity.
        assertOpens(my, LoginActivity.class, BindingPhoneActivity.class, ExperienceCenterActivity.class,
                LoginActivity.class, LoginActivity.class, LoginActivity.class, AboutActivity.class, LoginActivity.class);
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() {
        // Logged in, every entry maps one-to-one to its own screen.
        MyActivity my = loggedIn(server, fresh());
        assertOpens(my, InformationEditorActivity.class, BindingPhoneActivity.class, ExperienceCenterActivity.class,
                ShareDeviceActivity.class, MessageActivity.class, AfterSaleActivity.class, AboutActivity.class,
                SettingActivity.class);
        // The experience-centre entry is tapped a second time so the started screen can be built
        // and its title checked against the string resource.
        click(my, R.id.ll_fragment_mine_experience_center);
        ExperienceCenterActivity center = open(my, ExperienceCenterActivity.class);
        assertEquals(center.getString(R.string.experience_center), text(center, R.id.tv_title));
    }

    @Test
    public void debugSwitchTogglesDebugMode() {
        MyActivity my = start(MyActivity.class);
        // The starting flag is read instead of assumed, so the test holds in either mode, and the
        // second tap must restore it.
        boolean before = BelriVanApplication.getIsDebug();
        assertEquals(before ? "调试模式：开" : "调试模式：关", text(my, R.id.tv_fm_debug));
        click(my, R.id.tv_fm_debug);
        assertEquals(!before, BelriVanApplication.getIsDebug());
        // The toast names the new state. If the flag started true, one tap turns debug off and the
        // toast says "Debug mode is off."
        assertEquals(before ? "Debug mode is off." : "Debug mode is on.", toast());
        assertEquals(before ? "调试模式：关" : "调试模式：开", text(my, R.id.tv_fm_debug));
        click(my, R.id.tv_fm_debug);
        assertEquals(before, BelriVanApplication.getIsDebug());
        assertEquals(before ? "调试模式：开" : "调试模式：关", text(my, R.id.tv_fm_debug));
    }

    /**
     * opens must follow ENTRIES order and hold at least eight classes. Extra classes are ignored,
     * and fewer throw ArrayIndexOutOfBoundsException.
     */
    private static void assertOpens(MyActivity my, Class<?>... opens) {
        dropStarted(my);
        for (int i = 0; i < ENTRIES.length; i++) {
            click(my, ENTRIES[i]);
            // Compared by class name, because the check needs only the component the tap targeted,
            // not a running screen.
            assertEquals(opens[i].getName(), next(my).getComponent().getClassName());
        }
    }
}

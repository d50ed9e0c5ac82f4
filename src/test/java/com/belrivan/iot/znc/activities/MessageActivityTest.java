/*
 * Tests the message list that opens from the Mine page. It covers paging of ten rows, loading more
 * at the end of the list, pull-down refresh that marks rows read, network failures, the settings
 * switches, and the logged-out redirect. Each test logs in a numbered account and fills its
 * messages on the BackendServer, then scrolls the RecyclerView inside MyRecyclerView and reads
 * rows through rowText and assertRow. Real animations and draw traversals are switched on per test
 * and always reset in tearDown.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;
import com.belrivan.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the pull-down spinner's animation ends (and refreshes) when drawn
public class MessageActivityTest {

    /**
     * Shared by the tests in this class, so each logIn gets a new number.
     */
    private static int sAccounts;

    @After
    public void tearDown() {
        // These Robolectric switches are static, so they are turned off after every test and do
        // not leak into later ones.
        ShadowView.setUseRealViewAnimations(false);
        ShadowView.setUseRealDrawTraversals(false);
    }

    @Test
    public void mineOpensMessagesThatPageRefreshAndOpenSettings() throws Exception {
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        BackendServer server = AppHost.server();
        String account = logIn(server);
        long start = System.currentTimeMillis();
        // Twelve messages; even numbers send "ff", which shows as on, and odd numbers send "00",
        // which shows as off. For example, Lamp12 shows 开 and Lamp11 shows 关.
        for (int i = 1; i <= 12; i++) {
            server.addMessage(account, "Lamp" + i, i % 2 == 0 ? "ff" : "00");
        }

        // 我的 → 消息
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        my.findViewById(R.id.ll_fragment_mine_message).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = ((MyRecyclerView) activity.findViewById(R.id.rv_am_msgs)).getRvItems();

        // The first page holds ten of the twelve.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Waits until row 0 is bound, because the count can change before the rows are laid out.
        AppHost.waitFor(() -> rowText(list, 0).length() > 0);
        assertRow(list, 0, "Lamp12：开", start, "#6F7174");   // newest first, unread when first delivered
        assertRow(list, 1, "Lamp11：关", start, "#6F7174");

        // scrolling to the end loads page 2, which is the last
        list.scrollBy(0, 100000);
        // Page 2 brings the remaining two, 10 + 2 = 12, and is shorter than a page, so it is the
        // last.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        AppHost.waitFor(() -> rowText(list, 11).length() > 0);
        assertRow(list, 11, "Lamp1：关", start, "#6F7174");
        // Nine more messages make 21, so pages of ten would put one on page 3. The list still
        // stays at 12, because it does not ask again after a short page.
        for (int i = 13; i <= 21; i++) {
            server.addMessage(account, "Lamp" + i, i % 2 == 0 ? "ff" : "00");   // a page 3 would now hold one
        }
        list.scrollBy(0, 100000);
        // There is no change to wait for, so ten rounds of 50 ms plus a looper idle give any
        // request about half a second to show up.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, list.getAdapter().getItemCount());

        // pulling down reloads page 1 alone: new messages unread, those seen before read
        list.scrollToPosition(0);
        AppHost.waitFor(() -> rowText(list, 0).length() > 0);
        AppHost.pullDown(activity, list);
        // The refresh replaces the list with page 1 alone: ten rows.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        AppHost.waitFor(() -> rowText(list, 0).length() > 0);
        // Lamp21 is odd, so it reads off, and it is unread because it was never shown before.
        assertRow(list, 0, "Lamp21：关", start, "#6F7174");
        list.scrollToPosition(9);
        AppHost.waitFor(() -> rowText(list, 9).length() > 0);
        // 21 down to 12 is ten rows, so Lamp12 ends page 1. It was shown before the refresh, so it
        // now has the read colour.
        assertRow(list, 9, "Lamp12：开", start, "#A4A9B0");

        // the settings icon opens the switches
        activity.findViewById(R.id.iv_add).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(MessageSettingActivity.class, intent).setup().get();
        // Each switch must be visible and flip its checked state on a single click.
        for (int id : new int[]{R.id.sc_receive_message, R.id.sc_receive_message_sound, R.id.sc_receive_message_shake}) {
            SwitchCompat sc = settings.findViewById(id);
            assertTrue(sc.isShown());
            boolean was = sc.isChecked();
            sc.performClick();
            assertEquals(!was, sc.isChecked());
        }
    }

    @Test
    public void aFailedLoadStopsItsSpinnerAndThePageIsAskedAgain() throws Exception {
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        BackendServer server = AppHost.server();
        String account = logIn(server);
        for (int i = 1; i <= 12; i++) {
            server.addMessage(account, "Lamp" + i, "00");
        }
        // Built without an intent, straight after logIn, so the first page loads as soon as the
        // screen is set up.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = ((MyRecyclerView) activity.findViewById(R.id.rv_am_msgs)).getRvItems();
        SwipeRefreshLayout spinner = activity.findViewById(com.belrivan.library.xqopenlibrary.R.id.srlf_my_recycler_view_items);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        int closed;
        // Binding port 0 gets a free port, and closing the socket leaves it unused, so connections
        // to it are refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }

        // page 2 fails: once the network is back, scrolling to the end asks for page 2 again
        RetrofitManager.init("http://127.0.0.1:" + closed, AppHost.app());
        ShadowToast.reset();
        list.scrollBy(0, 100000);
        // Waits for the failure toast; the count stays at ten.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);   // the failure is told
        RetrofitManager.init(server.getBaseUrl(), AppHost.app());
        // Scrolling back to the top and then to the end again triggers a new request for page 2.
        list.scrollToPosition(0);
        AppHost.waitFor(() -> rowText(list, 0).length() > 0);
        list.scrollBy(0, 100000);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a failed pull-down stops spinning and keeps the list; the next one reloads page 1
        RetrofitManager.init("http://127.0.0.1:" + closed, AppHost.app());
        ShadowToast.reset();
        list.scrollToPosition(0);
        AppHost.waitFor(() -> rowText(list, 0).length() > 0);
        AppHost.pullDown(activity, list);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);   // the failure is told
        AppHost.waitFor(() -> !spinner.isRefreshing());
        // The failed refresh keeps all twelve rows instead of clearing them.
        assertEquals(12, list.getAdapter().getItemCount());
        RetrofitManager.init(server.getBaseUrl(), AppHost.app());
        AppHost.pullDown(activity, list);
        // With the server back, the pull-down reloads page 1 alone, ten rows.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void loggedOutMessageAndShareRowsOpenLoginInstead() {
        // Clearing storage logs the user out before MyActivity is built.
        UserInfoStorage.clear();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        for (int row : new int[]{R.id.ll_fragment_mine_message, R.id.ll_fragment_mine_share_device}) {
            my.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();   // the click debouncer lets the next one through
            assertEquals(LoginActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String rowText(RecyclerView list, int position) {
        // Returns "" while the row is not laid out, so the waits can poll it safely.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString();
    }

    private static void assertRow(RecyclerView list, int position, String text, long start, String colour)
            throws Exception {
        // Expects the row to be laid out already; callers first wait on rowText for that position.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        TextView name = (TextView) row.getChildAt(0);
        assertEquals(text, name.getText().toString());
        assertEquals(Color.parseColor(colour), name.getCurrentTextColor());
        String shown = ((TextView) row.getChildAt(1)).getText().toString();
        // Minute precision, so the lower bound allows 60 s before start; a time with seconds past
        // start still falls in range.
        long at = new SimpleDateFormat("yyyy-MM-dd  HH:mm").parse(shown).getTime();   // created meanwhile
        assertTrue(shown, at > start - 60000 && at <= System.currentTimeMillis());
    }

    /** A fresh account, registered and logged in as LoginActivity does. */
    static String logIn(BackendServer server) throws Exception {
        // The fixed prefix plus a three-digit counter, so the first account is 13970070001.
        return AppHost.logIn("13970070" + String.format("%03d", ++sAccounts), "secret1");
    }
}

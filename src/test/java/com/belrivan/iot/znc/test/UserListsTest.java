/*
 * Checks three demo screens by letting the main looper's fake clock run forward. The all-users
 * list must show one row per entry from UserBean.getUsers, with name then gender. The swipe
 * screen, once refreshed, must stop refreshing exactly 1000 ms after onRefresh. TestActivity2 must
 * show test222.
 */
package com.belrivan.iot.znc.test;

import static com.belrivan.iot.znc.test.TestMenuHost.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

    @Test
    public void userScreensShowTheirRows() throws Exception {
        List<UserBean> users = UserBean.getUsers();
        AllUserActivity all = Robolectric.buildActivity(AllUserActivity.class).setup().get();
        RecyclerView list = ((MyRecyclerView) all.findViewById(R.id.mrv)).getRvItems();
        // 100 ms lets work posted during setup run, so the adapter and rows exist before counting.
        later(100);
        assertEquals(users.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            assertEquals(users.get(i).getName(), ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(users.get(i).getGender(), ((TextView) row.getChildAt(1)).getText().toString());
        }
        // The child count equals the user count, so the loop above checked every row, not only the
        // ones laid out.
        assertEquals(users.size(), list.getChildCount());

        AllUserListActivity2 refresh = Robolectric.buildActivity(AllUserListActivity2.class).setup().get();
        SwipeRefreshLayout srl = refresh.findViewById(R.id.srl_aaul2_root);
        // The pull alone makes the layout report refreshing, even before the listener is called.
        AppHost.pullDown(refresh, srl);
        assertTrue(srl.isRefreshing());
        // the spinner's settle animation ends by calling the refresh listener; without a screen it never runs
        ((SwipeRefreshLayout.OnRefreshListener) read(srl, "mListener")).onRefresh();
        // The boundary: still refreshing after 999 ms, stopped once 1 ms more reaches 1000.
        later(999);
        assertTrue(srl.isRefreshing());
        later(1);
        assertFalse(srl.isRefreshing());

        TestActivity2 second = Robolectric.buildActivity(TestActivity2.class).setup().get();
        // A zero advance still runs the tasks already due, so the text is set before it is read.
        later(0);
        // The content frame's first child is the root of the screen's own layout, whose first
        // child holds the text.
        ViewGroup root = (ViewGroup) ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("test222", ((TextView) root.getChildAt(0)).getText().toString());
    }

    private static void later(long ms) {
        // idleFor moves the clock forward and runs what falls due. idle() then runs anything those
        // tasks posted for the same moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

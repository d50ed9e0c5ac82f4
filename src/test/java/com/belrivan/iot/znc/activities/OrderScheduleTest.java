/*
 * Tests the service schedule list, ServiceScheduleActivity. It must show the user's after-sale
 * orders newest first, each row with its kind, status and update time, reload on a pull-down
 * gesture and delete a row through its delete button. Orders are made on the test server with
 * OrderHost.order, and the second and third arguments decide the kind and status the rows must
 * show. pull drives the SwipeRefreshLayout by touch, then calls its refresh listener directly. The
 * second test checks that failed deletes and reloads leave the list as it was until a reload
 * succeeds.
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.OrderHost.rows;
import static com.belrivan.iot.znc.activities.OrderHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderScheduleTest {

    @Test
    public void listShowsOrdersReloadsOnPullAndDeletes() throws Exception {
        OrderHost.login();
        // Type 1 must show as 安装 and type 2 as 保修, with statuses 1 and 5 showing as 审核中 and 完成
        // below.
        long install = OrderHost.order("甲", 1, 1);
        long repair = OrderHost.order("乙", 2, 5);
        AfterSaleActivity menu = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        menu.findViewById(R.id.tv_aas_schedule).performClick();
        ServiceScheduleActivity a = OrderHost.next(menu, ServiceScheduleActivity.class);
        AppHost.waitFor(() -> rows(a, R.id.rv_service_schedule).size() == 2);
        // newest first
        checkRow(rows(a, R.id.rv_service_schedule).get(0), repair, "保修", "完成");
        checkRow(rows(a, R.id.rv_service_schedule).get(1), install, "安装", "审核中");

        // Made after the list loaded, so it appears only after the pull below, at the top as the
        // newest.
        long ret = OrderHost.order("丙", 3, 2);
        pull(a);
        AppHost.waitFor(() -> rows(a, R.id.rv_service_schedule).size() == 3);
        checkRow(rows(a, R.id.rv_service_schedule).get(0), ret, "退换货", "未通过");

        // Index 1 is now the repair order, pushed down by the return order, and deleting it must
        // leave the install order at index 1.
        rows(a, R.id.rv_service_schedule).get(1).findViewById(R.id.tv_delete).performClick();
        AppHost.waitFor(() -> rows(a, R.id.rv_service_schedule).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1404", OrderHost.send("GET", "/iot/v1/znc/after-sale-order/" + repair, null).get("status").getAsString());
        checkRow(rows(a, R.id.rv_service_schedule).get(1), install, "安装", "审核中");
    }

    @Test
    public void deletingAnOrderTheServerNoLongerKnowsLeavesTheRowUntilReload() throws Exception {
        OrderHost.login();
        long id = OrderHost.order("甲", 2, 1);
        ServiceScheduleActivity a = Robolectric.buildActivity(ServiceScheduleActivity.class).setup().get();
        AppHost.waitFor(() -> rows(a, R.id.rv_service_schedule).size() == 1);
        // The order is removed on the server while its row stays on screen, so the row refers to
        // an id the server no longer has.
        OrderHost.call("DELETE", "/iot/v1/znc/after-sale-order/" + id, null);

        rows(a, R.id.rv_service_schedule).get(0).findViewById(R.id.tv_delete).performClick();
        // There is no success toast to wait for here, so the test lets pending work run and then
        // checks that nothing changed.
        OrderHost.settle();
        assertNotEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(a, R.id.rv_service_schedule).size());

        // the server answers with an HTTP error: neither the delete nor the reload changes the list
        OrderHost.httpError();
        rows(a, R.id.rv_service_schedule).get(0).findViewById(R.id.tv_delete).performClick();
        // A reload under httpError must not clear the list either, even though the order is gone.
        pull(a);
        OrderHost.settle();
        assertNotEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(a, R.id.rv_service_schedule).size());
        AppHost.server();
        // With normal answers back, a pull reloads the list and the deleted order disappears.
        pull(a);
        AppHost.waitFor(() -> rows(a, R.id.rv_service_schedule).size() == 0);
    }

    private static void checkRow(View row, long id, String kind, String status) throws Exception {
        // updateTime comes from the server as epoch milliseconds in a string; it is formatted in
        // the default time zone, the way the row must show it.
        String time = OrderHost.order(id).get("updateTime").getAsString();
        assertEquals(kind, text(row, R.id.tv_service_type));
        assertEquals(status, text(row, R.id.tv_order_status));
        assertEquals("订单时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time))),
                text(row, R.id.tv_update_time));
    }

    /**
     * A finger pulls the list down past the refresh distance and lets go; the spinner then settles
     * (an animation that only runs when frames are drawn) and calls the layout's refresh listener.
     */
    private static void pull(ServiceScheduleActivity a) throws Exception {
        // The layout is searched for inside the list's view tree, and the first match is used.
        List<SwipeRefreshLayout> found = new ArrayList<>();
        OrderHost.collect(a.findViewById(R.id.rv_service_schedule), SwipeRefreshLayout.class, found);
        SwipeRefreshLayout layout = found.get(0);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y = 10 and moves 30 px per step to 310, a 300 px pull, and that
        // must be enough for isRefreshing to turn true.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + 30 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 310, 0));
        assertTrue(layout.isRefreshing());
        // mListener is private, so it is read by reflection, and its onRefresh is called here to
        // do what the settled spinner would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}

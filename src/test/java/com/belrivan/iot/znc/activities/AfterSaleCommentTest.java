package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.OrderHost.rows;
import static com.belrivan.iot.znc.activities.OrderHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleCommentTest {

    @Test
    public void finishedOrderIsRatedAndTheRowThenShowsTheComment() throws Exception {
        OrderHost.login();
        long id = OrderHost.order("张三", 2, 5);
        OrderHost.openAndLeaveList();
        ServiceScheduleActivity list = Robolectric.buildActivity(ServiceScheduleActivity.class).setup().get();
        // Rows load asynchronously, so the test polls until the list holds exactly the one order
        // before reading it.
        AppHost.waitFor(() -> rows(list, R.id.rv_service_schedule).size() == 1);
        View row = rows(list, R.id.rv_service_schedule).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_comment).getVisibility());
        assertEquals("点击评价", text(row, R.id.tv_comment));
        // Only the comment area opens the rating screen, not the row itself; OrderHost.next picks
        // up the screen that the list started.
        row.findViewById(R.id.rl_comment).performClick();
        AfterSaleCommentActivity c = OrderHost.next(list, AfterSaleCommentActivity.class);
        OrderHost.tap(c.findViewById(R.id.tv_general));
        ((EditText) c.findViewById(R.id.et_comment_content)).setText("还行");
        OrderHost.tap(c.findViewById(R.id.btn_submit));
        // The screen finishes only after the server accepts the submit, so the success toast is
        // checked once the wait ends.
        AppHost.waitFor(c::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // The same list instance, never rebuilt, must relabel its row to '查看评价'; after that, the
        // comment area opens the read-only detail instead of the rating screen.
        AppHost.waitFor(() -> "查看评价".equals(text(rows(list, R.id.rv_service_schedule).get(0), R.id.tv_comment)));
        rows(list, R.id.rv_service_schedule).get(0).findViewById(R.id.rl_comment).performClick();
        AfterSaleCommentDetailActivity shown = OrderHost.next(list, AfterSaleCommentDetailActivity.class);
        AppHost.waitFor(() -> "一般".equals(text(shown, R.id.tv_comment)));
        assertEquals("还行", text(shown, R.id.et_comment_content));
        // the screen's own starter opens the same order's comment
        AfterSaleCommentDetailActivity.startActivity(list, id);
        AfterSaleCommentDetailActivity started = OrderHost.next(list, AfterSaleCommentDetailActivity.class);
        AppHost.waitFor(() -> "一般".equals(text(started, R.id.tv_comment)));
    }

    @Test
    public void commentNeedsARatingAndAFinishedOrderTheServerKnows() throws Exception {
        OrderHost.login();
        long open = OrderHost.order("张三", 2, 4);
        AfterSaleCommentActivity c = comment(open);
        // The missing-rating toast is checked without waiting, so it has to appear before any
        // request is sent.
        OrderHost.tap(c.findViewById(R.id.btn_submit));
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());

        OrderHost.tap(c.findViewById(R.id.tv_satisfaction));
        OrderHost.tap(c.findViewById(R.id.btn_submit));
        // A rating alone isn't enough: the server refuses this order as unfinished, and the screen
        // stays open for another try.
        AppHost.waitFor(() -> "订单未完成，不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());

        // Once the order is deleted on the server, the same submit gets the other refusal, again
        // without closing the screen.
        OrderHost.call("DELETE", "/iot/v1/znc/after-sale-order/" + open, null);
        OrderHost.tap(c.findViewById(R.id.btn_submit));
        AppHost.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());

        // an order without a comment has none to show
        Intent intent = new Intent(AppHost.app(), AfterSaleCommentDetailActivity.class)
                .putExtra("orderId", OrderHost.order("李四", 2, 5));
        Robolectric.buildActivity(AfterSaleCommentDetailActivity.class, intent).setup();
        AppHost.waitFor(() -> AppHost.app().getString(R.string.comment_failed).equals(ShadowToast.getTextOfLatestToast()));

        // nor when the server answers with an HTTP error
        ShadowToast.reset();
        OrderHost.httpError();
        Robolectric.buildActivity(AfterSaleCommentDetailActivity.class, intent).setup();
        AppHost.waitFor(() -> AppHost.app().getString(R.string.comment_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Points the app back at the working server so later tests don't keep getting errors.
        AppHost.server();
    }

    /**
     * Opens the rating screen directly from an 'orderId' extra, without going through the list.
     */
    private static AfterSaleCommentActivity comment(long orderId) {
        Intent intent = new Intent(AppHost.app(), AfterSaleCommentActivity.class).putExtra("orderId", orderId);
        return Robolectric.buildActivity(AfterSaleCommentActivity.class, intent).setup().get();
    }
}

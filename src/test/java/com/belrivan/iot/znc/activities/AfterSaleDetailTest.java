/*
 * Checks the after-sale order detail screen: what it shows, when its finish and edit buttons
 * appear, and what finishing does to the order on the server and to the service schedule list. The
 * screen is reached either by tapping a list row or through the detail helper, which passes id,
 * status and service type as intent extras. The second test also deletes an order and switches the
 * server to HTTP errors, then calls AppHost.server() at its end.
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.OrderHost.rows;
import static com.belrivan.iot.znc.activities.OrderHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailTest {

    @Test
    public void detailShowsTheOrderWithItsPicturesAndFinishesIt() throws Exception {
        OrderHost.login();
        // Both pictures are uploaded before the order is created, and their returned paths are
        // attached to it, so the detail's image list has two cells to fill.
        String p1 = OrderHost.upload(OrderHost.image(40, false)), p2 = OrderHost.upload(OrderHost.image(60, true));
        long id = OrderHost.order("张三", 2, 4, p1, p2);
        OrderHost.openAndLeaveList();
        ServiceScheduleActivity list = Robolectric.buildActivity(ServiceScheduleActivity.class).setup().get();
        AppHost.waitFor(() -> rows(list, R.id.rv_service_schedule).size() == 1);
        rows(list, R.id.rv_service_schedule).get(0).performClick();
        AfterSaleDetailActivity d = OrderHost.next(list, AfterSaleDetailActivity.class);
        AppHost.waitFor(() -> "张三".equals(text(d, R.id.tv_phone_people)));
        assertEquals("13800000000", text(d, R.id.tv_phone_number));
        assertEquals("A路1号", text(d, R.id.tv_address));
        assertEquals("空气炸锅", text(d, R.id.tv_product_type));
        assertEquals("t", text(d, R.id.tv_service_time));
        assertEquals("不热", text(d, R.id.et_description));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_finish_order).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_update_order).getVisibility());
        // the pictures load from the server
        AppHost.waitFor(() -> {
            List<View> cells = rows(d, R.id.rv_list);
            return cells.size() == 2 && picture(cells.get(0)) && picture(cells.get(1));
        });

        // Finishing closes the screen and sets the server's orderStatus to 5; the list still open
        // underneath then shows '完成' and offers a rating.
        d.findViewById(R.id.btn_finish_order).performClick();
        AppHost.waitFor(d::isFinishing);
        assertEquals(5, OrderHost.order(id).get("orderStatus").getAsInt());
        AppHost.waitFor(() -> "完成".equals(text(rows(list, R.id.rv_service_schedule).get(0), R.id.tv_order_status)));
        assertEquals("点击评价", text(rows(list, R.id.rv_service_schedule).get(0), R.id.tv_comment));
    }

    @Test
    public void installOrderShowsItsChannelAndAnOrderTheServerDoesNotKnowStaysOpen() throws Exception {
        OrderHost.login();
        long id = OrderHost.order("李四", 1, 3);
        // With these extras the screen shows the buy channel, hides the picture section and offers
        // neither finish nor edit.
        AfterSaleDetailActivity d = detail(id, 3, 1);
        AppHost.waitFor(() -> "京东".equals(text(d, R.id.tv_buy_channel)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_buy_channel).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_image_description).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_finish_order).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_update_order).getVisibility());

        // After the order is deleted on the server, a detail opened for it must stay open when
        // finish is tapped, and its fields stay empty.
        OrderHost.call("DELETE", "/iot/v1/znc/after-sale-order/" + id, null);
        AfterSaleDetailActivity gone = detail(id, 4, 1);
        gone.findViewById(R.id.btn_finish_order).performClick();
        OrderHost.settle();
        assertFalse(gone.isFinishing());
        assertEquals("", text(gone, R.id.tv_phone_people));
        // no order shown, none to edit
        gone.findViewById(R.id.btn_update_order).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());

        // the server answers with an HTTP error: the screen stays open and empty
        long other = OrderHost.order("王五", 2, 4);
        // From here on every request fails with an HTTP error, until AppHost.server() at the end
        // of the test.
        OrderHost.httpError();
        AfterSaleDetailActivity failed = detail(other, 4, 2);
        OrderHost.settle();
        failed.findViewById(R.id.btn_finish_order).performClick();
        OrderHost.settle();
        // Even after its load has failed, the screen ignores finish and shows no order.
        assertFalse(failed.isFinishing());
        assertEquals("", text(failed, R.id.tv_phone_people));
        AppHost.server();
    }

    /**
     * Builds the detail screen straight from an intent, skipping the list; the caller chooses the
     * status and type extras independently of the order.
     */
    private static AfterSaleDetailActivity detail(long id, int status, int type) {
        Intent intent = new Intent(AppHost.app(), AfterSaleDetailActivity.class)
                .putExtra("orderId", id).putExtra("orderStatus", status).putExtra("serviceType", type);
        return Robolectric.buildActivity(AfterSaleDetailActivity.class, intent).setup().get();
    }

    /**
     * True once the cell's image view holds a drawable, meaning its picture has been set.
     */
    private static boolean picture(View cell) {
        return ((ImageView) cell.findViewById(R.id.iv_image)).getDrawable() != null;
    }
}

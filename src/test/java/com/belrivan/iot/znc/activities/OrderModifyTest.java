/*
 * Drives the after-sale order edit screen under Robolectric against the test server that OrderHost
 * and AppHost reach. The first test goes from the list to the detail screen to the edit screen. It
 * checks that the edit form opens with the saved order's values, then saves changed values and
 * pictures. It reads the order back from the server and waits for the still-open detail screen to
 * show the changes. The second test feeds the edit screen an order through a sticky EventBus event
 * and checks the failure toasts for a blank contact, a deleted order, an HTTP error and an
 * unreachable server, with a failed save leaving the screen open.
 */
package com.belrivan.iot.znc.activities;

import static com.belrivan.iot.znc.activities.OrderHost.rows;
import static com.belrivan.iot.znc.activities.OrderHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.AfterSaleOrderDetailBean;
import com.belrivan.iot.znc.event.AfterOrderEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderModifyTest {

    @Test
    public void updateOpensFilledAndTheDetailShowsTheSavedChanges() throws Exception {
        OrderHost.login();
        // Second argument 2 makes a repair order, and the one uploaded picture is what the grids
        // below must show as a single loaded cell.
        long id = OrderHost.order("张三", 2, 4, OrderHost.upload(OrderHost.image(40, false)));
        ServiceScheduleActivity list = Robolectric.buildActivity(ServiceScheduleActivity.class).setup().get();
        // The list loads asynchronously, so the test polls until exactly the one order is shown
        // before clicking it.
        AppHost.waitFor(() -> rows(list, R.id.rv_service_schedule).size() == 1);
        rows(list, R.id.rv_service_schedule).get(0).performClick();
        AfterSaleDetailActivity d = OrderHost.next(list, AfterSaleDetailActivity.class);
        // Waiting on the contact text makes sure the detail screen has loaded the order before its
        // update button is used.
        AppHost.waitFor(() -> "张三".equals(text(d, R.id.tv_phone_people)));

        d.findViewById(R.id.btn_update_order).performClick();
        ModifyOrderActivity m = OrderHost.next(d, ModifyOrderActivity.class);
        // The form must open with every field of the saved order, including its reservation time
        // and remarks.
        assertEquals("张三", text(m, R.id.et_phone_people));
        assertEquals("13800000000", text(m, R.id.et_phone_number));
        assertEquals("A路1号", text(m, R.id.et_address));
        assertEquals("空气炸锅", text(m, R.id.tv_product_type));
        assertEquals("t", text(m, R.id.tv_service_time));
        assertEquals("不热", text(m, R.id.et_description));
        // Pictures load separately from the text fields, so this polls until the single saved
        // picture has a drawable.
        AppHost.waitFor(() -> shown(m, 1));

        ((EditText) m.findViewById(R.id.et_phone_people)).setText("张三丰");
        ((EditText) m.findViewById(R.id.et_address)).setText("B路2号");
        ((EditText) m.findViewById(R.id.et_description)).setText("还是不热");
        // Both pickers are driven through OrderHost; the product picker ends on 全套花洒, which the
        // saved order must then carry.
        OrderHost.chooseProduct(m.findViewById(R.id.tv_product_type));
        OrderHost.chooseTime(m.findViewById(R.id.tv_service_time));
        String time = text(m, R.id.tv_service_time);
        // the picker opens on today
        assertTrue(time.startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        // Pictures are picked through the screen's image area, and afterwards the stored order
        // holds two picture entries.
        OrderHost.pick(m, m.getWindow().getDecorView(), OrderHost.image(40, false), OrderHost.image(50, false));
        m.findViewById(R.id.btn_confirm).performClick();
        // A successful save finishes the screen; the test waits for that before reading the toast.
        AppHost.waitFor(m::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reads the order straight from the server, so these checks hold for what was stored and
        // not only for what the form shows.
        JsonObject saved = OrderHost.order(id);
        assertEquals("张三丰", saved.get("linkmanName").getAsString());
        assertEquals("B路2号", saved.get("address").getAsString());
        assertEquals("全套花洒", saved.get("deviceType").getAsString());
        assertEquals(time, saved.get("reservationTime").getAsString());
        assertEquals("还是不热", saved.get("remarks").getAsString());
        assertEquals(2, saved.getAsJsonArray("description").size());
        // The detail screen d stays open under the edit screen and must update itself; it is
        // polled because the change arrives after the save rather than at once.
        AppHost.waitFor(() -> "张三丰".equals(text(d, R.id.tv_phone_people)));
        assertEquals("B路2号", text(d, R.id.tv_address));
        assertEquals("全套花洒", text(d, R.id.tv_product_type));
        assertEquals(time, text(d, R.id.tv_service_time));
        assertEquals("还是不热", text(d, R.id.et_description));
        AppHost.waitFor(() -> shown(d, 2));
    }

    @Test
    public void emptyContactOrAnOrderTheServerDoesNotKnowIsNotSaved() throws Exception {
        OrderHost.login();
        // Type 1 is an install order, and for it the edit screen hides its picture section, as the
        // assertion below checks.
        long id = OrderHost.order("张三", 1, 4);
        AfterOrderEvent event = new AfterOrderEvent();
        // The edit screen gets its order from an event built from the server's JSON; posting it
        // sticky keeps the event for a subscriber that registers after the post, here the activity
        // created next.
        event.setBean(new Gson().fromJson(OrderHost.order(id), AfterSaleOrderDetailBean.class));
        EventBus.getDefault().postSticky(event);
        ModifyOrderActivity m = Robolectric.buildActivity(ModifyOrderActivity.class).setup().get();
        assertEquals(View.GONE, m.findViewById(R.id.ll_image_description).getVisibility());

        ((EditText) m.findViewById(R.id.et_phone_people)).setText(" ");
        // A contact of one space must count as empty: the save fails, the screen stays open and
        // the stored name is still 张三.
        m.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.isFinishing());
        assertEquals("张三", OrderHost.order(id).get("linkmanName").getAsString());

        ShadowToast.reset();
        // Deleting the order on the server makes the next save target an id the server no longer
        // has.
        OrderHost.call("DELETE", "/iot/v1/znc/after-sale-order/" + id, null);
        ((EditText) m.findViewById(R.id.et_phone_people)).setText("李四");
        m.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.isFinishing());

        // the server answers with an HTTP error, or can't be reached: the user is told that the
        // change or the picture failed
        ShadowToast.reset();
        // Under httpError both the save below and the first picture upload further down fail;
        // OrderHost.unreachable later swaps in the other failure mode.
        OrderHost.httpError();
        m.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.isFinishing());
        // The same event object is reused with a new repair order, because the install order above
        // hides the picture section that pick needs.
        event.setBean(new Gson().fromJson(OrderHost.order(OrderHost.order("王五", 2, 4)), AfterSaleOrderDetailBean.class));
        EventBus.getDefault().postSticky(event);
        ModifyOrderActivity repair = Robolectric.buildActivity(ModifyOrderActivity.class).setup().get();
        ShadowToast.reset();
        OrderHost.pick(repair, repair.getWindow().getDecorView(), OrderHost.image(40, false));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        OrderHost.unreachable();
        OrderHost.pick(repair, repair.getWindow().getDecorView(), OrderHost.image(40, false));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // Puts the server back to answering normally after the failure modes set above.
        AppHost.server();
    }

    /** The screen's picture grid shows n pictures, loaded. */
    private static boolean shown(Activity a, int n) {
        // Counts the grid's cells and those whose image view already holds a drawable; two cells
        // with one picture still loading gives false for n = 2, so a waitFor keeps polling until
        // both counts equal n.
        List<View> cells = rows(a, R.id.rv_list);
        int loaded = 0;
        for (View c : cells) if (((ImageView) c.findViewById(R.id.iv_image)).getDrawable() != null) loaded++;
        return cells.size() == n && loaded == n;
    }
}

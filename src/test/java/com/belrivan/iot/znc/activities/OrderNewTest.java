/*
 * Creates after-sale orders through the three-page order screen, PlayRepairActivity, and checks
 * what the server stores. Pages 0, 1 and 2 hold the install, repair and return forms, stored with
 * serviceType 1, 2 and 3. The screen is reached either from the after-sale menu, whose three
 * buttons open it on different pages, or from an Intent with a "type" extra. The helpers fill a
 * page, move the pager by tab or by swipe, and let the pager's scroll settle before finding the
 * visible page. They also submit a form and read orders back with a GET of the first page. The
 * failure cases check the toasts for an empty field, a missing product type, HTTP errors and an
 * unreachable server, and one test follows a camera photo into the crop step.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.helpers.ChooseOrTakePhotoHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OrderNewTest {

    @Test
    public void eachKindIsOrderedFromItsPageWithItsPictures() throws Exception {
        OrderHost.login();
        // Starts from the user screen so the path through the after-sale menu is the one a user
        // takes; each OrderHost.next call yields the activity of the given class that the previous
        // screen started.
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        my.findViewById(R.id.ll_fragment_after_sale).performClick();
        AfterSaleActivity menu = OrderHost.next(my, AfterSaleActivity.class);

        // repair: opened on the install page, swiped to the repair page; two pictures, one big
        // enough to be compressed
        menu.findViewById(R.id.tv_aas_install).performClick();
        PlayRepairActivity a = OrderHost.next(menu, PlayRepairActivity.class);
        // The install button opens page 0, so one swipe left must land on page 1, the repair form.
        swipeLeft(a.findViewById(R.id.view_pager));
        View page = page(a, 1);
        fill(page, "张三", "13800000000", "A路1号");
        ((EditText) page.findViewById(R.id.et_description)).setText("不亮");
        // A large file and a small one are picked; the picture area must be visible afterwards,
        // and the stored order later holds both.
        OrderHost.pick(a, page, big(), OrderHost.image(40, false));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_image).getVisibility());
        submit(a, page);

        // return: opened on the repair page, return tab; one picture
        menu.findViewById(R.id.tv_aas_repair).performClick();
        // The repair button opens on page 1; the return form at index 2 is reached by its tab
        // instead of a swipe.
        a = OrderHost.next(menu, PlayRepairActivity.class);
        tab(a, 2);
        page = page(a, 2);
        fill(page, "李四", "13900000000", "B路2号");
        OrderHost.pick(a, page, OrderHost.image(40, false));
        submit(a, page);

        // install: opened on the return page, install tab; the buy channel goes with it
        menu.findViewById(R.id.tv_aas_return).performClick();
        a = OrderHost.next(menu, PlayRepairActivity.class);
        // The return button opens on page 2 and tab 0 goes back to install; no picture is picked,
        // so this order stores none.
        tab(a, 0);
        page = page(a, 0);
        fill(page, "王五", "13700000000", "C路3号");
        ((EditText) page.findViewById(R.id.et_buy_channel)).setText("京东");
        submit(a, page);

        // Orders are read back from the server, not the UI, so the stored serviceType, picture
        // count and fields are what gets checked.
        JsonArray orders = orders();
        assertEquals(3, orders.size());
        // newest first
        check(orders.get(2).getAsJsonObject(), 2, "张三", "13800000000", "A路1号", 2);
        assertEquals("不亮", orders.get(2).getAsJsonObject().get("remarks").getAsString());
        check(orders.get(1).getAsJsonObject(), 3, "李四", "13900000000", "B路2号", 1);
        check(orders.get(0).getAsJsonObject(), 1, "王五", "13700000000", "C路3号", 0);
        assertEquals("京东", orders.get(0).getAsJsonObject().get("purchaseChannel").getAsString());
    }

    @Test
    public void emptyRequiredFieldOrNoProductTypeSendsNoOrder() throws Exception {
        OrderHost.login();
        // A "type" extra of 1 opens the screen on page 1, the repair form, as page(a, 1) then
        // asserts.
        Intent intent = new Intent(AppHost.app(), PlayRepairActivity.class).putExtra("type", 1);
        PlayRepairActivity a = Robolectric.buildActivity(PlayRepairActivity.class, intent).setup().get();
        View page = page(a, 1);
        ((EditText) page.findViewById(R.id.et_phone_people)).setText("张三");
        ((EditText) page.findViewById(R.id.et_phone_number)).setText("  ");
        ((EditText) page.findViewById(R.id.et_address)).setText("A路1号");
        // A phone number of two spaces counts as empty, so the order is refused with a toast that
        // is checked at once, without waiting.
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        // the server wants a product type: the order fails and the form stays
        ((EditText) page.findViewById(R.id.et_phone_number)).setText("13800000000");
        page.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Neither attempt may have left an order on the server.
        assertEquals(0, orders().size());

        // the server answers with an HTTP error, or can't be reached: the user is told that the
        // picture and the order failed, and the form stays
        ShadowToast.reset();
        // Under httpError a picture upload fails; the next call switches to an unreachable server
        // and checks that an upload fails the same way.
        OrderHost.httpError();
        OrderHost.pick(a, page, OrderHost.image(40, false));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        OrderHost.unreachable();
        OrderHost.pick(a, page, OrderHost.image(40, false));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        OrderHost.httpError();
        page.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Puts the server back to answering normally after the failure modes set above.
        AppHost.server();
    }

    @Test
    public void aPhotoTakenFromTheUploadPopupIsTheOneCropped() throws Exception {
        OrderHost.login();
        Intent intent = new Intent(AppHost.app(), PlayRepairActivity.class).putExtra("type", 1);
        PlayRepairActivity a = Robolectric.buildActivity(PlayRepairActivity.class, intent).setup().get();
        shadowOf(a).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // as on a phone
        page(a, 1).findViewById(R.id.iv_image).performClick();
        // The popup is reached through the static PopupWindowUtile.popupWindow field, which holds
        // the window the tap just opened; its take-picture item must start an image-capture
        // request for result.
        PopupWindowUtile.popupWindow.getContentView().findViewById(R.id.tv_taking_pictures).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The Uri the camera is told to write to is kept and compared with the crop request below.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the crop that follows, asked with no picture named, starts from the photo just taken
        Fragment screen = new Fragment();
        // commitNow attaches the fragment to the activity synchronously, so it is attached before
        // beginCrop receives it.
        a.getSupportFragmentManager().beginTransaction().add(screen, "crop").commitNow();
        ChooseOrTakePhotoHelper.beginCrop(a, screen, a);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // With no picture named, the crop request's data must be the same Uri the camera was told
        // to write to.
        assertEquals(photo, crop.intent.getData());
    }

    private static JsonArray orders() throws Exception {
        // Fetches the first page of up to 20 orders and returns the array under
        // afterSaleOrderMsgRespList; these tests create at most three, so one page holds them all.
        return OrderHost.call("GET", "/iot/v1/znc/after-sale-order?pageNo=1&pageSize=20", null)
                .getAsJsonObject().getAsJsonArray("afterSaleOrderMsgRespList");
    }

    /**
     * Asserts the stored fields of one order; every order made here has product type 全套花洒 because
     * fill always picks it.
     */
    private static void check(JsonObject o, int type, String name, String phone, String address, int pictures) {
        assertEquals(type, o.get("serviceType").getAsInt());
        assertEquals(name, o.get("linkmanName").getAsString());
        assertEquals(phone, o.get("linkmanPhone").getAsString());
        assertEquals(address, o.get("address").getAsString());
        assertEquals("全套花洒", o.get("deviceType").getAsString());
        // The reservation time must be a four-digit year, two-digit month and day marked with 年, 月
        // and 日, a space, then two-digit hours and minutes.
        assertTrue(o.get("reservationTime").getAsString().matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
        // the server takes only paths of pictures uploaded to it
        assertEquals(pictures, o.getAsJsonArray("description").size());
    }

    /** Contact, phone, address; product type from the options picker, time from the date-time picker. */
    private static void fill(View page, String name, String phone, String address) {
        ((EditText) page.findViewById(R.id.et_phone_people)).setText(name);
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) page.findViewById(R.id.et_address)).setText(address);
        // The product field is filled by a picker, not by typing; OrderHost.chooseProduct drives
        // it, and the choice must come out as 全套花洒.
        OrderHost.chooseProduct(page.findViewById(R.id.et_product_type));
        assertEquals("全套花洒", ((TextView) page.findViewById(R.id.et_product_type)).getText().toString());
        OrderHost.chooseTime(page.findViewById(R.id.et_service_time));
        // the picker opens on today
        assertTrue(((TextView) page.findViewById(R.id.et_service_time)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
    }

    private static void submit(PlayRepairActivity a, View page) {
        // A successful submit must finish the screen, toast 添加成功 and start the service schedule
        // list, which is read from the next started activity.
        page.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ServiceScheduleActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tab(PlayRepairActivity a, int index) {
        // The indicator's first child is a CommonNavigator whose title container holds the tabs,
        // and the click at index must make the pager reach the same index; the click only starts
        // the pager's move, hence the wait.
        MagicIndicator indicator = a.findViewById(R.id.magic_indicator);
        ((CommonNavigator) indicator.getChildAt(0)).getTitleContainer().getChildAt(index).performClick();
        AppHost.waitFor(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem() == index);
    }

    /** A finger drag from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        // y is the pager's vertical middle, and from is kept so the wait below checks for exactly
        // one page forward.
        int w = pager.getWidth(), y = pager.getHeight() / 2, from = pager.getCurrentItem();
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        // Ten moves 10 ms apart each step 8% of the width further left, taking the finger from
        // 0.9·w to 0.1·w; with w = 480 that is 432 down to 48.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // The pager only changes page once it has handled the touches, so it is polled.
        AppHost.waitFor(() -> pager.getCurrentItem() == from + 1);
    }

    /** The page the pager shows once its scroll has played out, which must be the one at index. */
    private static View page(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Idling the main looper for a second runs the pager's posted work, and the two
        // computeScroll calls advance its scroller as the next frames would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // what the next frames do
        pager.computeScroll();
        // The page must already be current before its view is looked up.
        assertEquals(index, pager.getCurrentItem());
        // The shown page is the child whose left edge equals the pager's scroll offset; with width
        // 480, page 1 sits at left 480 once scrollX reaches 480.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("page " + index + " not shown");
    }

    private static File big() throws Exception {
        // Fails the test early unless the image made here is larger than 100 × 1024 = 102400
        // bytes.
        File f = OrderHost.image(400, true);
        assertTrue(f.length() > 100 * 1024);
        return f;
    }
}

/*
 * Checks that ShareDeviceActivity keeps its two tab views and its ViewPager in step: tapping a tab
 * moves the pager, and swiping the pager moves the selected tab. The screen is reached as a user
 * would reach it, by logging in, tapping the share entry on MyActivity and following the started
 * Intent. assertShown compares the current page with each tab's selected state and with the
 * Fragment the adapter supplies, and swipe builds a drag from raw MotionEvents.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDeviceActivityTest {

    @Test
    public void tabsSwitchThePagerAndSwipesSwitchTheTabs() throws Exception {
        // Uses MessageActivityTest's helper so that MyActivity opens in the logged-in state.
        MessageActivityTest.logIn(AppHost.server());
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        my.findViewById(R.id.ll_fragment_mine_share_device).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(ShareDeviceActivity.class.getName(), intent.getComponent().getClassName());
        ShareDeviceActivity activity = Robolectric.buildActivity(ShareDeviceActivity.class, intent).setup().get();
        View share = activity.findViewById(R.id.tv_share_device_share);
        View accept = activity.findViewById(R.id.tv_share_device_accept);
        ViewPager pager = activity.findViewById(R.id.vp_share_device);
        assertShown(pager, share, accept, 0);

        accept.performClick();
        // Runs what the click posted to the main looper before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(pager, share, accept, 1);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(pager, share, accept, 0);

        swipe(pager, -1);   // finger to the left: next page
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(pager, share, accept, 1);
        swipe(pager, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(pager, share, accept, 0);
    }

    private static void assertShown(ViewPager pager, View share, View accept, int page) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(page == 0, share.isSelected());
        assertEquals(page == 1, accept.isSelected());
        // instantiateItem gives the Fragment for the page, whether it already exists or is created
        // now, and each page must be a support Fragment.
        assertTrue(pager.getAdapter().instantiateItem(pager, page) instanceof android.support.v4.app.Fragment);
    }

    private static void swipe(View pager, int direction) {
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        // Direction -1 starts at 90% of the width and moves left; direction 1 starts at 10% and
        // moves right. Each of ten steps covers 8% of the width, so the finger travels 80% in
        // total. For example, with a width of 1000, a left swipe goes from 900 to 100.
        float from = direction < 0 ? w * 0.9f : w * 0.1f, step = direction * w * 0.08f;
        long t = SystemClock.uptimeMillis();
        // The gesture is 10 ms between moves and ends with an UP at 110 ms, all at half the
        // pager's height.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + i * step, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from + 10 * step, y, 0));
    }
}

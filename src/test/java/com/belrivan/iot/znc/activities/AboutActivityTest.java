/*
 * Checks two rows of MyActivity: tapping each must start the expected activity, which is then
 * built from that very intent and checked for its title, and for About also a visible version line
 * reading 版本 1.0.
 */
package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrivan.iot.znc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void mineOpensExperienceCenterAndAboutWithTheirContent() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();

        Activity experience = open(my, R.id.ll_fragment_mine_experience_center, ExperienceCenterActivity.class);
        assertEquals("体验中心", ((TextView) experience.findViewById(R.id.tv_title)).getText().toString());

        Activity about = open(my, R.id.ll_fragment_mine_about, AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // isShown also requires every ancestor to be visible.
        assertTrue(about.findViewById(R.id.tv_about_version).isShown());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    /**
     * Clicks the row, takes the next intent Robolectric recorded as started, asserts it names the
     * expected class, and sets up that activity from it so any extras the row put in arrive.
     */
    private static Activity open(MyActivity my, int row, Class<? extends Activity> screen) {
        my.findViewById(row).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

package com.belrivan.iot.znc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivan.iot.znc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void mineOpensExperienceCenterAndAboutWithTheirContent() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();

        Activity experience = open(my, R.id.ll_fragment_mine_experience_center, ExperienceCenterActivity.class);
        assertEquals("体验中心", ((TextView) experience.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(experience.findViewById(android.R.id.content)).contains("欢迎来到体验中心"));

        Activity about = open(my, R.id.ll_fragment_mine_about, AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(about.findViewById(R.id.tv_about_version).isShown());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    private static Activity open(MyActivity my, int row, Class<? extends Activity> screen) {
        my.findViewById(row).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts shown under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

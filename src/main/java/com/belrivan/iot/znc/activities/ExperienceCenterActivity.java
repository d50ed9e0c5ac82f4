/*
 * Shows a fixed layout under the experience-center title, with no logic of its own.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

public class ExperienceCenterActivity extends BaseTitleActivity {
    /**
     * Takes no extras, so it can be opened from any context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExperienceCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_experience_center;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.experience_center;
    }
}

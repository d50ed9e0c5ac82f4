/*
 * Message settings screen built from activity_message_setting, with its title bar's right button
 * and divider line hidden. Its three switch fields are bound from the layout, but this class
 * attaches no listeners to them and saves no state.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

public class MessageSettingActivity extends BaseTitleActivity {

    @BindView(R.id.sc_receive_message)
    SwitchCompat mScReceiveMessage;
    @BindView(R.id.sc_receive_message_sound)
    SwitchCompat mScSound;
    @BindView(R.id.sc_receive_message_shake)
    SwitchCompat mScShake;

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.message_setting;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected boolean showLine() {
        return false;
    }

    /**
     * Opened by MessageActivity's add button; launching it needs only a Context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageSettingActivity.class));
    }
}

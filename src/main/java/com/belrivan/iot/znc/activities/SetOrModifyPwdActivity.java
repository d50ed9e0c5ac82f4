/*
 * Uses one screen for both setting and changing a password, and chooses its title by mode.
 * startActivity puts the mode in the intent, and initView reads it before the base setup runs. A
 * missing mode defaults to setting a password, and an unknown value gives a title resource id of
 * 0.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

public class SetOrModifyPwdActivity extends BaseTitleActivity {

    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Mode tags that are only compared in sendTitleResId. Their values need only differ from each
     * other.
     */
    public static final int TYPE_SET_PWD = 1987;
    public static final int TYPE_MODIFY_PWD = 1983;
    private int mType = TYPE_SET_PWD;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, SetOrModifyPwdActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Read before super.initView, so mType already holds the caller's mode by the time the
        // base setup runs.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_SET_PWD);
        super.initView();
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_set_or_modify_pwd;
    }

    @Override
    protected int sendTitleResId() {
        // Stays 0 if mType is neither mode.
        int titleResId = 0;
        switch (mType) {
            case TYPE_MODIFY_PWD:
                titleResId = R.string.modify_pwd;
                break;
            case TYPE_SET_PWD:
                titleResId = R.string.set_pwd;
                break;
        }
        return titleResId;
    }
}

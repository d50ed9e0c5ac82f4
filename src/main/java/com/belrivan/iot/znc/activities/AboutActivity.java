/*
 * Shows the app's version name, read through AppVersionUtil and placed into the about_version
 * string, on a titled page with no right button.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.utils.AppVersionUtil;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseTitleActivity {

    @BindView(R.id.tv_about_version)
    TextView mTvVersion;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.about;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // getString puts the version name into the about_version format string, so that resource
        // needs a placeholder for it.
        mTvVersion.setText(getString(R.string.about_version, AppVersionUtil.getVersionName(mContext)));
    }
}

/*
 * Shows MineFragment in fl_container, under a title bar with the app name and no back arrow.
 * initView adds the fragment only when the container is empty, so a fragment the system restored
 * is left as it is.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.fragments.MineFragment;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

public class MyActivity extends BaseTitleActivity {
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_mime;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean showBack() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        MineFragment mineFragment = new MineFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A screen made again (after rotation) has its fragment back already.
        if (fragmentManager.findFragmentById(R.id.fl_container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, mineFragment);
        // Because the add is on the back stack, Back first removes the fragment before it leaves
        // the screen.
        transaction.addToBackStack(null);
        // Commits even after state was saved, where commit() would throw; an add made then can be
        // lost when state is restored.
        transaction.commitAllowingStateLoss();
    }
}

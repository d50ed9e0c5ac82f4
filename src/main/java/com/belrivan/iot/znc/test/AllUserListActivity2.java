/*
 * Shows a SwipeRefreshLayout whose pull-to-refresh loads nothing: each refresh only hides the
 * spinner after one second. The screen has no state view, so sendStateView returns null.
 */
package com.belrivan.iot.znc.test;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;

public class AllUserListActivity2 extends BaseActivity {

    @BindView(R.id.srl_aaul2_root)
    SwipeRefreshLayout mSrl;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, AllUserListActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected int sendContentViewId() {
        return R.layout.activity_all_user_list_2;
    }

    @Override
    protected void initView() {
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting on a new Handler keeps the spinner visible for 1000 ms, after which
                // setRefreshing(false) ends the refresh on the thread that created the Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSrl.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected TextView sendStateView() {
        return null;
    }
}

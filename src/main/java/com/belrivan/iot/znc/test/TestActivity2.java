/*
 * Shows a data-binding layout and sets its string variable to fixed text. isUseDataBinding returns
 * true, so the base class works in binding mode, and initView reads mBaseBinding as this layout's
 * binding class.
 */
package com.belrivan.iot.znc.test;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.Activity2TestBinding;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;

public class TestActivity2 extends BaseActivity{

    private Activity2TestBinding mBinding;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TestActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int sendContentViewId() {
        return R.layout.activity_2_test;
    }

    @Override
    protected void initView() {
        // The cast holds only while sendContentViewId returns activity_2_test, the layout that
        // Activity2TestBinding is generated from.
        mBinding = (Activity2TestBinding) mBaseBinding;
        mBinding.setString("test222");
    }

    @Override
    protected TextView sendStateView() {
        return null;
    }
}

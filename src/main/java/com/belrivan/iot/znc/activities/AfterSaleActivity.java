/*
 * Sends each of four entries to its next screen. Three of them open PlayRepairActivity with a page
 * number, and the schedule entry opens ServiceScheduleActivity. The generated binding routes all
 * four clicks into onClick.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

/**
 * 售后服务: opens PlayRepairActivity on its install (0), repair (1) or return (2) page, or the
 * service schedule.
 */
public class AfterSaleActivity extends BaseTitleActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AfterSaleActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.after_sale;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @OnClick({R.id.tv_aas_install, R.id.tv_aas_repair, R.id.tv_aas_return, R.id.tv_aas_schedule})
    public void onClick(View v) {
        // The view id picks the destination, and an unknown id is ignored.
        switch (v.getId()) {
            case R.id.tv_aas_install:
                startPlayRepair(0);
                break;
            case R.id.tv_aas_repair:
                startPlayRepair(1);
                break;
            case R.id.tv_aas_return:
                startPlayRepair(2);
                break;
            case R.id.tv_aas_schedule:
                ServiceScheduleActivity.startActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * PlayRepairActivity reads the page from the "type" extra.
     */
    private void startPlayRepair(int type) {
        // The page number travels as an int extra on an explicit Intent, so the receiver must read
        // it as an int under the same key.
        Intent intent = new Intent(mContext, PlayRepairActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}

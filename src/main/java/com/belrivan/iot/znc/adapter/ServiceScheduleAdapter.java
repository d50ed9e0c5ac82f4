/*
 * Lists after-sale orders. Each row shows the service type, the update time, the order status text
 * and, for completed orders, a comment entry. Taps on rl_comment and tv_delete are registered as
 * child clicks, so BaseQuickAdapter reports them to whatever item-child click listener has been
 * set on it.
 */
package com.belrivan.iot.znc.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.AfterSaleOrderBean;
import com.belrivan.iot.znc.utils.DateUtil;

import java.util.List;

/**
 * 售后进度列表适配器
 */

public class ServiceScheduleAdapter extends BaseQuickAdapter<AfterSaleOrderBean, BaseViewHolder> {

    private List<AfterSaleOrderBean> mDatas;

    private Context mContext;

    public ServiceScheduleAdapter(@LayoutRes int layoutResId,Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AfterSaleOrderBean item) {

        // The update time is formatted as "yyyy-MM-dd HH:mm:ss" and passed as the argument of the
        // R.string.order_time string.
        String time = DateUtil.getStringByFormat(Long.valueOf( item.getUpdateTime() ), "yyyy-MM-dd HH:mm:ss");
        String order_time = mContext.getResources().getString(R.string.order_time, time);//订单时间
        String name = null;

        //安装 1， 保修 2， 退换货 3
        switch (item.getServiceType()){
            // A service type outside 1 to 3 leaves name null, and setText(null) shows an empty
            // label.
            case 1:
                name = "安装";
                break;
            case 2:
                name = "保修";
                break;
            case 3:
                name = "退换货";
                break;
        }

        String state = null;
        //审核中 1，未通过 2，通过 3, 未完成 4，完成 5，已关闭 6
        switch (item.getOrderStatus()){
            // A status outside 1 to 6 leaves state null, so the status label is shown empty.
            case 1:
                state = "审核中";
                break;
            case 2:
                state = "未通过";
                break;
            case 3:
                state = "通过";
                break;
            case 4:
                state = "未完成";
                break;
            case 5:
                state = "完成";
                break;
            case 6:
                state = "已关闭";
                break;

        }

        holder.setText(R.id.tv_service_type, name);
        holder.setText(R.id.tv_update_time, order_time);
        holder.setText(R.id.tv_order_status,state);

        RelativeLayout rlComment = holder.getView(R.id.rl_comment);
        // Registered on every bind; the clicks come back through the adapter's child-click
        // callback together with the row position.
        holder.addOnClickListener(R.id.rl_comment);
        holder.addOnClickListener(R.id.tv_delete);

        // Only status 5 (done) shows the comment row. A non-zero commentId means a comment exists
        // and gives "查看评价"; 0 gives "点击评价". Visibility is set in both branches because recycled
        // holders keep the value from their previous row.
        if (item.getOrderStatus() == 5) {
            if (item.getCommentId() != 0) {
                holder.setText(R.id.tv_comment, "查看评价");
            } else {
                holder.setText(R.id.tv_comment, "点击评价");
            }
            rlComment.setVisibility(View.VISIBLE);
        } else {
            rlComment.setVisibility(View.GONE);
        }
    }
}

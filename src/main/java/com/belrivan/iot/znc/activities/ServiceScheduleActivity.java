/*
 * Shows the user's after-sale orders, fetched directly through Retrofit's ZncService. The first
 * page of 20 is loaded on open and on each pull-to-refresh, and the response fills both mData and
 * the adapter. Tapping a row opens its detail. The row's comment area opens either a comment form
 * or the existing comment, and its delete button removes the order. The activity registers with
 * EventBus in initView and unregisters in onDestroy. A RefreshEvent and a successful delete both
 * start the swipe refresh, which calls the refresh listener and reloads page 1.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.adapter.ServiceScheduleAdapter;
import com.belrivan.iot.znc.beans.AfterSaleOrderBean;
import com.belrivan.iot.znc.event.RefreshEvent;
import com.belrivan.iot.znc.netServices.ZncService;
import com.belrivan.iot.znc.netServices.responseBean.GetAfterSaleOrderResponseBean;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务进度
 */
public class ServiceScheduleActivity extends BaseTitleActivity {

    @BindView(R.id.rv_service_schedule)
    EasyRecyclerView mRvService;

    /**
     * Rows currently shown, used to find the clicked order by position. onResponse refills it
     * whenever the adapter gets new data.
     */
    private List<AfterSaleOrderBean> mData;
    private ServiceScheduleAdapter mScheduleAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ServiceScheduleActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_schedule_service;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.service_schedule;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // The request starts before mData exists, but Retrofit delivers the reply later on the
        // main thread, after initView has created the list and the adapter.
        getAfterSaleData(1, 20);
        mData = new ArrayList<>();
        mScheduleAdapter = new ServiceScheduleAdapter(R.layout.item_service_schedule, this);
        mRvService.setLayoutManager(new LinearLayoutManager(this));
        mScheduleAdapter.setNewData(mData);
        mRvService.setAdapter(mScheduleAdapter);
        mScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ServiceScheduleActivity.this, AfterSaleDetailActivity.class);
                intent.putExtra("orderId", mData.get(position).getOrderId());
                intent.putExtra("orderStatus", mData.get(position).getOrderStatus());
                // The detail screen gets the order id, status and service type as the extras
                // "orderId", "orderStatus" and "serviceType".
                intent.putExtra("serviceType", mData.get(position).getServiceType());

                startActivity(intent);
            }
        });

        mScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击评价
                if (view.getId() == R.id.rl_comment) {
                    // A commentId of 0 opens the form for writing a comment. Any other value opens
                    // the existing comment's detail.
                    if (mData.get(position).getCommentId() == 0) {
                        Intent intent = new Intent(ServiceScheduleActivity.this, AfterSaleCommentActivity.class);
                        intent.putExtra("orderId", mData.get(position).getOrderId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ServiceScheduleActivity.this, AfterSaleCommentDetailActivity.class);
                        intent.putExtra("orderId", mData.get(position).getOrderId());
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_delete) {//点击删除
                    // The delete request is sent at once, with no confirmation step.
                    deleteOrder(mData.get(position).getOrderId());
                }
            }
        });

        mRvService.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAfterSaleData(1, 20);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the finished activity no longer receives
        // RefreshEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {//收到刷新事件时刷新列表
        // The second argument also calls the refresh listener, so the spinner shows and page 1 is
        // fetched again.
        mRvService.setRefreshing(true, true);
    }

    /**
     * 获取售后订单
     */
    private void getAfterSaleData(int page, int pageSize) {
        ZncService service = RetrofitManager.getService(ZncService.class);
        String timeZone = TimeZone.getDefault().getID();
        // Language and country joined with a hyphen, such as "zh-CN". The time zone above is an ID
        // such as "Asia/Shanghai".
        String appLanguage = LanguageAndCountryUtil.getSystemLanguage(mContext) + "-" + LanguageAndCountryUtil.getSystemCountry(mContext);
        Call<GetAfterSaleOrderResponseBean> call = service.getAfterSaleOrder(page, pageSize, UserInfoStorage.getUserToken(), "01", timeZone, appLanguage, UserInfoStorage.getUserId());
        Callback<GetAfterSaleOrderResponseBean> callback = new Callback<GetAfterSaleOrderResponseBean>() {
            @Override
            public void onResponse(Call<GetAfterSaleOrderResponseBean> call, Response<GetAfterSaleOrderResponseBean> response) {
                // An HTTP error status gives no body, which leaves the list as it is.
                if (response.body() == null) return;
                LogUtil.d("售后服务11" + response.body().getData());
                // A body with no data keeps the rows already shown.
                if (response.body().getData() != null) {
                    mData.clear();
                    // mData gets a copy of the rows for click lookups, while the adapter gets the
                    // response list itself. Both hold the same orders in the same order, so
                    // positions match.
                    mData.addAll(response.body().getData().getDataList());
                    mScheduleAdapter.setNewData(response.body().getData().getDataList());
                }
            }

            @Override
            public void onFailure(Call<GetAfterSaleOrderResponseBean> call, Throwable t) {
                // A network failure is only logged. The list stays as it was.
                LogUtil.d("22222222" + t.getMessage());
            }
        };
        // The clone is enqueued, so the built Call object itself is never run.
        call.clone().enqueue(callback);
    }

    /**
     * 删除售后订单
     */
    public void deleteOrder(long orderId) {
        ZncService service = RetrofitManager.getService(ZncService.class);
        String timeZone = TimeZone.getDefault().getID();
        String appLanguage = LanguageAndCountryUtil.getSystemLanguage(mContext) + "-" + LanguageAndCountryUtil.getSystemCountry(mContext);
        Call<BaseXQResponseBean> call = service.deleteOrder(orderId, UserInfoStorage.getUserToken(), "01", timeZone, appLanguage, UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                // Only status "0" counts as success. Any other status, or an empty body, gives no
                // feedback and no refresh.
                if (response.body() != null && "0".equals(response.body().getStatus())) {
                    ToastUtil.showInCenter(mActivity, "删除成功");
                    mRvService.setRefreshing(true, true);
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222" + t.getMessage());
            }
        };
        call.clone().enqueue(callback);
    }
}

/*
 * Shows one after-sale service order and lets the user finish it or open it for editing. initView
 * reads the order id, status and service type from the intent, hides buttons and sections
 * according to status and type, registers with EventBus and calls queryOrderDetail. The callback
 * of queryOrderDetail stores the order in bean and fills the views. doneOrder marks the order
 * finished and posts a RefreshEvent. Any RefreshEvent received while the activity is registered
 * runs the query again, so edits made elsewhere show up here. The register call in initView pairs
 * with the unregister call in onDestroy.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.AfterSaleOrderDetailBean;
import com.belrivan.iot.znc.event.AfterOrderEvent;
import com.belrivan.iot.znc.event.RefreshEvent;
import com.belrivan.iot.znc.netServices.ZncService;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AfterSaleDetailActivity extends BaseTitleActivity {
    @BindView(R.id.btn_finish_order)
    Button btnFinishOrder;
    @BindView(R.id.btn_update_order)
    Button btnUpdateOrder;
    @BindView(R.id.tv_phone_people)
    TextView tvLinkName;
    @BindView(R.id.tv_phone_number)
    TextView tvLinkNumber;
    @BindView(R.id.tv_buy_channel)
    TextView tvBuyChannel;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_product_type)
    TextView tvProduceType;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.ll_image_description)
    LinearLayout llImageDescription;
    @BindView(R.id.ll_buy_channel)
    LinearLayout llChannel;
    @BindView(R.id.view_channel)
    View viewChannel;
    @BindView(R.id.rv_list)
    EasyRecyclerView rv_list;

    /**
     * These order fields are read once in initView and reused by every later query and by
     * doneOrder.
     */
    private long orderId;
    private int orderStatus;
    private int serviceType;
    /**
     * Holds the latest order returned by queryOrderDetail; it is null until the first successful
     * response and is handed to the edit screen.
     */
    private AfterSaleOrderDetailBean bean;

    public static void startActivity(Context context) {

    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.sale_service;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @OnClick({R.id.btn_finish_order, R.id.btn_update_order})
    public void onClick(View view) {
        // Both buttons share this handler; the view id decides which action runs.
        switch (view.getId()) {
            case R.id.btn_finish_order:
                doneOrder();
                break;
            case R.id.btn_update_order:
                // The sticky post keeps the event available to subscribers that register after it
                // is sent, so ModifyOrderActivity can pick up the bean once it starts. Until the
                // detail query has returned the order, there is no bean to edit.
                if (bean == null) break;
                AfterOrderEvent event = new AfterOrderEvent();
                event.setBean(bean);
                EventBus.getDefault().postSticky(event);
                ModifyOrderActivity.startActivity(mActivity);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RefreshEvents from reaching a destroyed activity whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrderEvent(RefreshEvent event){
        queryOrderDetail(orderId);
    }

    public void queryOrderDetail(long orderId) {
        ZncService service = RetrofitManager.getService(ZncService.class);
        String timeZone = TimeZone.getDefault().getID();
        // Language and country joined by '-', e.g. "zh-CN".
        String language = LanguageAndCountryUtil.getSystemLanguage(mContext)+'-'+LanguageAndCountryUtil.getSystemCountry(mContext);
        // Uses the same request shape as the comment screen but with the fixed "01" argument; the
        // callback replaces bean on every successful response.
        Call<AfterSaleOrderDetailBean> call = service.queryOrderDetail(orderId, UserInfoStorage.getUserToken(), "01", timeZone, language, UserInfoStorage.getUserId());
        Callback<AfterSaleOrderDetailBean> callback = new Callback<AfterSaleOrderDetailBean>() {
            @Override
            public void onResponse(Call<AfterSaleOrderDetailBean> call, Response<AfterSaleOrderDetailBean> response) {
                if (response.body() != null && "0".equals(response.body().getStatus())) {
                    bean = response.body().getData();
                    if (bean != null){
                        // Views are set on the UI thread; a null data object leaves the screen as
                        // it was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvLinkName.setText(bean.linkmanName);
                                tvLinkNumber.setText(bean.linkmanPhone);
                                tvAddress.setText(bean.address);
                                tvProduceType.setText(bean.deviceType);
                                tvServiceTime.setText(bean.reservationTime);
                                // Service type 1 shows the purchase channel, and types 2 and 3
                                // show the remarks and the image grid; any other type fills only
                                // the common fields.
                                if (serviceType == 1){
                                    tvBuyChannel.setText(bean.purchaseChannel);
                                }
                                if (serviceType == 2 || serviceType == 3){
                                    etDescription.setText(bean.remarks);
                                    ImageAdapter adapter = new ImageAdapter(R.layout.item_image,mActivity);
                                    // The grid has six columns per row. A new adapter is made on
                                    // each refresh, so old images are replaced rather than
                                    // appended.
                                    rv_list.setLayoutManager(new GridLayoutManager(mActivity, 6));
                                    adapter.setNewData(bean.description);
                                    rv_list.setAdapter(adapter);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<AfterSaleOrderDetailBean> call, Throwable t) {
                LogUtil.d("22222222" + t.getMessage());
            }
        };
        call.clone().enqueue(callback);
    }

    public void doneOrder(){
        ZncService service = RetrofitManager.getService(ZncService.class);
        String timeZone = TimeZone.getDefault().getID();
        String language = LanguageAndCountryUtil.getSystemLanguage(mContext)+'-'+LanguageAndCountryUtil.getSystemCountry(mContext);
        // Only a body with status "0" counts. On success the RefreshEvent reaches the registered
        // subscribers before this screen closes with finish(). On any other status, or on failure,
        // the screen stays open and the user sees nothing.
        Call<BaseXQResponseBean> call = service.doneOrder(orderId, UserInfoStorage.getUserToken(), "01", timeZone, language, UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                if (response.body() != null && "0".equals(response.body().getStatus())){
                    RefreshEvent event = new RefreshEvent();
                    EventBus.getDefault().post(event);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222" + t.getMessage());
            }
        };
        call.clone().enqueue(callback);
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        orderId = getIntent().getLongExtra("orderId", 0);
        // Missing extras default to 0, which matches no case below, so both buttons stay visible
        // and all sections keep their layout state.
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);
        // Statuses 1, 2, 3, 5 and 6 hide both action buttons; 0, 4 and any other value keep them.
        switch (orderStatus) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                btnFinishOrder.setVisibility(View.GONE);
                btnUpdateOrder.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Only type 1 swaps the image section for the purchase channel row and the view_channel
        // view.
        switch (serviceType) {
            case 1:
                llImageDescription.setVisibility(View.GONE);
                llChannel.setVisibility(View.VISIBLE);
                viewChannel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        queryOrderDetail(orderId);
    }

    /**
     * Grid adapter for the order's image list; each item is a path relative to the server's "/iot"
     * address.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Context passed in by the caller and used for the Glide loads.
         */
        private Context mContext;

        public ImageAdapter(@LayoutRes int layoutResId, Context context) {
            super(layoutResId);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, String uri) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
            // For a uri of "/pic/a.jpg", the loaded path is the RetrofitManager base URL followed
            // by "/iot/pic/a.jpg". No separator is inserted between the parts, so the uri is
            // expected to begin with a slash.
            String path = RetrofitManager.getUrl() + "/iot" + uri;
            // The original download is cached on disk, and a thumbnail at one tenth of the size
            // shows first while the full image loads.
            Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).into(imageView);
        }
    }
}

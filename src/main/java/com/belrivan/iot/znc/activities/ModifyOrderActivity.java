/*
 * Lets the user edit an after-sale service order and send the changes. The order arrives as a
 * sticky AfterOrderEvent, which fills the form; for service types other than 1 it also shows the
 * remarks, the order's existing pictures and a picture button. Chosen pictures are compressed and
 * uploaded one at a time through uploadQueue, and each server answer is collected in imageList.
 * Two pickers set produceType and serviceTime. On confirm, these values, the form text and
 * imageList are sent with the order id; success posts a RefreshEvent and closes the screen.
 */
package com.belrivan.iot.znc.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.AfterSaleOrderDetailBean;
import com.belrivan.iot.znc.event.AfterOrderEvent;
import com.belrivan.iot.znc.event.RefreshEvent;
import com.belrivan.iot.znc.helpers.ChooseOrTakePhotoHelper;
import com.belrivan.iot.znc.netServices.ZncService;
import com.belrivan.iot.znc.netServices.requestBean.AfterSaleOrderRequestBean;
import com.belrivan.iot.znc.utils.StrUtil;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.network.interceptor.UploadInterceptor;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.jaaksi.pickerview.util.DateUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ModifyOrderActivity extends BaseTitleActivity {

    /**
     * Two-level product picker built in initOptionPicker; of a pick, only the second-level name is
     * kept.
     */
    private OptionsPickerView<String> pvOptions;
    /**
     * Day-and-time picker built in initTimePicker; its pick becomes serviceTime.
     */
    private MixedTimePicker pvCustomTime;
    /**
     * Set only by a pick in the product picker. The device type shown from the event isn't written
     * here, so this stays null until the user picks.
     */
    private String produceType;
    /**
     * Set only by a pick in the time picker. The reservation time shown from the event isn't
     * copied here, so this stays null until the user picks.
     */
    private String serviceTime;
    @BindView(R.id.et_phone_people)
    EditText etLinkName;
    @BindView(R.id.et_phone_number)
    EditText etLinkNumber;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_product_type)
    TextView tvProduceType;
    @BindView(R.id.ll_image_description)
    LinearLayout llImageDescription;
    /**
     * Order delivered by handlerEvent; onClick reads its id and service type, so confirm needs the
     * event to have arrived first.
     */
    private AfterSaleOrderDetailBean afterSaleOrderBean;
    @BindView(R.id.AllLayout)
    LinearLayout allLayout;
    /**
     * Adapter for newly picked local pictures; a new one is made on each picker result.
     */
    private ImageAdapter imageAdapter;
    /**
     * Server values from successful uploads, in upload order. Sent with the order on confirm, or
     * as null when nothing was uploaded.
     */
    private List<String> imageList = new ArrayList<>();
    /** Compressed pictures waiting to be uploaded; the first one is uploading. */
    private List<File> uploadQueue = new ArrayList<>();
    /**
     * URIs from the last picker result.
     */
    private List<Uri> mSelected;
    @BindView(R.id.iv_image)
    TextView tvImage;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.rv_list)
    EasyRecyclerView rv_list;

    /**
     * Takes no order data: the order must be posted as a sticky AfterOrderEvent, which
     * handlerEvent receives once initView registers.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ModifyOrderActivity.class));
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_modify_order_layout;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String linkName = etLinkName.getText().toString().trim();
                String linkNumber = etLinkNumber.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // Stays null for service type 1, whose description block is hidden.
                String description = null;
                if (afterSaleOrderBean.serviceType != 1) {
                    description = etDescription.getText().toString().trim();
                }
                long orderId = afterSaleOrderBean.orderId;
                // With no uploaded pictures, the image field gets null rather than an empty list.
                AfterSaleOrderRequestBean requestBean = new AfterSaleOrderRequestBean(address, produceType,
                        linkName, linkNumber, description, serviceTime, afterSaleOrderBean.serviceType, imageList.size() == 0 ? null : imageList);
                modifyOrderDetail(orderId, requestBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before this screen registers is still delivered on the main
     * thread when initView registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerEvent(AfterOrderEvent event) {
        afterSaleOrderBean = event.getBean();
        // Type 1 hides the whole picture and description block.
        if (afterSaleOrderBean.serviceType == 1) {
            llImageDescription.setVisibility(View.GONE);
        } else {
            etDescription.setText(afterSaleOrderBean.remarks);
            // This grid shows the order's existing picture paths. The adapter is local here, and
            // onActivityResult later sets a new one in its place.
            ImageAdapter mAdapter = new ImageAdapter(R.layout.item_image, mActivity);
            // Six thumbnails per row.
            rv_list.setLayoutManager(new GridLayoutManager(mActivity, 6));
            mAdapter.setNewData(afterSaleOrderBean.description);
            rv_list.setAdapter(mAdapter);
            tvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With both storage permissions, the choose-or-take-photo popup opens over
                    // allLayout; without them, they are requested under code 100 and no popup
                    // opens on this tap.
                    if (AndPermission.hasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ChooseOrTakePhotoHelper.showPopupWindow(mActivity, mActivity, mContext, allLayout);
                    } else {
                        // 直接申请权限。
                        AndPermission.with(mActivity)
                                .requestCode(100)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    }
                }
            });
        }
        // Contact, time, address and device type are filled for every service type.
        etLinkName.setText(afterSaleOrderBean.linkmanName);
        etLinkNumber.setText(afterSaleOrderBean.linkmanPhone);
        tvServiceTime.setText(afterSaleOrderBean.reservationTime);
        etAddress.setText(afterSaleOrderBean.address);
        tvProduceType.setText(afterSaleOrderBean.deviceType);
    }

    /**
     * Sends the edited order asynchronously. Only the response decides between the success path
     * (toast, RefreshEvent, close) and the failure toast.
     */
    public void modifyOrderDetail(long orderId, AfterSaleOrderRequestBean requestBean) {
        ZncService service = RetrofitManager.getService(ZncService.class);
        // The device's time zone ID, such as "Europe/Berlin", goes with the request.
        String clientTimeZone = TimeZone.getDefault().getID();
        // Example: system language "en" and country "US" give "en-US".
        String language = LanguageAndCountryUtil.getSystemLanguage(mContext) + "-" + LanguageAndCountryUtil.getSystemCountry(mContext);
        // The constant "00" is passed as-is beside the token, time zone, language and user id.
        Call<BaseXQResponseBean> call = service.modifyOrderDetail(orderId, requestBean, UserInfoStorage.getUserToken(), "00", clientTimeZone, language, UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                BaseXQResponseBean baseResponseBean = response.body();
                // Only a body with status "0" counts as success; a missing body, as with an HTTP
                // error, shows the failure toast.
                if (baseResponseBean != null && "0".equals(baseResponseBean.getStatus())) {
                    ToastUtil.show(mActivity, R.string.update_success);
                    // Other screens can reload on RefreshEvent; this screen then closes.
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                } else {
                    ToastUtil.show(mActivity, R.string.update_failed);
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                // A network failure only logs: no toast, and the screen stays open.
                LogUtil.d("22222222" + t.getMessage());
            }
        };
        // clone() gives a fresh call that hasn't run yet, so a Call is never enqueued twice. The
        // callback runs after this method has returned.
        call.clone().enqueue(callback);
    }

    @Override
    protected int sendTitleResId() {
        return R.string.sale_service;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 carries the URIs chosen in the Matisse picker.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            List<File> fileList = new ArrayList<>();
            List<String> filePath = new ArrayList<>();
            for (Uri url : mSelected) {
                // Each URI is turned into a file path through StrUtil, so the file can be shown
                // and compressed.
                File file = new File(StrUtil.getRealFilePath(mActivity, url));
                fileList.add(file);
                filePath.add(file.getAbsolutePath());
            }
            // The grid now shows only the new local paths, in place of the order's existing
            // pictures set in handlerEvent.
            imageAdapter = new ImageAdapter(R.layout.item_image, this);
            rv_list.setLayoutManager(new GridLayoutManager(this, 6));
            imageAdapter.setNewData(filePath);
            rv_list.setAdapter(imageAdapter);
            if (mSelected != null) {
                // Each file gets its own compression job. Jobs may finish in any order, so upload
                // order follows finish order, not pick order.
                for (File file : fileList) {
                    // Each file is compressed into the cache dir, then uploaded on success, one
                    // after another (the network layer drops a call to an endpoint that is still
                    // busy). Files under 100 KB skip compression; empty paths and GIFs are
                    // filtered out.
                    Luban.with(mActivity)
                            .load(file)
                            .ignoreBy(100)
                            .setTargetDir(mContext.getCacheDir().getPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // A queue of size 1 means no upload was running, so this file
                                    // starts one; otherwise it waits for uploadNext. Example:
                                    // three files finish compressing; the first starts uploading,
                                    // and the other two go one after another as each response
                                    // arrives.
                                    uploadQueue.add(file);
                                    if (uploadQueue.size() == 1) uploadImage(file);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            }).launch();
                }
                // Logging only.
                Log.d("Matisse", "mSelected: " + mSelected);

            }
        }
        // A camera result is only logged; nothing is added to the grid or the upload queue.
        if (requestCode == ChooseOrTakePhotoHelper.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            Log.d("Matisse", "1007: " + data.getData());
        }
    }

    /**
     * Uploads one image; on status "0" the string form of the response data is added to imageList
     * for the next confirm. Then the next queued image goes.
     */
    public void uploadImage(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // Upload requests go through a service built with UploadInterceptor.
        ZncService service = RetrofitManager.getService(ZncService.class, new UploadInterceptor());
        Call<BaseXQResponseBean> call = service.uploadFile(requestBody);
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                BaseXQResponseBean baseResponseBean = response.body();
                if (baseResponseBean != null && baseResponseBean.getStatus().equals("0")) {
                    // Whatever type getData() has, its toString() form is stored.
                    imageList.add(baseResponseBean.getData().toString());
                } else {
                    ToastUtil.show(mActivity, "上传失败");
                }
                // Both outcomes advance the queue, so one failed picture doesn't hold up the rest.
                uploadNext();
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222" + t.getMessage());
                ToastUtil.show(mActivity, "上传失败");
                uploadNext();
            }
        };
        call.clone().enqueue(callback);
    }

    /** The first queued upload is over; the next picture goes. */
    private void uploadNext() {
        // The head is the file whose upload just ended, so this must run exactly once per finished
        // upload.
        uploadQueue.remove(0);
        if (!uploadQueue.isEmpty()) uploadImage(uploadQueue.get(0));
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here delivers the sticky order event right away, so the bound views must
        // already exist. The pickers are built before their click listeners can show them.
        EventBus.getDefault().register(this);
        initOptionPicker();
        initTimePicker();
        // These look up the same ids the binding already filled, so the fields point to the same
        // views as before.
        tvServiceTime = findViewById(R.id.tv_service_time);
        tvProduceType = findViewById(R.id.tv_product_type);
        tvProduceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        tvServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomTime.show();
            }
        });
    }

    //条件选择器
    public void initOptionPicker() {
        // items1 holds five first-level groups, and options2Items holds one second-level list per
        // group in the same order: index i of items1 pairs with options2Items.get(i).
        String[] items1 = new String[]{"智能卫浴", "健康厨房", "环境净化", "健康氧疗", "健康护理"};
        String[] items2 = new String[]{"智能洁身器", "智能一体机", "全套花洒"};
        String[] items3 = new String[]{"破壁料理机", "健康料理机", "智能养生壶", "智能电饭煲", "无糖电饭煲", "蒸汽烤箱", "机械烤箱", "空气炸锅", "煎锅/汤锅", "不锈钢研磨杯", "钢化玻璃杯"};
        String[] items4 = new String[]{"空气净化器", "家用净水器", "商用净水器", "中央净水器", "中央软水器", "台式饮水机", "智能管线机", "车载净化器"};
        String[] items5 = new String[]{"家庭制氧机", "家庭雾化器", "手持雾化器", "智能血糖仪"};
        String[] items6 = new String[]{"电动牙刷", "智能艾灸仪", "智能水疗仪"};
        List<List<String>> options2Items = new ArrayList<>();
        options2Items.add(Arrays.asList(items2));
        options2Items.add(Arrays.asList(items3));
        options2Items.add(Arrays.asList(items4));
        options2Items.add(Arrays.asList(items5));
        options2Items.add(Arrays.asList(items6));
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtil.d("lin--" + options1 + "--" + option2 + "--" + options3);
                // Example: options1 1 and option2 2 select items3[2]; only this second-level name
                // is kept and shown.
                produceType = options2Items.get(options1).get(option2);
                tvProduceType.setText(produceType);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定取消按钮大小
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(18)//滚轮文字大小
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLineSpacingMultiplier(2.0f)
                .build();

        //二级联动效果
        pvOptions.setPicker(Arrays.asList(items1), options2Items);
    }

    public void initTimePicker() {
        // Label format for days other than today, with Chinese weekday names.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
        // Format of the stored serviceTime value, in the default locale, to the minute.
        final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        pvCustomTime = new MixedTimePicker.Builder(this, 3, new MixedTimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(MixedTimePicker picker, Date date) {
                serviceTime = sSimpleDateFormat.format(date);
                tvServiceTime.setText(serviceTime);
            }
        }).setContainsEndDate(false)
                .setRangDate(1517771651000l, System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
                .setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(MixedTimePicker picker, int dateType, Date date, int type) {
                        CharSequence tmp;
                        // In the day column, the current day reads as a "today" label and any
                        // other day as month, day and weekday. Other columns keep the default
                        // text.
                        if (dateType == 1) {
                            // An offset of 0 means the date falls on the current day.
                            int dayOffset = DateUtil.getDayOffset(date.getTime(), System.currentTimeMillis());
                            if (dayOffset == 0) {
                                tmp = "今天";
                            } else {
                                tmp = mDateFormat.format(date);
                            }
                        } else {
                            tmp = super.format(picker, dateType, date, type);
                        }
                        return tmp;
                    }
                }).create();
        // The picker opens at the current time.
        pvCustomTime.setSelectedDate(System.currentTimeMillis());
        // 设置点击外部区域，取消 控件
        pvCustomTime.getPickerDialog().setCanceledOnTouchOutside(true);
        pvCustomTime.getTopBar().getTitleView().setText("请选择时间");
    }

    /**
     * Items are either server paths ending in "photo", which get the server's "/iot" address
     * prefixed, or local absolute paths loaded as they are.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Context for Glide, from the constructor; it shadows the activity's mContext.
         */
        private Context mContext;

        public ImageAdapter(@LayoutRes int layoutResId, Context context) {
            super(layoutResId);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView mImageView = helper.getView(R.id.iv_image);
            String url;
            if (item.endsWith("photo")) {
                // Example: item "/a/photo" becomes the base URL followed by "/iot/a/photo".
                url = RetrofitManager.getUrl() + "/iot" + item;
            } else {
                url = item;
            }
            //异步加载图片
            Glide.with(mContext)
                    .load(url)//要异步加载的图片
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)//设置最小可能值 为原图的0.1倍大小，在加载完全后原图会完全填充，同样的辅助加载用户体验
                    .into(mImageView);//要填充的ImageView
        }
    }
}

/*
 * Shows three after-sale forms as pages of a ViewPager under a tab strip, and sends each filled
 * form to the server as an order. initView builds the pages, the tabs and two shared pickers.
 * switchPage then wires the visible page, repointing the shared text-view fields so the picker
 * callbacks write into that page. Picked values live in produceType and serviceTime, and every
 * submit sends whatever those hold. Pictures picked on the second and third pages are compressed,
 * queued and uploaded one at a time, and each returned URL joins imageList, which those two orders
 * carry.
 */
package com.belrivan.iot.znc.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.adapter.ImageAdapter;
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
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.jaaksi.pickerview.util.DateUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PlayRepairActivity extends BaseTitleActivity
{
    /**
     * Holds the three prebuilt page views in tab order; built once in initView.
     */
    private PlayRepairAdapter mPagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    /**
     * Tab titles in page order: index 0 is playView, 1 repairView and 2 saleView, matching the
     * switch in switchPage and the tab click listener.
     */
    private  String[] mTitleDataList = {"安装", "报修", "退换货"};

    /**
     * Inflated once with no parent and kept for the activity's life, so the adapter can attach and
     * detach the same objects and typed text survives page changes.
     */
    private View playView;
    private View repairView;
    private View saleView;
    /**
     * Built once by initOptionPicker and initTimePicker and shared by all three pages; the field
     * listeners set up in each initXxxView call show() on them.
     */
    private OptionsPickerView<String> pvOptions;
    private MixedTimePicker pvCustomTime;
    /**
     * Second-level name picked in pvOptions; null until a choice is made. It is shared by all
     * pages, so a value picked on one page is sent by a submit on another.
     */
    private String produceType;

    /**
     * Point at the fields of whichever page was wired last; the picker callbacks write into these,
     * so every initXxxView reassigns them before setting its listeners.
     */
    private TextView tvProduceType;
    private TextView tvServiceTime;
    /**
     * Holds the picked time in the pattern set in initTimePicker; null until a time is picked, and
     * shared by all pages like produceType.
     */
    private String serviceTime;
    /**
     * Preview grid of the last page wired by initRepairView or initSaleView; initPlayView leaves
     * it and ll_image unchanged.
     */
    private EasyRecyclerView easyRecyclerView;
    private LinearLayout ll_image;

    /**
     * URIs from the latest gallery pick; replaced on each pick and handed to the preview adapter.
     */
    private List<Uri> mSelected;
    /**
     * URLs returned by finished uploads, appended in the order uploads complete. Nothing in this
     * class clears it, so it gathers the pictures of every pick and is sent whole with the second
     * and third pages' orders.
     */
    private List<String> imageList = new ArrayList<>();
    /** Compressed pictures waiting to be uploaded; the first one is uploading. */
    private List<File> uploadQueue = new ArrayList<>();
    /**
     * Recreated on each pick, so the grid shows only the latest selection while imageList keeps
     * every URL so far.
     */
    private ImageAdapter imageAdapter;

    /**
     * Layout, title and back arrow are supplied to BaseTitleActivity through these hooks.
     */
    @Override
    protected int sendBodyViewId() {
        return R.layout.acitivity_yue_play_repair;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.yue_play_repair;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type", 0);

        List<View> views = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        // Inflated with a null parent because PlayRepairAdapter attaches each view itself in
        // instantiateItem.
        playView = mInflater.inflate(R.layout.play_layout, null);
        repairView = mInflater.inflate(R.layout.repair_layout, null);
        saleView = mInflater.inflate(R.layout.sale_layout, null);

        views.add(playView);
        views.add(repairView);
        views.add(saleView);
        mPagerAdapter = new PlayRepairAdapter(views);
        mViewPager.setAdapter(mPagerAdapter);


        // initIndicator binds the tab strip to mViewPager, so the pager gets its adapter first.
        initIndicator();
        initOptionPicker();
        initTimePicker();

        // The form wiring runs here, on tab clicks and on swipes. Both pickers must already exist,
        // because the click listeners added in the init methods call show() on them. A missing
        // "type" extra gives 0, the first page. Values outside 0 to 2 wire no form.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchPage(position);
            }
        });
        switchPage(type);
    }

    /**
     * Sends the first page's order with type value 1. The caller's fourth argument, the purchase
     * channel, goes in as remark, and no image list is attached. The user token and id travel
     * beside the body. A body whose status is "0" shows a toast, opens ServiceScheduleActivity and
     * finishes this activity; any other status or an empty body shows a failure toast. A network
     * failure is only logged, so the form stays open with no message.
     */
    private void putPlay(String linkName, String linkPhone, String linkAddr, String remark) {
        ZncService zncService = RetrofitManager.getService(ZncService.class);
        AfterSaleOrderRequestBean bean = new AfterSaleOrderRequestBean(linkAddr,produceType,linkName,linkPhone,remark,null,serviceTime, 1 ,null);
        Call<BaseXQResponseBean> call = zncService.newAddAfterSaleOrder(bean, UserInfoStorage.getUserToken() ,UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                if(response.body() != null && response.body().getStatus().equals("0")){
                    ToastUtil.show(mActivity,"添加成功");
                    ServiceScheduleActivity.startActivity(mActivity);
                    finish();
                }else{
                    ToastUtil.show(mActivity,"添加失败");
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222"+t.getMessage());
            }
        };
        // Retrofit on Android runs the callback on the main thread, so it may show toasts and
        // finish the activity directly.
        call.clone().enqueue(callback);
    }

    /**
     * Wires the first page: repoints tvServiceTime and tvProduceType at this page, makes them open
     * the shared pickers and checks the form on confirm. Name, phone and address are required; the
     * purchase channel may be empty.
     */
    public void initPlayView(){
        EditText etPeople = (EditText) playView.findViewById(R.id.et_phone_people);
        EditText etPhoneNumber = (EditText) playView.findViewById(R.id.et_phone_number);
        EditText etAddress = (EditText) playView.findViewById(R.id.et_address);
        EditText etBuyChannel = (EditText) playView.findViewById(R.id.et_buy_channel);
        Button btnConfirm  = (Button) playView.findViewById(R.id.btn_confirm);

        this.tvServiceTime = (TextView) playView.findViewById(R.id.et_service_time);
        this.tvProduceType = (TextView) playView.findViewById(R.id.et_product_type);

        tvProduceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        tvServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomTime.show();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etPeople.getText().toString().trim();
                String phone = etPhoneNumber.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String channel = etBuyChannel.getText().toString().trim();
                // Each value was trimmed first, so a field holding only spaces counts as empty and
                // is rejected here too.
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)){
                    ToastUtil.showInCenter(mActivity, "不能为空");
                    return;
                }
                putPlay(name, phone, address,channel);
            }
        });
    }

    /**
     * Wires the third page like initRepairView, repointing tvServiceTime, tvProduceType, ll_image
     * and easyRecyclerView at this page's views, so picker choices and the next picture pick land
     * here. Only name, phone and address are checked; the description may be empty.
     */
    public  void initSaleView(){
        EditText etPeople = (EditText) saleView.findViewById(R.id.et_phone_people);
        EditText etPhoneNumber = (EditText) saleView.findViewById(R.id.et_phone_number);
        EditText etAddress = (EditText) saleView.findViewById(R.id.et_address);
        EditText etDescription = (EditText) saleView.findViewById(R.id.et_description);
        Button btnConfirm  = (Button) saleView.findViewById(R.id.btn_confirm);
        ll_image = (LinearLayout)saleView.findViewById(R.id.ll_image);
        this.tvServiceTime = (TextView) saleView.findViewById(R.id.et_service_time);
        this.tvProduceType = (TextView) saleView.findViewById(R.id.et_product_type);

        tvProduceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        tvServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomTime.show();
            }
        });

        // Opens the photo chooser anchored on this page when both storage permissions are held;
        // otherwise asks for them with code 100, and getSucceed handles the grant.
        saleView.findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View view) {
                if (AndPermission.hasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ChooseOrTakePhotoHelper.showPopupWindow(mActivity,mActivity,mContext,saleView);
                } else {
                    AndPermission.with(mActivity)
                            .requestCode(100)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }
            }
        });
        easyRecyclerView = (EasyRecyclerView) saleView.findViewById(R.id.rv_list);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etPeople.getText().toString().trim();
                String phone = etPhoneNumber.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)){
                    ToastUtil.showInCenter(mActivity, "不能为空");
                    return;
                }
                String description = etDescription.getText().toString().trim();
                putSale(name, phone, address,description);
            }
        });
    }

    /**
     * Sends the third page's order with type value 3 and imageList as it stands at submit time;
     * pictures still waiting in uploadQueue are not included. Result handling matches putPlay.
     */
    private void putSale(String linkName, String linkPhone, String linkAddr, String remark) {
        ZncService zncService = RetrofitManager.getService(ZncService.class);
        AfterSaleOrderRequestBean bean = new AfterSaleOrderRequestBean(linkAddr,produceType,linkName,linkPhone,remark,serviceTime, 3 ,imageList);
        Call<BaseXQResponseBean> call = zncService.newAddAfterSaleOrder(bean, UserInfoStorage.getUserToken() ,UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                if(response.body() != null && response.body().getStatus().equals("0")){
                    ServiceScheduleActivity.startActivity(mActivity);
                    ToastUtil.show(mActivity,"添加成功");
                    finish();
                }else{
                    ToastUtil.show(mActivity,"添加失败");
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222"+t.getMessage());
            }
        };
        call.clone().enqueue(callback);
    }


    /**
     * Builds one form-type multipart body with a part named "file" per file, each carrying the
     * file's name and content typed multipart/form-data. OkHttp needs at least one part, so an
     * empty list makes build() throw.
     */
    public static MultipartBody filesToMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("file", files.get(i).getName(), requestBody);
        }
        // The type is applied when build() runs, so setting it after the parts are added is
        // enough.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Makes the same "file" parts as filesToMultipartBody but returns them as a list, for a call
     * that takes parts separately; an empty list gives an empty result.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    public void uploadImage(File file){
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

        ZncService zncService = RetrofitManager.getService(ZncService.class, new UploadInterceptor());
        String timeZoneId = TimeZone.getDefault().getID();
        String locale = LanguageAndCountryUtil.getSystemLanguage(mContext) + "-" + LanguageAndCountryUtil.getSystemCountry(mContext);
        Call<BaseXQResponseBean> call = zncService.uploadFile(requestBody);
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                if(response.body() != null && response.body().getStatus().equals("0")){
                    imageList.add(response.body().getData().toString());
                }else{
                    ToastUtil.show(mActivity,"上传失败");
                }
                uploadNext();
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222"+t.getMessage());
                ToastUtil.show(mActivity,"上传失败");
                uploadNext();
            }
        };
        call.clone().enqueue(callback);
    }

    /** The first queued upload is over; the next picture goes. */
    private void uploadNext() {
        // Drops the head that just finished; on an empty queue remove(0) would throw, so this runs
        // only from the callback of the upload started for that head.
        uploadQueue.remove(0);
        // With three compressed files queued, each callback shrinks the queue 3 to 2 to 1 to 0,
        // starting the next file each time; once it is empty, a later onSuccess starts a new
        // chain.
        if (!uploadQueue.isEmpty()) uploadImage(uploadQueue.get(0));
    }

    /**
     * Wires the second page: repoints tvServiceTime, tvProduceType, ll_image and easyRecyclerView
     * at this page, so the shared pickers and onActivityResult fill it. Only name, phone and
     * address are required; the description is read after the check and may be empty.
     */
    public void initRepairView(){
        EditText etPeople = (EditText) repairView.findViewById(R.id.et_phone_people);
        EditText etPhoneNumber = (EditText) repairView.findViewById(R.id.et_phone_number);
        EditText etAddress = (EditText) repairView.findViewById(R.id.et_address);
        EditText etDescription = (EditText) repairView.findViewById(R.id.et_description);
        Button btnConfirm  = (Button) repairView.findViewById(R.id.btn_confirm);

        this.tvServiceTime = (TextView) repairView.findViewById(R.id.et_service_time);
        this.tvProduceType = (TextView) repairView.findViewById(R.id.et_product_type);
        this.ll_image = (LinearLayout)repairView.findViewById(R.id.ll_image);

        tvProduceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        tvServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomTime.show();
            }
        });

        repairView.findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View view) {
                if (AndPermission.hasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ChooseOrTakePhotoHelper.showPopupWindow(mActivity,mActivity,mContext,repairView);
                } else {
                    AndPermission.with(mActivity)
                            .requestCode(100)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                }
            }
        });
        easyRecyclerView = (EasyRecyclerView) repairView.findViewById(R.id.rv_list);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etPeople.getText().toString().trim();
                String phone = etPhoneNumber.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)){
                    ToastUtil.showInCenter(mActivity, "不能为空");
                    return;
                }
                String description = etDescription.getText().toString().trim();
                putRepair(name, phone, address,description);
            }
        });
    }

    /**
     * Sends the second page's order with type value 2 and the current imageList; result handling
     * matches putPlay.
     */
    private void putRepair(String linkName, String linkPhone, String linkAddr, String remark) {
        ZncService zncService = RetrofitManager.getService(ZncService.class);
        AfterSaleOrderRequestBean bean = new AfterSaleOrderRequestBean(linkAddr,produceType,linkName,linkPhone,remark,serviceTime, 2 ,imageList);
        Call<BaseXQResponseBean> call = zncService.newAddAfterSaleOrder(bean, UserInfoStorage.getUserToken() ,UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                if(response.body() != null && response.body().getStatus().equals("0")){
                    ToastUtil.show(mActivity,"添加成功");
                    ServiceScheduleActivity.startActivity(mActivity);
                    finish();
                }else{
                    ToastUtil.show(mActivity,"添加失败");
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                LogUtil.d("22222222"+t.getMessage());
            }
        };
        call.clone().enqueue(callback);
    }


    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is read as a Matisse pick; only RESULT_OK replaces the preview and starts
        // compression, so a cancel leaves earlier previews and uploaded URLs untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            // 获取对应的图片文件和路径列表。
            List<File> fileList = new ArrayList<>();
            List<String> filePath = new ArrayList<>();

            for (Uri uri : mSelected) {
                // StrUtil.getRealFilePath turns each URI into a path; both lists keep the
                // selection order.
                File file = new File(StrUtil.getRealFilePath(mActivity,uri));
                fileList.add(file);
                filePath.add(file.getAbsolutePath());
            }

            // The preview goes into whichever page last set ll_image and easyRecyclerView, six
            // thumbnails per row, with a fresh adapter that drops earlier thumbnails.
            ll_image.setVisibility(View.VISIBLE);
            imageAdapter = new ImageAdapter(R.layout.item_image,this);
            easyRecyclerView.setLayoutManager(new GridLayoutManager(this,6));
            imageAdapter.setNewData(mSelected);
            easyRecyclerView.setAdapter(imageAdapter);


            if (mSelected != null) {
                // Luban runs each file on its own and calls onSuccess once per file. The
                // compressed images are uploaded one after another (the network layer drops a call
                // to an endpoint that is still busy). The URLs reach imageList in the order the
                // compressions finish, not the order they were selected.
                for (File file:fileList) {

                    // Each file gets its own Luban request, with the output written into the app's
                    // cache directory.
                    Luban.with(mActivity)
                            .load(file)  // 传入要压缩的图片
                            .ignoreBy(100)                            // 忽略不压缩图片的大小。
                            .setTargetDir(mContext.getCacheDir().getPath())        // 设置压缩后文件存储位置
                            .filter(new CompressionPredicate() {       // 跳过空路径和gif图片
                                @Override
                                public boolean apply(String path) {
                                    // Lowercasing first makes the check case-blind: "A.GIF"
                                    // becomes "a.gif", so it is left out of compression just like
                                    // an empty path.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后上传压缩后的图片文件，逐张上传
                                    uploadQueue.add(file);
                                    // The size is 1 only when the queue was empty before this add,
                                    // meaning no upload is running; later files just wait here for
                                    // uploadNext.
                                    if (uploadQueue.size() == 1) uploadImage(file);
                                }

                                // A failed compression queues nothing, so that picture still shows
                                // in the preview but is never uploaded.
                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();
                }
                Log.d("Matisse", "mSelected: " + mSelected);
            }
        }else if (requestCode == ChooseOrTakePhotoHelper.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // The camera result is only logged here; nothing is queued or previewed for it.
            Log.d("Matisse", "1007: " + data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // AndPermission matches the request code and calls the method annotated with it below,
        // getSucceed on a grant or getDefeated on a denial.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 成功回调的方法，用注解即可，里面的数字是请求时的requestCode。
     */
    @PermissionYes(100)
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getSucceed(List<String> grantedPermissions) {
        // Runs once both storage permissions for code 100 are granted, opening the chooser
        // anchored on repairView.
        ChooseOrTakePhotoHelper.showPopupWindow(mActivity,mActivity,mContext,repairView);
    }

    /**
     * 失败回调的方法，用注解即可，里面的数字是请求时的requestCode。
     */
    @PermissionNo(100)
    private void getDefeated(List<String> deniedPermissions) {
        // 用户勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
        // Shown on every denial, whether or not the settings dialog was opened.
        ToastUtil.show(this,"请设置相关权限");
    }
    /**
     * Builds the tab strip from mTitleDataList, one clip title per page over a filled line
     * indicator, and binds it to mViewPager so swipes move the highlight. Dividers are drawn only
     * between titles.
     */
    public void initIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title array would give an empty strip rather than an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitleDataList[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#4BC4A8"));
                // The text is drawn green and turns white where the indicator bar covers it, so
                // the selected tab reads white on the green bar.
                clipPagerTitleView.setClipColor(Color.WHITE);
                // This repeats the dispatch in switchPage, so the two must stay in step with the
                // page order.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the page changes, setCurrentItem also fires onPageSelected, which
                        // calls switchPage, so a click wires the page twice; each pass replaces
                        // the listeners instead of adding more.
                        mViewPager.setCurrentItem(index);
                        switch (index){
                            case 0:
                                initPlayView();
                                break;
                            case 1:
                                initRepairView();
                                break;
                            case 2:
                                initSaleView();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Padding is in raw pixels, not dp, so the tab size varies with screen density.
                clipPagerTitleView.setPadding(80, 60, 80, 60);
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // Leaves a border of 1dp above and below the bar: with a 40px navigator height at
                // density 2, borderWidth is 2px and the line is 40 - 2 * 2 = 36px, offset by 2px.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#4BC4A8"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * Moves the pager to index and wires that page; 0, 1 and 2 map to initPlayView, initRepairView
     * and initSaleView, matching mTitleDataList. Since each call repoints the shared text-view
     * fields, the last page wired is the one the pickers write into.
     */
    public void switchPage(int index){
        mViewPager.setCurrentItem(index);
        switch (index){
            case 0:
                initPlayView();
                break;
            case 1:
                initRepairView();
                break;
            case 2:
                initSaleView();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-level picker: the first column lists optionsItems, the second the list at the
     * same index in options2Items, so both must stay in the same order. Picking options1 = 1 and
     * options2 = 2 stores the third string of optionsItems2 in produceType; the first-column
     * choice itself is not kept. isRestoreItem makes the second column go back to its first row
     * when the first column changes.
     */
    public void initOptionPicker() {//条件选择器初始化
        final String[] optionsItems = {"智能卫浴",
                "健康厨房",
                "环境净化",
                "健康氧疗",
                "健康护理"
        };
        final String[] optionsItems1 = {"智能洁身器",
                "智能一体机",
                "全套花洒"
        };
        final String[] optionsItems2 = {"破壁料理机",
                "健康料理机",
                "智能养生壶",
                "智能电饭煲",
                "无糖电饭煲",
                "蒸汽烤箱",
                "机械烤箱",
                "空气炸锅",
                "煎锅/汤锅",
                "不锈钢研磨杯",
                "钢化玻璃杯"
        };
        final String[] optionsItems3 = {"空气净化器",
                "家用净水器",
                "商用净水器",
                "中央净水器",
                "中央软水器",
                "台式饮水机",
                "智能管线机",
                "车载净化器"
        };

        final String[] optionsItems4 = {"家庭制氧机",
                "家庭雾化器",
                "手持雾化器",
                "智能血糖仪"
        };
        final String[] optionsItems5 = {"电动牙刷",
                "智能艾灸仪",
                "智能水疗仪"
        };

        final List<List<String>> options2Items = new ArrayList<>();
        options2Items.add(Arrays.asList(optionsItems1));
        options2Items.add(Arrays.asList(optionsItems2));
        options2Items.add(Arrays.asList(optionsItems3));
        options2Items.add(Arrays.asList(optionsItems4));
        options2Items.add(Arrays.asList(optionsItems5));

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtil.d("mira" + "--" + options1 + "--" + options2 + "--" + options3);
                // There is no third column, so options3 is only logged; the text goes to whichever
                // tvProduceType was wired last.
                produceType= options2Items.get(options1).get(options2);
                tvProduceType.setText(produceType);
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)
                .setTitleSize(20)
                .setContentTextSize(18)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(2f)
                .build();

        // Giving only two lists makes the picker show two columns.
        pvOptions.setPicker(Arrays.asList(optionsItems), options2Items);//条件选择器
    }



    /**
     * Builds the shared date-and-time dialog. A pick stores the date in serviceTime and shows that
     * same text in the current tvServiceTime. Date rows use a fixed label for the current day and
     * month, day and weekday in Locale.CHINA for others, while other columns keep the default
     * formatter. The dialog opens on the current time and closes on an outside touch.
     */
    public void initTimePicker() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
        // No locale is given, so the device defaults apply, and the string sent with the order is
        // local time.
        final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        // The range ends at now plus 365L * 24 * 60 * 60 * 1000 = 31,536,000,000 ms; the leading L
        // keeps the product in long arithmetic, since it passes Integer.MAX_VALUE of
        // 2,147,483,647. The start is a fixed instant, and the end date itself is left out.
        pvCustomTime = new MixedTimePicker.Builder(this, 3,
                new MixedTimePicker.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(MixedTimePicker picker, Date date) {
                        serviceTime = sSimpleDateFormat.format(date);
                        tvServiceTime.setText(serviceTime);
                    }
                }).setContainsEndDate(false)//设置显示时不包含结束日期
                .setRangDate(1517771651000L, System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
                .setFormatter(new MixedTimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(MixedTimePicker pickerView, int type, Date date, int position) {
                        // 日期列：当天显示“今天”
                        if (type == 1) {
                            // An offset of 0 gives the fixed label; any other day uses
                            // mSimpleDateFormat.
                            int offset = DateUtil.getDayOffset(date.getTime(), System.currentTimeMillis());
                            return offset == 0 ? "今天" : mSimpleDateFormat.format(date);
                        }

                        return super.format(pickerView, type, date, position);
                    }
                }).create();
        pvCustomTime.setSelectedDate(System.currentTimeMillis());
        pvCustomTime.getPickerDialog().setCanceledOnTouchOutside(true);
        pvCustomTime.getTopBar().getTitleView().setText("请选择时间");
    }


    /**
     * Serves the three prebuilt views. Each view is its own page key, so isViewFromObject checks
     * identity and destroyItem only detaches the view, keeping it in mViews for reuse.
     */
    class PlayRepairAdapter extends PagerAdapter {

        private List<View> mViews;

        public PlayRepairAdapter(List<View> views) {
            this.mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in mViews, so instantiateItem later re-adds the same object with its
            // field contents intact.
            container.removeView(mViews.get(position));
        }
    }

}

/*
 * Shows an after-sale order's existing comment. startActivity passes the order id as an extra,
 * initView reads it back, and geCommentInfo fetches the comment detail asynchronously and then
 * fills a rating label and the remark text on the UI thread. A response with a failed status shows
 * a toast, while a network failure is only logged.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.beans.AfterSaleOrderCommentBean;
import com.belrivan.iot.znc.netServices.ZncService;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AfterSaleCommentDetailActivity extends BaseTitleActivity {
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;

    private String result;

    /**
     * This starts the activity with the given order's id as the "orderId" extra.
     */
    public static void startActivity(Context context, long orderId) {
        Intent intent = new Intent(context, AfterSaleCommentDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.comment;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    /**
     * Builds the request from the order id, the stored user token and user id, the device time
     * zone ID, a language tag such as "en-US" and the fixed "00" argument. Nothing is returned;
     * the views are filled from the callback.
     */
    public void geCommentInfo(long orderId){
        ZncService service = RetrofitManager.getService(ZncService.class);
        String timeZone = TimeZone.getDefault().getID();
        String language = LanguageAndCountryUtil.getSystemLanguage(mContext)+'-'+LanguageAndCountryUtil.getSystemCountry(mContext);
        Call<AfterSaleOrderCommentBean> call = service.getCommentDetail(orderId, UserInfoStorage.getUserToken(), "00", timeZone, language, UserInfoStorage.getUserId());
        Callback<AfterSaleOrderCommentBean> callback = new Callback<AfterSaleOrderCommentBean>() {
            @Override
            public void onResponse(Call<AfterSaleOrderCommentBean> call, final Response<AfterSaleOrderCommentBean> response) {
                // Success requires a body whose status is exactly "0"; a null body or any other
                // status falls through to the toast branch.
                if (response.body() != null && "0".equals(response.body().getStatus())) {
                    AfterSaleCommentDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String commentResult = null;
                            // Codes "1", "2" and "3" map to three fixed labels; any other code
                            // leaves commentResult null, so setText shows empty text.
                            switch (response.body().getData().csr){
                                case "1":
                                    commentResult = "满意";
                                    break;
                                case "2":
                                    commentResult = "一般";
                                    break;
                                case "3":
                                    commentResult = "不满意";
                                    break;
                                default:
                                    break;
                            }
                            tvComment.setText(commentResult);
                            etCommentContent.setText(response.body().getData().remark);
                        }
                    });
                }else {
                    ToastUtil.show(mActivity, R.string.comment_failed);
                }
            }
            @Override
            public void onFailure(Call<AfterSaleOrderCommentBean> call, Throwable t) {
                LogUtil.d("22222222"+t.getMessage());
            }
        };
        // A Retrofit Call can be executed only once, so a clone is enqueued and the original call
        // object is never run itself.
        call.clone().enqueue(callback);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the extra, orderId is 0, and that value is still sent to the server.
        long orderId = getIntent().getLongExtra("orderId",0);
        geCommentInfo(orderId);
    }
}

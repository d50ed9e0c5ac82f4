/*
 * Lets the user pick one of three ratings, each lighting its own star, and send it with a typed
 * remark. onClick stores the choice in mCsr and redraws the stars, and submit is refused until
 * mCsr is set. addComment builds a CommentRequest and sends it through the Retrofit ZncService.
 * The call carries the user token and id, the fixed "01" argument, the device time zone and a
 * language-country tag. A reply with status "0" posts RefreshEvent and finishes the screen.
 */
package com.belrivan.iot.znc.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.event.RefreshEvent;
import com.belrivan.iot.znc.netServices.ZncService;
import com.belrivan.iot.znc.netServices.requestBean.CommentRequest;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.utils.LanguageAndCountryUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价: rates a finished after-sale order (满意 "1", 一般 "2", 不满意 "3") with an optional remark.
 * The order id comes from the "orderId" extra. A sent comment refreshes the order list and closes
 * the screen.
 */
public class AfterSaleCommentActivity extends BaseTitleActivity {

    TextView tvUnsatisfaction;
    TextView tvSatisfaction;
    TextView tvGeneral;
    ImageView ivUnsatisfaction;
    ImageView ivSatisfaction;
    ImageView ivGeneral;
    EditText etCommentContent;

    /**
     * The chosen rating; null until one is tapped.
     */
    private String mCsr;

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_after_sale_comment;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.comment;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // This first call runs with mCsr null, so all three stars start unlit.
        showRating();
    }

    public void onClick(View view) {
        // Each rating tap overwrites the previous one, so only the last choice is sent.
        switch (view.getId()) {
            case R.id.tv_satisfaction:
                mCsr = "1";
                showRating();
                break;
            case R.id.tv_general:
                mCsr = "2";
                showRating();
                break;
            case R.id.tv_unsatisfaction:
                mCsr = "3";
                showRating();
                break;
            case R.id.btn_submit:
                // No request is made without a rating.
                if (mCsr == null) {
                    ToastUtil.show(mContext, "请选择满意度");
                    return;
                }
                addComment();
                break;
            default:
                break;
        }
    }

    /**
     * The chosen rating's star is lit, the others are not.
     */
    private void showRating() {
        // With the literal first, a null mCsr just compares false and leaves every star off.
        ivSatisfaction.setImageResource("1".equals(mCsr) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        ivGeneral.setImageResource("2".equals(mCsr) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        ivUnsatisfaction.setImageResource("3".equals(mCsr) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /**
     * 新增评价
     */
    private void addComment() {
        CommentRequest request = new CommentRequest();
        request.csr = mCsr;
        // A missing extra sends order id 0.
        request.orderId = getIntent().getLongExtra("orderId", 0);
        // The remark is trimmed and may be empty; only the rating is required.
        request.remark = etCommentContent.getText().toString().trim();
        ZncService service = RetrofitManager.getService(ZncService.class);
        String timeZone = TimeZone.getDefault().getID();
        // The tag joins language and country with a hyphen: "zh" and "CN" give "zh-CN".
        String language = LanguageAndCountryUtil.getSystemLanguage(mContext) + "-" + LanguageAndCountryUtil.getSystemCountry(mContext);
        Call<BaseXQResponseBean> call = service.addComment(request, UserInfoStorage.getUserToken(), "01", timeZone, language, UserInfoStorage.getUserId());
        Callback<BaseXQResponseBean> callback = new Callback<BaseXQResponseBean>() {
            @Override
            public void onResponse(Call<BaseXQResponseBean> call, Response<BaseXQResponseBean> response) {
                // Success needs both a body and status "0". A body with another status shows its
                // message, and a missing body, as Retrofit gives for a non-2xx reply, falls back
                // to 评价失败.
                if (response.body() != null && "0".equals(response.body().getStatus())) {
                    ToastUtil.show(mContext, "评价成功");
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                } else {
                    ToastUtil.show(mContext, response.body() != null ? response.body().getMsg() : "评价失败");
                }
            }

            @Override
            public void onFailure(Call<BaseXQResponseBean> call, Throwable t) {
                // Network or conversion failures only log and toast, and the screen stays open so
                // the user can submit again.
                LogUtil.d("addComment " + t.getMessage());
                ToastUtil.show(mContext, "评价失败");
            }
        };
        // clone() gives a fresh call to enqueue. On Android, Retrofit delivers the callback on the
        // main thread, where the toasts and finish run.
        call.clone().enqueue(callback);
    }
}

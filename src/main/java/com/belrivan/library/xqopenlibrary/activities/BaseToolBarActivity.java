/*
 * Base activity that, when isUseTitle() is true, places the subclass body below a shared header
 * holding a status-bar strip, a title, a back button, a right-hand image button and a divider
 * line. With the title off, the body layout becomes the content view and initView does nothing.
 * Hooks returning 0 keep the layout's own colour, size or image. The base class binds ButterKnife
 * only when the title is off; when it is on, initView binds it after adding the body, so it is
 * bound once either way.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;
import com.belrivan.library.xqopenlibrary.utils.ColorUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 带ToolBar的父类
 */

public abstract class BaseToolBarActivity extends BaseActivity {
    /**
     * Header views, assigned only inside initView's title branch and null otherwise.
     */
    private ImageView mIvAdd;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvLine;
    /**
     * 状态栏部分
     */
    private TextView mTvState;
    private AutoRelativeLayout mArlTitle;
    private AutoLinearLayout mAllRoot;
    /**
     * Body view, inflated only when the title is on and sendBodyViewId() is non-zero.
     */
    private View body;

    @Override
    protected boolean isInitButterKnife() {
        return !isUseTitle();
    }

    /**
     * 是否使用Title
     */
    protected boolean isUseTitle() {
        return true;
    }

    @Override
    protected int sendContentViewId() {
        return isUseTitle() ? R.layout.activity_base_tool_bar : sendBodyViewId();
    }

    protected abstract int sendBodyViewId();

    protected abstract int sendTitleResId();

    /**
     * 发送状态栏背景颜色id
     *
     * @return 状态栏背景颜色id
     */
    protected int sendStateBackgroundColorRes() {
        // 0 for this and the other resource and size hooks means unset: initView skips the
        // matching call and the layout value stays.
        return 0;
    }

    /**
     * 发送title背景颜色id
     *
     * @return title背景颜色id
     */
    protected int sendTitleBackgroundRes() {
        return 0;
    }

    /**
     * 发送title文字颜色id
     *
     * @return title颜色id
     */
    protected int sendTitleColorRes() {
        return 0;
    }

    /**
     * 发送title size
     *
     * @return title size
     */
    protected float sendTitleSize() {
        // Handed to TextView.setTextSize(float), so it is in scaled pixels; 16 gives a 16sp title.
        return 0;
    }

    /**
     * 是否显示返回按钮
     *
     * @return 是否显示返回按钮
     */
    protected boolean showBack() {
        return true;
    }

    /**
     * 是否显示右侧按钮
     *
     * @return 是否显示有此按钮
     */
    protected boolean showRightButton() {
        return true;
    }

    /**
     * 是否显示横线
     *
     * @return 是否显示此横线
     */
    protected boolean showLine() {
        return true;
    }

    /**
     * 横线颜色id
     *
     * @return 横线颜色id
     */
    protected int sendLineColorRes() {
        return 0;
    }

    /**
     * 返回按钮图片资源id
     *
     * @return 返回按钮资源id
     */
    protected int sendBackButtonRes() {
        return 0;
    }

    /**
     * 发送返回按钮点击后资源id
     *
     * @return 返回按钮点击后资源id
     */
    protected int sendBackButtonClickedRes() {
        // A non-zero value turns on a pressed look for the back icon, which is swapped back to
        // sendBackButtonRes() on release.
        return 0;
    }

    protected View getRoot() {
        // Null whenever the header is off, since mAllRoot is then never looked up.
        return isUseTitle() ? mAllRoot : null;
    }

    @Override
    protected void initView() {
        if (isUseTitle()) {
            mAllRoot = (AutoLinearLayout) findViewById(R.id.all_title_activity_root);
            mArlTitle = (AutoRelativeLayout) findViewById(R.id.arl_title_activity_title);
            // Unlike BaseTitleActivity, this class always looks up the status strip together with
            // the header and has no separate switch for it.
            mTvState = (TextView) findViewById(R.id.tv_title_activity_state);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mTvLine = (TextView) findViewById(R.id.tv_line);
            mIvBack = (ImageView) findViewById(R.id.iv_back);
            mIvAdd = (ImageView) findViewById(R.id.iv_add);
            if (0 != sendTitleResId()) {
                String title = getString(sendTitleResId());
                mTvTitle.setText(title);
            }
            if (0 != sendBackButtonClickedRes()) {
                mIvBack.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mIvBack.setImageResource(sendBackButtonClickedRes());
                                break;
                            case MotionEvent.ACTION_UP:
                                mIvBack.setImageResource(sendBackButtonRes());
                                break;
                        }
                        // Not consuming the touch lets the click listener still call clickBack().
                        return false;
                    }
                });
            }
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickBack();
                }
            });
            mIvBack.setVisibility(showBack() ? View.VISIBLE : View.GONE);
            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAdd();
                }
            });
            mIvAdd.setVisibility(showRightButton() ? View.VISIBLE : View.GONE);
            mTvLine.setVisibility(showLine() ? View.VISIBLE : View.GONE);
            if (0 != sendStateBackgroundColorRes()) {
                mTvState.setBackgroundColor(ColorUtil.getColorById(mContext, sendStateBackgroundColorRes()));
            }
            if (0 != sendTitleBackgroundRes()) {
                mArlTitle.setBackgroundColor(ColorUtil.getColorById(mContext, sendTitleBackgroundRes()));
            }
            if (0 != sendTitleColorRes()) {
                mTvTitle.setTextColor(ColorUtil.getColorById(mContext, sendTitleColorRes()));
            }
            if (0 != sendTitleSize()) {
                mTvTitle.setTextSize(sendTitleSize());
            }
            if (0 != sendLineColorRes()) {
                mTvLine.setBackgroundColor(ColorUtil.getColorById(mContext, sendLineColorRes()));
            }
            if (0 != sendBackButtonRes()) {
                mIvBack.setImageResource(sendBackButtonRes());
            }
            if (0 != sendBodyViewId()) {
                body = LayoutInflater.from(this).inflate(sendBodyViewId(), null);
                // The body is inflated without a parent, so MATCH_PARENT params are supplied when
                // it is added to the root.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (null != mAllRoot) {
                    mAllRoot.addView(body, lp);
                }
            }
            // Bound after the body is attached, so fields bound by ButterKnife can be found inside
            // it.
            ButterKnife.bind(this);
        }
    }

    @Override
    protected TextView sendStateView() {
        // Null when the header is off.
        return mTvState;
    }

    protected void clickBack() {
        // The default back action closes the activity; overrides replace it.
        finish();
    }

    /**
     * Action for the right image button; empty unless overridden.
     */
    protected void clickAdd() {

    }
}

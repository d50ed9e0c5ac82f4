/*
 * Base activity that wraps a subclass's body layout in a shared screen with an optional status-bar
 * strip and a title bar holding a back button, a right-hand image button, a right-hand text button
 * and a divider line. Subclasses steer it only by overriding hook methods. sendContentViewId picks
 * the shared layout whenever either bar is wanted. initView then reads each hook once to colour,
 * size, show or hide the bar parts, inflates the body into the root, and binds data binding and
 * ButterKnife. A hook returning 0 keeps the layout's own value, and back finishes the activity
 * unless clickBack is overridden.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.databinding.DataBindingUtil;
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
 * 带Title的父类
 */

public abstract class BaseTitleActivity extends BaseActivity {
    /**
     * Title-bar views, assigned only in initView and only when isUseTitle() is true, so they stay
     * null otherwise; mIvAdd, mTvOperation and mTvTitle are open to subclasses.
     */
    private ImageView mIvBack;
    protected ImageView mIvAdd;
    protected TextView mTvOperation;
    protected TextView mTvTitle;
    private TextView mTvLine;
    /**
     * 状态栏部分
     */
    private TextView mTvState;
    /**
     * Root and title bar are looked up on every initView; when neither bar is used, the content
     * view is the body layout itself, so both lookups can return null.
     */
    private AutoRelativeLayout mArlTitle;
    private AutoLinearLayout mAllRoot;
    /**
     * Inflated body layout; stays null when sendBodyViewId() returns 0.
     */
    protected View body;

    /**
     * 是否使用状态栏
     */
    protected boolean isUseStatusBar() {
        return true;
    }

    /**
     * 是否使用布局自带标题栏
     */
    protected boolean isUseTitle() {
        return true;
    }

    @Override
    protected int sendContentViewId() {
        // 若使用状态栏或自带标题栏 则为自带布局
        return isUseStatusBar() || isUseTitle() ? R.layout.activity_title : sendBodyViewId();
    }

    protected abstract int sendBodyViewId();

    @Override
    protected boolean isDoBindingOnSuper() {
        // The base class does not bind the content view for data binding; initView binds the
        // inflated body instead, so mBaseBinding refers to the subclass's own layout.
        return false;
    }

    /**
     * 发送状态栏背景颜色id
     *
     * @return 状态栏背景颜色id
     */
    protected int sendStateBackgroundColorRes() {
        // 0 is the shared "not set" value for this and the other resource and size hooks below:
        // initView tests each one against 0 and skips the call, keeping what the layout defines.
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
        // Passed to TextView.setTextSize(float), which takes scaled pixels, so 18 gives an 18sp
        // title; 0 keeps the layout size.
        return 0;
    }

    /**
     * 返回title资源id
     *
     * @return title资源id
     */
    protected abstract int sendTitleResId();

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
     * 是否显示右侧的文字框
     *
     * @return 是否显示该文字框
     */
    protected boolean showRightTextView() {
        return false;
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
        // When non-zero, the back image switches to this drawable while pressed and returns to
        // sendBackButtonRes() on release.
        return 0;
    }

    /**
     * 是否绑定黄油刀
     *
     * @return 是否绑定黄油刀
     */
    @Override
    protected boolean isInitButterKnife() {
        // The base class does not bind ButterKnife; initView calls ButterKnife.bind at its end,
        // after the body is in the view tree, so bound fields can reach views inside the body.
        return false;
    }

    /**
     * Returns the shared root only when the title bar is used, and null otherwise, including when
     * only the status bar is on; callers that anchor views to it must handle null.
     */
    protected View getRoot() {
        return isUseTitle() ? mAllRoot : null;
    }

    @Override
    protected void initView() {
        // The title bar is looked up before the branches so the else branch below can hide it when
        // only the status bar is shown.
        mAllRoot = (AutoLinearLayout) findViewById(R.id.all_title_activity_root);
        mArlTitle = (AutoRelativeLayout) findViewById(R.id.arl_title_activity_title);
        if (isUseStatusBar()) {
            // The status view is looked up only here, so sendStateView() returns null when
            // isUseStatusBar() is false.
            mTvState = (TextView) findViewById(R.id.tv_title_activity_state);
            if (0 != sendStateBackgroundColorRes()) {
                mTvState.setBackgroundColor(ColorUtil.getColorById(mContext, sendStateBackgroundColorRes()));
            }
        }
        if (isUseTitle()) {
            mArlTitle = (AutoRelativeLayout) findViewById(R.id.arl_title_activity_title);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mTvLine = (TextView) findViewById(R.id.tv_line);
            mIvBack = (ImageView) findViewById(R.id.iv_back);
            mIvAdd = (ImageView) findViewById(R.id.iv_add);
            mTvOperation = (TextView) findViewById(R.id.tv_operation);
            if (0 != sendTitleResId()) {
                String title = getString(sendTitleResId());
                mTvTitle.setText(title);
            }
            if (0 != sendBackButtonClickedRes()) {
                // Swaps the back icon while pressed: down shows the pressed drawable, up restores
                // the normal one.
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
                        // Returning false leaves the touch unconsumed, so the click listener set
                        // below still fires clickBack().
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
            mTvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickOperation();
                }
            });
            mIvAdd.setVisibility(showRightButton() ? View.VISIBLE : View.GONE);
            mTvOperation.setVisibility(showRightTextView() ? View.VISIBLE : View.GONE);
            mTvLine.setVisibility(showLine() ? View.VISIBLE : View.GONE);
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
        } else if (null != mArlTitle) {
            // Null when the status bar is off too: the body layout is then the content view.
            mArlTitle.setVisibility(View.GONE);
        }
        if (0 != sendBodyViewId()) {
            body = LayoutInflater.from(this).inflate(sendBodyViewId(), null);
            // Inflating with a null parent drops the body root's own layout params, so
            // MATCH_PARENT params are supplied when it is added to the root.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (null != mAllRoot) {
                mAllRoot.addView(body, lp);
            }
            if (isUseDataBinding()) {
                // Binding is taken on the body view, not on the content view.
                mBaseBinding = DataBindingUtil.bind(body);
            }
        }
        ButterKnife.bind(this);
    }

    @Override
    protected TextView sendStateView() {
        // Null unless isUseStatusBar() is true, since mTvState is looked up only in that case.
        return mTvState;
    }

    /**
     * The default back action closes the screen; overrides replace it.
     */
    protected void clickBack() {
        finish();
    }

    /**
     * Called for taps on the right image button; does nothing unless overridden.
     */
    protected void clickAdd() {

    }

    /**
     * Called for taps on the right text button, which is hidden unless showRightTextView() returns
     * true.
     */
    protected void clickOperation() {

    }
}

/*
 * Keeps one PopupWindow inside a static helper. newInstance replaces that helper, scales the given
 * size through Px2RealPxUtil, builds a touchable window that also responds to touches outside it,
 * and stores the activity. The show methods display the window, dim the activity to 0.4 alpha and
 * set the static isShow flag. The dismiss listener restores full alpha and clears isShow, which
 * hide checks.
 */
package com.belrivan.library.xqopenlibrary.widget.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.belrivan.library.xqopenlibrary.utils.Px2RealPxUtil;
import com.belrivan.library.xqopenlibrary.utils.WindowUtil;

public class PopupWindowHelper {

    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private static PopupWindowHelper helper;
    private int mWidth = 0;
    private int mHeight = 0;
    private static boolean isShow = false;

    private PopupWindowHelper() {
    }

    /**
     * Returns the shared helper, or a new one with no window; newInstance must run before any show
     * method, or mPopupWindow is null there.
     */
    public static PopupWindowHelper getInstance() {
        if (helper == null) {
            helper = new PopupWindowHelper();
        }
        return helper;
    }

    //设置窗口
    private void setPopupWindow(PopupWindow popupWindow) {

        this.mPopupWindow = popupWindow;
    }

    //获取窗口
    public PopupWindow getPopupWindow() {
        return this.mPopupWindow;
    }

    //获取窗口的宽
    public int getWidth() {
        return this.mWidth;
    }

    //设置窗口的宽
    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    //获取窗口的高
    public int getHeiht() {
        return this.mHeight;
    }

    //设置窗口的高
    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public static PopupWindowHelper newInstance(View contentView, int width, int height,
                                                boolean focusable, Activity activity, int... anim) {
        helper = new PopupWindowHelper();
        Px2RealPxUtil.init(activity);
        // The size is scaled before the window is built, so getWidth returns the scaled width that
        // showDownAlignRight uses.
        width = (int) Px2RealPxUtil.getRealWidthPx(width);
        height = (int) Px2RealPxUtil.getRealHeightPx(height);
        PopupWindow mPopupWindow = new PopupWindow(contentView,
                width, height, focusable);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // The activity is dimmed when the popup is shown, not when it is built. The dismiss
        // listener restores full opacity.
        helper.mActivity = activity;

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//弹窗关闭，恢复窗口透明度
                WindowUtil.setWindowAlpha(activity, 1.0f);
                isShow = false;
            }
        });
        // Only the first animation style is used; with none, the window keeps its default
        // animation.
        if (anim != null && anim.length > 0)
            mPopupWindow.setAnimationStyle(anim[0]);
        helper.setPopupWindow(mPopupWindow);
        helper.setWidth(width);
        helper.setHeight(height);
        return helper;
    }


    /**
     * 隐藏弹窗
     */
    public void hide() {
        // hide acts on the shared helper and dismisses only while the static isShow is set, so a
        // call with no popup showing does nothing.
        if (helper == null || helper.getPopupWindow() == null)
            return;
        if (isShow)
            helper.getPopupWindow().dismiss();
    }

    public void showAsDropDown(View elementView, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(elementView, xOff, yOff);
        WindowUtil.setWindowAlpha(mActivity, 0.4f);
        isShow = true;
    }

    /**
     * 使菜单与锚点view靠右对齐
     *
     * @param eleView
     */
    public void showDownAlignRight(View eleView) {
        // A positive offset moves the popup right. With an anchor 300 px wide and a popup 200 px
        // wide, xOff is 100, so both right edges line up.
        int xOff = eleView.getWidth() - getWidth();
        showAsDropDown(eleView, xOff, 0);
        isShow = true;
    }

    /**
     * 在根布局的右下角显示
     *
     * @param parentView
     */
    public void showAtLocation(View parentView) {
        // Places the popup at the bottom-right corner of the window that holds parentView, with no
        // offset.
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        WindowUtil.setWindowAlpha(mActivity, 0.4f);
        isShow = true;
    }
}

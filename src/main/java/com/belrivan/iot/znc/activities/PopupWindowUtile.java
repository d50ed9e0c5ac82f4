/*
 * Shows a popup along the bottom of an activity, a quarter of the screen tall, and dims the
 * activity while it is open. The popup and its activity are kept in static fields, so isShow and
 * closePopupWindow can act on the last popup from anywhere. showUploadPicturePopupWindow must run
 * before closePopupWindow, which reads the stored activity's window. Any touch on the popup's
 * content closes it, and the view is returned so callers can wire up its children.
 */
package com.belrivan.iot.znc.activities;

import android.app.Activity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrivan.iot.znc.R;

public class PopupWindowUtile {
    /**
     * Last popup shown. closePopupWindow sets it to null, so isShow then reports false until
     * another popup is shown.
     */
    public static PopupWindow popupWindow;
    /**
     * Activity whose window is dimmed. closePopupWindow reads it to restore the window's alpha.
     */
    public static Activity context;
    private static final String TAG = "PopupWindowUtile";
    public static View showUploadPicturePopupWindow(final Activity context,View parent,int popupwindow_res) {
        PopupWindowUtile.context = context;
        // 获取窗口的管理者
        WindowManager mWindowManager = context.getWindowManager();
        Display display = mWindowManager.getDefaultDisplay();

        int diaplayWidth = display.getWidth();
        int diaplayHeight = display.getHeight();
        View popupWindow_view = LayoutInflater.from(context).inflate(popupwindow_res, null, false);
        // Full display width and a quarter of its height, so a 1080x1920 display gives 1080x480.
        // The last argument makes the popup focusable.
        popupWindow=new PopupWindow(popupWindow_view,diaplayWidth,diaplayHeight/4, true);

        // Runs on every dismissal, including the back key or an outside touch that skips
        // closePopupWindow. It sets alpha back to 1 and clears the dim flag set below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d(TAG, "onDismiss");
                // 当PopupWindow消失时,恢复其为原来的颜色
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1.0f;
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(params);
            }
        });
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置背景窗口透明度为50%
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dims the host window for as long as the popup is open. It is undone in onDismiss and in
        // closePopupWindow.
        params.alpha = 0.5f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
        //popupWindowview设置触屏点击事件
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                closePopupWindow();
                // Returning false leaves the touch unconsumed, but the popup is already closed by
                // then.
                return false;
            }
        });

        // Anchored to the bottom-right of the parent's window with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        return popupWindow_view;

    }
    //获取当前popupwindow的状态
    public static boolean isShow(){
        if( popupWindow!=null&&popupWindow.isShowing()){
            return true;
        }else {
            return false;
        }
    }
    //关闭popupwindow
    public static boolean closePopupWindow(){
        Log.d(TAG, "closePopupWindow");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Cleared after dismiss() so later calls see no open popup. dismiss() also fires the
            // listener above, which clears the dim flag.
            popupWindow = null;
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            params.alpha = 1.0f;
            context.getWindow().setAttributes(params);
            return true;
        }
        return false;
    }
}

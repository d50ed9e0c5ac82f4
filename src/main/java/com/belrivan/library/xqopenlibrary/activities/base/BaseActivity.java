/*
 * Base activity that sets up the window, layout and view bindings, and implements the IView
 * callbacks for toasts, logging, loading dialogs and finishing. onCreate applies the translucent
 * status bar, inflates the layout with plain setContentView or DataBinding, binds ButterKnife,
 * then runs init, which registers the activity with CallbackManager and ActivityManager; onDestroy
 * removes both registrations. In debug mode an accelerometer listener, added in onResume and
 * removed in onPause, opens a dialog for editing the base URL and passes the result to an
 * OnChangedBaseUrlListener. Subclasses can opt into pressing back twice to exit the whole app.
 */
package com.belrivan.library.xqopenlibrary.activities.base;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.application.ActivityManager;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.Px2RealPxUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.utils.UiUtil;
import com.belrivan.library.xqopenlibrary.widget.LoadingDialog;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity implements IView {

    /**
     * Simple class name of the concrete subclass, set at the end of onCreate and put in front of
     * each log() message.
     */
    protected String TAG;
    // 这里注意一下，一些特殊情况使用这里的 context 不合适
    protected Context mContext;
    /**
     * Same object as mContext, typed as BaseActivity so subclasses can use its members without a
     * cast.
     */
    protected BaseActivity mActivity;
    /**
     * Set only when onCreate inflates the layout through DataBindingUtil; otherwise it stays null.
     */
    protected ViewDataBinding mBaseBinding;

    /**
     * True during the 2 second window after the first back press, when a second press exits the
     * app.
     */
    private boolean mDoubleClick = false;
    private Handler mHandler;
    private Runnable mRunnable;
    private boolean isActivityStart;

    @Override
    public void finishActivity() {
        // Posts finish to the main thread, so callers on other threads can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.finish();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.show(mContext, resId);
    }

    @Override
    public void log(String msg) {
        LogUtil.d(TAG + "  " + msg);
    }

    @Override
    public void showLoading() {
        LogUtil.d("");
        LoadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showLoading(int textResId) {
        LoadingDialog.show(getSupportFragmentManager(), textResId);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    /**
     * 是否使用按返回键双击退出程序
     *
     * @return
     */
    protected boolean isDoubleClickToExitApp() {
        return false;
    }

    /**
     * 设置双击返回显示文案
     *
     * @return
     */
    protected int doubleClickExitTextRes() {
        return R.string.double_click_exit;
    }

    /**
     * The first press shows a toast and posts mRunnable with a 2000 ms delay to clear
     * mDoubleClick. A second press before that finishes every activity tracked by ActivityManager.
     * Example: presses at 0 s and 1.5 s exit the app; presses at 0 s and 2.5 s just show the toast
     * twice.
     */
    private void doubleClickToExitApp() {
        if (mDoubleClick) {
            ToastUtil.hide();
            ActivityManager.getInstance().finishAllActivityAndExit();
        } else {
            ToastUtil.show(mContext, doubleClickExitTextRes());
            mDoubleClick = true;
            mHandler.postDelayed(mRunnable, 2 * 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super skips the default back handling, so the activity stays
        // open until the second press.
        if (isDoubleClickToExitApp() && keyCode == KeyEvent.KEYCODE_BACK) {
            doubleClickToExitApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar; the view from sendStateView later fills
        // that space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isFullStatusBar()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // A layout id of zero skips inflation, so the subclass must set its own content view.
        if (sendContentViewId() != 0) {
            // DataBinding is used only when both hooks return true. A subclass that returns false
            // from isDoBindingOnSuper gets a plain setContentView here, even if it uses
            // DataBinding.
            if (isDoBindingOnSuper() && isUseDataBinding()) {
                mBaseBinding = DataBindingUtil.setContentView(this, sendContentViewId());
            } else {
                setContentView(sendContentViewId());
            }
        }
        // Runs after the layout is set and before init, so injected views are ready when initView
        // runs.
        if (isInitButterKnife()) {
            ButterKnife.bind(this);
        }
        init();
        // Sizes the placeholder view to the status bar height, so content below it is not covered
        // by the translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isFullStatusBar() && sendStateView() != null) {
            sendStateView().setHeight(UiUtil.getStatusBarHeight(this));
            sendStateView().setVisibility(isFullStatusBar() ? View.VISIBLE : View.GONE);
        }
        TAG = this.getClass().getSimpleName();
        // Each new instance starts counting shakes from zero.
        mShakeNum = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isActivityStart is true from onStart until onStop.
        isActivityStart = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityStart = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shake detection runs only while the activity is in the foreground. onPause removes the
        // listener, so a background activity never reacts to shakes.
        registerVibrate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterVibrate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in init.
        CallbackManager.unregisterNetInvoker(this);
        ActivityManager.getInstance().delActivity(this);
    }

    /**
     * 是否在 onCreate 中调用 ButterKnife.bind(this)
     */
    protected boolean isInitButterKnife() {
        return true;
    }

    /**
     * 布局Id
     *
     * @return
     */
    protected abstract int sendContentViewId();

    /**
     * 初始化View
     */
    protected abstract void initView();


    /**
     * 状态栏占位view，isFullStatusBar 为 true 时设置为状态栏高度
     *
     * @return
     */
    protected abstract TextView sendStateView();

    private void replaceFragment(int layoutId, BaseFragment fragment) {
        if (layoutId != 0 && fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(layoutId, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 是否使用透明状态栏
     *
     * @return
     */
    protected boolean isFullStatusBar() {
        return true;
    }

    /**
     * 根view是否适应状态栏
     *
     * @return
     */
    protected boolean fitSystemWindows() {
        return true;
    }

    /**
     * 晃动时弹出改变基地址的窗口
     *
     * @return
     */
    protected boolean isVibrateShowBaseUrl() {
        // Follows the stored debug mode by default, so shakes open the base URL dialog only while
        // debug mode is on.
        return BelriVanApplication.getIsDebug();
    }

    /**
     * 是否使用 DataBinding
     *
     * @return
     */
    protected boolean isUseDataBinding() {
        return false;
    }

    /**
     * 是否在 super.onCreate() 方法中执行 DataBinding 绑定方法
     *
     * @return
     */
    protected boolean isDoBindingOnSuper() {
        return true;
    }

    /**
     * Receives the choices made in the dialog. When it is null, the default button does nothing
     * and confirm only closes the dialog.
     */
    protected OnChangedBaseUrlListener restartAppListener;

    public void setRestartAppListener(OnChangedBaseUrlListener restartAppListener) {
        this.restartAppListener = restartAppListener;
    }

    public interface OnChangedBaseUrlListener {

        void OnDefaultUrl();

        void OnInputUrl(String obtainBaseUrl);
    }

    private SensorManager mSensorManager;
    private static final int SHAKE_NUM = 2;
    private int mShakeNum;

    /**
     * Runs inside onCreate after inflation and ButterKnife binding. mContext is assigned before
     * initView so subclasses can use it there. The back-press handler is created after initView.
     */
    private void init() {
        mContext = this;
        mActivity = this;
        CallbackManager.registerNetInvoker(this);
        initView();
        initVibrate();
        ActivityManager.getInstance().addActivity(this);
        mDoubleClick = false;
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mDoubleClick = false;
            }
        };
        Px2RealPxUtil.init(this);
    }

    private void initVibrate() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    public void registerVibrate() {
        // Registers only while debug mode is on. unregisterVibrate has no such check, so a
        // listener added before debug mode was switched off is still removed.
        if (BelriVanApplication.getIsDebug()) {
            if (mSensorManager != null) {
                mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void unregisterVibrate() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    /**
     * Counts accelerometer readings in which any axis exceeds 19 in absolute value. With SHAKE_NUM
     * at 2, the counter goes from 0 to 1 to 2, and the third such reading opens the dialog and
     * resets it to 0. Nothing resets the counter over time, so readings far apart still add up.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            int threshold = 19;
            if (Math.abs(x) > threshold || Math.abs(y) > threshold || Math.abs(z) > threshold) {
                if (isVibrateShowBaseUrl()) {
                    if (mShakeNum >= SHAKE_NUM) {
                        showDialogToChooseBaseUrl();
                        mShakeNum = 0;
                    } else {
                        mShakeNum++;
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    protected boolean isActivityStart() {
        return isActivityStart;
    }

    private AlertDialog mDialog;

    private void showDialogToChooseBaseUrl() {
        // A new dialog is built only when none exists or the last one has closed, so repeated
        // shakes do not stack dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_base_url, null, false);

            TextView tvCurrentBaseUrl = view.findViewById(R.id.tv_current_base_url);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            TextView tvDefault = view.findViewById(R.id.tv_default_url);
            final EditText etBaseUrl = view.findViewById(R.id.et_base_url);
            // Both the label and the edit box start with the URL that RetrofitManager currently
            // holds.
            tvCurrentBaseUrl.setText(RetrofitManager.getUrl());
            etBaseUrl.setText(RetrofitManager.getUrl());

            mDialog = builder.setView(view).create();
            // The default button leaves the dialog open; it closes only through the cancel or
            // confirm buttons.
            tvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (restartAppListener != null) {
                        restartAppListener.OnDefaultUrl();
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a toast and keeps the dialog open. Otherwise the text is
                    // passed to the listener unchanged and the dialog closes.
                    if (TextUtils.isEmpty(etBaseUrl.getText().toString())) {
                        ToastUtil.show(mContext, "BaseUrl不能为空！");
                    } else {
                        if (restartAppListener != null) {
                            restartAppListener.OnInputUrl(etBaseUrl.getText().toString());
                        }
                        mDialog.dismiss();
                    }
                }
            });

            mDialog.show();
        }
    }

}

/*
 * Base fragment for the MVP view layer. onCreateView inflates the layout whose id the subclass
 * supplies, binds ButterKnife fields, runs the data-binding hook, registers the fragment with
 * CallbackManager and then calls initView. onDestroyView unregisters it again. The IView methods
 * forward to ToastUtil, LogUtil and LoadingDialog, using the context saved in onAttach and the
 * activity saved in onCreateView.
 */
package com.belrivan.library.xqopenlibrary.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.widget.LoadingDialog;

public abstract class BaseFragment extends Fragment implements IView {

    /**
     * Root view inflated in onCreateView; it stays null when the layout id is 0.
     */
    protected View mView;
    protected Context mContext;
    protected Activity mActivity;

    protected abstract void initView();

    /**
     * Layout resource to inflate. Returning 0 skips inflation, binding, registration and initView,
     * and the default Fragment view is used instead.
     */
    protected abstract int sendFragmentContentViewId();

    protected void initDataBindingView(View view) {
        /**
         * 如果使用dataBinding，可初始化
         */
    }

    @Override
    public void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public void showToast(String msg) {
        // mContext is only set in onAttach, so toasts need the fragment to be attached.
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showToast(int msgId) {
        ToastUtil.show(mContext, msgId);
    }

    @Override
    public void log(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void showLoading(int txtBtnResId) {
        LoadingDialog.show(this, txtBtnResId);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CallbackManager.unregisterNetInvoker(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        if (sendFragmentContentViewId() != 0) {
            mView = inflater.inflate(sendFragmentContentViewId(), container, false);
            // Binding comes before initDataBindingView and initView so annotated view fields are
            // populated when they run.
            ButterKnife.bind(this, mView);
            //如果使用dbinding，需要初始化
            initDataBindingView(mView);
            // The fragment is registered before initView, so requests started there are issued
            // while it is registered. This is paired with the unregister in onDestroyView.
            CallbackManager.registerNetInvoker(this);
            initView();
            return mView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick
    public void onClick(View view) {

    }
}

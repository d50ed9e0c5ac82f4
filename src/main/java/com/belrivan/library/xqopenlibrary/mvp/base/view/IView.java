/*
 * Callbacks a screen exposes to its logic: closing the activity, logging, toasts from text or a
 * string resource, and showing or hiding a loading indicator.
 */
package com.belrivan.library.xqopenlibrary.mvp.base.view;

public interface IView {
    /**
     * 结束当前activity
     */
    void finishActivity();

    void log(String log);

    void showToast(String message);

    /**
     * 弹出toast
     *
     * @param stringResId
     */
    void showToast(int stringResId);

    void showLoading();

    /**
     * 带文字的显示loading
     * @param stringResId
     */
    void showLoading(int stringResId);

    void hideLoading();
}

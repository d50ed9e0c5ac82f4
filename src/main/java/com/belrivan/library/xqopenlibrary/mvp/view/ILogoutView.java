/*
 * Logout view that receives either completion or a failure message.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;

public interface ILogoutView extends IView {
    void logoutSuccess();
    void logoutFailure(String msg);
}

/*
 * User-message view: supplies the page number as a String and receives a GetUserMsgsRespBean or a
 * failure message.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;

public interface IUserMsgView extends IView {
    void getMsgSuccess(GetUserMsgsRespBean bean);
    void getMsgFailure(String msg);
    String getPageNum();
}

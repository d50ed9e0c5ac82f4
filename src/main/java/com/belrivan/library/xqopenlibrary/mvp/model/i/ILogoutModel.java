/*
 * Declares logout, which takes no argument besides its callback.
 */
package com.belrivan.library.xqopenlibrary.mvp.model.i;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

public interface ILogoutModel {
    /**
     * The result carries only the base response bean.
     */
    void logout(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback);
}

/*
 * Holds a user-info payload whose Data adds nothing to BaseNetUserBean.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

public class GetUserInfoRespBean extends BaseXQResponseBean<GetUserInfoRespBean.Data> {

    /**
     * Empty subclass, so every payload field comes from BaseNetUserBean.
     */
    public static class Data extends BaseNetUserBean {
    }
}

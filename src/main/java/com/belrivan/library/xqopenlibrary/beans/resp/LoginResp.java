/*
 * Binds BaseXQResponseBean to a nested Data class that extends BaseNetUserBean with no members of
 * its own, giving login replies a distinct type.
 */
package com.belrivan.library.xqopenlibrary.beans.resp;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

public class LoginResp extends BaseXQResponseBean<LoginResp.Data> {
    public static class Data extends BaseNetUserBean {
    }
}

/*
 * Request body wrapping a list of device DTOs typed by a BaseNetDeviceBean subtype; the list is
 * stored and returned as the same reference, so later changes to it show in the request.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseRequestBean;

import java.util.List;

public class AddDeviceRequestBean<T extends BaseNetDeviceBean> extends BaseRequestBean {
    private List<T> dtoReqs;


    public AddDeviceRequestBean(List<T> dtoReqs) {
        this.dtoReqs = dtoReqs;
    }

    public List<T> getDtoReqs() {
        return dtoReqs;
    }

    public void setDtoReqs(List<T> dtoReqs) {
        this.dtoReqs = dtoReqs;
    }

}

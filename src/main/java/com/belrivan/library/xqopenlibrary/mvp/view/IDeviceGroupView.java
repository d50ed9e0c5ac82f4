/*
 * Device-group view contract that pairs each operation (list, detail, add, delete, modify) with a
 * success and a failure callback. Only list and detail successes deliver a response bean; the
 * others just signal completion.
 */
package com.belrivan.library.xqopenlibrary.mvp.view;

import com.belrivan.library.xqopenlibrary.mvp.base.view.IView;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;

public interface IDeviceGroupView extends IView {
    void getDeviceGroupListSuccess(GetDeviceGroupListRespBean bean);
    /**
     * Failure callbacks across this interface carry only a message string.
     */
    void getDeviceGroupListFailure(String msg);

    void getDeviceGroupDetailSuccess(GetDeviceGroupDetailRespBean bean);
    void getDeviceGroupDetailFailure(String msg);

    void addDeviceGroupSuccess();
    void addDeviceGroupFailure(String msg);
    void delDeviceGroupSuccess();
    void delDeviceGroupFailure(String msg);

    void modifyDeviceGroupSuccess();
    void modifyDeviceGroupFailure(String msg);


}

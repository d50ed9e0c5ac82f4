/*
 * Runs the device-group screens. Each public method builds a one-shot callback and passes it, with
 * the group id or request bean, to DeviceGroupModel. Every callback follows the same three steps:
 * the data step returns 0 only for status "0" and -1 for any other status, the view step reports
 * success, and the failure step sends the message to the matching IDeviceGroupView method. List
 * and detail hand the parsed response body to the view; add, delete and modify report success
 * without data.
 */
package com.belrivan.library.xqopenlibrary.mvp.presenter;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.base.presenter.BasePresenter;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.DeviceGroupModel;
import com.belrivan.library.xqopenlibrary.mvp.view.IDeviceGroupView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;

import retrofit2.Response;

public class DeviceGroupPresenter extends BasePresenter {

    private IDeviceGroupView iDeviceGroupView;
    private Object mObject;
    private DeviceGroupModel deviceGroupModel;

    /**
     * obj is kept only so it can be passed to each callback's constructor, along with mContext.
     */
    public DeviceGroupPresenter(Object obj, IDeviceGroupView iDeviceGroupView, Context context) {
        this.mObject = obj;
        // mContext is set before the model and before any callback is built, so the callbacks and
        // the model share the constructor's context.
        this.mContext = context;
        this.iDeviceGroupView = iDeviceGroupView;
        this.deviceGroupModel = new DeviceGroupModel(context, mHandler);
    }

    /**
     * Fetches the groups with no paging argument, unlike the device list.
     */
    public void getDeviceGroupList() {
        CallbackManager.BaseXQCallback<GetDeviceGroupListRespBean> getDeviceGroupCallback = new CallbackManager.BaseXQCallback<GetDeviceGroupListRespBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetDeviceGroupListRespBean> response) {
                // A null status also gives -1, because "0".equals(null) is false.
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetDeviceGroupListRespBean> response) {
                // The whole response bean goes to the view, not just its data, so the view gets
                // the status and the groups together.
                iDeviceGroupView.getDeviceGroupListSuccess(response.body());
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceGroupView.getDeviceGroupListFailure(message);
            }
        };
        // The model methods here take the callback first, then the id or bean. Each call creates a
        // fresh callback, so requests running at the same time do not share one.
        deviceGroupModel.getDeviceGroupList(getDeviceGroupCallback);
    }

    public void getDeviceGroupDetail(String groupId) {
        CallbackManager.BaseXQCallback<GetDeviceGroupDetailRespBean> getDeviceGroupCallback = new CallbackManager.BaseXQCallback<GetDeviceGroupDetailRespBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<GetDeviceGroupDetailRespBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<GetDeviceGroupDetailRespBean> response) {
                iDeviceGroupView.getDeviceGroupDetailSuccess(response.body());
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceGroupView.getDeviceGroupDetailFailure(message);
            }
        };

        // groupId is not checked here; whatever value arrives is passed to the model as given.
        deviceGroupModel.getDeviceGroupDetail(getDeviceGroupCallback, groupId);
    }

    public void addDeviceGroup(AddDeviceGroupReqBean addDeviceGroupReqBean) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> addDeviceGroupCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iDeviceGroupView.addDeviceGroupSuccess();
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceGroupView.addDeviceGroupFailure(message);
            }
        };

        // Nothing from the response reaches the view beyond the success signal; refreshing the
        // list takes a separate getDeviceGroupList call.
        deviceGroupModel.addDeviceGroup(addDeviceGroupCallback, addDeviceGroupReqBean);
    }

    public void delDeviceGroup(String groupId) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> delDeviceGroupCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iDeviceGroupView.delDeviceGroupSuccess();
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceGroupView.delDeviceGroupFailure(message);
            }
        };

        // Unlike DevicePresenter.delDevice, no id is sent back to the view on success, so the
        // caller must track which group it deleted.
        deviceGroupModel.delDeviceGroup(delDeviceGroupCallback, groupId);
    }

    public void modifyDeviceGroup(String groupId, ModifyDeviceGroupReqBean modifyDeviceGroupReqBean) {
        CallbackManager.BaseXQCallback<BaseXQResponseBean> modifyDeviceGroupCallback = new CallbackManager.BaseXQCallback<BaseXQResponseBean>(mContext, mObject) {
            @Override
            public int onSuccessAndHandleData(Response<BaseXQResponseBean> response) {
                if ("0".equals(response.body().getStatus())) {
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccessAndHandleView(Response<BaseXQResponseBean> response) {
                iDeviceGroupView.modifyDeviceGroupSuccess();
            }

            @Override
            public void onFailed(int errorType, String message) {
                iDeviceGroupView.modifyDeviceGroupFailure(message);
            }
        };

        // groupId names the group to change and the bean carries the new values. Both go to the
        // model in that order, after the callback.
        deviceGroupModel.modifyDeviceGroup(modifyDeviceGroupCallback, groupId, modifyDeviceGroupReqBean);
    }
}

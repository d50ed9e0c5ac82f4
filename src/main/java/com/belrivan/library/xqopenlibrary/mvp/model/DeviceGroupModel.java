/*
 * Wraps the device-group endpoints: listing groups, reading one group's detail, and adding,
 * deleting and modifying a group. Every method follows the same steps: fetch DeviceGroupService
 * from RetrofitManager, build the matching Call, and enqueue a clone of it. Results arrive
 * asynchronously on the supplied callback, and nothing is returned or stored in the model. Each
 * method takes the callback first and the group id or request body after it.
 */
package com.belrivan.library.xqopenlibrary.mvp.model;

import android.content.Context;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.base.model.BaseModel;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.AddDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.ModifyDeviceGroupReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceGroupListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.i.IDeviceGroupModel;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.DeviceGroupService;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.SafeHandler;

import retrofit2.Call;

public class DeviceGroupModel extends BaseModel implements IDeviceGroupModel {

    /**
     * Two constructors mirror BaseModel's. One passes a SafeHandler along with the Context; the
     * other passes only the Context.
     */
    public DeviceGroupModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    public DeviceGroupModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getDeviceGroupList(CallbackManager.BaseXQCallback<GetDeviceGroupListRespBean> callback) {
        DeviceGroupService service = RetrofitManager.getService(DeviceGroupService.class);
        Call<GetDeviceGroupListRespBean> call = service.getDeviceGroupList();
        // As in every method here, a clone of the freshly built call is enqueued, so the original
        // Call stays unexecuted.
        call.clone().enqueue(callback);
    }

    @Override
    public void getDeviceGroupDetail(CallbackManager.BaseXQCallback<GetDeviceGroupDetailRespBean> callback, String groupId) {
        DeviceGroupService service = RetrofitManager.getService(DeviceGroupService.class);
        // groupId is forwarded to the service unchanged. A null or empty id is not checked here.
        Call<GetDeviceGroupDetailRespBean> call = service.getDeviceGroupDetail(groupId);
        call.clone().enqueue(callback);
    }

    @Override
    public void addDeviceGroup(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, AddDeviceGroupReqBean addDeviceGroupReqBean) {
        DeviceGroupService service = RetrofitManager.getService(DeviceGroupService.class);
        // The add body is built by the caller and sent as is, so its fields must be filled before
        // this call.
        Call<BaseXQResponseBean> call = service.addDeviceGroup(addDeviceGroupReqBean);
        call.clone().enqueue(callback);
    }

    @Override
    public void delDeviceGroup(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String groupId) {
        DeviceGroupService service = RetrofitManager.getService(DeviceGroupService.class);
        // Deletion needs only the group id, and the reply is the plain base response with no group
        // data.
        Call<BaseXQResponseBean> call = service.delDeviceGroup(groupId);
        call.clone().enqueue(callback);
    }

    @Override
    public void modifyDeviceGroup(CallbackManager.BaseXQCallback<BaseXQResponseBean> callback, String groupId, ModifyDeviceGroupReqBean modifyDeviceGroupReqBean) {
        DeviceGroupService service = RetrofitManager.getService(DeviceGroupService.class);
        // groupId picks the group and the request bean carries the new values. The interface
        // method is modifyDeviceGroup, but the service method it calls is modifyDeviceGroupDetail.
        Call<BaseXQResponseBean> call = service.modifyDeviceGroupDetail(groupId, modifyDeviceGroupReqBean);
        call.clone().enqueue(callback);
    }
}

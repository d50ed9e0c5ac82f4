/*
 * Lets the user edit a scene's name and its list of device tasks, then saves them through
 * SceneTaskPresenter. initView reads the SceneData passed by startActivity. When that data has a
 * scene id, the existing tasks are fetched through ScenePresenter and replace the list in
 * getSceneDetailSuccess. New tasks arrive as a SceneTaskSaveEvent, whose device, function and
 * value are read from the shared SceneTaskHelper and matched against DevicePresenter's cached
 * device list. clickOperation turns mTasks back into a SetSceneReqBean, mapping display strings to
 * codes, and setSceneTaskSuccess closes the screen.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ActivityEditSceneBinding;
import com.belrivan.iot.znc.databinding.ItemTaskBinding;
import com.belrivan.iot.znc.event.SceneTaskSaveEvent;
import com.belrivan.iot.znc.helpers.SceneTaskHelper;
import com.belrivan.iot.znc.utils.DeviceFunctionMapUtil;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.application.ActivityManager;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetDeviceBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.SceneTaskBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.request.SetSceneReqBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDevicesListResponseBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneDetailRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetSceneListRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.DevicePresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.ScenePresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.SceneTaskPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneTaskView;
import com.belrivan.library.xqopenlibrary.mvp.view.ISceneView;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditSceneActivity extends BaseTitleActivity implements ISceneTaskView, ISceneView {
    /**
     * Intent extra key under which startActivity stores the SceneData and initView reads it back
     * with getSerializableExtra.
     */
    private static final String KEY_SCENE_DATA = "KEY_SCENE_DATA";
    @BindView(R.id.rv_aes_tasks)
    RecyclerView mRvTasks;
    @BindView(R.id.et_aes_scene_name)
    EditText mEtName;
    /**
     * This is the same list the adapter holds, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<Task> mTasks;
    private CommonAdapter<Task> mAdapter;
    private ActivityEditSceneBinding mBinding;
    /**
     * An empty scene id marks a new scene; clickOperation and setSceneTaskSuccess branch on it.
     */
    private ChooseScenePicActivity.SceneData mSceneData;
    private SceneTaskPresenter mSceneTaskPresenter;
    private ScenePresenter mScenePresenter;

    /**
     * The data goes through the Intent as a Serializable, because initView casts the result of
     * getSerializableExtra.
     */
    public static void startActivity(Context context, ChooseScenePicActivity.SceneData data) {
        Intent intent = new Intent(context, EditSceneActivity.class);
        intent.putExtra(KEY_SCENE_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Data binding must be on, because initView casts mBaseBinding to ActivityEditSceneBinding.
     */
    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    /**
     * The right-hand text, which initView labels for saving, is shown instead of the right button.
     */
    @Override
    protected boolean showRightTextView() {
        return true;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    /**
     * Only the add row is bound; it opens ChooseDeviceActivity to pick a device for a new task.
     */
    @OnClick(R.id.ll_aes_add)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_aes_add:
                ChooseDeviceActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * For a new scene the typed name is always sent and no id is set. For an existing scene the id
     * is sent, and the name is sent only when it differs from the stored one, so getSceneName()
     * must not be null. The picture is sent in both cases.
     */
    @Override
    protected void clickOperation() {
        SetSceneReqBean bean = new SetSceneReqBean();
        bean.setSceneImg(mSceneData.getPicRes());
        if (TextUtils.isEmpty(mSceneData.getSceneId())) {
            bean.setSceneName(mEtName.getText().toString());
        } else {
            bean.setSceneId(mSceneData.getSceneId());
            if (!mSceneData.getSceneName().equals(mEtName.getText().toString())) {
                bean.setSceneName(mEtName.getText().toString());
            }
        }
        List<SceneTaskBean> list = new ArrayList<>();
        // Each task becomes one SceneTaskBean whose target is the device id. The display strings
        // for function and value are turned back into codes with getKey, because sceneTaskSave and
        // getSceneDetailSuccess stored them as getValue output.
        for (Task temp : mTasks) {
            SceneTaskBean taskBean = new SceneTaskBean();
            taskBean.setTaskTarget(temp.getDeviceId());
            SceneTaskBean.FunctionBean fun = new SceneTaskBean.FunctionBean();
            fun.setFunctionCode(DeviceFunctionMapUtil.getUtil().getKey(temp.getFunction()));
            List<SceneTaskBean.ParamListBean> pList = new ArrayList<>();// 只有一个，无需遍历
            SceneTaskBean.ParamListBean listBean = new SceneTaskBean.ParamListBean();
            // The value is sent as the only entry of the param list; getSceneDetailSuccess also
            // reads only index 0.
            listBean.setSelectValue(DeviceFunctionMapUtil.getUtil().getKey(temp.getValue()));
            pList.add(listBean);
            fun.setParamList(pList);
            taskBean.setFunction(fun);
            list.add(taskBean);
        }
        bean.setSceneTask(list);
        // The result comes back through setSceneTaskSuccess or setSceneTaskFailure.
        mSceneTaskPresenter.setScene(bean);
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_edit_scene;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvOperation.setText("保存");
        // Must run before any use of mSceneData, including the scene-id check at the end of this
        // method.
        mSceneData = (ChooseScenePicActivity.SceneData) getIntent().getSerializableExtra(KEY_SCENE_DATA);
        mBinding = (ActivityEditSceneBinding) mBaseBinding;
        mBinding.setData(mSceneData);

        mRvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        mTasks = new ArrayList<>();
        mAdapter = new CommonAdapter<Task>(mContext, R.layout.item_task, mTasks) {
            @Override
            protected void convert(ViewHolder holder, Task task, int position) {
                // The item view is rebound on every convert call, so recycled rows show the task
                // at the current position.
                ItemTaskBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setTask(mTasks.get(position));
            }
        };
        mRvTasks.setAdapter(mAdapter);
        // Registering here and unregistering in onDestroy lets events reach this screen while
        // ChooseDeviceActivity and later screens sit in front of it.
        EventBus.getDefault().register(this);
        mSceneTaskPresenter = new SceneTaskPresenter(this, mContext, this);
        mScenePresenter = new ScenePresenter(this, mContext, this);
        // Only an existing scene has tasks to load; a new scene starts with an empty list.
        if (!TextUtils.isEmpty(mSceneData.getSceneId())) {
            mScenePresenter.getSceneDetail(mSceneData.getSceneId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep sending
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event carries no data. The device id, function code and select value are read from the
     * SceneTaskHelper singleton, which must be filled before the event is posted. The function
     * code and select value are turned into display strings with getValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sceneTaskSave(SceneTaskSaveEvent event) {
        String taskTarget = SceneTaskHelper.getHelper().getTaskTarget();
        String functionCode = SceneTaskHelper.getHelper().getFunctionCode();
        String selectValue = SceneTaskHelper.getHelper().getSelectValue();

        Task task = new Task();
        task.setFunction(DeviceFunctionMapUtil.getUtil().getValue(functionCode));
        task.setValue(DeviceFunctionMapUtil.getUtil().getValue(selectValue));

        BaseNetDeviceBean deviceBean = null;
        GetDevicesListResponseBean deviceListCache = DevicePresenter.getDeviceListCache();
        // Expects the device list cache to be loaded. If several devices have the same id, the
        // last one wins.
        for (BaseNetDeviceBean temp : deviceListCache.getData().getDevices()) {
            if (temp.getDeviceId().equals(taskTarget)) {
                deviceBean = temp;
            }
        }
        // A task whose device is not in the cache is dropped without being shown.
        if (deviceBean != null) {
            task.setDeviceId(deviceBean.getDeviceId());
            task.setDeviceImg(deviceBean.getDeviceImg());
            task.setDeviceName(deviceBean.getDeviceName());
            task.setGroupName(deviceBean.getDeviceGroupName());
            mTasks.add(task);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Function data is not needed on this screen.
     */
    @Override
    public void getDeviceFunctionSuccess(GetDeviceFunctionRespBean bean) {

    }

    @Override
    public void getDeviceFunctionFailure(String msg) {

    }

    @Override
    public void executeSceneSuccess() {

    }

    @Override
    public void executeSceneFailure(String msg) {

    }

    /**
     * For a new scene, 2 is passed to ActivityManager.finishActivities; for an existing scene only
     * this activity is finished.
     */
    @Override
    public void setSceneTaskSuccess() {
        if (TextUtils.isEmpty(mSceneData.getSceneId())) {
            ActivityManager.getInstance().finishActivities(2);
        } else {
            finishActivity();
        }

    }

    @Override
    public void setSceneTaskFailure(String msg) {

    }

    @Override
    public void addSceneSuccess() {

    }

    @Override
    public void addSceneFailure(String msg) {

    }

    @Override
    public void delSceneSuccess() {

    }

    @Override
    public void delSceneFailure(String msg) {

    }

    @Override
    public void modifySceneSuccess() {

    }

    @Override
    public void modifySceneFailure(String msg) {

    }

    @Override
    public void getSceneListSuccess(GetSceneListRespBean bean) {

    }

    @Override
    public void getSceneListFailure(String msg) {

    }

    /**
     * Rebuilds every task from the scene detail. Image, group and name are filled only when the
     * device cache exists and holds the target. Otherwise the task is kept with only its id,
     * function and value.
     */
    @Override
    public void getSceneDetailSuccess(GetSceneDetailRespBean bean) {// 拉取场景详情的回调
        LogUtil.d("");
        GetSceneDetailRespBean.SceneDTOBean sceneDTO = bean.getData().getSceneDTO();
        List<SceneTaskBean> sceneTask = sceneDTO.getSceneTask();
        List<Task> tasks = new ArrayList<>();
        for (SceneTaskBean temp : sceneTask) {
            Task task = new Task();
            task.setDeviceId(temp.getTaskTarget());
            // The null check on the cache comes first, so getDevice is called only once the list
            // is loaded.
            BaseNetDeviceBean device = DevicePresenter.getDeviceListCache() == null ? null : DevicePresenter.getDevice(temp.getTaskTarget());
            if (device != null) {
                task.setDeviceImg(device.getDeviceImg());
                task.setGroupName(device.getDeviceGroupName());
                task.setDeviceName(device.getDeviceName());
            }
            task.setFunction(DeviceFunctionMapUtil.getUtil().getValue(temp.getFunction().getFunctionCode()));
            task.setValue(DeviceFunctionMapUtil.getUtil().getValue(temp.getFunction().getParamList().get(0).getSelectValue()));
            tasks.add(task);
        }
        // Clearing and refilling in place keeps the adapter's list reference valid.
        mTasks.clear();
        mTasks.addAll(tasks);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSceneDetailFailure(String msg) {

    }

    /**
     * One row of the task list. It holds the device's identity from the cache and its function and
     * value as display strings, not codes, and is bound through ItemTaskBinding.setTask.
     */
    public static class Task {
        String deviceId;
        String deviceImg;
        String deviceName;
        String groupName;
        String function;
        String value;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceImg() {
            return deviceImg;
        }

        public void setDeviceImg(String deviceImg) {
            this.deviceImg = deviceImg;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

/*
 * Shows the user's profile page and sends its menu taps to other screens. initView registers with
 * EventBus, sizes the status-bar spacer, creates the UserPresenter and binds the stored user. Each
 * onResume asks the presenter for fresh data when logged in. getUserInfoSuccess merges selected
 * fields into UserInfoStorage and calls StringEvent.refreshUserInfo(). onEventMainThread rebinds
 * the stored user whenever a StringEvent with message refreshuserdata arrives. Five menu entries
 * open the login screen instead of their target when nobody is logged in, and the debug label
 * toggles the application's debug flag.
 */
package com.belrivan.iot.znc.fragments;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.AboutActivity;
import com.belrivan.iot.znc.activities.AfterSaleActivity;
import com.belrivan.iot.znc.activities.BindingPhoneActivity;
import com.belrivan.iot.znc.activities.ExperienceCenterActivity;
import com.belrivan.iot.znc.activities.InformationEditorActivity;
import com.belrivan.iot.znc.activities.LoginActivity;
import com.belrivan.iot.znc.activities.MessageActivity;
import com.belrivan.iot.znc.activities.SettingActivity;
import com.belrivan.iot.znc.activities.ShareDeviceActivity;
import com.belrivan.iot.znc.databinding.FragmentMineBinding;
import com.belrivan.iot.znc.event.StringEvent;
import com.belrivan.library.xqopenlibrary.application.BelriVanApplication;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserView;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.UiUtil;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements IUserView {

    /**
     * Set in initDataBindingView. initUserInfo dereferences it, so it must exist before initView
     * or a refresh event runs.
     */
    FragmentMineBinding mBinding;

    @BindView(R.id.tv_fragment_mine_nickname)
    TextView mTvNickname;
    @BindView(R.id.civ_fragment_mine_head)
    ImageView mCivHead;
    @BindView(R.id.tv_fm_debug)
    TextView mTvDebug;
    @BindView(R.id.tv_fm_status)
    TextView mTvStatus;

    /**
     * Created in initView and used in onResume, so initView must have run before the first resume.
     */
    private UserPresenter mUserPresenter;

    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Gives the spacer view the system status bar's height, which pushes the page content
        // below the status bar.
        mTvStatus.setHeight(UiUtil.getStatusBarHeight(mContext));
        // The fragment is passed as both constructor arguments.
        mUserPresenter = new UserPresenter(this, this);
        initUserInfo();
        setDebugText();
    }

    @Override
    protected void initDataBindingView(View view) {
        mBinding = DataBindingUtil.bind(view);
    }

    private void setDebugText() {
        // Reads the current global flag, so calling it again after a toggle keeps the label in
        // step.
        mTvDebug.setText(BelriVanApplication.getIsDebug() ? "调试模式：开" : "调试模式：关");
    }

    @Subscribe
    public void onEventMainThread(StringEvent event) {
        String msg = event.getMsg();
        // Only this exact message triggers a rebind; any other StringEvent is ignored.
        if ("refreshuserdata".equals(msg)) {
            initUserInfo();
        }
    }

    //更新个人信息
    private void initUserInfo() {
        LogUtil.d("");
        // Always reads from storage, so the page shows whatever getUserInfoSuccess or another
        // screen last saved there.
        BaseNetUserBean user = UserInfoStorage.getUser();
        mBinding.setUser(user);
    }

    @OnClick({R.id.rl_fragment_mine_personal_info, R.id.tv_fragment_mine_binding, R.id.ll_fragment_mine_experience_center, R.id.ll_fragment_mine_share_device,
            R.id.ll_fragment_mine_message, R.id.ll_fragment_after_sale, R.id.ll_fragment_mine_about, R.id.ll_fragment_mine_setting, R.id.tv_fm_debug})
    @Override
    public void onClick(View view) {
        // personal info, share device, message, after-sale and setting check the login state
        // first; binding phone, experience center and about open directly.
        switch (view.getId()) {
            case R.id.rl_fragment_mine_personal_info://个人信息
                // Guests are sent to the login screen instead of the profile editor.
                if (BelriVanApplication.isLogin()) {
                    InformationEditorActivity.startActivity(mContext);
                } else {
                    LoginActivity.startActivity(mContext);
                }
                break;
            case R.id.tv_fragment_mine_binding://绑定手机
                BindingPhoneActivity.startActivity(mContext);
                break;
            case R.id.ll_fragment_mine_experience_center://体验中心
                ExperienceCenterActivity.startActivity(mContext);
                break;
            case R.id.ll_fragment_mine_share_device://分享设备
                if (BelriVanApplication.isLogin()) {
                    ShareDeviceActivity.startActivity(mContext);
                } else {
                    LoginActivity.startActivity(mContext);
                }
                break;
            case R.id.ll_fragment_mine_message://消息
                if (BelriVanApplication.isLogin()) {
                    MessageActivity.startActivity(mContext);
                } else {
                    LoginActivity.startActivity(mContext);
                }
                break;
            case R.id.ll_fragment_after_sale://售后
                if (BelriVanApplication.isLogin()) {
                    AfterSaleActivity.startActivity(mContext);
                } else {
                    LoginActivity.startActivity(mContext);
                }
                break;
            case R.id.ll_fragment_mine_about://关于我们
                AboutActivity.startActivity(mContext);
                break;
            case R.id.ll_fragment_mine_setting://设置
                if (BelriVanApplication.isLogin()) {
                    SettingActivity.startActivity(mContext);
                } else {
                    LoginActivity.startActivity(mContext);
                }
                break;
            case R.id.tv_fm_debug:
                // Flips the application-wide flag first, then redraws the label so it shows the
                // new state.
                BelriVanApplication.switchDebugMode();
                setDebugText();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The server's copy of the user is merged into storage in getUserInfoSuccess.
        if (BelriVanApplication.isLogin()) {
            // Guests skip the request. The result comes back through getUserInfoSuccess or
            // getUserInfoFailure.
            mUserPresenter.getUserInfoFromNet();
        }
    }

    /**
     * 获取portraitPath
     *
     * @return
     */
    @Override
    public String getPortraitPath() {
        return null;
    }

    @Override
    public BaseNetUserBean getUserBean() {
        return null;
    }

    /**
     * 获取绑定的手机号
     *
     * @return
     */
    @Override
    public String getBindingPhoneNumber() {
        return null;
    }

    /**
     * 获取操作的验证码
     *
     * @return
     */
    @Override
    public String getAuthCode() {
        return null;
    }

    @Override
    public void getUserInfoSuccess(BaseNetUserBean user) {
        // Starts from the stored copy, so any field not copied below keeps its local value. This
        // dereferences the stored user, so storage must already hold one.
        BaseNetUserBean oldData = UserInfoStorage.getUser();
        oldData.setAccountName(user.getAccountName());
        oldData.setAddress(user.getAddress());
        oldData.setBirthday(user.getBirthday());
        oldData.setGender(user.getGender());
        oldData.setHasPassword(user.getHasPassword());
        oldData.setName(user.getName());
        oldData.setNickname(user.getNickname());
        oldData.setUserImg(user.getUserImg());
        oldData.setPhoneNumber(user.getPhoneNumber());
        // Saves the merged user before the refresh call, so a handler that rereads storage sees
        // the new values.
        UserInfoStorage.putUser(oldData);
        StringEvent.refreshUserInfo();
    }

    @Override
    public void getUserInfoFailure(String msg) {

    }

    /**
     * 修改用户信息--成功
     */
    @Override
    public void modifySuccess() {

    }

    /**
     * 修改用户信息--失败
     *
     * @param msg
     */
    @Override
    public void modifyFailure(String msg) {

    }

    /**
     * 绑定手机--成功
     */
    @Override
    public void bindingSuccess() {

    }

    /**
     * 绑定手机--失败
     *
     * @param msg
     */
    @Override
    public void bindingFailure(String msg) {

    }

    /**
     * 上传头像--成功
     *
     * @param remoteUrl
     */
    @Override
    public void uploadPortraitSuccess(String remoteUrl) {
        // remoteUrl is a server-relative path, and prefixing the fixed server base turns it into a
        // loadable address.
        String path = "http://iot-server.example:8088/iot" + remoteUrl;

        // Glide ties the load to the host activity's lifecycle and center-crops the image to fill
        // the head view.
        Glide.with(mActivity)
                .load(path)
                .centerCrop()
                .into(mCivHead);
    }

    /**
     * 上传头像--失败
     *
     * @param msg
     */
    @Override
    public void uploadPortraitFailure(String msg) {

    }
}

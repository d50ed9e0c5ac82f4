/*
 * Shows the stored user's profile and lets the user change the portrait, nickname, password or
 * phone, or log out. initView reads the user from UserInfoStorage, binds it to the data-binding
 * layout and registers on EventBus, so a "refreshuserdata" StringEvent re-reads and rebinds the
 * user; onDestroy unregisters. Taps on the rows in onClick open other editor screens or start a
 * presenter call, and results come back through the IUserView and ILogoutView callbacks below. A
 * picked photo flows from returnBitmap through mPortraitPath into UserPresenter.uploadPortrait,
 * and on success the portrait URL is stored and drawn with Glide.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ActivityInformationEditorBinding;
import com.belrivan.iot.znc.event.StringEvent;
import com.belrivan.library.xqopenlibrary.activities.ChooseAlbumOrTakePhotoActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.presenter.LogoutPresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.ILogoutView;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserView;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 管理头像,昵称,手机,密码及退出登录
 */
public class InformationEditorActivity extends ChooseAlbumOrTakePhotoActivity implements IUserView, ILogoutView {

    private UserPresenter mUserPresenter;
    private ActivityInformationEditorBinding mBinding;
    private BaseNetUserBean mUser;

    @BindView(R.id.civ_information_editor_head)
    CircleImageView mCivHead;

    private LogoutPresenter logoutPresenter;

    /**
     * Local path of the last chosen photo; null until returnBitmap runs, and handed out by
     * getPortraitPath.
     */
    private String mPortraitPath;
    /**
     * Opens this screen from any Context with a plain Intent, carrying no flags or extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InformationEditorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_information_editor;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.informatione_ditor;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy; the pair must stay together so the bus
        // does not keep a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        mUser = UserInfoStorage.getUser();
        // The base class inflates the body through data binding because isUseDataBinding returns
        // true; the cast must come before initUserInfo, which writes to mBinding.
        mBinding = (ActivityInformationEditorBinding) mBaseBinding;
        //读取本地用户信息并更新UI
        initUserInfo();

        mUserPresenter = new UserPresenter(this, this);
        logoutPresenter = new LogoutPresenter(this, this, this);
    }

    /**
     * 接收广播来刷新用户数据的UI
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(StringEvent event) {
        String msg = event.getMsg();
        // Only the "refreshuserdata" message is handled and any other StringEvent is ignored;
        // putting the constant first means a null message does not throw.
        if ("refreshuserdata".equals(msg)) {
            initUserInfo();
        }
    }

    private void initUserInfo() {
        // Re-reads storage on every call so changes saved elsewhere appear; the binding is only
        // updated when the stored user has a token, otherwise the layout keeps whatever it showed
        // before.
        mUser = UserInfoStorage.getUser();
        String token = mUser.getToken();
        if (token != null) {
            mBinding.setUser(mUser);
        }

    }

    @OnClick({R.id.ll_information_editor_set_pwd,
            R.id.ll_information_editor_phone,
            R.id.ll_information_editor_nickname,
            R.id.tv_setting_exit,
            R.id.ll_information_editor_head})
    public void onClick(View v) {
        switch (v.getId()) {
            // A HasPassword value of "Y", in any letter case, opens the modify form; anything
            // else, null included, opens the set form.
            case R.id.ll_information_editor_set_pwd: {
                //设置和修改密码
                int type = "Y".equalsIgnoreCase(mUser.getHasPassword()) ? SetOrModifyPwdActivity.TYPE_MODIFY_PWD : SetOrModifyPwdActivity.TYPE_SET_PWD;
                SetOrModifyPwdActivity.startActivity(mContext, type);
                break;
            }

            // The binding screen opens only when no phone number is stored; when a number exists
            // the tap does nothing.
            case R.id.ll_information_editor_phone:
                //绑定手机
                if (TextUtils.isEmpty(mUser.getPhoneNumber())) {
                    BindingPhoneActivity.startActivity(mContext);
                }
                break;
            case R.id.ll_information_editor_nickname:
                //编辑昵称
                TextEditorActivity.startActivity(mContext, TextEditorActivity.Editor.NICKNAME);
                break;
            case R.id.ll_information_editor_head:
                //更换头像
                showPopupToChooseAlbumOrTakePhoto(true, 1, 1);

                break;
            case R.id.tv_setting_exit:
                // The logout request is started before the loading dialog is shown; logoutSuccess
                // or logoutFailure handles the reply.
                logoutPresenter.logout();
                showLoading(R.layout.dialog_loading_test);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void returnBitmap(Bitmap bitmap, Uri uri) {
        // The chosen bitmap is shown at once, before any upload result; mPortraitPath is set
        // before uploadPortrait so getPortraitPath already returns the new path during the upload.
        mCivHead.setImageBitmap(bitmap);
        mPortraitPath = uri.getPath();
        mUserPresenter.uploadPortrait();
    }

    @Override
    public String getPortraitPath() {
        return mPortraitPath;
    }

    /**
     * This screen supplies no user bean, phone number or auth code, so each of these getters
     * returns null.
     */
    @Override
    public BaseNetUserBean getUserBean() {
        return null;
    }

    @Override
    public String getBindingPhoneNumber() {
        return null;
    }

    @Override
    public String getAuthCode() {
        return null;
    }

    /**
     * The remaining IUserView callbacks have empty bodies, so those results change nothing on this
     * screen.
     */
    @Override
    public void getUserInfoSuccess(BaseNetUserBean user) {

    }

    @Override
    public void getUserInfoFailure(String msg) {

    }

    @Override
    public void modifySuccess() {

    }

    @Override
    public void modifyFailure(String msg) {

    }

    @Override
    public void bindingSuccess() {

    }

    @Override
    public void bindingFailure(String msg) {

    }

    @Override
    public void uploadPortraitSuccess(String remoteUrl) {
        String url = RetrofitManager.getUrl() + "/iot" + remoteUrl;
        // The full URL is stored before StringEvent.refreshUserInfo is called, so anything
        // refreshing from storage then reads the new portrait.
        UserInfoStorage.putUserImg(url);
        //发送广播,更新用户数据
        StringEvent.refreshUserInfo();
        // Glide shows the default head icon while loading and crops the image to fill the circle
        // view.
        Glide.with(mActivity)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.profile_icon_pic_head)
                .into(mCivHead);
    }

    @Override
    public void uploadPortraitFailure(String msg) {

    }

    @Override
    public void logoutSuccess() {
        // The stored user is cleared before the refresh is sent, and only then does the screen
        // close.
        showToast(R.string.logoutsuccess);
        UserInfoStorage.clear();
        StringEvent.refreshUserInfo();
        finish();
    }

    @Override
    public void logoutFailure(String errMsg) {
        // The presenter's failure message is shown unchanged.
        showToast(errMsg);
    }
}

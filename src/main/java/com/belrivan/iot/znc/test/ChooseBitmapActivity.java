/*
 * Lets the user tap a background image to pick a picture from the album or the camera, then shows
 * the chosen bitmap in that image view. The parent class runs the picker and calls returnBitmap
 * with the result. This class supplies the body layout, turns off the title bar and gives its root
 * layout to the parent through getRoot.
 */
package com.belrivan.iot.znc.test;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.ChooseAlbumOrTakePhotoActivity;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseBitmapActivity extends ChooseAlbumOrTakePhotoActivity {

    @BindView(R.id.iv_bg)
    ImageView bg;
    @BindView(R.id.all_root)
    AutoLinearLayout root;

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_choose;
    }

    @Override
    protected boolean isUseTitle() {
        return false ;
    }

    @Override
    protected int sendTitleResId() {
        return 0;
    }

    @Override
    protected View getRoot() {
        return root;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the custom camera-denied toast text is set once the
        // parent's setup is done.
        setCameraPermissionDeniedToast("hhhhh");
    }

    @OnClick(R.id.iv_bg)
    public void OnClick(View v){
        switch (v.getId()) {
            case R.id.iv_bg:
                log("1111111");
                LogUtil.detailD("222222");
                // Opens the parent's album-or-camera popup; the chosen image comes back through
                // returnBitmap.
                showPopupToChooseAlbumOrTakePhoto(false, 1, 3);
                break;
        }
    }

    @Override
    protected void returnBitmap(Bitmap bitmap, Uri originalUri) {
        bg.setImageBitmap(bitmap);
    }
}

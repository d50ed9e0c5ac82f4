/*
 * Lets a subclass get one image from the gallery or the camera, optionally cropped to a given
 * aspect ratio, and delivers it through returnBitmap as both a Bitmap and its Uri.
 * showPopupToChooseAlbumOrTakePhoto stores the crop settings and opens a bottom popup. The gallery
 * path starts the Crop library's picker. The camera path checks camera permission, then storage
 * permission, and only then starts the camera with a newly inserted MediaStore Uri as output.
 * onActivityResult joins the paths: picked or captured images go to the cropper when crop is on
 * and straight to returnBitmap otherwise, and crop results are read from the cropper's output. The
 * camera Uri and the crop settings survive activity recreation through the saved-instance Bundle.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.utils.BitmapUtil;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.SDUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;
import com.belrivan.library.xqopenlibrary.widget.helpers.PopupWindowHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择相册或拍照Activity
 */

public abstract class ChooseAlbumOrTakePhotoActivity extends ApplyPermissionActivity {
    /**
     * 是否需要裁剪
     */
    private boolean isCrop;
    /**
     * Request code for the camera; it must differ from Crop.REQUEST_PICK and Crop.REQUEST_CROP,
     * which onActivityResult tests first.
     */
    public final int CAMERA_REQUEST_CODE = 1007;
    /**
     * MediaStore Uri the camera writes into; set by invokingCamera, then read when the camera
     * result arrives, or deleted if the capture was cancelled.
     */
    private Uri sCameraUri;
    /**
     * 裁剪宽高比的宽
     */
    private int x;
    /**
     * 裁剪宽高比的高
     */
    private int y;
    /**
     * 相机权限未被允许的提示
     */
    private String mCameraPermissionDeniedToast = "已经关闭相机权限，如需使用该功能，请在设置中手动打开！";
    /**
     * 储存权限未被允许的提示
     */
    private String mWritePermissionDeniedToast = "已经关闭存储权限，如需使用该功能，请在设置中手动打开！";

    /**
     * 弹出选择照片或拍照
     *
     * @param isCrop 是否需要裁剪
     * @param x      裁剪宽高比的宽
     * @param y      裁剪宽高比的高
     */
    protected void showPopupToChooseAlbumOrTakePhoto(boolean isCrop, int x, int y) {
        // Kept in fields because the result arrives later in onActivityResult; x and y are read
        // only when a crop starts, so 1 and 1 give a square crop.
        this.isCrop = isCrop;
        this.x = x;
        this.y = y;
        showPopupToChooseAlbumOrTakePhoto();
    }

    /**
     * 设置相机权限被拒提示语
     */
    protected void setCameraPermissionDeniedToast(String cameraPermissionDeniedToast) {
        mCameraPermissionDeniedToast = cameraPermissionDeniedToast;
    }

    /**
     * 设置储存权限被拒提示语
     */
    protected void setWritePermissionDeniedToast(String writePermissionDeniedToast) {
        mWritePermissionDeniedToast = writePermissionDeniedToast;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera was in front: its Uri and the crop settings are read back
        // before its result arrives.
        if (null != savedInstanceState) {
            sCameraUri = savedInstanceState.getParcelable("sCameraUri");
            isCrop = savedInstanceState.getBoolean("isCrop");
            x = savedInstanceState.getInt("x");
            y = savedInstanceState.getInt("y");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putParcelable("sCameraUri", sCameraUri);
        outState.putBoolean("isCrop", isCrop);
        outState.putInt("x", x);
        outState.putInt("y", y);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            if (isCrop) {
                // Gallery pick: with crop on, the picked Uri goes to the cropper using the stored
                // x:y; otherwise it is returned as is.
                beginCrop(result.getData(), this);
            } else {
                handleResult(result.getData());
            }

        } else if (requestCode == Crop.REQUEST_CROP) {
            // Called for any result code; handleCrop reads the Intent only on RESULT_OK.
            handleCrop(resultCode, result);

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                // No photo was taken: the empty MediaStore row made for it is removed.
                if (null != sCameraUri) {
                    getContentResolver().delete(sCameraUri, null, null);
                }
            } else if (isCrop) {
                // Crops from sCameraUri; nothing happens if it is null.
                beginCrop(this);
            } else {
                handleResult(sCameraUri);
            }
        } else {
            // Other request codes are only logged.
            log("44444    ");
        }
    }

    @Override
    protected void applyPermissionRequest(PermissionEnum permissionEnum, boolean isPermissionGranted) {
        LogUtil.d("");
        // Receives the outcome of a permission request and continues the same chain as the
        // listeners below: a granted camera permission leads to the storage check, a granted
        // storage permission starts the camera, and a denial shows the matching toast. Other
        // permissions are ignored.
        switch (permissionEnum) {
            case CAMERA:
                if (isPermissionGranted) {
                    checkStoragePermission(mActivity, mContext);
                } else {
                    ToastUtil.show(mContext, mCameraPermissionDeniedToast);
                }
                break;
            case READ_EXTERNAL_STORAGE:
                if (isPermissionGranted) {
                    invokingCamera(mActivity, mContext);
                } else {
                    ToastUtil.show(mContext, mWritePermissionDeniedToast);
                }
                break;
        }
    }

    /**
     * 获得图片
     *
     * @param bitmap 返回的Bitmap
     * @param uri    返回的Uri
     */
    protected abstract void returnBitmap(Bitmap bitmap, Uri uri);

    /**
     * 弹出选择相册or拍照
     */
    private void showPopupToChooseAlbumOrTakePhoto() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_album_or_stake_photo, null, false);
        TextView tvAlbum = (TextView) view.findViewById(R.id.tv_album);
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.tv_take_pictures);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is acted on before the popup is hidden.
                chooseAlbum();
                hidePopup();

            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                hidePopup();
            }
        });
        // The popup is anchored to the view returned by getRoot().
        PopupWindowHelper.newInstance(view, 720, 300, true, this, R.style.animBottomUp).showAtLocation(getRoot());
    }

    private void hidePopup() {
        LogUtil.d("");
        // No reference to the popup is kept here; it is hidden through PopupWindowHelper's shared
        // instance.
        PopupWindowHelper.getInstance().hide();
    }

    private void handleResult(Uri uri) {
        // Decodes the Uri with BitmapUtil and passes both the Bitmap and the Uri to the subclass.
        Bitmap bitmap = BitmapUtil.getBitmapFromUri(mContext, uri);
        returnBitmap(bitmap, uri);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Uri of the cropped image, which is the destination given in beginCrop.
            Uri mPhotoUri = Crop.getOutput(result);
            Bitmap bitmap = BitmapUtil.getBitmapFromUri(mContext, mPhotoUri);
            returnBitmap(bitmap, mPhotoUri);
            LogUtil.d("");
        } else if (resultCode == Crop.RESULT_ERROR) {
            LogUtil.d("");
        }

    }

    /**
     * 选择图片
     */
    private void choosePhoto(Activity activity) {
        Crop.pickImage(activity);
    }

    /**
     * 开始剪裁
     */
    private void beginCrop(Activity activity) {
        LogUtil.d("  beginCrop  sCameraUri =  " + sCameraUri);
        // A camera result with no stored Uri starts no crop.
        if (null != sCameraUri) {
            beginCrop(sCameraUri, activity);
        }
    }

    /**
     * 开始剪裁
     */
    private void beginCrop(Activity activity, Context context, int x, int y) {
        LogUtil.d("  beginCrop  sCameraUri =  " + sCameraUri);
        if (null != sCameraUri) {
            beginCrop(sCameraUri, activity, x, y);
        }
    }

    /**
     * 开始剪裁
     *
     * @param source 图片的Uri
     * @param act    图片的Activity
     */
    private void beginCrop(Uri source, Activity act) {
        // Uses the aspect ratio stored by showPopupToChooseAlbumOrTakePhoto.
        beginCrop(source, act, x, y);
    }

    /**
     * 开始剪裁
     *
     * @param source 图片的Uri
     * @param act    图片的Activity
     */
    private void beginCrop(Uri source, Activity act, int x, int y) {
        // Every crop is given the same file in the cache directory as its destination;
        // withAspect(x, y) fixes the ratio, so 4 and 3 give 4:3.
        Uri destination = Uri.fromFile(new File(act.getCacheDir(), "cropped"));
        Crop.of(source, destination).withAspect(x, y).start(act);
    }

    /**
     * 选择相册
     */
    private void chooseAlbum() {
        choosePhoto(this);
    }

    /**
     * 拍照获取照片
     */
    private void takePhoto() {
        takePhotoWithCheckPermission(this, mContext);

    }

    /**
     * 拍照获取照片（检查相机权限）
     */
    private void takePhotoWithCheckPermission(final Activity activity, final Context context) {
        checkCameraPermission(activity, context);
    }

    /**
     * 检查相机权限
     */
    private void checkCameraPermission(final Activity activity, final Context context) {
        // First step of the camera chain: the storage check runs only after camera permission is
        // granted, and a denial shows the camera toast.
        checkPermission(PermissionEnum.CAMERA, new OnCheckPermissionListener() {
            @Override
            public void permissionGranted(PermissionEnum permission) {
                checkStoragePermission(activity, context);
            }

            @Override
            public void permissionDenied(PermissionEnum permission) {
                ToastUtil.show(context, mCameraPermissionDeniedToast);
            }
        });
    }

    /**
     * 检查储存权限
     */
    private void checkStoragePermission(final Activity activity, final Context context) {
        // Second step: the camera starts only once READ_EXTERNAL_STORAGE is granted, and a denial
        // shows the storage toast.
        checkPermission(PermissionEnum.READ_EXTERNAL_STORAGE, new OnCheckPermissionListener() {
            @Override
            public void permissionGranted(PermissionEnum permission) {
                invokingCamera(activity, context);
            }

            @Override
            public void permissionDenied(PermissionEnum permission) {
                ToastUtil.show(context, mWritePermissionDeniedToast);
            }
        });
    }

    /**
     * 调用相机获取照片
     *
     * @param activity     调用相机的act
     * @param applicationC 调用相机的应用Context
     */
    private void invokingCamera(Activity activity, Context applicationC) {
        // The timestamp only forms a display name ending in .jpg; no file is created at that path
        // here, and the image is stored through the MediaStore row inserted below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date curDate = new Date(System.currentTimeMillis());
        String mTime = formatter.format(curDate);
        String path = SDUtil.getSDCardPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mTmpFile = new File(path + "/" + mTime + ".jpg");
        ContentValues contentValues = new ContentValues(2);
        // Inserts a MediaStore row for an image of the file's name. The returned Uri is handed to
        // the camera as its output.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, mTmpFile.getName());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = applicationC.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera read the Uri it was given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
        }
        // Stored after the camera is started; the result is delivered only after this method
        // returns, so onActivityResult sees it.
        sCameraUri = uri;

    }

}

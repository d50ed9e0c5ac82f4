/*
 * Launches the system camera or gallery and then the crop screen for the chosen image. Both
 * invokingCamera overloads start ACTION_IMAGE_CAPTURE with CAMERA_REQUEST_CODE and store the
 * output Uri in the static sCameraUri. The beginCrop overloads that take no Uri read it later, so
 * a camera call must come first or they do nothing. showPopupWindow wires a three-button popup:
 * camera goes through a permission check, gallery goes to PictureUtils, and cancel only closes.
 * Cropped output always goes to one fixed file in the activity cache directory.
 */
package com.belrivan.iot.znc.helpers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.activities.PopupWindowUtile;
import com.belrivan.iot.znc.utils.PictureUtils;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.RequestPermissionsUtil;
import com.belrivan.library.xqopenlibrary.utils.SDUtil;
import com.belrivan.library.xqopenlibrary.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择图片获取拍照工具类
 */

public class ChooseOrTakePhotoHelper {
    /**点击拍照按钮后请求码*/
    public static final int CAMERA_REQUEST_CODE = 1007;
    /**照相机生产图片的Uri*/
    private static Uri sCameraUri;

    /**
     * Makes no permission or storage check; the file name is the current time to the second, so
     * two calls within one second give the same path.
     */
    public static void invokingCamera(Activity activity){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String mTime = formatter.format(curDate);
        String path = SDUtil.getSDCardPath();
        //照片命名
        File file = new File(path+"/" + mTime + ".jpg");
        Uri mPhotoUri = Uri.fromFile(file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定开启系统相机的Action
        //设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        // The Uri is kept so a later beginCrop without a Uri can crop this photo.
        activity.startActivityForResult(intent,CAMERA_REQUEST_CODE);
        sCameraUri = mPhotoUri;
    }

    /**
     * 调起相机拍照
     */
    public static void invokingCamera(Activity activityByDetails, Activity activity, Context context) {
        // Returns without launching the camera when the storage permission check fails or external
        // storage is not mounted, leaving sCameraUri at its previous value.
        if (!RequestPermissionsUtil.verifyStoragePermissions(activity) || !Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            //用于保存调用相机拍照后所生成的文件
            String photoName = System.currentTimeMillis() + ".png";
            // Photos are grouped in an XQPhoto folder under the external storage root, created on
            // first use.
            File tmpDir = new File(android.os.Environment.getExternalStorageDirectory() + "/XQPhoto");
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Only the file's name is used, as the MediaStore display name; the camera writes to
            // the Uri returned by insert, not to this path.
            File tmpFile = new File(tmpDir, photoName);
            ContentValues contentValues = new ContentValues(2);
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, tmpFile.getName());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            /**跳转到照相机（带着用来保存照片的URI）**/
            Uri uri = context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Setting the Uri as data lets the read-grant flag apply to it for the camera app.
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 打开拍照程序
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            sCameraUri = uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the camera only if camera permission is already held. Otherwise it shows a toast
     * when the permission is marked forbidden, or requests it; in both of those cases no photo is
     * taken during this call.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void takePhotoWithCheckPermission(Activity activityByDetails, Context context, Activity activity){
        boolean haveCameraPermission = RequestPermissionsUtil.isHaveCameraPermission(context);
        if (!haveCameraPermission) {
            boolean forbidden =
                    RequestPermissionsUtil.isForbiddenCamera(activityByDetails);
            if (forbidden) {
                ToastUtil.showInCenter(context,R.string.camera_permission_forbidden);
            } else {
                RequestPermissionsUtil.verifyCameraPermission(activity);
            }
        } else {
            invokingCamera(activityByDetails,activity,context);
        }
    }



    /**
     * Does nothing until invokingCamera has recorded a photo Uri.
     */
    public static void beginCrop(Activity activity, Fragment fragment, Context context) {
        LogUtil.PayneError("  beginCrop  sCameraUri =  " + sCameraUri);
        if (sCameraUri != null) {
            beginCrop(sCameraUri,activity,fragment,context);
        }
    }
    /**
     * Same as the overload above, but the crop keeps an x:y aspect ratio.
     */
    public static void beginCrop(Activity activity, Fragment fragment, Context context,int x,int y) {
        LogUtil.PayneError("  beginCrop  sCameraUri =  " + sCameraUri);
        if (sCameraUri != null) {
            beginCrop(sCameraUri,activity,fragment,context,x,y);
        }
    }
    /**
     * Defaults to a 1:1 (square) crop.
     */
    public static void beginCrop(Uri source,Activity activity, Fragment fragment, Context context) {
        beginCrop(source,activity,fragment,context,1,1);
    }

    /**
     * The destination is always the cache file named "cropped", so each crop overwrites the last;
     * the result is delivered to the given fragment.
     */
    public static void beginCrop(Uri source,Activity activity, Fragment fragment, Context context,int x,int y) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
        Crop.of(source, destination).withAspect(x, y).start(context, fragment);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void showPopupWindow(Activity activityByDetails, Activity activity,Context context,View rootView){
        View uploadPicturePopupWindow = PopupWindowUtile.showUploadPicturePopupWindow(activityByDetails, rootView, R.layout.popupwindow_upload_picture);
        // An alpha of 255 makes the popup background fully opaque.
        uploadPicturePopupWindow.getBackground().setAlpha(255);
        TextView takingPictures = uploadPicturePopupWindow.findViewById(R.id.tv_taking_pictures);
        TextView photo = uploadPicturePopupWindow.findViewById(R.id.tv_photo);
        TextView cancel = uploadPicturePopupWindow.findViewById(R.id.tv_cancel);
        takingPictures.setOnClickListener(v -> {
            PopupWindowUtile.closePopupWindow();
            takePhotoWithCheckPermission(activityByDetails, context, activity);
        });
        photo.setOnClickListener(v -> {
            PopupWindowUtile.closePopupWindow();
            PictureUtils.selectPicture(activityByDetails);
        });
        cancel.setOnClickListener(v -> PopupWindowUtile.closePopupWindow());
    }

}

/*
 * Base activity that checks and requests single Android runtime permissions and passes the outcome
 * to its subclass. checkPermission reports an already granted permission to the listener as
 * granted. If the platform advises showing a rationale, it reports the permission as denied;
 * otherwise it starts a system request. The answer to that request arrives in
 * onRequestPermissionsResult, which matches the request code to its enum constant and calls
 * applyPermissionRequest. A requested permission's result therefore reaches the subclass callback,
 * not the listener.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public abstract class ApplyPermissionActivity extends BaseTitleActivity {


    /**
     * Each permission has its own request code so a result maps back to exactly one enum constant.
     * These codes must stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 2001;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 2002;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2003;
    private static final int LOCATION_COARSE_REQUEST_CODE = 2004;
    private static final int LOCATION_FINE_REQUEST_CODE = 2005;

    public enum PermissionEnum {

        CAMERA(Manifest.permission.CAMERA, CAMERA_REQUEST_CODE), //相机
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE_REQUEST_CODE), //写入SD卡
        LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION, LOCATION_COARSE_REQUEST_CODE), //获取粗略位置
        LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_FINE_REQUEST_CODE), //获取精确位置
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE_REQUEST_CODE); //读取SD卡

        private String permission;
        private int requestCode;

        public String getPermission() {
            return permission;
        }

        public int getRequestCode() {
            return requestCode;
        }

        PermissionEnum(String permission, int requestCode) {
            this.permission = permission;
            this.requestCode = requestCode;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean isGranted;

        // Only the first result is read, since applyPermission asks for one permission per
        // request. An empty results array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有权限
            isGranted = true;
        } else {//没权限
            isGranted = false;
        }

        //处理申请请求
        PermissionEnum[] allPermissionEnumList = PermissionEnum.values();
        // A request code that matches no constant, such as one from another request in the
        // activity, calls nothing.
        for (PermissionEnum temp : allPermissionEnumList) {
            if (requestCode == temp.getRequestCode())
                applyPermissionRequest(temp, isGranted);
        }
    }

    /**
     * 检测权限
     * 一般调用函数进行检测；需要使用回调，使用回调
     */
    protected void checkPermission(PermissionEnum permissionEnum, OnCheckPermissionListener onCheckPermissionListener) {
        // There are three outcomes: granted goes to the listener, rationale advised goes to the
        // listener as denied, and anything else triggers a system request whose answer reaches
        // applyPermissionRequest instead of the listener.
        if (!isHavePermission(permissionEnum)) {//没有权限
            if (isForbiddenPermission(permissionEnum)) {
                if (onCheckPermissionListener != null)
                    onCheckPermissionListener.permissionDenied(permissionEnum);
            } else {
                applyPermission(permissionEnum);
            }
        } else {
            if (onCheckPermissionListener != null)
                onCheckPermissionListener.permissionGranted(permissionEnum);
        }
    }

    /**
     * 有权限
     */
    protected boolean isHavePermission(PermissionEnum permissionEnum) {
        if (ContextCompat.checkSelfPermission(mContext, permissionEnum.getPermission()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 被禁止了
     */
    protected boolean isForbiddenPermission(PermissionEnum permissionEnum) {
        // The platform returns true here after an earlier denial for which it suggests explaining
        // the permission; checkPermission treats that as denied without asking again.
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionEnum.getPermission());
    }

    protected void applyPermission(PermissionEnum permissionEnum) {
        // The system dialog's answer comes back through onRequestPermissionsResult with this
        // request code.
        ActivityCompat.requestPermissions(mActivity, new String[]{permissionEnum.getPermission()}, permissionEnum.getRequestCode());
    }

    /**
     * Receives the enum constant whose request code matched and whether its first grant result was
     * PERMISSION_GRANTED.
     */
    protected abstract void applyPermissionRequest(PermissionEnum permissionEnum, boolean isGranted);


    public interface OnCheckPermissionListener {
        void permissionGranted(PermissionEnum permissionEnum);

        void permissionDenied(PermissionEnum permissionEnum);
    }

}

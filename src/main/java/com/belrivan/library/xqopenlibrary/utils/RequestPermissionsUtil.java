package com.belrivan.library.xqopenlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class RequestPermissionsUtil {

    /**
     * Echoed back in onRequestPermissionsResult to tell requests apart, so each code must differ
     * from the others, including REQUEST_EXTERNAL_STORAGE.
     */
    public static final int PERMISSION_LOCATION_REQUEST = 1003;
    public static final int PERMISSION_CAMERA_REQUEST = 1234;

    //启动应用，获取定位信息权限
    public static boolean isHaveLocationPermission(Context activity) {
        // True only when both fine and coarse location are granted.
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * True only if the rationale should be shown for both permissions. It is false before the
     * first request and after "don't ask again".
     */
    public static boolean isForbiddenLocation(Activity activity) {
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * The answer arrives asynchronously in onRequestPermissionsResult with
     * PERMISSION_LOCATION_REQUEST.
     */
    public static void verifyLocationPermission(Activity activity) {//启动应用，获取定位信息权限
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                PERMISSION_LOCATION_REQUEST);
    }

    //启动应用，获取相机权限
    public static boolean isHaveCameraPermission(Context activity) {
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isForbiddenCamera(Activity activity) {
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA));
    }

    public static void getCameraPermission(Activity activity) {//启动应用，获取相机
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                PERMISSION_CAMERA_REQUEST);
    }

    /**
     * The result goes to this fragment's onRequestPermissionsResult, not the activity's.
     */
    public static void verifyCameraPermission(Fragment fragment) {
        fragment.requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                PERMISSION_CAMERA_REQUEST);
    }

    /**
     * Activity.requestPermissions exists only from API 23; getCameraPermission goes through
     * ActivityCompat and also runs below that.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void verifyCameraPermission(Activity activity) {
        activity.requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                PERMISSION_CAMERA_REQUEST);
    }

    // Storage Permissions
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     * @param fragment
     */
    public static boolean verifyStoragePermissions(Fragment fragment) {
        // Check if we have write permission
        boolean result = false;
        // Checks only WRITE_EXTERNAL_STORAGE. Returns true only if it is already granted;
        // otherwise the prompt starts and the answer arrives later with REQUEST_EXTERNAL_STORAGE.
        int permission = ActivityCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            fragment.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     * @param activity
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        boolean result = false;
        // Same contract as the Fragment overload, but the result is delivered to the activity.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            activity.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            result = true;
        }
        return result;
    }

}

// Stand-in for com.yanzhenjie.permission.Request (yanzhenjie AndPermission; no served version has the API the code calls, so this takes the jar's place).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * One runtime-permission request: the answer comes back to the activity's
 * onRequestPermissionsResult under the request code.
 */
public class Request {
    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions = new String[0];

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void send() {
        ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
    }
}

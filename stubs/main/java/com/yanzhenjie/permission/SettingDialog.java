// Stand-in for com.yanzhenjie.permission.SettingDialog (yanzhenjie AndPermission; no served version has the API the code calls, so this takes the jar's place).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user a permission is refused for good and offers this app's system settings page,
 * which returns to the activity under the request code.
 */
public class SettingDialog {
    private final Activity mActivity;
    private final int mRequestCode;

    SettingDialog(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("权限申请失败")
                .setMessage("您拒绝了所需的权限，请在设置中授权后再试。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivityForResult(intent, mRequestCode);
                    }
                })
                .show();
    }
}

// Stand-in for com.yanzhenjie.permission.AndPermission (yanzhenjie AndPermission; no served version has the API the code calls, so this takes the jar's place).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks them, asks for them, and hands the answer to the target's
 * @PermissionYes / @PermissionNo method for the request code.
 */
public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * Calls target's @PermissionYes(requestCode) method with the granted permissions when all
     * were granted, else its @PermissionNo(requestCode) method with the refused ones. A request
     * the system broke off (no results) counts as refused.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (grantResults.length > 0 && denied.isEmpty()) {
            invoke(target, true, requestCode, granted);
        } else {
            invoke(target, false, requestCode, denied);
        }
    }

    private static void invoke(Object target, boolean yes, int requestCode, List<String> permissions) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                PermissionYes y = method.getAnnotation(PermissionYes.class);
                PermissionNo n = method.getAnnotation(PermissionNo.class);
                if (yes ? y == null || y.value() != requestCode : n == null || n.value() != requestCode) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(target, permissions);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }

    /**
     * True when one of the refused permissions may no longer be asked for ("don't ask again"),
     * so only the system settings can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }
}

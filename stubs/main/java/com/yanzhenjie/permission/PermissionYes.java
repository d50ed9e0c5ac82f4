// Stand-in for com.yanzhenjie.permission.PermissionYes (yanzhenjie AndPermission; no served version has the API the code calls, so this takes the jar's place).
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method AndPermission.onRequestPermissionsResult calls when the request with this
 * code was granted in full; it gets the granted permissions.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}

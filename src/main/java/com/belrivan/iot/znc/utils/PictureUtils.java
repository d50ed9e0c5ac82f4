/*
 * Opens the Matisse gallery picker for up to three JPEG or PNG images, with numbered selection and
 * Glide thumbnails.
 */
package com.belrivan.iot.znc.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.belrivan.iot.znc.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class PictureUtils {
    /**
     * The chosen images come back to the activity's onActivityResult under this request code.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;

    public static void selectPicture(Activity activity) {
        // The second gridExpectedSize call, taken from the dimension resource, replaces the first.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//图片类型
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(3)//可选的最大数
                .gridExpectedSize(120)
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }
}

// Stand-in for com.zhy.autolayout.utils.AutoUtils (hongyangAndroid AutoLayout, not served by any registry).
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class AutoUtils {

    /**
     * Scales a view laid out in design pixels to this screen: its fixed width and height and its
     * padding are multiplied by screen width / design width.
     */
    public static void autoSize(View view) {
        float scale = AutoLayoutConifg.getInstance().getScale(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * scale);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * scale);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
    }
}

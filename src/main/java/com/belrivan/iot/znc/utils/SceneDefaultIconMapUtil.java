/*
 * Maps a scene icon name, scene_icon_1 through scene_icon_15, to a drawable resource in two forms.
 * getNormalIconRes returns the plain image, and getColorIconRes returns the matching image with
 * the _s suffix. Both methods accept the same fifteen names and send any other name to the icon 1
 * image of their form. A caller can therefore store just the name and choose the form when
 * displaying.
 */
package com.belrivan.iot.znc.utils;

import com.belrivan.iot.znc.R;

public class SceneDefaultIconMapUtil {
    public static int getNormalIconRes(String imgUrl) {
        int resId;
        // A null name throws NullPointerException, as switching on a null String does.
        switch (imgUrl) {
            case "scene_icon_2":
                resId = R.mipmap.scene_icon_2;
                break;
            case "scene_icon_3":
                resId = R.mipmap.scene_icon_3;
                break;
            case "scene_icon_4":
                resId = R.mipmap.scene_icon_4;
                break;
            case "scene_icon_5":
                resId = R.mipmap.scene_icon_5;
                break;
            case "scene_icon_6":
                resId = R.mipmap.scene_icon_6;
                break;
            case "scene_icon_7":
                resId = R.mipmap.scene_icon_7;
                break;
            case "scene_icon_8":
                resId = R.mipmap.scene_icon_8;
                break;
            case "scene_icon_9":
                resId = R.mipmap.scene_icon_9;
                break;
            case "scene_icon_10":
                resId = R.mipmap.scene_icon_10;
                break;
            case "scene_icon_11":
                resId = R.mipmap.scene_icon_11;
                break;
            case "scene_icon_12":
                resId = R.mipmap.scene_icon_12;
                break;
            case "scene_icon_13":
                resId = R.mipmap.scene_icon_13;
                break;
            case "scene_icon_14":
                resId = R.mipmap.scene_icon_14;
                break;
            case "scene_icon_15":
                resId = R.mipmap.scene_icon_15;
                break;
            // scene_icon_1 shares the default branch, so "scene_icon_20" or "" also gives
            // scene_icon_1.
            case "scene_icon_1":
            default:
                resId = R.mipmap.scene_icon_1;
                break;
        }

        return resId;
    }

    /**
     * Accepts the same names as getNormalIconRes; "scene_icon_7" gives scene_icon_7_s here and
     * scene_icon_7 there.
     */
    public static int getColorIconRes(String imgUrl) {
        int resId;
        switch (imgUrl) {
            case "scene_icon_2":
                resId = R.mipmap.scene_icon_2_s;
                break;
            case "scene_icon_3":
                resId = R.mipmap.scene_icon_3_s;
                break;
            case "scene_icon_4":
                resId = R.mipmap.scene_icon_4_s;
                break;
            case "scene_icon_5":
                resId = R.mipmap.scene_icon_5_s;
                break;
            case "scene_icon_6":
                resId = R.mipmap.scene_icon_6_s;
                break;
            case "scene_icon_7":
                resId = R.mipmap.scene_icon_7_s;
                break;
            case "scene_icon_8":
                resId = R.mipmap.scene_icon_8_s;
                break;
            case "scene_icon_9":
                resId = R.mipmap.scene_icon_9_s;
                break;
            case "scene_icon_11":
                resId = R.mipmap.scene_icon_11_s;
                break;
            case "scene_icon_12":
                resId = R.mipmap.scene_icon_12_s;
                break;
            case "scene_icon_13":
                resId = R.mipmap.scene_icon_13_s;
                break;
            case "scene_icon_14":
                resId = R.mipmap.scene_icon_14_s;
                break;
            case "scene_icon_15":
                resId = R.mipmap.scene_icon_15_s;
                break;
            case "scene_icon_1":
                resId = R.mipmap.scene_icon_1_s;
                break;
            // scene_icon_10 comes after scene_icon_1 in this switch, but case order does not
            // change any result.
            case "scene_icon_10":
                resId = R.mipmap.scene_icon_10_s;
                break;
            // Unknown names fall back to scene_icon_1_s, the same image as the explicit
            // scene_icon_1 case.
            default:
                resId = R.mipmap.scene_icon_1_s;
                break;
        }

        return resId;
    }

}

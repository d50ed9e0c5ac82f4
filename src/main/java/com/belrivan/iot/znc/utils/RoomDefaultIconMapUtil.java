/*
 * Maps a room icon name to its large mipmap resource.
 */
package com.belrivan.iot.znc.utils;

import com.belrivan.iot.znc.R;

public class RoomDefaultIconMapUtil {
    public static int getNormalIconRes(String imgUrl) {
        int resId;
        // Names home_room_icon_2 to home_room_icon_6 get their own images, while home_room_icon_1
        // and any unknown name fall back to icon 1; a null name throws NullPointerException.
        switch (imgUrl) {
            case "home_room_icon_2":
                resId = R.mipmap.home_room_icon_2_big;
                break;
            case "home_room_icon_3":
                resId = R.mipmap.home_room_icon_3_big;
                break;
            case "home_room_icon_4":
                resId = R.mipmap.home_room_icon_4_big;
                break;
            case "home_room_icon_5":
                resId = R.mipmap.home_room_icon_5_big;
                break;
            case "home_room_icon_6":
                resId = R.mipmap.home_room_icon_6_big;
                break;
            case "home_room_icon_1":
            default:
                resId = R.mipmap.home_room_icon_1_big;
                break;
        }

        return resId;
    }

}

package com.belrivan.iot.znc.dataBindingRelated;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.utils.RoomDefaultIconMapUtil;
import com.belrivan.iot.znc.utils.SceneDefaultIconMapUtil;

/**
 * Static image setters called from the binding classes. Each accepts a null value, which the
 * bindings pass while their variable is unset.
 */
public class ImageLoader {

    /**
     * 加载头像. url is the full portrait URL; an empty one shows the default head.
     */
    public static void loadPortrait(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.profile_icon_pic_head);
            return;
        }
        // No cross-fade: a CircleImageView draws only the first frame of a transition drawable.
        Glide.with(view.getContext()).load(url).placeholder(R.mipmap.profile_icon_pic_head).dontAnimate().into(view);
    }

    /**
     * 情景图片. picRes is a "scene_icon_N" name, or a resource id written as digits (the custom
     * scene's entry). Null clears the picture.
     */
    public static void loadNormalScenePic(ImageView view, String picRes) {
        if (TextUtils.isEmpty(picRes)) {
            view.setImageDrawable(null);
        } else if (TextUtils.isDigitsOnly(picRes)) {
            view.setImageResource(Integer.parseInt(picRes));
        } else {
            view.setImageResource(SceneDefaultIconMapUtil.getNormalIconRes(picRes));
        }
    }

    /**
     * 情景列表里的彩色图片, by "scene_icon_N" name. Null clears the picture.
     */
    public static void loadColorScenePic(ImageView view, String picRes) {
        if (TextUtils.isEmpty(picRes)) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(SceneDefaultIconMapUtil.getColorIconRes(picRes));
        }
    }

    /**
     * 房间图片, by "home_room_icon_N" name. Null clears the picture.
     */
    public static void loadRoomPic(ImageView view, String imgName) {
        if (TextUtils.isEmpty(imgName)) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(RoomDefaultIconMapUtil.getNormalIconRes(imgName));
        }
    }
}

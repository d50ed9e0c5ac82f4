/*
 * Quick-adapter that shows each image Uri in the row's iv_image via Glide, using the row layout
 * the caller passes in.
 */
package com.belrivan.iot.znc.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivan.iot.znc.R;

/**
 * 图片适配器
 */
public class ImageAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    private Context mContext;

    public ImageAdapter(@LayoutRes int layoutResId,Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Uri uri) {
        ImageView imageView = holder.getView(R.id.iv_image);
        // thumbnail(0.1f) first shows a version at one tenth of the size while the full image
        // loads. DiskCacheStrategy.SOURCE caches the original data rather than the resized result.
        Glide.with( mContext ).load(uri)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail( 0.1f )
                .into(imageView);
    }
}

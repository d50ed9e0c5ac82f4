// Stand-in for com.zhy.adapter.recyclerview.CommonAdapter (hongyangAndroid baseAdapter, not served by any registry).
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Single-layout adapter: keeps the caller's list itself, so changes to it show after
 * notifyDataSetChanged().
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}

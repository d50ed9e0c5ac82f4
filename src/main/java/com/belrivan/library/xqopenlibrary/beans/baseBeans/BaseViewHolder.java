/*
 * RecyclerView ViewHolder whose constructor binds ButterKnife to the item view, so subclasses only
 * need to declare their bindings.
 */
package com.belrivan.library.xqopenlibrary.beans.baseBeans;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView ViewHolder 基类，构造时绑定黄油刀（子类的 @BindView / @OnClick 生效）
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs after super, which stores itemView, so binding sees the finished holder; the fields
        // of a subclass are bound before its own constructor body runs.
        ButterKnife.bind(this, itemView);
    }
}

package com.belrivan.library.xqopenlibrary.utils;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView Adapter刷新数据 类
 */

public class AdapterNotifyUtil {
    /**
     * On shrink the old range is marked changed, then the tail is removed: 5→3 removes 2 items
     * from index 3. On growth the old range is marked changed, then the tail is inserted: 3→5
     * inserts 2 items at index 3.
     */
    public static void notifyDataChanged(int oldLength, int newLength, RecyclerView.Adapter adapter){
        if(newLength >= oldLength){
            adapter.notifyItemRangeChanged(0, oldLength);
            adapter.notifyItemRangeInserted(oldLength, (newLength - oldLength));
        } else if(newLength < oldLength){
            adapter.notifyItemRangeChanged(0, oldLength);
            adapter.notifyItemRangeRemoved(newLength, (oldLength - newLength));
        }
    }
}

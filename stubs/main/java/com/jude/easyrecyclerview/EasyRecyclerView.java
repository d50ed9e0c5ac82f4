// Stand-in for com.jude.easyrecyclerview.EasyRecyclerView (Jude95 EasyRecyclerView, not served by any registry).
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pull-to-refresh is on once a refresh listener is
 * set; the spinner stops whenever the adapter's data changes.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A data change here only stops the spinner, unlike the library, which also switches
            // to its empty view when the adapter has no items and one is set.
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        adapter.registerAdapterDataObserver(mObserver);
        mRecycler.setAdapter(adapter);
        mPtrLayout.setRefreshing(false);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /**
     * Shows or hides the spinner; with isCallbackListener a shown spinner also starts the
     * refresh listener's reload.
     */
    public void setRefreshing(final boolean isRefreshing, boolean isCallbackListener) {
        // This runs at once on the calling thread, unlike the library, which posts both the
        // spinner change and the onRefresh call to the refresh layout, so there they come later.
        mPtrLayout.setRefreshing(isRefreshing);
        if (isRefreshing && isCallbackListener && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }
}

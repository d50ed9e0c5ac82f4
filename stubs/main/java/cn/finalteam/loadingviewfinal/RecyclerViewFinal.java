// Stand-in for cn.finalteam.loadingviewfinal.RecyclerViewFinal (pengjianbo LoadingViewFinal, not served by any registry).
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its listener for the next page once the last item scrolls into view,
 * while more pages are said to exist and no load is running.
 */
public class RecyclerViewFinal extends RecyclerView {
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mHasLoadMore;
    private boolean mLoadingMore;

    public RecyclerViewFinal(Context context) {
        super(context);
        init();
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Adapter adapter = getAdapter();
                if (adapter == null || adapter.getItemCount() == 0 || getChildCount() == 0) {
                    return;
                }
                int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
                if (last == adapter.getItemCount() - 1 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (mHasLoadMore && !mLoadingMore && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * The running load has finished; the next scroll to the end may load again.
     */
    public void onLoadMoreComplete() {
        mLoadingMore = false;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
    }
}

// Stand-in for cn.finalteam.loadingviewfinal.OnLoadMoreListener (pengjianbo LoadingViewFinal, not served by any registry).
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {
    void loadMore();
}

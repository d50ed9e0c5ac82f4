/*
 * Wraps a pull-to-refresh list with load-more inside one inflated layout that also holds loading,
 * empty and failure containers. init finds every child by id, and every other method works through
 * those fields. setStatus shows exactly one of the four containers, and for every status except
 * LOADING it ends the refresh and load-more indicators. Callers may swap the default empty,
 * loading and failure views for their own views.
 */
package com.belrivan.library.xqopenlibrary.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.zhy.autolayout.AutoRelativeLayout;

public class MyRecyclerView extends AutoRelativeLayout {
    protected Context context;
    private RelativeLayout mMyEmptyView;
    private View mDefaultEmptyView;//默认的空view
    private RelativeLayout mMyLoadingView;
    private View mDefaultLoadingView;//默认的加载view
    private RelativeLayout mMyFailureView;
    private View mDefaultFailureView;//默认的加载失败view
    private AutoRelativeLayout mArlItems, mArlLoading, mArlEmpty, mArlFailure;
    private RecyclerViewFinal mRvItems;
    private SwipeRefreshLayoutFinal mSrlf;

    public MyRecyclerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 获取itmes recyclerview view
     *
     * @return
     */
    public RecyclerViewFinal getRvItems() {
        return mRvItems;
    }

    public void setAdapter(RecyclerView.Adapter adapter, Context context) {
        mRvItems.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRvItems.setLayoutManager(layout);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSrlf.setOnRefreshListener(listener);
    }

    /**
     * Ends the swipe-refresh indicator; setStatus calls it for every status except LOADING.
     */
    public void onRefreshComplete() {
        mSrlf.onRefreshComplete();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mRvItems.setOnLoadMoreListener(listener);
    }

    /**
     * The completion runs 10 ms later through a Handler made on the calling thread, so this must
     * be called on a thread that has a Looper, such as the main thread.
     */
    public void onLoadMoreComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRvItems.onLoadMoreComplete();
            }
        }, 10);

    }

    public void setLoadMore(boolean canLoad) {
        mRvItems.setHasLoadMore(canLoad);
    }

    /**
     * Disabling the refresh layout turns off pull-to-refresh and leaves load-more as it is.
     */
    public void setCanRefresh(boolean canRefresh) {
        mSrlf.setEnabled(canRefresh);
    }

    /**
     * The layout must contain each id with the view type it is cast to. A wrong type throws here,
     * and a missing id leaves a null field that fails at its first use.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(com.belrivan.library.xqopenlibrary.R.layout.my_recycler_view, this);
        mMyEmptyView = (RelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.my_recycler_view_my_empty_view);
        mDefaultEmptyView = findViewById(com.belrivan.library.xqopenlibrary.R.id.my_recycler_view_default_empty_view);
        mMyLoadingView = (RelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.my_recycler_view_my_loading_view);
        mDefaultLoadingView = findViewById(com.belrivan.library.xqopenlibrary.R.id.my_recycler_view_default_loading_view);
        mMyFailureView = (RelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.my_recycler_view_my_failure_view);
        mDefaultFailureView = findViewById(com.belrivan.library.xqopenlibrary.R.id.my_recycler_view_default_failure_view);
        mArlItems = (AutoRelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.arl_my_recycler_view_items);
        mArlLoading = (AutoRelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.arl_my_recycler_view_loading);
        mArlEmpty = (AutoRelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.arl_my_recycler_view_empty);
        mArlFailure = (AutoRelativeLayout) findViewById(com.belrivan.library.xqopenlibrary.R.id.arl_my_recycler_view_load_failure);
        mRvItems = (RecyclerViewFinal) findViewById(com.belrivan.library.xqopenlibrary.R.id.rv_my_recycler_view_items);
        mSrlf = (SwipeRefreshLayoutFinal) findViewById(com.belrivan.library.xqopenlibrary.R.id.srlf_my_recycler_view_items);
        this.context = context;
    }
    /**
     * 可自定义空布局
     *
     * @param view
     */
    public void setMyEmptyView(View view) {
        // A null view is ignored. Each call adds one more child to the custom container and
        // removes none, so two calls leave both views in it.
        if (view != null) {
            mDefaultEmptyView.setVisibility(GONE);
            mMyEmptyView.setVisibility(VISIBLE);
            mMyEmptyView.addView(view);
        }
    }
    /**
     * 可自定义加载view
     *
     * @param view
     */
    public void setMyLoadingView(View view) {
        if (view != null) {
            mDefaultLoadingView.setVisibility(GONE);
            mMyLoadingView.setVisibility(VISIBLE);
            mMyLoadingView.addView(view);
        }
    }
    /**
     * 可自定义加载失败布局
     *
     * @param view
     */
    public void setMyFailureView(View view) {
        if (view != null) {
            mDefaultFailureView.setVisibility(GONE);
            mMyFailureView.setVisibility(VISIBLE);
            mMyFailureView.addView(view);
        }
    }


    /**
     * 设置状态
     * @param status
     */
    public void setStatus(Status status) {
        // Each case sets all four containers, so the previous status leaves no visible container
        // behind. Passing null throws, because a switch on a null enum does.
        switch (status) {
            case LOADING://加载中
                mArlItems.setVisibility(GONE);
                mArlLoading.setVisibility(VISIBLE);
                mArlEmpty.setVisibility(GONE);
                mArlFailure.setVisibility(GONE);
                break;
            case EMPTY://数据为空
                mArlItems.setVisibility(GONE);
                mArlLoading.setVisibility(GONE);
                mArlEmpty.setVisibility(VISIBLE);
                mArlFailure.setVisibility(GONE);
                onRefreshComplete();
                onLoadMoreComplete();
                break;
            case FAILURE://加载失败
                mArlItems.setVisibility(GONE);
                mArlLoading.setVisibility(GONE);
                mArlEmpty.setVisibility(GONE);
                mArlFailure.setVisibility(VISIBLE);
                onRefreshComplete();
                onLoadMoreComplete();
                break;
            case SUCCESS://成功
                mArlItems.setVisibility(VISIBLE);
                mArlLoading.setVisibility(GONE);
                mArlEmpty.setVisibility(GONE);
                mArlFailure.setVisibility(GONE);
                onRefreshComplete();
                onLoadMoreComplete();
                break;
        }
    }

    /**
     * The states setStatus maps to the visible container.
     */
    public enum Status {
        LOADING,//加载中
        FAILURE,//加载失败
        EMPTY,//数据为空
        SUCCESS//加载成功
    }

}

/*
 * Shows a list of users in a MyRecyclerView that supports pull-to-refresh and load-more, filling
 * it from UserBean.getUsers() after a short simulated delay. initView must call initAdapter first,
 * because that is where mUsers and mAdapter are created, and the refresh and load-more listeners
 * use both. Refresh clears the shared mUsers list and reloads it, while load-more appends another
 * batch to the same list. Both paths end in getData, which notifies the adapter and marks the list
 * as loaded.
 */
package com.belrivan.iot.znc.test;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemUserListBinding;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AllUserActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.mrv)
    MyRecyclerView mMrv;

    /**
     * Created in initAdapter and null until then, so nothing may touch it before initView has run.
     */
    private List<UserBean> mUsers;
    private CommonAdapter<UserBean> mAdapter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, AllUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int sendContentViewId() {
        return R.layout.activity_all_user;
    }

    private void initAdapter() {
        mUsers = new ArrayList<>();

        // CommonAdapter inflates item_user_list for each row and calls convert to fill it from the
        // matching UserBean.
        mAdapter = new CommonAdapter<UserBean>(mContext, R.layout.item_user_list, mUsers) {

            @Override
            protected void convert(ViewHolder holder, UserBean userBean, int position) {
                // The row layout is a data-binding layout, so binding the holder's item view and
                // setting the user fills its fields.
                ItemUserListBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setUser(userBean);
                final TextView view = holder.getView(R.id.tv_item_name);
                // Each bind sets a fresh listener on the name view, replacing the one set for an
                // earlier user on a recycled row; tapping only changes the text shown.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setText("clicked");
                    }
                });
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Scales the newly created row to the screen once per holder, not on every bind.
                AutoUtils.autoSize(itemView);
            }
        };
        mMrv.setAdapter(mAdapter, mContext);
        mMrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Shows the loading state until the delayed getData callback switches it to SUCCESS.
        mMrv.setStatus(MyRecyclerView.Status.LOADING);
        getData();
    }

    @Override
    protected void initView() {
        initAdapter();
        mMrv.setAdapter(mAdapter, mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        // Load-more and pull-to-refresh both lead to getData; only refresh empties the list first.
        mMrv.setLoadMore(true);
        mMrv.setCanRefresh(true);
        mMrv.setStatus(MyRecyclerView.Status.LOADING);
        mMrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.d("9876045   setOnRefreshListener ");
                // Clearing before getData makes refresh replace the rows; without it, each refresh
                // would add the same users again.
                mUsers.clear();
                getData();
            }
        });
        mMrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                LogUtil.d("9876045   setOnLoadMoreListener ");
                getData();
            }
        });

        // SUCCESS is set right away here; the getData callback posted from initAdapter sets it
        // again about 100 ms later, once rows exist.
        mMrv.setStatus(MyRecyclerView.Status.SUCCESS);

    }

    private void  getData() {
        // 延时模拟加载数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the thread that created the Handler, which is the UI thread for the
                // calls from initView and the refresh listener, so the list and adapter are
                // changed here directly.
                List<UserBean> list = UserBean.getUsers();
                mUsers.addAll(list);
                mAdapter.notifyDataSetChanged();
                mMrv.setStatus(MyRecyclerView.Status.SUCCESS);
            }
        }, 100);
    }

    @Override
    protected TextView sendStateView() {
        // Hands the base class the TextView it takes as this screen's state view.
        return mTvState;
    }
}

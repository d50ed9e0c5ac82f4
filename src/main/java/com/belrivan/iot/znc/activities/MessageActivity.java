/*
 * Shows the user's messages in a paged list: a pull-down reloads from page 1, and scrolling to the
 * end adds the next page. The presenter gets this activity as its view, fetches a page, and
 * reports back through getMsgSuccess or getMsgFailure. The listeners and those callbacks share
 * mPage, mLoadedPage and isRefresh. The adapter draws mMsgList directly, so each response changes
 * that list and then notifies the adapter.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.databinding.ItemUserMsgBinding;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserMsgPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserMsgView;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseTitleActivity implements IUserMsgView {
    private UserMsgPresenter mUserMsgPresenter;

    /**
     * Shared with the adapter: it is created once in initView and afterwards only cleared or
     * appended to, never replaced, so the adapter always sees the current rows.
     */
    private List<GetUserMsgsRespBean.UserMessagesBean> mMsgList;

    private CommonAdapter<GetUserMsgsRespBean.UserMessagesBean> mAdapter;

    @BindView(R.id.rv_am_msgs)
    MyRecyclerView mRvMsgs;

    /**
     * 当前页码
     */
    private int mPage = 1;

    /**
     * The last page that came back; a failed request goes back to it.
     */
    private int mLoadedPage = 0;

    /**
     * Set by pull-to-refresh so that the next successful response empties the list before adding
     * page 1, instead of appending to the old rows.
     */
    private boolean isRefresh = false;

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.message;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvAdd.setImageResource(R.mipmap.person_messages_icon_setting);
        mMsgList = new ArrayList<>();
        mUserMsgPresenter = new UserMsgPresenter(this, this);
        getDataFromNet();
        initAdapter();
    }

    private void getDataFromNet() {
        mUserMsgPresenter.getMsgs();
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<GetUserMsgsRespBean.UserMessagesBean>(mContext, R.layout.item_user_msg, mMsgList) {
            @Override
            protected void convert(ViewHolder holder, GetUserMsgsRespBean.UserMessagesBean msg, int position) {
                ItemUserMsgBinding binding = DataBindingUtil.bind(holder.itemView);
                binding.setMsg(mMsgList.get(position));
            }
        };
        mRvMsgs.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMsgs.setAdapter(mAdapter, mContext);
        mRvMsgs.setStatus(MyRecyclerView.Status.SUCCESS);
        mRvMsgs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1.
                mPage = 1;
                isRefresh = true;
                mUserMsgPresenter.getMsgs();
            }
        });
        mRvMsgs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mPage++;
                mUserMsgPresenter.getMsgs();
            }
        });
    }

    @Override
    protected void clickAdd() {
        MessageSettingActivity.startActivity(mContext);
    }

    /**
     * Returns mPage as a decimal string, so page 3 gives "3". Both listeners change mPage before
     * calling the presenter, so it names the page being requested.
     */
    @Override
    public String getPageNum() {
        return mPage + "";
    }

    @Override
    public void getMsgSuccess(GetUserMsgsRespBean bean) {
        if (isRefresh) {
            mMsgList.clear();
            isRefresh = false;
        }

        mMsgList.addAll(bean.getData().getUserMessages());
        // Remembers the page that succeeded so that a later failure can roll mPage back to it.
        mLoadedPage = mPage;
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only when hasNext is "Y" in any letter case; any other value stops
        // further paging.
        mRvMsgs.setLoadMore("Y".equalsIgnoreCase(bean.getData().getHasNext()));
        mRvMsgs.onRefreshComplete();
        mRvMsgs.onLoadMoreComplete();
    }

    /**
     * Example: after pages 1 and 2 load, mLoadedPage is 2. A load-more raises mPage to 3; if it
     * fails, mPage returns to 2, so the next load-more asks for page 3 again.
     */
    @Override
    public void getMsgFailure(String msg) {
        // The list stays as it is, and paging goes on from the last page that came back.
        mPage = mLoadedPage;
        isRefresh = false;
        mRvMsgs.onRefreshComplete();
        mRvMsgs.onLoadMoreComplete();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}

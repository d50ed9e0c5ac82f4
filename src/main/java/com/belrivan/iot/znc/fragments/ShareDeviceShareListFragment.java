/*
 * Share-list tab that inflates fragment_share_device_share_list and has ButterKnife inject its
 * recycler view into mRvShareList. initView sets no adapter or data on it.
 */
package com.belrivan.iot.znc.fragments;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;
import com.belrivan.library.xqopenlibrary.widget.MyRecyclerView;

public class ShareDeviceShareListFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_share_device_share_list)
    MyRecyclerView mRvShareList;

    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_share_device_share_list;
    }

    @Override
    protected void initView() {

    }

}

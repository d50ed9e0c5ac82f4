/*
 * An empty share-accept tab that inflates fragment_device and does nothing in initView, so it
 * shows only that layout.
 */
package com.belrivan.iot.znc.fragments;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;

public class ShareDeviceAcceptListFragment extends BaseFragment {
    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {

    }
}

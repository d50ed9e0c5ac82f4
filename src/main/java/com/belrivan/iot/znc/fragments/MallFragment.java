/*
 * Supplies the mall layout to BaseFragment and does no setup of its own; initView and
 * onDestroyView add nothing beyond the base behavior.
 */
package com.belrivan.iot.znc.fragments;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.fragments.base.BaseFragment;

public class MallFragment extends BaseFragment {
    @Override
    protected int sendFragmentContentViewId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initView() {

    }




    @Override
    public void onDestroyView ()
    {
        super.onDestroyView ();
    }

}

/*
 * Two-tab screen for device sharing: a ViewPager holds the share-list fragment at page 0 and the
 * accept-list fragment at page 1, with two text tabs above it. initView first fills the fragment
 * list and then binds the adapter, which holds that same list object. Tab clicks, page swipes and
 * the first display all go through setCurrentItem. That method keeps the tab highlight and the
 * shown page in step.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.fragments.ShareDeviceAcceptListFragment;
import com.belrivan.iot.znc.fragments.ShareDeviceShareListFragment;
import com.belrivan.library.xqopenlibrary.activities.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分享
 */

public class ShareDeviceActivity extends BaseTitleActivity {

    /**
     * List order fixes the page indices: share is 0 and accept is 1, matching the constants in
     * onClick and setCurrentItem.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @BindView(R.id.tv_share_device_share)
    TextView mTvShare;
    @BindView(R.id.tv_share_device_accept)
    TextView mTvAccept;
    @BindView(R.id.vp_share_device)
    ViewPager mVp;

    private ShareDeviceShareListFragment mShareDeviceShareListFragment;
    private ShareDeviceAcceptListFragment mShareDeviceAcceptListFragment;

    private MyFragmentPagerAdapter mAdapter;


    public static void startActivity(Context context) {

        context.startActivity(new Intent(context, ShareDeviceActivity.class));

    }

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_share_device;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.share_device;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before bindViewPagerAdapter, since the adapter stores a reference to
        // mFragmentList and would otherwise see an empty list and report 0 pages.
        initFragment();

        bindViewPagerAdapter();


    }

    private void initFragment() {
        mShareDeviceShareListFragment = new ShareDeviceShareListFragment();
        mFragmentList.add(mShareDeviceShareListFragment);

        mShareDeviceAcceptListFragment = new ShareDeviceAcceptListFragment();
        mFragmentList.add(mShareDeviceAcceptListFragment);

    }


    private void bindViewPagerAdapter() {
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mVp.setAdapter(mAdapter);
        // Swipes are routed through setCurrentItem as well, so the tab highlight follows the page
        // the user swiped to.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        // Sets the starting highlight explicitly; the pager shows page 0 without firing
        // onPageSelected, so the listener alone would leave both tabs unselected.
        setCurrentItem(0);
    }


    @OnClick({R.id.tv_share_device_share, R.id.tv_share_device_accept})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_share_device_share:
                setCurrentItem(0);
                break;
            case R.id.tv_share_device_accept:
                setCurrentItem(1);
                break;
            default:
                break;

        }
    }

    /**
     * Marks exactly one tab selected and then moves the pager. For example, item 1 unselects
     * share, selects accept and shows page 1. Any other value leaves both highlights as they were
     * but is still passed to the pager.
     */
    private void setCurrentItem(int item) {
        switch (item) {
            case 0:
                mTvShare.setSelected(true);
                mTvAccept.setSelected(false);
                break;
            case 1:
                mTvShare.setSelected(false);
                mTvAccept.setSelected(true);
                break;
        }
        mVp.setCurrentItem(item);
    }

    /**
     * Serves pages straight from the list it is given. FragmentPagerAdapter asks getItem only for
     * pages whose fragment is not yet in the FragmentManager. getCount treats a null list as 0
     * pages.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }
    }
}

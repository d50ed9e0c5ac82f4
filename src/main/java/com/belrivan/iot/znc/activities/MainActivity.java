/*
 * Hosts the main screen: a ViewPager of four fragments, device, mall, scene and mine, driven by a
 * fixed TabLayout with custom tab views. initView runs the setup in order: find the views, build
 * the fragment list, build the titles and tabs and link tab and pager both ways, attach the
 * adapter, then add the icon-selection listener and the base-URL listener. Fragments, titles and
 * tabs are added in the same order, so index i means the same page in all three. A base-URL change
 * re-initialises RetrofitManager.
 */
package com.belrivan.iot.znc.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.iot.znc.fragments.DeviceFragment;
import com.belrivan.iot.znc.fragments.MallFragment;
import com.belrivan.iot.znc.fragments.MineFragment;
import com.belrivan.iot.znc.fragments.SceneFragment;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Tab titles in fragment order; the adapter's getPageTitle indexes into this list with the
     * page position.
     */
    private List<String> mTitleList = new ArrayList<>();

    /**
     * 提供数据源的fragmentList
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * tablayout的  适配器
     */
    private MyFragmentPagerAdapter mAdapter;

    private TabLayout mTab;
    private ViewPager mViewPager;
    private SceneFragment mSceneFragment;
    private MallFragment mMaillFragment;
    private DeviceFragment mDeviceFragment;
    private MineFragment mMineFragment;


    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the task
     * instead of stacking a second one.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected boolean isDoubleClickToExitApp() {
        return true;
    }

    @Override
    protected int sendContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // findView must run first because the tab and pager setup below use mTab and mViewPager,
        // and the fragments and titles must exist before the adapter is built from them.
        findView();
        initFragment();
        initTabData();
        bindViewPagerAdapter();

        initListener();

    }


    @Override
    protected TextView sendStateView() {
        return null;
    }

    private void findView() {
        /**
         * 获取TabLayout和ViewPager
         */
        mTab = (TabLayout) findViewById(R.id.tl_main);
        mViewPager = (ViewPager) findViewById(R.id.vp_main);

    }


    /**
     * 初始化Fragment对象
     */
    private void initFragment() {
        // The add order fixes the page positions: device 0, mall 1, scene 2, mine 3.
        mDeviceFragment = new DeviceFragment();
        mFragmentList.add(mDeviceFragment);

        mMaillFragment = new MallFragment();
        mFragmentList.add(mMaillFragment);

        mSceneFragment = new SceneFragment();
        mFragmentList.add(mSceneFragment);

        mMineFragment = new MineFragment();
        mFragmentList.add(mMineFragment);

    }

    /**
     * 初始化标题
     */
    private void initTabData() {
        mTitleList.add("设备");
        mTitleList.add("商城");
        mTitleList.add("情景");
        mTitleList.add("我的");

        // MODE_FIXED shows all four tabs at once instead of letting them scroll.
        mTab.setTabMode(TabLayout.MODE_FIXED);

        // Tab 0 uses the image-only layout with no text, which is why initListener skips position
        // 0; the other three use text plus a selector drawable whose look follows the icon's
        // selected state.
        mTab.addTab(mTab.newTab().setCustomView(tab_icon(R.mipmap.tab_icon_jianshi)));
        mTab.addTab(mTab.newTab().setCustomView(tab_icon("商城", R.drawable.selector_main_tab_scene_icon)));
        mTab.addTab(mTab.newTab().setCustomView(tab_icon("情景", R.drawable.selector_main_tab_scene_icon)));
        mTab.addTab(mTab.newTab().setCustomView(tab_icon("我的", R.drawable.selector_main_tab_personal_icon)));

        // The two listeners keep tab and pager in step both ways: swiping moves the tab selection
        // and tapping a tab pages the ViewPager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
        mTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    // 关联适配器
    private void bindViewPagerAdapter() {

        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

        mViewPager.setAdapter(mAdapter);

    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;
        private List<String> mTitles;

        /**
         * Keeps the caller's lists rather than copies, so titles must hold at least as many
         * entries as fragments or getPageTitle throws for the extra positions.
         */
        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List titles) {
            super(fm);
            mFragmentList = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    private View tab_icon(String text, int IconID) {
        // Inflated with a null parent, so the XML root's layout attributes are not applied and the
        // hosting tab sizes the view.
        View view = LayoutInflater.from(this).inflate(R.layout.main_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tabtext);
        tv.setText(text);
        ImageView im = (ImageView) view.findViewById(R.id.tabicon);
        im.setImageResource(IconID);
        return view;
    }

    private View tab_icon(int IconID) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_tab_image, null);
        ImageView im = (ImageView) view.findViewById(R.id.tabicon);
        im.setImageResource(IconID);
        return view;
    }

    //监听第一个和其他的切换
    private void initListener() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Only tabs 1 to 3 toggle their icon's selected state; tab 0 keeps its fixed
                // image.
                if (tab.getPosition() != 0) {
                    tab.getCustomView().findViewById(R.id.tabicon).setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() != 0) {
                    tab.getCustomView().findViewById(R.id.tabicon).setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //更改baseurl时重新初始化网络请求
        setRestartAppListener(new OnChangedBaseUrlListener() {
            @Override
            public void OnInputUrl(String baseUrl) {
                // Whenever a new base URL is entered, RetrofitManager is rebuilt with it so later
                // requests go to that host.
                RetrofitManager.init(baseUrl, mContext);
            }

            @Override
            public void OnDefaultUrl() {
                // Choosing the default rebuilds RetrofitManager with the fixed address below.
                RetrofitManager.init("http://iot-server.example:8088", mContext);
            }
        });
    }



}

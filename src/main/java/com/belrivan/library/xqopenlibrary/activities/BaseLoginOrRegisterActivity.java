/*
 * Base screen for login and registration. initView adds both fragments into one container at once,
 * hides the registration one, and fills the TabLayout with login and register tabs. Picking a tab
 * only switches which fragment is visible, so both fragments keep their views and input.
 * Subclasses supply the fragment callbacks through the two listener interfaces.
 */
package com.belrivan.library.xqopenlibrary.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.fragments.BaseLoginFragment;
import com.belrivan.library.xqopenlibrary.fragments.BaseRegisterFragment;

/**
 * 登录 / 注册界面基类：两个标签页，分别显示 BaseLoginFragment 和 BaseRegisterFragment
 * 两个 Fragment 在 initView 中一起加入，切换标签只是显示 / 隐藏，输入的内容不会丢失
 * 子类实现两个 Fragment 的点击与校验回调
 */
public abstract class BaseLoginOrRegisterActivity extends BaseTitleActivity
        implements BaseLoginFragment.OnLoginFragmentClickListener, BaseRegisterFragment.OnRegisterFragmentCLickListener {

    /**
     * Tab positions; showTab compares the selected position against TAB_REGISTER.
     */
    public static final int TAB_LOGIN = 0;
    public static final int TAB_REGISTER = 1;

    /**
     * Snackbar 的锚点
     */
    protected View mMainContent;
    /**
     * Both fragments are created here in initView and never replaced, so showTab can always hide
     * and show these same instances.
     */
    protected BaseLoginFragment mViewLoginFragment;
    protected BaseRegisterFragment mViewRegisterFragment;
    /**
     * Set in initView, where the tabs and their listener are added to it.
     */
    private TabLayout mTabLayout;

    @Override
    protected int sendBodyViewId() {
        return R.layout.activity_base_login_or_register;
    }

    @Override
    protected int sendTitleResId() {
        return R.string.lib_login_or_register;
    }

    @Override
    protected boolean showRightButton() {
        return false;
    }

    @Override
    protected void initView() {
        // The base class must set up its views first, so that findViewById can find the ones in
        // this body layout.
        super.initView();
        mMainContent = findViewById(R.id.main_content);
        mTabLayout = (TabLayout) findViewById(R.id.tl_base_login_or_register);

        mViewLoginFragment = new BaseLoginFragment();
        mViewRegisterFragment = new BaseRegisterFragment();
        // commitNow adds both fragments at once, before any tab event can call showTab on
        // fragments that are not yet added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_base_login_or_register, mViewLoginFragment)
                .add(R.id.fl_base_login_or_register, mViewRegisterFragment)
                .hide(mViewRegisterFragment)
                .commitNow();

        // The login tab is selected while it is added, before the listener is attached, so no tab
        // event fires; the earlier hide of the register fragment gives the first state.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.lib_login), TAB_LOGIN, true);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.lib_register), TAB_REGISTER, false);
        // Only selection matters; reselecting the visible tab or leaving a tab needs no change.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Any position other than TAB_REGISTER shows the login fragment.
     */
    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == TAB_REGISTER) {
            transaction.hide(mViewLoginFragment).show(mViewRegisterFragment);
        } else {
            transaction.hide(mViewRegisterFragment).show(mViewLoginFragment);
        }
        // Runs the switch at once, and does not throw when the activity state is already saved.
        transaction.commitNowAllowingStateLoss();
    }
}

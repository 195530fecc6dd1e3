/*
 * Sets up a five-tab pager of trade lists inside a MyTradeFragment and links a tab indicator to
 * it. Each tab is a TradeFragment built with a different third argument. Tapping any tab while not
 * logged in starts the login flow. initData must follow view binding, and the fragment passed in
 * supplies the child fragment manager that owns the pages.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.MyTradeFragment;
import com.g07072.gamebox.mvp.fragment.TradeFragment;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class MyTradeView extends BaseView {
    @BindView(R.id.dynamic)
    DynamicPagerIndicator mDynamicPager;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private MyTradeFragment mFragment;
    private SparseArray mSparseArray = new SparseArray<>();

    private int mOne = 0, mTwo = 1, mThree = 2, mFour = 3, mFive = 4, mSix = 5;

    public MyTradeView(Context activity, MyTradeFragment fragment) {
        super(activity);
        mFragment = fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager() {
        mSparseArray.clear();
        // Each entry differs only in its third argument. The five titles passed to the adapter
        // below are listed in the same order as these entries.
        mSparseArray.put(mOne, TradeFragment.getFragment(false, 1, 3, ""));
        mSparseArray.put(mTwo, TradeFragment.getFragment(false, 1, 2, ""));
        mSparseArray.put(mThree, TradeFragment.getFragment(false, 1, 1, ""));
        mSparseArray.put(mFour, TradeFragment.getFragment(false, 1, 0, ""));
        mSparseArray.put(mSix, TradeFragment.getFragment(false, 1, -2, ""));

        // The limit equals the page count, so every tab stays loaded once it has been created.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        // The child fragment manager scopes the pages to the host fragment rather than to the
        // activity.
        mViewPager.setAdapter(new MyPagerAdapter(mFragment.getChildFragmentManager(), mSparseArray, new String[]{"已购买", "已出售", "出售中", "审核中", "已下架"}));
        mViewPager.setCurrentItem(0);
        mDynamicPager.setViewPager(mViewPager);
        // Only the logged-out state triggers anything here. When the user is logged in, the tap
        // does nothing extra.
        mDynamicPager.setOnItemTabClickListener(p0 -> {
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, this);
            }
        });
    }

    public void loadData() {

    }

    @Override
    public void viewClick(View v) {

    }
}

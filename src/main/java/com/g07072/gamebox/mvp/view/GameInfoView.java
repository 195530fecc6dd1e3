/*
 * Builds a five-page pager of ZiXunFragment pages with a title indicator bound to it. initData
 * creates the pages keyed 0 to 4 in a SparseArray and hands them, with five titles in the same
 * order, to MyPagerAdapter. No presenter is kept and clicks do nothing.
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
import com.g07072.gamebox.mvp.fragment.ZiXunFragment;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class GameInfoView extends BaseView {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dynamic_pager_indicator1)
    DynamicPagerIndicator mDynamicPagerIndicator;

    //资讯viewPager各页的位置与页面
    private int mOne = 0;
    private int mTwo = 1;
    private int mThree = 2;
    private int mFour = 3;
    private int mFive = 4;
    /**
     * Keyed by the page positions above; each key must match the title at the same array index.
     */
    private SparseArray mSparseArray = new SparseArray();

    public GameInfoView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        initViewPager();
    }

    @Override
    public void viewClick(View view) {

    }

    private void initViewPager() {
        mSparseArray.clear();
        // The first argument runs from 1 to 5, one above the page key; the other arguments are the
        // same for every page.
        mSparseArray.put(mOne, ZiXunFragment.getInstance(1,"",true,false));
        mSparseArray.put(mTwo, ZiXunFragment.getInstance(2,"",true,false));
        mSparseArray.put(mThree, ZiXunFragment.getInstance(3,"",true,false));
        mSparseArray.put(mFour, ZiXunFragment.getInstance(4,"",true,false));
        mSparseArray.put(mFive, ZiXunFragment.getInstance(5,"",true,false));
        // A limit of 5 keeps up to five pages on each side of the current one, so with five pages
        // none is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray,
                new String[]{"今日推荐", "开合区公告","外挂打击","游戏活动","游戏资讯"}));
        mViewPager.setCurrentItem(0);
        // Bound after setAdapter so the indicator sees a pager that already has its pages and
        // titles.
        mDynamicPagerIndicator.setViewPager(mViewPager);
    }

}

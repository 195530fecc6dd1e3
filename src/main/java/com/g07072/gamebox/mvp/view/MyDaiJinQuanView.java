/*
 * Builds a three-tab pager for a MyDaiJinQuanView, holding balance details, consumption records
 * and claim records, and links a tab indicator to it. Each fragment is paired with a title by its
 * position. initData reads the pager and indicator fields, so it must run after those views are
 * bound.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.mvp.activity.ConsumFragment;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.DaiJinQuanFragment;
import com.g07072.gamebox.mvp.fragment.DjqYuEFragment;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class MyDaiJinQuanView extends BaseView {
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Maps page position to fragment. Keys 0 to 2 line up with the three titles given to the
     * adapter.
     */
    private SparseArray mSparseArray = new SparseArray();

    public MyDaiJinQuanView(Context activity) {
        super(activity);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        mSparseArray.clear();
        mSparseArray.put(0, DjqYuEFragment.getInstance());
        mSparseArray.put(1, ConsumFragment.getInstance());
        mSparseArray.put(2, DaiJinQuanFragment.getInstance(2, ""));
        // A limit of 3 with three pages keeps every page alive, so switching tabs does not rebuild
        // them.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, new String[]{"余额明细", "消费记录", "领取记录"}));
        mViewPager.setCurrentItem(0);
        // Attached after the adapter and starting page are set, so the pager it receives already
        // has its pages.
        mDynamicPagerIndicator.setViewPager(mViewPager);
    }

    @Override
    public void viewClick(View v) {

    }
}

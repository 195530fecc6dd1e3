/*
 * Builds a two-tab video screen. initData moves the close button below the status bar and fills a
 * SparseArray with two VideoListFragment instances keyed by tab index. It hands them with their
 * titles to a pager adapter, and the indicator follows that pager. The close button finishes the
 * hosting activity. setPresenter ignores its argument, so this view runs without a presenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.VideoListFragment;
import com.g07072.gamebox.util.CommonUtils;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class GameVideoView extends BaseView {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPager;
    @BindView(R.id.top_return)
    ImageView mTopReturn;
    /**
     * Maps tab index to fragment; keys 0 and 1 must line up with the two titles passed to the
     * adapter.
     */
    private SparseArray mSparseArray = new SparseArray();

    public GameVideoView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        // The cast requires the button's parent to be a ConstraintLayout; using the status bar
        // height as top margin keeps the button clear of the status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopReturn.getLayoutParams();
        params.topMargin= CommonUtils.getStatusBarHeight(mActivity);

        // Cleared first so a repeated initData starts from an empty map.
        mSparseArray.clear();
        mSparseArray.put(0,VideoListFragment.getInstance(1));
        mSparseArray.put(1,VideoListFragment.getInstance(2));

        // An offscreen limit equal to the page count (2) keeps both fragments alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(),mSparseArray,new String[]{"推荐","足迹"}));
        mDynamicPager.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    @OnClick({R.id.top_return})
    public void viewClick(View v) {
        switch (v.getId()){
            case R.id.top_return:
                mActivity.finish();
                break;
        }
    }

}

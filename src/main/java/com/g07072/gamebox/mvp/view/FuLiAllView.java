/*
 * Shows two fragment pages in a ViewPager with a DynamicPagerIndicator tab strip, opening on the
 * page index passed to the constructor. The fragments live in mSparseArray at keys 0 and 1.
 * onActivityResult reaches into key 1 to pass results on, so initData must have run first. This
 * view has no presenter and handles no clicks.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.DjqAllFragment;
import com.g07072.gamebox.mvp.fragment.GameYhqFragment;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class FuLiAllView extends BaseView {

    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Key 0 holds a GameYhqFragment and key 1 a DjqAllFragment; onActivityResult depends on key 1
     * holding that type.
     */
    private SparseArray mSparseArray = new SparseArray();
    private int mPosition = 0;
    public FuLiAllView(Context context, int position) {
        super(context);
        mPosition = position;
    }

    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager(){
        // Cleared first so that a repeated call replaces the entries instead of adding to them.
        mSparseArray.clear();
        mSparseArray.put(0, GameYhqFragment.getInstance( ""));
        mSparseArray.put(1, DjqAllFragment.getInstance());
        // The limit equals the page count (2), so both fragments stay alive off screen.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        String[] headTitles = {"优惠券","代金券"};
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, headTitles));

        // An index of 2 or more falls back to the first page.
        if(mPosition < mSparseArray.size()){
            mViewPager.setCurrentItem(mPosition);
        } else {
            mViewPager.setCurrentItem(0);
        }

        mDynamicPagerIndicator.setViewPager(mViewPager);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before initViewPager fills the array, get returns null and the result is dropped.
        DjqAllFragment allFragment = (DjqAllFragment) mSparseArray.get(1);
        if(null != allFragment){
            allFragment.setReturnData(requestCode, resultCode, data);
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void viewClick(View view) {

    }
}

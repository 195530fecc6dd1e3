/*
 * Builds a two-page ViewPager for one game, with a GameYhqFragment page and a DaiJinQuanFragment
 * page, both keyed by the game id. A tab indicator is attached, and the pager opens on the page
 * index given at construction.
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
import com.g07072.gamebox.mvp.fragment.DaiJinQuanFragment;
import com.g07072.gamebox.mvp.fragment.GameYhqFragment;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class GameTheFuliView extends BaseView {
    private String mGid;
    /**
     * The requested start page; an index past the last page falls back to the first.
     */
    private int mPosition = 0;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private SparseArray mSparseArray = new SparseArray();

    public GameTheFuliView(Context context,String gid,int position) {
        super(context);
        this.mGid = gid;
        this.mPosition = position;
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {

    }

    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager() {
        // Clears earlier entries so that only the two pages built below are in the map.
        mSparseArray.clear();
        GameYhqFragment yhqFragment = GameYhqFragment.getInstance(mGid);
        DaiJinQuanFragment fragment = DaiJinQuanFragment.getInstance(1,mGid);
        mSparseArray.put(0,yhqFragment);
        mSparseArray.put(1,fragment);
        // The limit equals the page count (2), so both fragments stay attached while swiping
        // between them.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(),mSparseArray,new String[]{"优惠券","代金券"}));
        // With two pages, position 1 opens the second page, while position 5 fails the check and
        // opens page 0.
        if (mPosition < mSparseArray.size()){
            mViewPager.setCurrentItem(mPosition);
        }else {
            mViewPager.setCurrentItem(0);
        }
        // Attached last, after the pager has its adapter and its current page.
        mDynamicPagerIndicator.setViewPager(mViewPager);
    }

    @Override
    public void viewClick(View view) {

    }
}

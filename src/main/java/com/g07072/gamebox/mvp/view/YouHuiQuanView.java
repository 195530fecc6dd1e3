/*
 * Builds a page with three titled tabs in a ViewPager, each tab a YouHuiQuanFragment made with a
 * different type value, plus a pager indicator and a top bar. The right-hand button of the top bar
 * opens a detail dialog. initData must run after the views are bound, because it configures the
 * top bar and pager.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.dialog.YhqDetailDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.YouHuiQuanFragment;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class YouHuiQuanView extends BaseView {
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.top_view)
    TopView mTopView;
    /**
     * Maps each tab index to its fragment; the pager adapter reads tabs from here.
     */
    private SparseArray mSparseArray;

    private YhqDetailDialog mDialog;

    public YouHuiQuanView(Context context) {
        super(context);
        mSparseArray=new SparseArray();
    }

    @Override
    public void viewClick(View v) {
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        // The 8dp value is converted to pixels before it is applied as padding on all four sides
        // of the right image.
        int logoPadding= CommonUtils.dip2px(mContext,8);
        mTopView.setRightImgPadding(logoPadding,logoPadding,logoPadding,logoPadding);
        initViewPager();
        mTopView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataShow();
            }
        });
    }

    private void updataShow() {
        if(mDialog==null){
            mDialog=new YhqDetailDialog();
        }
        // The dialog instance is reused, and it is shown only when it is not already attached.
        if (!mDialog.isAdded()) {
            mDialog.show(mActivity.getSupportFragmentManager(), "YhqDetailDialog");
        }
    }

    private void initViewPager(){
        // Titles are ordered to match the SparseArray keys 0, 1 and 2.
        String[] strs=new String[]{"未使用","已使用","已过期"};
        // Clearing first means a repeat call rebuilds the three tabs instead of keeping old
        // fragments.
        mSparseArray.clear();
        mSparseArray.put(0,YouHuiQuanFragment.getInstance(0));
        mSparseArray.put(1,YouHuiQuanFragment.getInstance(2));
        mSparseArray.put(2,YouHuiQuanFragment.getInstance(3));
        // The limit equals the tab count of 3, so every tab's fragment stays alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        MyPagerAdapter mPagerAdapter=new MyPagerAdapter(mActivity.getSupportFragmentManager(),mSparseArray,strs);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        //该方法要在ViewPager设置完Adapter调用
        mDynamicPagerIndicator.setViewPager(mViewPager);
    }
}

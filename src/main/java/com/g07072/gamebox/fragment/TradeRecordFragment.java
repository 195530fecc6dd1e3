/*
 * Hosts four TradeItemRecordFragment pages in a ViewPager, one for each status 0 to 3, all passed
 * the type argument given to getInstance. A row of four tab labels and an underline show the
 * current page. transSelect is the single place where tab state changes: tab clicks call it with
 * isPage true so the pager moves too, and page swipes call it with false because the pager has
 * already moved. mOldPosition and mOldPlace store the previous tab and the underline's x offset,
 * so each animation starts where the last one ended.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.util.CommonUtils;

public class TradeRecordFragment extends BaseFragment {


    @BindView(R.id.select_1)
    TextView mSelect1;
    @BindView(R.id.select_2)
    TextView mSelect2;
    @BindView(R.id.select_3)
    TextView mSelect3;
    @BindView(R.id.select_4)
    TextView mSelect4;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private Context mContext;
    /**
     * One tab's width, a quarter of the screen width.
     */
    private float mOneWith;
    /**
     * -1 matches no tab, so the first transSelect(0, true) is not skipped as a repeat.
     */
    private int mOldPosition = -1;
    /**
     * Left inset that centres a 20dp span inside a tab, e.g. with a 1080 px screen and 20dp = 60
     * px, mOneWith is 270 and mStartWith is (270 - 60) / 2 = 105.
     */
    private float mStartWith = 0;
    /**
     * x offset the underline last moved to; it is the start point of the next animation.
     */
    private float mOldPlace = 0;

    private int mType;

    /**
     * The type given here is copied into the arguments of all four child pages.
     */
    public static TradeRecordFragment getInstance(int type){
        TradeRecordFragment fragment = new TradeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps page index 0 to 3 to its child fragment for MyPagerAdapter.
     */
    private SparseArray mSparseArray = new SparseArray();

    private int mOne = 0;
    private int mTwo = 1;
    private int mThree = 2;
    private int mFour = 3;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_trade_record, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            mType = bundle.getInt("type", 0);
        }

        mOneWith = CommonUtils.getScreenWith(mContext)/4;
        mStartWith = (mOneWith-CommonUtils.dip2px(mContext, 20))/2;
        // Puts the underline under the first tab and sets mOldPlace to mStartWith before any page
        // is selected.
        animation(0, mStartWith);

        mSparseArray.clear();
        TradeItemRecordFragment allRecord = new TradeItemRecordFragment();
        Bundle allBundle = new Bundle();
        allBundle.putInt("status", 0);
        allBundle.putInt("type", mType);
        allRecord.setArguments(allBundle);

        TradeItemRecordFragment sellDuring = new TradeItemRecordFragment();
        Bundle sellBundle = new Bundle();
        sellBundle.putInt("status", 1);
        sellBundle.putInt("type", mType);
        sellDuring.setArguments(sellBundle);

        TradeItemRecordFragment shopping = new TradeItemRecordFragment();
        Bundle shopBundle = new Bundle();
        shopBundle.putInt("status", 2);
        shopBundle.putInt("type", mType);
        shopping.setArguments(shopBundle);


        TradeItemRecordFragment endDeal = new TradeItemRecordFragment();
        Bundle endBundle = new Bundle();
        endBundle.putInt("status", 3);
        endBundle.putInt("type", mType);
        endDeal.setArguments(endBundle);

        mSparseArray.put(mOne, allRecord);
        mSparseArray.put(mTwo, sellDuring);
        mSparseArray.put(mThree, shopping);
        mSparseArray.put(mFour, endDeal);

        // There are only four pages, so this limit keeps every child alive and its loaded list
        // survives swiping between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mSparseArray, null));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               // false because the pager is already on this page; moving it again is not needed.
               transSelect(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认第一个
        transSelect(0, true);
    }

    private void animation(float start, float end) {
        // Saved before starting, so a tab change during the 250 ms animation starts from this end
        // point.
        mOldPlace = end;
        TranslateAnimation animation = new TranslateAnimation(start, end,0,0);
        animation.setDuration(250);
        // fillAfter leaves the underline drawn at the end offset, since a TranslateAnimation does
        // not move the view's layout position.
        animation.setFillAfter(true);
        mLine.startAnimation(animation);
    }

    private void transSelect(int position, boolean isPage){
        // Selecting the current tab again does nothing: no colour change, no animation and no
        // pager move.
        if (mOldPosition == position){
            return;
        }

        // The old tab's label goes back to the normal colour before the new one is highlighted.
        if (mOldPosition == 0){
            mSelect1.setTextColor(getResources().getColor(R.color.color_select_3));
        } else if (mOldPosition == 1){
            mSelect2.setTextColor(getResources().getColor(R.color.color_select_3));
        } else if (mOldPosition == 2) {
            mSelect3.setTextColor(getResources().getColor(R.color.color_select_3));
        } else if (mOldPosition == 3) {
            mSelect4.setTextColor(getResources().getColor(R.color.color_select_3));
        }

        // Tab k moves the underline to k * mOneWith + mStartWith, e.g. tab 2 with the widths above
        // gives 2 * 270 + 105 = 645.
        if (position == 0){
            mSelect1.setTextColor(getResources().getColor(R.color.color_all_yellow));
            animation(mOldPlace, mStartWith);
        } else if(position == 1){
            mSelect2.setTextColor(getResources().getColor(R.color.color_all_yellow));
            animation(mOldPlace, mOneWith+mStartWith);
        } else if(position == 2){
            mSelect3.setTextColor(getResources().getColor(R.color.color_all_yellow));
            animation(mOldPlace, mOneWith*2+mStartWith);
        } else if(position == 3){
            animation(mOldPlace, mOneWith*3+mStartWith);
            mSelect4.setTextColor(getResources().getColor(R.color.color_all_yellow));
        }


        mOldPosition = position;

        if (isPage){
            mViewPager.setCurrentItem(position);
        }
    }

    @OnClick({R.id.select_1, R.id.select_2, R.id.select_3, R.id.select_4})
    public void viewClick(View view) {

        switch (view.getId()) {
            case R.id.select_1:
                transSelect(0, true);
                break;

            case R.id.select_2:
                transSelect(1, true);
                break;

            case R.id.select_3:
                transSelect(2, true);
                break;

            case R.id.select_4:
                transSelect(3, true);
                break;
        }
    }
}

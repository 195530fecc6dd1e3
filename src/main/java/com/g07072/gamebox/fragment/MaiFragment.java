/*
 * Builds a two-tab screen: a title bar pushed below the status bar, two text tabs above a
 * ViewPager holding two MaiObjectFragment pages, and an underline view that slides under the
 * selected tab. Tab taps and page swipes both go through select(), which recolours the tabs,
 * slides the underline from where it last stopped, and moves the pager only for taps. The
 * underline's last resting x is kept in mOldPlace so each animation continues from the previous
 * one. The trade button opens the deal record screen when logged in, otherwise the login screen.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.mvp.fragment.MaiObjectFragment;
import com.g07072.gamebox.ui.DealRecordActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;

public class MaiFragment extends BaseFragment {

    private Context mContext;
    private View mRootView;
    View mLineView;
    TextView mTxt1;
    TextView mTxt2;
    ViewPager mViewPager;
    //    动画移动的开始位置
    private float mOldPlace = 0;
    //    半个屏幕宽度
    private float mOneWith;
    /**
     * Left offset that centres a 40dp underline inside one half; e.g. a 1080px screen with 40dp =
     * 120px gives (540 - 120) / 2 = 210, and the second tab's target is 210 + 540 = 750.
     */
    private float mStartWith = 0;
    //   0 代表是第一个   1 代表是第二个
    private int mOldPosition = 0;
    ConstraintLayout mTopTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_mai, null);
        // Binding must run before initData, which reads mTopTitle, mLineView and mViewPager
        // through the bound fields.
        ButterKnife.bind(this, mRootView);
        initData();
        return mRootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The cast requires the title bar's parent to be a LinearLayout; a different parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopTitle.getLayoutParams();
        params.topMargin = CommonUtils.getStatusBarHeight(getActivity());
        mOneWith = CommonUtils.getScreenWith(mContext) / 2;
        mStartWith = (mOneWith - CommonUtils.dip2px(mContext, 40)) / 2;
        // Places the underline under the first tab from x 0; fill-after keeps it there once the
        // animation ends.
        animation(0, mStartWith);

        initViewPager();
    }

    /**
     * Keys are pager positions and values are the page fragments handed to MyPagerAdapter.
     */
    private SparseArray mSparseArray = new SparseArray();
    private int mOne = 0;
    private int mTwo = 1;

    private void initViewPager() {
        // Clearing first stops a repeated call from leaving stale fragments in the map.
        mSparseArray.clear();

        // The keys mOne and mTwo must equal the pager positions that select() compares against.
        mSparseArray.put(mOne, MaiObjectFragment.getInstance("", true, ""));
        mSparseArray.put(mTwo, MaiObjectFragment.getInstance("", true, ""));

        // A limit of 2 keeps both pages alive, so swiping between them never recreates a page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mSparseArray, null));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes false because the pager is already on this page; only the tabs and
                // underline need updating.
                select(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 做动画
     *
     * @param oldP
     * @param nowP
     */
    private void animation(float oldP, float nowP) {

        // Stored before starting, so the next call animates from this end point even if this
        // animation is still running.
        mOldPlace = nowP;

        // Moves along x only, from oldP to nowP pixels relative to the view's laid-out position.
        TranslateAnimation moveAnimation = new TranslateAnimation(oldP, nowP, 0, 0);
//        设置持续时间
        moveAnimation.setDuration(250);
//        设置 动画执行之后位置
        moveAnimation.setFillAfter(true);
//        设置不同位置展示
        mLineView.startAnimation(moveAnimation);
    }

    private void select(int position, boolean isSmooth) {
        // Re-selecting the current tab returns early, so no animation restarts and the pager is
        // not touched.
        if (mOldPosition == position) {
            return;
        }
//      设置颜色
        if (mOldPosition == 0) mTxt1.setTextColor(getResources().getColor(R.color.color_select_3));
        else if (mOldPosition == 1)
            mTxt2.setTextColor(getResources().getColor(R.color.color_select_3));

        if (position == mOne) {
            mTxt1.setTextColor(getResources().getColor(R.color.color_all_yellow));
            mOldPosition = mOne;
            animation(mOldPlace, mStartWith);
        } else if (position == mTwo) {
            mTxt2.setTextColor(getResources().getColor(R.color.color_all_yellow));
            mOldPosition = mTwo;
            // The target is one half-screen right of the first tab's offset.
            animation(mOldPlace, mStartWith + mOneWith);
        }

        // Only tab taps pass true; swipes already changed the page, and setting it again would be
        // redundant.
        if (isSmooth) mViewPager.setCurrentItem(position);
    }

    /**
     * Wired by MaiFragment_ViewBinding to the two tabs and the trade button.
     */
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_1:
                select(0,true);
                break;
            case R.id.txt_2:
                select(1,true);
                break;

//            交易 按钮
            case R.id.trade_txt:
//                判断 是否登陆
                if(!Constant.mIsLogined){
                    CommonUtils.showToast("请先登陆!");
                    LoginActivity.startSelf(mContext);
                    return;
                }
                Intent tradeIntent = new Intent(mContext, DealRecordActivity.class);
                startActivity(tradeIntent);
                break;
        }
    }
}

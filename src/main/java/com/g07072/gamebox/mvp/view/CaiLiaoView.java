/*
 * Builds a trading screen with four tab labels over a ViewPager of child fragments, plus a
 * collapsible header that shows one featured listing. initData sets the labels and layout and then
 * builds the pager. setSelect keeps tab styling and pager position in step, whether the change
 * comes from a tab click or a swipe. refreshFlashSellView fills the header and stores the data
 * that kuaiXiaoClick later reads to open a detail screen. View fields are filled in by
 * CaiLiaoView_ViewBinding.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.fragment.TradeRecordFragment;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.CaiLiaoFragment;
import com.g07072.gamebox.mvp.fragment.MaiDongTaiFragment;
import com.g07072.gamebox.mvp.fragment.MaiObjectFragment;
import com.g07072.gamebox.mvp.fragment.SellFragment;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.util.CommonUtils;

public class CaiLiaoView extends BaseView {
    ViewPager mViewPager;
    CoordinatorLayout mCoordinatorLayout;
    Toolbar mToolbar;
    View mLine;
    TextView mTime;
    ImageView mGameImg;
    TextView mMoney;
    TextView mName;
    TextView mDes;
    TextView mService;
    AppBarLayout mAppBarLayout;
    TextView mTopText;
    TextView mPart1;
    TextView mPart2;
    TextView mPart3;
    TextView mPart4;
    /**
     * Page keys 0 to 3; they match the positions that setSelect and viewClick use.
     */
    private int mOne = 0;
    private int mTwo = 1;
    private int mThree = 2;
    private int mFour = 3;
    /**
     * Maps page position to fragment and serves as the page source for MyPagerAdapter.
     */
    private SparseArray mSparseArray = new SparseArray();
    /**
     * -1 means no tab is selected yet, so the first setSelect call has no previous tab to reset.
     */
    private int mOldPosition = -1;
    private CaiLiaoFragment mFragment;

    public CaiLiaoView(Context context, CaiLiaoFragment fragment) {
        super(context);
        mFragment = fragment;
    }

    @Override
    public void initData() {
        mPart1.setText("买材料");
        mPart2.setText("卖材料");
        mPart3.setText("材料交易");
        mPart4.setText("交易动态");
        // setElevation exists only from API 21, so older versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(0);
        }
        // The cast assumes the coordinator sits in a FrameLayout; a top margin of one status-bar
        // height keeps the content below the status bar.
        FrameLayout.LayoutParams layoutParamsTop = (FrameLayout.LayoutParams) mCoordinatorLayout.getLayoutParams();
        layoutParamsTop.topMargin = CommonUtils.getStatusBarHeight(mActivity);
        mTopText.setText("交易");
        initViewPager();
    }


    private void initViewPager() {
        mSparseArray.clear();
        mSparseArray.put(mOne, MaiObjectFragment.getInstance("", true, ""));
        mSparseArray.put(mTwo, SellFragment.getInstance(1));
        mSparseArray.put(mThree, TradeRecordFragment.getInstance(2));
        mSparseArray.put(mFour, MaiDongTaiFragment.getInstance());
        // A limit of 4 covers all four pages, so every page stays alive while swiping between
        // tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new MyPagerAdapter(mFragment.getChildFragmentManager(), mSparseArray, null));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes false because the pager has already moved; only the tab styling needs
                // updating.
                setSelect(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Highlights the first tab on start; since mOldPosition is -1, no previous tab is
        // restyled.
        setSelect(0, true);
    }

    /**
     * Restyles the previous tab as unselected and the new one as selected, then records the
     * position. Because mOldPosition is updated before setCurrentItem, the onPageSelected callback
     * that follows re-enters with the same position and returns at once. Example: clicking tab 2
     * while on tab 0 resets part 1, highlights part 3, stores 2, then moves the pager to 2.
     */
    private void setSelect(int position, boolean setVP) {
        // Reselecting the current tab does nothing, which also stops the pager callback from
        // looping back.
        if (mOldPosition == position) {
            return;
        }
        if (mOldPosition == 0) {
            mPart1.setTextColor(Color.parseColor("#a93c1e"));
            mPart1.setBackgroundResource(R.drawable.shap_daohang_no);
        } else if (mOldPosition == 1) {
            mPart2.setTextColor(Color.parseColor("#a93c1e"));
            mPart2.setBackgroundResource(R.drawable.shap_daohang_no);
        } else if (mOldPosition == 2) {
            mPart3.setTextColor(Color.parseColor("#a93c1e"));
            mPart3.setBackgroundResource(R.drawable.shap_daohang_no);
        } else if (mOldPosition == 3) {
            mPart4.setTextColor(Color.parseColor("#a93c1e"));
            mPart4.setBackgroundResource(R.drawable.shap_daohang_no);
        }
        if (position == 0) {
            mPart1.setTextColor(Color.parseColor("#FFFFFF"));
            mPart1.setBackgroundResource(R.drawable.shap_daohang_yes);
        } else if (position == 1) {
            mPart2.setTextColor(Color.parseColor("#FFFFFF"));
            mPart2.setBackgroundResource(R.drawable.shap_daohang_yes);
        } else if (position == 2) {
            mPart3.setTextColor(Color.parseColor("#FFFFFF"));
            mPart3.setBackgroundResource(R.drawable.shap_daohang_yes);
        } else if (position == 3) {
            mPart4.setTextColor(Color.parseColor("#FFFFFF"));
            mPart4.setBackgroundResource(R.drawable.shap_daohang_yes);
        }
        mOldPosition = position;
        if (setVP) {
            mViewPager.setCurrentItem(position);
        }
    }

    private FlashCommodityResult mBeanFlash;

    /**
     * Shows the header only when the result has at least one listing, and only the first listing
     * is displayed. Null or empty data hides the header and the divider. The bean is stored either
     * way, so kuaiXiaoClick sees the same data.
     */
    public void refreshFlashSellView(FlashCommodityResult bean) {
        mBeanFlash = bean;
        if (bean != null && bean.getLists() != null && bean.getLists().size() > 0) {
            mAppBarLayout.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // With no image URL, the previous image is left in place.
            if (!TextUtils.isEmpty(bean.getLists().get(0).getPic1())){
                Glide.with(mActivity).load(bean.getLists().get(0).getPic1()).into(mGameImg);
            }

            String gamename = bean.getLists().get(0).getGamename();
            mName.setText(gamename == null ? "" : gamename);

            String time = bean.getLists().get(0).getTime();
            mTime.setText(time == null ? "" : time);

            String prices = bean.getLists().get(0).getPrices();
            // The currency sign is added only when a price exists; a null price leaves the field
            // empty.
            mMoney.setText(prices == null ? "" : "￥" + prices);

            String title = bean.getLists().get(0).getTitle();
            mDes.setText(title == null ? "" : title);

            String server = bean.getLists().get(0).getServer();
            mService.setText(server == null ? "" : server);
        } else {
            mAppBarLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the first featured listing. Empty data gives an error toast, and a sell value of 1
     * gives a sold notice. Otherwise a shoptype of 1 picks startSelf and any other value picks
     * startTradeSelf, both with the listing id and 10.
     */
    private void kuaiXiaoClick() {
        if (mBeanFlash == null || mBeanFlash.getLists() == null || mBeanFlash.getLists().size() <= 0) {
            CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
            return;
        }
        if (mBeanFlash.getLists().get(0).getSell() == 1) {
            showToast("已出售");
            return;
        }
        if (mBeanFlash.getLists().get(0).getShoptype() == 1) {
            DealDetailActivity.startSelf(mContext, mBeanFlash.getLists().get(0).getId(),10);
        } else {
            DealDetailActivity.startTradeSelf(mContext, mBeanFlash.getLists().get(0).getId(),10);
        }
    }

    @Override
    public void viewClick(View view) {
        // Tab clicks pass true so the pager moves to match the highlighted tab.
        switch (view.getId()) {
            case R.id.part_1:
                setSelect(0, true);
                break;
            case R.id.part_2:
                setSelect(1, true);
                break;
            case R.id.part_3:
                setSelect(2, true);
                break;
            case R.id.part_4:
                setSelect(3, true);
                break;
            case R.id.cons_kuaixiao:
                kuaiXiaoClick();
                break;
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

}

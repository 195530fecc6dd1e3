/*
 * Builds a four-tab trading screen: a pager of four child fragments stored in a SparseArray, four
 * text tabs whose colour and background mark the current page, and a banner of flash commodity
 * items above them. initData sets up the toolbar and title, then initViewPager fills the pager and
 * picks the starting tab. After that, tab clicks, page changes and sellOperate all go through
 * setSelect, which keeps mOldPosition matched to the highlighted tab. refreshFlashSellView fills
 * the banner area from a FlashCommodityResult or hides it, and a banner click opens a detail
 * screen unless that item is already sold.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.dialog.ChuShouNoticeDialog;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.MyTradeFragment;
import com.g07072.gamebox.mvp.fragment.SellXiaoHaoFragment;
import com.g07072.gamebox.mvp.fragment.TradeFragment;
import com.g07072.gamebox.mvp.fragment.XiaoHaoFragment;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.weight.MyViewPager;
import com.g07072.gamebox.weight.TopView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

public class XiaoHaoView extends BaseView {

    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.toolbar_jiaoyi)
    Toolbar mToolbar;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.top_txt)
    TextView mTopText;
    @BindView(R.id.part_1)
    TextView mPart1;
    @BindView(R.id.part_2)
    TextView mPart2;
    @BindView(R.id.part_3)
    TextView mPart3;
    @BindView(R.id.part_4)
    TextView mPart4;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.top_view)
    TopView mTopView;

    /**
     * Supplies the child FragmentManager for the pager adapter, so the four page fragments are
     * managed under this fragment.
     */
    private XiaoHaoFragment mFragment;

    /**
     * Page keys 0 to 3; they must match the positions that setSelect and viewClick use, or the
     * highlighted tab and the shown page drift apart.
     */
    private int mOne = 0;
    private int mTwo = 1;
    private int mThree = 2;
    private int mFour = 3;
    /**
     * Maps page index to fragment and is handed to MyPagerAdapter.
     */
    private SparseArray mSparseArray = new SparseArray();

    /**
     * -1 means no tab is highlighted yet, so the first setSelect always runs and skips the old-tab
     * reset.
     */
    private int mOldPosition = -1;

    /**
     * Created on first use and reused on every later show.
     */
    private ChuShouNoticeDialog mDialog;

    /**
     * Backs the banner; the click handler indexes into it by banner position, so it must hold
     * exactly the items passed to setPages.
     */
    private List<FlashCommodityResult.ListsBean> mKuaiXiaoList = new ArrayList<>();
    private FlashCommodityResult mResult;
    // 是否一进入就切换到卖号界面
    private boolean mOutStepSell = false;

    /**
     * When outStepSell is true, initViewPager starts on page 1 instead of page 0.
     */
    public XiaoHaoView(Context context,  XiaoHaoFragment fragment, boolean outStepSell) {
        super(context);
        this.mFragment = fragment;
        this.mOutStepSell = outStepSell;
    }

    @Override
    public void initData() {
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(0);
        }
        mTopText.setText("交易");
        initViewPager();
    }

    private void initViewPager(){
        mPart1.setText("买小号");
        mPart2.setText("卖小号");
        mPart3.setText("我的交易");
        mPart4.setText("交易动态");

        // Clearing first leaves exactly the four pages below in the map.
        mSparseArray.clear();
        // Pages 0 and 3 are both TradeFragment instances and differ only in the second argument, 0
        // versus 2.
        mSparseArray.put(mOne, TradeFragment.getFragment(true, 0, -3, ""));
        mSparseArray.put(mTwo , SellXiaoHaoFragment.getInstance());
        mSparseArray.put(mThree , MyTradeFragment.getInstance());
        mSparseArray.put(mFour,TradeFragment.getFragment(true,2,-3,""));
        // A limit of 4 covers the largest distance between pages, which is 3, so all four
        // fragments stay alive and switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setSlidingEnable(false);
        mViewPager.setAdapter(new MyPagerAdapter(mFragment.getChildFragmentManager(),mSparseArray,null));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelect(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Picks the starting tab and also moves the pager there, which applies the first
        // highlight.
        if (mOutStepSell){
            //需要立即切换到 卖号界面
            sellOperate();
        } else {
            setSelect(0 , true);
        }
    }

    /**
     * 把交易界面切换到卖号界面
     */
    public void sellOperate(){
        // The size check means calling this before initViewPager has filled the map does nothing.
        if (mSparseArray.size() > 1){
            //初始状态 下标0，卖号界面：下标1
            setSelect(1, true);
        }
    }

    @OnClick({R.id.part_1, R.id.part_2, R.id.part_3,R.id.part_4,R.id.next_img})
    @Override
    public void viewClick(View view) {
        switch (view.getId()){
            case R.id.part_1:
                setSelect(0,true);
                break;
            case R.id.part_2:
                // The sell and my-trade tabs need a logged-in user; otherwise login is started, a
                // toast is shown, and the current tab stays as it is.
                if(!Constant.mIsLogined){
                    LoginUtils.loginClick(mActivity,this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                setSelect(1 , true);
                break;
            case R.id.part_3:
                if(!Constant.mIsLogined){
                    LoginUtils.loginClick(mActivity,this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                setSelect(2 , true);
                break;
            case R.id.part_4:
                setSelect(3 , true);
                break;
            case R.id.next_img:
                // Advances the banner by one item with animation.
                int nextPositoin = mBanner.getCurrentItem() + 1;
                mBanner.setCurrentItem(nextPositoin,true);
                break;
        }
    }

    /**
     * Resets the old tab to the unselected colour and background, highlights the new one, and
     * records it. Example: with mOldPosition 0 and position 2, part_1 is unhighlighted, part_3
     * turns white on the selected background, mOldPosition becomes 2, and the pager moves only if
     * viewPager is true.
     */
    private void setSelect(int position , boolean viewPager){

        // Re-selecting the current tab does nothing, which also stops the page-change callback
        // from repeating work.
        if (mOldPosition == position) return;
        if (mOldPosition==0){
            mPart1.setTextColor(Color.parseColor("#a93c1e"));
            mPart1.setBackgroundResource(R.drawable.shap_daohang_no);
        } else if (mOldPosition==1){
            mPart2.setTextColor(Color.parseColor("#a93c1e"));
            mPart2.setBackgroundResource(R.drawable.shap_daohang_no);
        } else if (mOldPosition==2){
            mPart3.setTextColor(Color.parseColor("#a93c1e"));
            mPart3.setBackgroundResource(R.drawable.shap_daohang_no);
        }
        else if (mOldPosition==3){
            mPart4.setTextColor(Color.parseColor("#a93c1e"));
            mPart4.setBackgroundResource(R.drawable.shap_daohang_no);
        }

        if (position==0){
            mPart1.setTextColor(Color.parseColor("#FFFFFF"));
            mPart1.setBackgroundResource(R.drawable.shap_daohang_yes);
        } else if (position==1){
            mPart2.setTextColor(Color.parseColor("#FFFFFF"));
            mPart2.setBackgroundResource(R.drawable.shap_daohang_yes);
            // The notice appears every time page 1 becomes selected, whether by click, page change
            // or sellOperate.
            showNotice();
        } else if (position==2){
            mPart3.setTextColor(Color.parseColor("#FFFFFF"));
            mPart3.setBackgroundResource(R.drawable.shap_daohang_yes);
        }
        else if (position==3){
            mPart4.setTextColor(Color.parseColor("#FFFFFF"));
            mPart4.setBackgroundResource(R.drawable.shap_daohang_yes);
        }
        // Stored before setCurrentItem so the onPageSelected callback it triggers sees an equal
        // position and returns early.
        mOldPosition = position;
        if (viewPager)
            mViewPager.setCurrentItem(position);
    }

    public void refreshFlashSellView(FlashCommodityResult result){
        this.mResult = result;
        mKuaiXiaoList.clear();
        // A null result, null list or empty list hides the app bar and divider; the list was
        // already cleared, so no stale items remain for clicks.
        if (mResult == null || mResult.getLists() == null || mResult.getLists().size() <= 0){
            mAppBarLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            return;
        }
        mAppBarLayout.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.VISIBLE);
        // The banner and the click handler share this one list, so banner position n maps to item
        // n.
        mKuaiXiaoList.addAll(mResult.getLists());
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new KuaiXiaoHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_kuaixiao;
            }
        },mKuaiXiaoList).setPointViewVisible(false)
        .setOnItemClickListener(position -> kuaiXiaoClick(mKuaiXiaoList.get(position)));
    }

    /**
     * Non-static so it can use the outer view's mContext and mActivity.
     */
    public class KuaiXiaoHolderView extends Holder<FlashCommodityResult.ListsBean> {

        private SynthesizedImageView img;
        private TextView title;
        private TextView service;
        private TextView des;
        private TextView time;
        private TextView price;

        public KuaiXiaoHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            img = itemView.findViewById(R.id.img);
            // The corner radius is given as 16dp and converted to pixels for the current screen
            // density.
            img.setRadius(CommonUtils.dip2px(mContext ,16f));
            title = itemView.findViewById(R.id.title);
            service = itemView.findViewById(R.id.service);
            des = itemView.findViewById(R.id.des);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }

        @Override
        public void updateUI(FlashCommodityResult.ListsBean data) {
            // A null item blanks every view so a reused holder shows nothing left over from
            // earlier data.
            if (data == null){
                img.setImageResource(R.drawable.default_img);
                title.setText("");
                service.setText("");
                des.setText("");
                time.setText("");
                price.setText("");
                return;
            }
            GlideUtils.loadImg(mActivity,img,data.getPic1(),R.drawable.default_img);
            title.setText(data.getGamename() == null ? "":data.getGamename());
            // The label prefix is added only when a value exists; a null value gives empty text
            // rather than a bare label.
            service.setText(data.getServer() == null ? "":"区服：" + data.getServer());
            des.setText(data.getTitle() == null ? "":data.getTitle());
            time.setText(data.getTime() == null ? "":"上架时间：" + data.getTime());
            price.setText(data.getPrices() != null ? data.getPrices() : "");
        }
    }

    private void kuaiXiaoClick(FlashCommodityResult.ListsBean listsBean){
        if (listsBean != null){
            // An item whose sell flag is 1 only shows a toast; any other value opens the detail
            // screen by id.
            if (listsBean.getSell() == 1){
                showToast("已出售");
                return;
            }
            TradeDetailActivity.startSelfNoResult(mContext,listsBean.getId());
        } else {
            CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
        }
    }

    // 显示卖号界面提醒
    private void showNotice(){
        if (mDialog == null){
            mDialog = new ChuShouNoticeDialog();
        }
        // The isAdded check avoids adding the same dialog instance again while it is still
        // showing.
        if (!mDialog.isAdded())
            mDialog.show(mActivity.getSupportFragmentManager(),"Chushoudialog");
    }

    /**
     * Left empty: this view keeps no presenter.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }
}

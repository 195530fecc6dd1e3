/*
 * Drives the home screen as the view half of a presenter contract. initData places the search bar
 * under the status bar, sets up the banner and the game grid, and asks the presenter for banner,
 * main-list and flash-sale data. The presenter returns results through the get...Success
 * callbacks, which fill shared lists and notify adapters. The flash-sale card lives in a ViewStub
 * that is inflated on the first non-empty result; a countdown timer hides the card when it runs
 * out. userVisibleOper starts and stops the banner, the countdown and video playback as the screen
 * is shown or hidden. setPresenter must run before initData.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameHotListAdapter;
import com.g07072.gamebox.adapter.GameListAdapter;
import com.g07072.gamebox.adapter.IndicatorAdapter;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.mvp.activity.GameDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ShouYeContract;
import com.g07072.gamebox.mvp.presenter.ShouYePresenter;
import com.g07072.gamebox.ui.AllGameActivity;
import com.g07072.gamebox.ui.ArticleActivity;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.weight.ScollerTextView;
import com.g07072.gamebox.ui.video.VideoActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Results arrive through the contract callbacks below, each of which appends to the lists that the
 * adapters already hold.
 */
public class ShouYeView extends BaseView implements ShouYeContract.View {

    TextView mService;
    ConvenientBanner mBanner;
    RelativeLayout mSearchRel;
    RecyclerView mIndicatorRecycle;
    ScollerTextView mMainText;
    RecyclerView mGameList;
    ViewStub mViewStub;

    /**
     * Set by setPresenter through a cast, so any presenter passed in must be a ShouYePresenter or
     * the cast throws.
     */
    private ShouYePresenter mPresenter;
    private GameListAdapter mGameAdapter;
    private GameHotListAdapter mHotGameAdapter;

    /**
     * Has one "0" or "1" entry per banner image, running in parallel with mImgs; "1" marks the
     * page currently shown and feeds the indicator row.
     */
    private List<String> mIndicatorList = new ArrayList<>();
    private IndicatorAdapter mIndicatorAdapter;
    private List<String> mImgs = new ArrayList<>();
    /**
     * Both adapters are built on these exact list objects, so the callbacks add to them in place
     * and then notify, rather than replacing them.
     */
    private List<MainDataResult.HotgameBean> mMainList = new ArrayList<>();
    private List<MainDataResult.IshotBean> mGameHotList = new ArrayList<>();
    /**
     * The flash-card views below stay null until showKuaiXiaoView or getFlashSellSuccess looks
     * them up after the ViewStub inflates.
     */
    CardView mCardView;
    ImageView mGameImg;
    TextView mName;
    TextView mMoney;
    TextView mTime;
    TextView mDes1;
    private CountDownTimer mTimerDown;
    TextView mDownTime;
    ImageView mCloseImg;
    /**
     * Milliseconds left on the flash countdown. Each tick subtracts 1000, so a restarted timer
     * runs only for what is left; for example, after four ticks it restarts from 6000.
     */
    private int mTimeDown = 10000;

    public ShouYeView(Context context) {
        super(context);
    }

    /**
     * initData and initGameList call mPresenter directly, so this must be set first or they fail
     * with a null reference.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (ShouYePresenter) presenter;
    }

    /**
     * Five entries open ArticleActivity with an "edition" extra from "1" to "5". Two entries open
     * VideoActivity or AllGameActivity. The other two swap the adapter shown in the game grid.
     */
    @Override
    public void viewClick(View v) {
        // The intent is built before the switch even though the video and all-games cases make
        // their own.
        Intent intent = new Intent(mContext, ArticleActivity.class);
        switch (v.getId()) {
            case R.id.lin_wgdj:
                intent.putExtra("edition", "3");
                mContext.startActivity(intent);
                break;
            case R.id.lin_hqgg:
                intent.putExtra("edition", "2");
                mContext.startActivity(intent);
                break;
            case R.id.lin_yxhd:
                intent.putExtra("edition", "4");
                mContext.startActivity(intent);
                break;
            case R.id.text_jump5:
                intent.putExtra("edition", "5");
                mContext.startActivity(intent);
                break;
            case R.id.lin_jcsp: {
                Intent intent1 = new Intent(mContext, VideoActivity.class);
                mContext.startActivity(intent1);
                break;
            }
            case R.id.lin_jrtj:
                intent.putExtra("edition", "1");
                mContext.startActivity(intent);
                break;
            case R.id.select_game:
                // select_game shows the ishot list and hot_game shows the hotgame list. Both reuse
                // the same RecyclerView and its four-column grid, and notifying pulls in data
                // added while that adapter was not attached.
                mGameList.setAdapter(mHotGameAdapter);
                mHotGameAdapter.notifyDataSetChanged();
                break;
            case R.id.hot_game:
                mGameList.setAdapter(mGameAdapter);
                mGameAdapter.notifyDataSetChanged();
                break;
            case R.id.re_lookup: {
                Intent intent1 = new Intent(mContext, AllGameActivity.class);
                mContext.startActivity(intent1);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The cast assumes the search bar's parent is a LinearLayout. The top margin is the status
        // bar height plus 10dp in pixels; for example, 72px plus 10dp at density 3 gives 102px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchRel.getLayoutParams();
        params.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 10.0F);
        // Each init step sends its own presenter request; the flash-sale request comes last, after
        // the banner and grid are ready to receive data.
        initBanner();
        initGameList();
        mPresenter.getFlashSell();
    }

    private void initGameList() {
        mGameList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mGameAdapter = new GameListAdapter(mMainList);
        mGameAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mMainList directly, which matches the adapter because the
                // adapter was built on that same list.
                GameDetailActivity.startSelf(mActivity, mMainList.get(position).getId());
            }
        });

        mHotGameAdapter = new GameHotListAdapter(mGameHotList);
        mHotGameAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameDetailActivity.startSelf(mContext, mGameHotList.get(position).getId());
            }
        });

        mGameList.setAdapter(mGameAdapter);
        // Requested only after both adapters exist, because getMainDataSuccess notifies
        // mGameAdapter.
        mPresenter.getMainData();
    }


    private void initBanner() {
        mIndicatorRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.HORIZONTAL, false));
        mIndicatorAdapter = new IndicatorAdapter(R.layout.indicator_item, mIndicatorList);
        mIndicatorRecycle.setAdapter(mIndicatorAdapter);

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages outside the indicator list are ignored; with three entries, position 3
                // fails 3 < 4 and returns.
                if (mIndicatorList.size() == 0 || mIndicatorList.size() < position + 1) {
                    return;
                }
                // Every entry is reset to "0" before the selected one is set to "1", so exactly
                // one dot is marked.
                for (int i = 0; i < mIndicatorList.size(); i++) {
                    mIndicatorList.set(i, "0");

                }
                mIndicatorList.set(position, "1");
                mIndicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // getBannerDataSuccess appends, so both lists are emptied before the request to keep old
        // entries from staying in front of the new ones.
        mIndicatorList.clear();
        mImgs.clear();

        // The request passes "1" and Constant.mPhoneType as given.
        mPresenter.getBannerData("1", Constant.mPhoneType);
    }

    /**
     * 是否可见
     *
     * @param isVisibleToUser 是否可见
     * @param isHintData      用于判断调用setUserVisibleHint 方法，是否需要刷新数据操作
     */
    public void userVisibleOper(boolean isVisibleToUser, boolean isHintData) {
        // isHintData controls only the banner and the countdown; video playback is resumed or
        // paused on every call.
        if (isVisibleToUser) {
            //可见
            if (isHintData) {
                mBanner.startTurning(2000);
                // countDown cancels any running timer first, so being shown again does not leave
                // two timers ticking.
                countDown();
            }
            GSYVideoManager.onResume();
        } else {
            //不可见
            if (isHintData) {
                mBanner.stopTurning();
                if (mTimerDown != null) {
                    mTimerDown.cancel();
                }
            }
            GSYVideoManager.onPause();
        }
    }

    /**
     * Builds a timer of mTimeDown milliseconds that ticks every second. The label shows whole
     * seconds, so 7400 ms reads "7秒". When the timer finishes, it hides the card and clears the
     * reference.
     */
    private void countDown() {
        if (mTimerDown != null) {
            mTimerDown.cancel();
        }
        mTimerDown = new CountDownTimer(mTimeDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Until showKuaiXiaoView has looked up mDownTime, ticks neither update the label
                // nor use up mTimeDown.
                if (mDownTime != null) {
                    mTimeDown = mTimeDown - 1000;
                    mDownTime.setText(millisUntilFinished / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                if (mCardView != null) {
                    mCardView.setVisibility(View.GONE);
                }
                // Cleared so that the close button and userVisibleOper skip cancelling a timer
                // that has already finished.
                mTimerDown = null;
            }
        };
        mTimerDown.start();
    }

    /**
     * A null response returns early, leaving the banner untouched. Otherwise each slide adds its
     * picture URL and a "0" indicator, and the first indicator becomes "1".
     */
    @Override
    public void getBannerDataSuccess(final List<SlideResult> response) {
        if (response == null) {
            return;
        }
        for (int i = 0; i < response.size(); i++) {
            mImgs.add(response.get(i).getSlide_pic());
            mIndicatorList.add("0");
        }
        if (!mIndicatorList.isEmpty()) {
            mIndicatorList.set(0, "1");
        }
        mIndicatorAdapter.notifyDataSetChanged();
        // The banner shows mImgs through NetworkImageHolderView pages. Its own points are hidden
        // because the indicator row replaces them, and it turns every 2000 ms, centres its
        // indicator, and allows manual swiping.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, mImgs).setPointViewVisible(false).startTurning(2000).setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_bule}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A slide with a null or "0" gid shows a toast. The null check comes first so that
                // equals is never called on null.
                if (response.get(position).getGid() == null) {
                    CommonUtils.showToast("未绑定游戏！");
                    return;
                }
                if (response.get(position).getGid().equals("0")) {
                    CommonUtils.showToast("未绑定游戏！");
                    return;
                }
                GameDetailActivity.startSelf(mActivity, response.get(position).getGid());
            }
        }).setManualPageable(true);
    }

    /**
     * Only mGameAdapter is notified here; the ishot list appears when viewClick switches to
     * mHotGameAdapter and notifies it.
     */
    @Override
    public void getMainDataSuccess(final MainDataResult result) {
        if (result != null) {
            if (result.getHotgame() != null && result.getHotgame().size() > 0) {
                mMainList.addAll(result.getHotgame());
            }
            if (result.getIshot() != null && result.getIshot().size() > 0) {
                mGameHotList.addAll(result.getIshot());
            }
            mGameAdapter.notifyDataSetChanged();
        }

        // Each notice is wrapped in a span coloured #F83B29 over its whole length. The list is
        // then handed to the scrolling text view, which starts scrolling.
        if (result != null && result.getNotice() != null && result.getNotice().size() > 0) {
            List<SpannableString> list = new ArrayList<>();
            for (int i = 0; i < result.getNotice().size(); i++) {
                SpannableString spannableString = new SpannableString(result.getNotice().get(i).getString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F83B29"));
                spannableString.setSpan(colorSpan, 0,
                        result.getNotice().get(i).getString().length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                list.add(spannableString);
            }
            mMainText.setList(list);
            mMainText.startScroll();
        }
    }

    @Override
    public void getFlashSellSuccess(FlashCommodityResult result) {
        // For an empty result the card is hidden. If the stub has not been inflated, the lookup
        // can return null, which is why the null check is there.
        if (result == null || result.getLists() == null || result.getLists().size() <= 0) {
            if (mCardView == null) {
                mCardView = mView.findViewById(R.id.cardview);
            }
            if (mCardView != null) {
                mCardView.setVisibility(View.GONE);
            }
            return;
        }
        showKuaiXiaoView(result);
    }

    private void showKuaiXiaoView(final FlashCommodityResult mBeanFlash) {
        // After a ViewStub inflates, it leaves the hierarchy and this lookup returns null, so the
        // stub is inflated only on the first call.
        mViewStub = mView.findViewById(R.id.view_stub);
        if (mViewStub != null) {
            mViewStub.inflate();
        }
        // Views are looked up only while null, so the close and card listeners are attached once.
        if (mCloseImg == null) {
            mCloseImg = mView.findViewById(R.id.return_icon);
            mCloseImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTimerDown != null) {
                        mTimerDown.cancel();
                        mTimerDown = null;
                    }
                    // Closing stops the countdown and hides the card in the same way that the
                    // timer finishing does.
                    mCardView.setVisibility(View.GONE);
                }
            });
        }
        if (mGameImg == null) {
            mGameImg = mView.findViewById(R.id.game_img);
        }
        if (mGameImg == null) {
            mGameImg = mView.findViewById(R.id.game_img);
        }
        if (mName == null) {
            mName = mView.findViewById(R.id.name);
        }
        if (mTime == null) {
            mTime = mView.findViewById(R.id.time);
        }
        if (mMoney == null) {
            mMoney = mView.findViewById(R.id.money);
        }
        if (mDes1 == null) {
            mDes1 = mView.findViewById(R.id.des1);
        }
        if (mService == null) {
            mService = mView.findViewById(R.id.service);
        }
        if (mDownTime == null) {
            mDownTime = mView.findViewById(R.id.down_time);
        }
        // This listener is registered on the first call only, so clicks read the result from that
        // call even if later results arrive.
        if (mCardView == null) {
            mCardView = mView.findViewById(R.id.cardview);
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBeanFlash != null && mBeanFlash.getLists() != null && mBeanFlash.getLists().size() > 0) {
                        // A first item with sell equal to 1 only shows a toast. Otherwise shoptype
                        // 1 opens startSelf and any other value opens startTradeSelf, both with
                        // 10.
                        if (mBeanFlash.getLists().get(0).getSell() == 1) {
                            showToast("已出售");
                            return;
                        }
                        if (mBeanFlash.getLists().get(0).getShoptype() == 1) {
                            DealDetailActivity.startSelf(mContext, mBeanFlash.getLists().get(0).getId(), 10);
                        } else {
                            DealDetailActivity.startTradeSelf(mContext, mBeanFlash.getLists().get(0).getId(), 10);
                        }
                    } else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                    }
                }
            });
        }

        // Only the first item in the list is shown on the card, and showing it also restarts the
        // countdown.
        if (mBeanFlash != null && mBeanFlash.getLists() != null && mBeanFlash.getLists().size() > 0) {
            mCardView.setVisibility(View.VISIBLE);
            countDown();
            //给界面赋值
            if (!TextUtils.isDigitsOnly(mBeanFlash.getLists().get(0).getPic1())) {
                Glide.with(mActivity).load(mBeanFlash.getLists().get(0).getPic1()).into(mGameImg);
            }
            String gamename = mBeanFlash.getLists().get(0).getGamename();
            mName.setText(gamename == null ? "" : gamename);
            String time = mBeanFlash.getLists().get(0).getTime();
            mTime.setText(time == null ? "" : time);
            String prices = mBeanFlash.getLists().get(0).getPrices();
            // A price gets a "￥" prefix, so "30" shows as "￥30"; a null price shows empty.
            mMoney.setText(prices == null ? "" : "￥" + prices);
            String title = mBeanFlash.getLists().get(0).getTitle();
            mDes1.setText(title == null ? "" : title);
            String server = mBeanFlash.getLists().get(0).getServer();
            mService.setText(server == null ? "" : server);
        }
    }

    /**
     * The banner creates a holder for each page: createView makes a full-size FIT_XY ImageView,
     * and UpdateUI loads that page's URL into it with Glide.
     */
    public class NetworkImageHolderView extends Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }
}

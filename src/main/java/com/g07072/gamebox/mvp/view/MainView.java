/*
 * Drives the home screen. It sizes the search bar and banner card, wires pull-to-refresh, and asks
 * MainPresenter for the game list, the check-in notice and the banner slides, then draws each
 * reply through the MainContract.View callbacks. Banner slides fill both the image list and a
 * parallel list of "0"/"1" dot flags, which the page listener keeps in step. A flash-sale strip is
 * inflated from a ViewStub by refreshFlashSellView. Its countdown draws on the shared mTimeDown:
 * scrolling, onStart and onStop pause or resume it, and the timer's finish ends it. setPresenter
 * must run before initData, because initData and every later request call through mPresenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.IndicatorAdapter;
import com.g07072.gamebox.adapter.MainListAdapter;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.MainNoticeBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.CoinShopActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.QianDaoActivity;
import com.g07072.gamebox.mvp.activity.SearchGameActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.activity.VipYueKaActivity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MainContract;
import com.g07072.gamebox.mvp.presenter.MainPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.Md5Util;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.weight.ScollerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the contract callbacks, it has lifecycle hooks (onResume, onStart, onStop) and session
 * hooks (loadFirst, loginReturn, exitLoginRefresh, qianDaoToday, refreshFlashSellView). These do
 * nothing unless called from outside this class.
 */
public class MainView extends BaseView implements MainContract.View {

    /**
     * Search bar: initData gives it a 10dp top margin, and a tap on it opens SearchGameActivity.
     */
    @BindView(R.id.search_top)
    LinearLayout mSearchLin;
    @BindView(R.id.top_const)
    ConstraintLayout mConstraint;
    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;
    /**
     * Card around the banner; initData sets its height to 9/16 of the usable screen width.
     */
    @BindView(R.id.cad_cardview)
    CardView mBannerCardView;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    /**
     * Horizontal row of dots, drawn by IndicatorAdapter from mIndicatorList.
     */
    @BindView(R.id.indicator_recycle)
    RecyclerView mIndicatorRecycle;
    /**
     * Pull-to-refresh container: load-more is turned off, and it is passed to the presenter with
     * each game-list request.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    /**
     * Scrolling notice lines drawn in red; its parent mScollerRel is hidden whenever the game-list
     * reply has no notices.
     */
    @BindView(R.id.main_test)
    ScollerTextView mScollerTextView;
    @BindView(R.id.center_scroll_txt)
    RelativeLayout mScollerRel;
    /**
     * Check-in marker, shown only after a notice reply with is_checkin 0.
     */
    @BindView(R.id.qd_unred)
    View mQdUnreadView;

    /**
     * Set by the cast in setPresenter; all data requests go through it.
     */
    private MainPresenter mPresenter;
    /**
     * Slide image URLs given to mBanner, index-aligned with the slide list from the latest reply.
     */
    private List<String> mImgs = new ArrayList<>();//轮播图
    /**
     * One flag per slide: "1" for the shown page and "0" for the rest. After getBannerDataSuccess
     * it has the same length as mImgs.
     */
    private List<String> mIndicatorList = new ArrayList<>();//广告子
    private IndicatorAdapter mIndicatorAdapter;
    private MainListAdapter mAdapter;
    /**
     * Hot games and top games. Both are cleared and refilled on each getMainDataSuccess; the
     * adapter holds these same list objects.
     */
    private List<MainGameList.GameItem> mMainList = new ArrayList<>();
    private List<MainGameList.GameItem> mTopGameList = new ArrayList<>();

    /**
     * Views of the flash-sale strip. They stay null until looked up in showKuaiXiaoView or
     * refreshFlashSellView.
     */
    private ConstraintLayout mBottomCons;
    private ViewStub mViewStub;
    private ConvenientBanner mBannerBottom;
    private TextView mDownTime;
    private ImageView mNextImg;
    /**
     * Only one timer runs at a time, because countDown cancels the old one before starting a new
     * one.
     */
    private CountDownTimer mTimerDown;
    /**
     * Remaining countdown in milliseconds, kept across restarts. Each tick takes 1000 off, so a
     * timer stopped after 20 ticks restarts at 40000. Once it reaches 0, scrolling back up no
     * longer shows the strip.
     */
    private int mTimeDown = 60 * 1000;
    /**
     * When true, the next onResume clears it and fetches the notice again.
     */
    private boolean mIsFromArticle = false;
    /**
     * Flash-sale items shown by mBannerBottom; its click listener reads items from this list by
     * position.
     */
    private List<FlashCommodityResult.ListsBean> mKuaiXiaoList = new ArrayList<>();
    /**
     * Makes sure loadFirst sends the first game-list request only once.
     */
    private boolean mHasLoad = false;//是否获取过首页
    /**
     * One dialog instance, used for both the bind-phone prompt and the real-name prompt.
     */
    private NormalDialog mNormalDialog;
    private NormalDialog mRealNoticeDialog;

    public MainView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if given a presenter of any other type.
        mPresenter = (MainPresenter) presenter;

    }

    /**
     * Runs after the views are bound. It fixes the layout, wires refresh, builds the banner (which
     * requests slides), then asks for games and the notice.
     */
    @Override
    public void initData() {
        ConstraintLayout.LayoutParams linParams = (ConstraintLayout.LayoutParams) mSearchLin.getLayoutParams();
        linParams.topMargin = CommonUtils.dip2px(mContext, 10.0f);

        ConstraintLayout.LayoutParams conParams = (ConstraintLayout.LayoutParams) mBannerCardView.getLayoutParams();
        // Keeps a 16:9 card inside 10dp side gaps. Example: a 1080px screen at density 3 gives
        // dip2px 60, and (1080 - 60) * 9 / 16 = 573 after integer division.
        conParams.height = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 20.0f)) * 9 / 16;


        // Only pull-down is used, because the list is not paged.
        mRefresh.setEnableLoadMore(false);
        // A pull reloads games, notice and banner together, the same three requests made on first
        // entry.
        mRefresh.setOnRefreshListener(refreshlayout -> {
            mPresenter.getMainGameList(APPUtil.getAgentId(), mRefresh);
            mPresenter.getMainNotice();
            mPresenter.getBannerDataNew();
        });
        initBanner();

        // loadFirst skips the request while the IMEI is empty and can be called again later.
        loadFirst();
        mPresenter.getMainNotice();

        // View.setOnScrollChangeListener needs API 23, so on older devices scrolling never hides
        // the strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置滑动监听器
            mNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Scrolling down past 200px hides the strip and pauses its timer. Scrolling up to
                // 200px or less shows it again only while time remains. Example: scrollY 250 from
                // 240 hides it; scrollY 150 from 160 shows it.
                if (scrollY > oldScrollY) {
                    if (scrollY > 200) {
                        //滑动中隐藏底部快销
                        if (mBottomCons != null && mBottomCons.getVisibility() == View.VISIBLE) {
                            mBottomCons.setVisibility(View.GONE);
                            if (mTimerDown != null) {
                                // Cancelling leaves mTimeDown at whatever the ticks left, so the
                                // later countDown picks up from there.
                                mTimerDown.cancel();
                            }
                        }
                    }
                } else if (scrollY <= 200) {
                    if (mBottomCons != null && mBottomCons.getVisibility() == View.GONE && mTimeDown > 0) {
                        mBottomCons.setVisibility(View.VISIBLE);
                        countDown();
                    }
                }
            });
        }
    }

    public void loadFirst() {
        // mHasLoad is set only when the request is really sent. A call made while the IMEI is
        // empty therefore leaves it false, and a later call can still load.
        if (!mHasLoad && !TextUtils.isEmpty(CommonUtils.getImei())) {
            mHasLoad = true;
            mPresenter.getMainGameList(APPUtil.getAgentId(), mRefresh);
        }
    }

    public void onResume() {
        // Flag is reset before the request, so a second onResume does not fetch again.
        if (mIsFromArticle) {
            mIsFromArticle = false;
            mPresenter.getMainNotice();
        }
    }

    private void initBanner() {
        // The dots adapter wraps mIndicatorList itself, so changing that list and calling
        // notifyDataSetChanged is enough to redraw.
        mIndicatorRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mIndicatorAdapter = new IndicatorAdapter(R.layout.indicator_item, mIndicatorList);
        mIndicatorRecycle.setAdapter(mIndicatorAdapter);

        mBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Ignores pages outside the flag list, for example a page change that arrives
                // while the list is empty. With 3 slides, position 3 returns here.
                if (mIndicatorList.size() == 0 || mIndicatorList.size() < (position + 1)) {
                    return;
                }
                // Clears every flag, then sets one. Position 1 of 3 gives ["0","1","0"].
                for (int i = 0; i < mIndicatorList.size(); i++) {
                    mIndicatorList.set(i, "0");
                }
                mIndicatorList.set(position, "1");
                mIndicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // Slides are requested only after the listener and adapter exist, so the reply finds them
        // ready.
        mPresenter.getBannerDataNew();
    }

    @Override
    public void getBannerDataSuccess(List<SlideResult> list) {
        // A null reply leaves the current banner as it is. An empty list clears both lists and the
        // dots.
        if (list == null) {
            return;
        }
        mImgs.clear();
        mIndicatorList.clear();
        for (int i = 0; i < list.size(); i++) {
            mImgs.add(list.get(i).getSlide_pic());
            mIndicatorList.add("0");
        }
        // Lights the first dot for the first page.
        if (!mIndicatorList.isEmpty()) {
            mIndicatorList.set(0, "1");
        }
        mIndicatorAdapter.notifyDataSetChanged();


        // Pages are replaced on every reply and turn every 2000 ms. The library's own dots are
        // hidden in favour of mIndicatorRecycle.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_img_banner;
            }
        }, mImgs).setPointViewVisible(false)
                .startTurning(2000)
                .setOnItemClickListener(position -> {
                    // position reads from the list captured with this reply, which lines up with
                    // mImgs built from it.
                    SlideResult result = list.get(position);
                    if (result == null) {
                        return;
                    }

                    // A slide with isLogin 1 sends a logged-out user to login instead.
                    if ((result.getIsLogin() == 1) && !Constant.mIsLogined) {
                        LoginUtils.loginClick(mActivity, this);
                        return;
                    }

                    // Type "1" opens a web page. Username, uid, imei, devicetype and a token are
                    // appended to the slide URL, and the token is Md5Util.md5 of the id followed
                    // by the user name. Every parameter starts with &, so the slide URL must
                    // already hold a query string.
                    if (result.getType() != null && result.getType().equals("1")) {
                        StringBuilder url = new StringBuilder();
                        url.append(result.getSlide_url())
                                .append("&username=").append(Constant.mUserName)
                                .append("&uid=").append(Constant.mId)
                                .append("&imei=").append(CommonUtils.getImei())
                                .append("&devicetype=android&token=").append(Md5Util.md5(Constant.mId + Constant.mUserName));

                        AgentWebViewActivity.startSelf(mContext, url.toString(), "");
                    } else {
                        // Any other type opens the game detail page. A null gid or "0" means no
                        // game is bound, and only a toast is shown.
                        if (result.getGid() == null) {
                            CommonUtils.showToast("未绑定游戏！");
                            return;
                        }
                        if (result.getGid().equals("0")) {
                            CommonUtils.showToast("未绑定游戏！");
                            return;
                        }
                        GameInfosActivity.startSelf(mContext, result.getGid());
                    }
                });
    }


    /**
     * Banner page that uses the whole item layout as one ImageView and loads the slide URL with
     * the horizontal placeholder.
     */
    public class NetworkImageHolderView extends Holder<String> {
        private ImageView imageView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // The cast fails unless the root of item_img_banner is an ImageView.
            imageView = (ImageView) itemView;
        }

        @Override
        public void updateUI(String imgUrl) {
            GlideUtils.loadImg(mContext, imageView, imgUrl, R.drawable.default_img_heng);
        }
    }

    public void exitLoginRefresh() {
        // The null check covers calls made before the views are bound.
        if (mQdUnreadView == null) {
            return;
        }
        mQdUnreadView.setVisibility(View.GONE);
    }

    public void loginReturn() {
        // After login the notice is fetched again, so the marker shows this user's check-in state.
        // Nothing is fetched while the views are unbound.
        if (mQdUnreadView == null) {
            return;
        }
        mPresenter.getMainNotice();
    }

    public void qianDaoToday() {
        if (mQdUnreadView != null) {
            mQdUnreadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMainDataSuccess(MainGameList.Success success) {
        // Both lists are cleared first, so a null reply or missing sections empties the game list.
        mMainList.clear();
        mTopGameList.clear();
        if (success != null) {
            if (success.getHotgame() != null && success.getHotgame().size() > 0) {
                mMainList.addAll(success.getHotgame());
            }
            if (success.getGametop() != null && success.getGametop().size() > 0) {
                mTopGameList.addAll(success.getGametop());
            }

            if (success.getNotice() != null && success.getNotice().size() > 0) {
                mScollerRel.setVisibility(View.VISIBLE);

                List<SpannableString> list = new ArrayList<>();

                for (int i = 0; i < success.getNotice().size(); i++) {
                    SpannableString sp = new SpannableString(success.getNotice().get(i).getString());

                    // Each notice line gets a red span over its full length.
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, success.getNotice().get(i).getString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    list.add(sp);
                }
                mScollerTextView.setList(list);
                mScollerTextView.startScroll();
            } else {
                mScollerRel.setVisibility(View.GONE);
            }
        } else {
            mScollerRel.setVisibility(View.GONE);
        }

        // The adapter is built once on the first reply; later replies hand the refilled lists over
        // through setData.
        if (mAdapter == null) {
            LinearLayoutManager llm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(llm);


            mAdapter = new MainListAdapter(mContext, mTopGameList, mMainList);
            mAdapter.setLister(gameid -> {
            });

            mRecyclerView.setAdapter(mAdapter);

        } else {
            mAdapter.setData(mTopGameList, mMainList);
        }
    }

    @Override
    @OnClick({R.id.part_1, R.id.part_2, R.id.part_3, R.id.qd_lin, R.id.search_top})
    public void viewClick(View view) {
        // Taps rejected by CommonUtils.isFastClick are dropped, before any routing.
        if (!CommonUtils.isFastClick()) {//双击屏蔽
            return;
        }
        switch (view.getId()) {
            case R.id.part_1:
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }

                CoinShopActivity.startSelf(mContext);
                break;
            case R.id.part_2:
                inviteGift();
                break;
            case R.id.part_3:
                vipOperate();
                break;
            case R.id.qd_lin:
                // Check-in needs a login, then a bound phone, then the real-name status from
                // ShiMingUtils. Verified users go to QianDaoActivity; all others get the real-name
                // prompt.
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }

                if (TextUtils.isEmpty(Constant.mBindPhone)) {
                    showBindDialog(2);
                    return;
                }

                ShiMingUtils.checkShiMing(mActivity, this, null, false, false, new ShiMingUtils.ShiMingCallBack() {
                    @Override
                    public void hasShiMing(CheckShiMingBean bean) {
                        QianDaoActivity.startSelf(mContext);
                    }

                    @Override
                    public void hasNoShiMing(CheckShiMingBean bean) {
                        showRealNoticeDialog(bean);
                    }
                });
                break;
            case R.id.search_top:
                Intent searchIntent = new Intent(mContext, SearchGameActivity.class);
                mContext.startActivity(searchIntent);
                break;
        }
    }

    /**
     * type 1 is the group-chat message and type 2 the check-in message; any other value shows an
     * empty message. The back key or a tap outside closes the dialog.
     */
    private void showBindDialog(int type) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        String content = "";
        if (type == 1) {//加入群聊
            content = "加入群聊需要绑定手机号，是否立即绑定？";
        } else if (type == 2) {//签到
            content = "签到需要绑定手机号，是否立即绑定？";
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", "提示");
        bundle.putString("content", content);
        bundle.putString("cancle", "取消");
        bundle.putString("sure", "去绑定");
        bundle.putBoolean("canclelable", true);
        bundle.putBoolean("outcancle", true);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
                PhoneBindActivity.startSelf(mContext);
            }

            @Override
            public void cancle() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
            }
        });

        // The isAdded check stops a second show while the dialog is already attached.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "MainBindPhone");
        }
    }

    /**
     * This prompt can't be closed by back or by a tap outside. Confirming routes by status: 2 or 3
     * open the result page, 0 or a null bean open the submission page, and other statuses only
     * close the dialog.
     */
    private void showRealNoticeDialog(CheckShiMingBean bean) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = NormalDialog.getBundle("提示", "实名认证的用户才能签到，是否立即前往实名认证？", "取消", "去实名", false, false);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }

                if (bean != null) {
                    if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                        ShiMingResultActivity.startSelf(mContext, bean);
                    } else if (bean.getStatus() == 0) {
                        ShiMingActivity.startSelf(mContext, bean);
                    }
                } else {
                    ShiMingActivity.startSelf(mContext, bean);
                }
            }

            @Override
            public void cancle() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
            }
        });
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "MainBindPhone");
        }
    }

    @Override
    public void getMainNoticeSuccess(MainNoticeBean bean) {
        // The marker is hidden first, so a null reply or any is_checkin other than 0 leaves it
        // hidden.
        mQdUnreadView.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }

        if (bean.getIs_checkin() == 0) {
            mQdUnreadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGroupListSuccess(JoinChatBean bean) {
        // Opens the group chat directly only when the user has joined (isAdd 1) and a group id is
        // present. Otherwise the join list gets the bean, even when it is null.
        if (bean != null && bean.getIsAdd() == 1 && !TextUtils.isEmpty(bean.getGroupId())) {
            ChatActivity.startSelf(mContext, bean.getGroupId(), false);
        } else {
            JoinChatListActivity.startSelf(mContext, bean);
        }
    }

    /**
     * Needs a login. Share type 1 with a share URL opens the share page with copy on; type 1
     * without a URL shows a retry toast; any other type shows a not-yet-open toast.
     */
    private void inviteGift() {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }

        if (Constant.mShareType == 1) {
            if (TextUtils.isEmpty(Constant.mShareUrl)) {
                showToast("获取邀请信息失败，请稍后重试");
            } else {
                AgentWebViewActivity.startSelfShowCopy(mContext, CommonUtils.getShareUrl(Constant.mShareUrl), "");
            }
        } else {
            showToast("功能尚未开启");
        }
    }

    /**
     * 月卡点击操作
     */
    private void vipOperate() {
        // A logged-in VIP goes to the VIP monthly-card list, a logged-in non-VIP to the purchase
        // page, and everyone else to login.
        if (Constant.mIsLogined) {
            if (CommonUtils.userIsVip()) {//vip(游戏列表)
                VipYueKaActivity.startSelf(mContext);
            } else {//非vip(开通月卡)
                YueKaActivity.startSelf(mContext);
            }
        } else {
            LoginUtils.loginClick(mActivity, this);
        }
    }

    /**
     * An empty or missing list looks up bottom_cons if it isn't cached yet and hides it if found;
     * a non-empty list fills mKuaiXiaoList and shows the strip.
     */
    public void refreshFlashSellView(FlashCommodityResult result) {
        mKuaiXiaoList.clear();
        if (result == null || result.getLists() == null || result.getLists().size() <= 0) {
            if (mBottomCons == null) {
                mBottomCons = mView.findViewById(R.id.bottom_cons);
            }
            if (mBottomCons != null) {
                mBottomCons.setVisibility(View.GONE);
            }
            return;
        }

        mKuaiXiaoList.addAll(result.getLists());
        showKuaiXiaoView();
    }

    private void showKuaiXiaoView() {
        // findViewById returns the ViewStub only until it is inflated, because inflate takes it
        // out of the view tree. Repeated calls therefore inflate only once.
        mViewStub = mView.findViewById(R.id.view_stub);
        if (mViewStub != null) {
            mViewStub.inflate();
        }

        if (mBottomCons == null) {
            mBottomCons = mView.findViewById(R.id.bottom_cons);
        }
        if (mBannerBottom == null) {
            mBannerBottom = mView.findViewById(R.id.banner_bottom);
        }

        if (mDownTime == null) {
            mDownTime = mView.findViewById(R.id.down_time);
        }
        if (mNextImg == null) {
            mNextImg = mView.findViewById(R.id.next_img);
        }
        if (mNextImg != null) {
            // The listener is attached again on every call; each tap moves the bottom banner
            // forward one page with animation, for example from item 2 to item 3.
            mNextImg.setOnClickListener(v -> {
                if (mBannerBottom != null) {
                    int currentPosi = mBannerBottom.getCurrentItem();
                    mBannerBottom.setCurrentItem(++currentPosi, true);
                }
            });
        }

        // Leaves without showing anything if the inflated layout has no banner or container.
        if (mBannerBottom == null || mBottomCons == null) {
            return;
        }

        mBottomCons.setVisibility(View.VISIBLE);
        // Showing the strip starts the timer from whatever mTimeDown still holds.
        countDown();

        mBannerBottom.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new KuaiXiaoHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_kuaixiao;
            }
        }, mKuaiXiaoList).setPointViewVisible(false)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position reads from mKuaiXiaoList, the same list passed to setPages.
                        kuaiXiaoClick(mKuaiXiaoList.get(position));
                    }
                });
    }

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
            // Gives the item image 16dp rounded corners.
            img.setRadius(CommonUtils.dip2px(mContext, 16));
            title = itemView.findViewById(R.id.title);
            service = itemView.findViewById(R.id.service);
            des = itemView.findViewById(R.id.des);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }

        @Override
        public void updateUI(FlashCommodityResult.ListsBean bean) {
            // A null field becomes empty text; the server and time labels are added only when a
            // value is present. A null bean blanks every view and shows the placeholder image.
            if (bean != null) {
                GlideUtils.loadImg(mContext, img, bean.getPic1(), R.drawable.default_img);
                title.setText(bean.getGamename() == null ? "" : bean.getGamename());
                service.setText(bean.getServer() == null ? "" : "区服：" + bean.getServer());
                des.setText(bean.getTitle() == null ? "" : bean.getTitle());
                time.setText(bean.getTime() == null ? "" : "上架时间：" + bean.getTime());
                price.setText(bean.getPrices() == null ? "" : bean.getPrices());
            } else {
                img.setImageResource(R.drawable.default_img);
                title.setText("");
                service.setText("");
                des.setText("");
                time.setText("");
                price.setText("");
            }
        }
    }

    private void kuaiXiaoClick(FlashCommodityResult.ListsBean lis) {
        if (lis != null) {
            // Items with sell 1 only show a toast; the rest open the trade detail without waiting
            // for a result.
            if (lis.getSell() == 1) {
                showToast("已出售");
                return;
            }
            TradeDetailActivity.startSelfNoResult(mContext, lis.getId());
        } else {
            CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
        }
    }

    public void onStart() {
        // Resumes the countdown only while the strip is visible.
        if (mBottomCons != null && mBottomCons.getVisibility() == View.VISIBLE) {
            countDown();
        }
    }

    public void onStop() {
        // Cancelling here keeps mTimeDown, so onStart continues from the time that was left.
        if (mTimerDown != null) {
            mTimerDown.cancel();
        }
    }

    /**
     * Starts a new timer for the remaining mTimeDown with one-second ticks. Each tick takes 1000
     * off mTimeDown and shows the whole seconds left; for example millisUntilFinished 39500 shows
     * 39.
     */
    private void countDown() {
        if (mTimerDown != null) {
            mTimerDown.cancel();
        }
        mTimerDown = new CountDownTimer(mTimeDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mDownTime == null) {
                    return;
                }
                mTimeDown -= 1000;
                mDownTime.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // When the time runs out, the strip is hidden and the timer reference is dropped.
                mBottomCons.setVisibility(View.GONE);
                mTimerDown = null;
            }
        }.start();
    }
}

/*
 * Drives the profile screen. It fills the header, balance and VIP views from the shared login
 * state in Constant, asks the MinePresenter for coin and banner data, and sends taps on the
 * profile, wallet and menu entries to their activities. initData needs the presenter set and the
 * views bound first, because it calls the presenter and touches bound views; it registers the
 * result launcher, rounds the avatar, builds the banner and then runs refreshView. Login changes
 * call refreshView again, and the presenter answers through getCoinInfoSuccess and
 * getBannerListSuccess.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.IndicatorAdapter;
import com.g07072.gamebox.bean.MineBannerBean;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.activity.AccountManagerActivity;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.CoinRecordActivity;
import com.g07072.gamebox.mvp.activity.KeFuKotActivity;
import com.g07072.gamebox.mvp.activity.LuckDrawActivity;
import com.g07072.gamebox.mvp.activity.MyDaiJinQuanActivity;
import com.g07072.gamebox.mvp.activity.MyOrderActivity;
import com.g07072.gamebox.mvp.activity.MySelectGameActivity;
import com.g07072.gamebox.mvp.activity.PtbPayActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.mvp.activity.SystemMsgActivity;
import com.g07072.gamebox.mvp.activity.TiXianActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.mvp.activity.YouHuiQuanActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MineContract;
import com.g07072.gamebox.mvp.fragment.MineFragment;
import com.g07072.gamebox.mvp.presenter.MinePresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.ui.MyGiftActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.Md5Util;
import com.g07072.gamebox.weight.CountTextView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of the profile screen's MineContract. It holds bound widgets plus banner indicator
 * state, and takes orders from both the fragment and the presenter.
 */
public class MineView extends BaseView implements MineContract.View {
    private MineFragment mMineFragment;

    @BindView(R.id.banner)
    ConvenientBanner mBanner;

    @BindView(R.id.indicator_recycle)
    RecyclerView mIndicatorRecycle;

    @BindView(R.id.icon_head)
    ShadeImageView mHeadImg;  //头像

    @BindView(R.id.nickname)
    TextView mNickName; //昵称

    @BindView(R.id.userid)
    TextView mUserId; //用户名

    @BindView(R.id.arrow)
    ImageView mArrow; //箭头

    /**
     * Balance cells: mMoney1 shows the djq count, mMoney2 the money field and mMoney3 the coin
     * field; refreshView resets them to "0", "0" and "0.00" on logout.
     */
    @BindView(R.id.part3_txt2)
    TextView mMoney3;

    @BindView(R.id.part2_txt2)
    TextView mMoney2;

    @BindView(R.id.part1_txt2)
    TextView mMoney1;

    @BindView(R.id.top_cons)
    ConstraintLayout mTopCons;

    @BindView(R.id.vip_img)
    ImageView mVipImg; //月卡背景


    @BindView(R.id.vip_flag)
    ImageView mVipFlag; //VIP标签

    @BindView(R.id.msg_unread)
    CountTextView mMsgUnread; //未读消息

    /**
     * onActivityResult matches this request code; a return carrying it reloads the balances if the
     * user is still logged in.
     */
    public final int PTB_CHONGZHI_REQUEST_CODE = 400;

    private MinePresenter mPresenter;

    private IndicatorAdapter mIndicatorAdapter;

    /**
     * One entry per banner page, "1" for the page on screen and "0" for the rest;
     * mIndicatorAdapter renders this same list, so every edit must be followed by
     * notifyDataSetChanged.
     */
    private List<String> mIndicatorList = new ArrayList<>();

    /**
     * Set in initData; its callback reads the result code and discards it.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    /**
     * The fragment is kept because the result launcher must be registered on it, not on the
     * context.
     */
    public MineView(Context context, MineFragment mfrag) {
        super(context);
        mMineFragment = mfrag;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter that is not a MinePresenter throws ClassCastException here.
        mPresenter = (MinePresenter) presenter;
    }

    @Override
    public void initData() {
        // AndroidX rejects this registration once the fragment has moved past its created state,
        // so initData has to run early in the fragment's lifecycle.
        mLauncher = mMineFragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> result.getResultCode());
        // A 45dp radius converted to pixels for the current screen density.
        mHeadImg.setRadius(CommonUtils.dip2px(mContext, 45));
        // The banner is set up before refreshView; initBanner also fires the banner request, whose
        // reply lands in getBannerListSuccess.
        initBanner();
        refreshView();
    }

    public void loginReturn() {
        refreshView();
    }

    public void exitLogin() {
        refreshView();
    }

    /**
     * Balances are reloaded only for a logged-in user; otherwise the zeros written by refreshView
     * stay.
     */
    public void getMoneyData() {
        if (Constant.mIsLogined) {
            mPresenter.getCoinInfo(false);
        }
    }

    /**
     * Rebuilds the header from Constant. Logged in: it shows the arrow, requests balances, picks
     * the nickname, loads the avatar and updates VIP views. Logged out: it restores the login
     * prompt, the default avatar, zero balances and hidden VIP views.
     */
    private void refreshView() {
        if (Constant.mIsLogined) {
            mArrow.setVisibility(View.VISIBLE);
            mPresenter.getCoinInfo(false);
            // The nickname is mRole when set, otherwise the user name passed through
            // CommonUtils.operatePhone; viewClick uses the same rule.
            if (TextUtils.isEmpty(Constant.mRole)) {
                mNickName.setText("" + CommonUtils.operatePhone(Constant.mUserName));
            } else {
                mNickName.setText(Constant.mRole);
            }
            // An empty avatar URL skips Glide; default_head also serves as Glide's placeholder.
            if (!TextUtils.isEmpty(Constant.mHeadImgUrl)) {
                GlideUtils.loadImg(mContext, mHeadImg, Constant.mHeadImgUrl, R.drawable.default_head);
            } else {
                mHeadImg.setImageResource(R.drawable.default_head);
            }
            mUserId.setText("用户名:" + CommonUtils.operatePhone(Constant.mUserName));
            mUserId.setVisibility(View.VISIBLE);
            vipRefresh();
        } else {
            mArrow.setVisibility(View.GONE);
            mHeadImg.setImageResource(R.drawable.default_head);
            mNickName.setText("点击立即登录");
            mUserId.setText("");
            mUserId.setVisibility(View.GONE);
            mMoney2.setText("0");
            mMoney1.setText("0");
            mMoney3.setText("0.00");
            mVipImg.setVisibility(View.GONE);
            mVipFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike getMoneyData, this asks for balances without checking the login flag.
     */
    public void ptbRefresh() {
        mPresenter.getCoinInfo(false);
    }

    @Override
    public void getCoinInfoSuccess(CheckPtbResult bean, boolean isToWithDraw) {
        if (bean != null) {
            if (bean.getC() != null) {
                mMoney2.setText(TextUtils.isEmpty(bean.getC().getMoney()) ? "" : bean.getC().getMoney());
                mMoney1.setText(TextUtils.isEmpty(bean.getC().getDjq()) ? "0" : bean.getC().getDjq());
                mMoney3.setText(TextUtils.isEmpty(bean.getC().getCoin()) ? "0.00" : bean.getC().getCoin());
            }
        }
        // Every call in this class passes false, so this branch runs only for presenter calls made
        // with true from elsewhere.
        if (isToWithDraw) { //提现
            if (bean != null && bean.getC() != null) {
                // ptb_recover equal to "0" only shows a toast; "1", any other value or an empty
                // one opens TiXianActivity with the whole bean.
                if (!TextUtils.isEmpty(bean.getC().getPtb_recover()) && bean.getC().getPtb_recover().equals("0")) {
                    showToast("此功能尚未开启");
                } else {
                    TiXianActivity.startSelf(mContext, bean);
                }
            } else {
                showToast(CommonUtils.getString(R.string.get_info_erro));
            }
        }
    }

    /**
     * Only PTB_CHONGZHI_REQUEST_CODE is handled. resultCode and data are ignored, so even a
     * cancelled return reloads the balances.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PTB_CHONGZHI_REQUEST_CODE: {  //返回通知充值成功
                if (Constant.mIsLogined) {
                    mPresenter.getCoinInfo(false);
                }
            }
            break;
        }
    }

    @Override
    public void getRecycleStatus() {
        // Presenter callback that opens MySelectGameActivity, passing 2.
        MySelectGameActivity.startSelf(mContext, 2);
    }

    public void nickChange() {
        // Unlike refreshView, there is no fallback to the user name here; a null mRole is shown as
        // the text "null" by string concatenation.
        mNickName.setText("" + Constant.mRole);
    }

    /**
     * Uses the no-argument CommonUtils.userIsVip(); both the membership background and the VIP tag
     * are shown or hidden together.
     */
    public void vipRefresh() {
        if (CommonUtils.userIsVip()) {  //现在是vip
            mVipImg.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderImgLocal(mContext, mVipImg, R.drawable.icon_yueka_head);
            mVipFlag.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderImgLocal(mContext, mVipFlag, R.drawable.icon_vip_type);
        } else {
            mVipImg.setVisibility(View.GONE);
            mVipFlag.setVisibility(View.GONE);
        }
    }

    private void initBanner() {
        // The dots row scrolls horizontally and shares mIndicatorList with its adapter.
        mIndicatorRecycle.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mIndicatorAdapter = new IndicatorAdapter(R.layout.indicator_item, mIndicatorList);
        mIndicatorRecycle.setAdapter(mIndicatorAdapter);

        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mBanner.getLayoutParams();
        // The banner is 40dp narrower than the screen, and integer math keeps a 1005:232 ratio.
        // Example: a 1080px screen at density 3 gives 1080 - 120 = 960 wide and 960 * 232 / 1005 =
        // 221 high.
        linearParams.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40);
        linearParams.height = linearParams.width * 232 / 1005;

        // Only onPageSelected does any work; the scroll callbacks are left empty.
        mBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips the update if no banner has loaded or the position lies past the list,
                // e.g. position 3 with three items, which set() would reject.
                if (mIndicatorList.size() == 0) {
                    return;
                }
                if (mIndicatorList.size() < (position + 1)) {
                    return;
                }
                // Clears every dot and then marks the selected one, so exactly one entry is "1".
                for (int i = 0; i < mIndicatorList.size(); i++) {
                    mIndicatorList.set(i, "0");
                }
                mIndicatorList.set(position, "1");
                mIndicatorAdapter.notifyDataSetChanged();
            }
        });

        // Requested last, so the listener and adapter already exist when getBannerListSuccess
        // fires.
        mPresenter.getBannerList();
    }

    @Override
    public void getBannerListSuccess(List<MineBannerBean.Item> bannerList) {
        mIndicatorList.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            mIndicatorList.add("0");
        }
        if (bannerList.size() > 0) {
            mIndicatorList.set(0, "1");
            mBanner.setVisibility(View.VISIBLE);
            mIndicatorRecycle.setVisibility(View.VISIBLE);
            mBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new BannerHolderView(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.layout_mine_banner;
                        }

                    }, bannerList)
                    .setPointViewVisible(false)
                    .startTurning(3000)
                    .setOnItemClickListener(position -> {
                        // Items with no type do nothing. Logged-out users get the login prompt.
                        // "lottery" opens LuckDrawActivity, "web" passes the item's URL through
                        // CommonUtils.getShareUrl into the web view, and any other type is
                        // ignored.
                        MineBannerBean.Item item = bannerList.get(position);
                        if (item != null && !TextUtils.isEmpty(item.getType())) {
                            if (!Constant.mIsLogined) {
                                LoginUtils.loginClick(mActivity, this);
                                return;
                            }
                            if ("lottery".equals(item.getType())) { //幸运转盘
                                LuckDrawActivity.startSelf(mContext);
                            } else if ("web".equals(item.getType())) {  //url
                                String url = item.getUrl();
                                url = CommonUtils.getShareUrl(url);
                                AgentWebViewActivity.startSelfShowCopy(mContext, url, "");
                            }
                        }
                    });
        } else {
            mBanner.setVisibility(View.GONE);
            mIndicatorRecycle.setVisibility(View.GONE);
        }
    }

    /**
     * Page holder for ConvenientBanner. The library calls initView with the inflated
     * layout_mine_banner view, then updateUI for each item; it is an inner class so it can use the
     * view's mContext.
     */
    public class BannerHolderView extends Holder<MineBannerBean.Item> {

        private ImageView img;

        public BannerHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            img = itemView.findViewById(R.id.img);
        }

        @Override
        public void updateUI(MineBannerBean.Item data) {
            // A null item or an empty image URL shows the plain shap_f5f5f5_8 shape.
            if (data != null) {
                if (!TextUtils.isEmpty(data.getThree_picture())) {
                    GlideUtils.loadImg(mContext, img, data.getThree_picture(), R.drawable.shap_f5f5f5_8);
                } else {
                    img.setImageResource(R.drawable.shap_f5f5f5_8);
                }
            } else {
                img.setImageResource(R.drawable.shap_f5f5f5_8);
            }
        }
    }

    /**
     * Zero or negative hides the badge, 1 to 99 shows the number, and 100 or more shows "99+".
     * Example: 7 shows "7" and 150 shows "99+". The null check covers calls made before binding or
     * after unbind.
     */
    public void setMsgCount(int count) {
        if (mMsgUnread != null) {
            if (count <= 0) {
                mMsgUnread.setVisibility(View.GONE);
            } else {
                mMsgUnread.setVisibility(View.VISIBLE);
                if (count > 0 && count < 100) {
                    mMsgUnread.setText(count + "");
                } else {
                    mMsgUnread.setText("99+");
                }
            }
        }
    }

    /**
     * Single tap handler for the bound entries. Every entry except lin_3 first checks
     * Constant.mIsLogined; a logged-out tap opens the login prompt and returns without navigating.
     */
    @OnClick({R.id.message_part, R.id.top_part_3, R.id.top_part_1, R.id.top_part_2, R.id.img_edit_info,
            R.id.top_info_cons, R.id.lin_1, R.id.lin_2, R.id.lin_3,
            R.id.lin_4, R.id.lin_5, R.id.lin_6})
    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.top_info_cons://头像昵称
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                String nick = TextUtils.isEmpty(Constant.mRole) ? "" + CommonUtils.operatePhone(Constant.mUserName) : Constant.mRole;
                UserCenterActivity.startSelf(mContext, Constant.mHeadImgUrl,
                        nick, Constant.mId, CommonUtils.userIsVip(Constant.mVipExpiryTime));
                break;
            case R.id.top_part_1://代金券
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                MyDaiJinQuanActivity.startSelf(mContext);
                break;
            case R.id.top_part_2://我的余额
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                PtbPayActivity.startSelf(mContext);
                break;
            case R.id.top_part_3://我的积分
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                CoinRecordActivity.startSelf(mContext);
                break;
            case R.id.img_edit_info://账号与安全
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                SafeNewActivity.startSelf(mContext);
                break;
            case R.id.message_part: //系统消息
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                SystemMsgActivity.startSelf(mContext);
                break;
            case R.id.lin_1://我的礼包
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                Intent intent = new Intent(mContext, MyGiftActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.lin_2://优惠券
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                YouHuiQuanActivity.startSelf(mContext);
                break;
            case R.id.lin_3://专属客服
                KeFuKotActivity.startSelf(mContext);
                break;
            case R.id.lin_4://排行榜
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                // The ranking page URL carries the user name, id, device IMEI and device type,
                // plus a token equal to the MD5 of mId followed by mUserName.
                String url5 = HttpUrl.PAI_HANG_BANG
                        + "?username=" + Constant.mUserName + "&uid=" + Constant.mId + "&imei=" + CommonUtils.getImei()
                        + "&devicetype=android&token=" + Md5Util.md5(Constant.mId + Constant.mUserName);
                AgentWebViewActivity.startSelf(mContext, url5, "排行榜");
                break;
            case R.id.lin_5://我的订单
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                MyOrderActivity.startSelf(mContext);
                break;
            case R.id.lin_6://账号管理
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                AccountManagerActivity.startSelf(mContext);
                break;
        }
    }
}

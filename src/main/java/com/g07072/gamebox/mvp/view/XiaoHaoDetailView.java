/*
 * Shows the detail page of one account listing and drives every action on it. initData asks the
 * presenter for the trade detail, and getTradeDetailSuccess fills the page, replaces mType with
 * the server status, lays out the bottom bar through initBottomPart, and then requests the game's
 * chat record. The presenter calls back through the Contract methods, while several dialogs call
 * back through the listener interfaces this class implements. Fields such as mBean, mGameInfo and
 * mGameId are filled by the detail callback and read later by the share, buy and chat actions, so
 * those actions see empty values until the first load has succeeded.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.XiaoHaoDetailAdapter;
import com.g07072.gamebox.bean.CustomMsgBean;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.XiaoHaoDetailBean;
import com.g07072.gamebox.fragment.DialogDealHowtouse;
import com.g07072.gamebox.dialog.MoneyChangeDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareToGroupDialog;
import com.g07072.gamebox.dialog.XiaoHaoGroupListDialog;
import com.g07072.gamebox.dialog.XiaoHaoShareDialog;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.MyXiaoHaoSellActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.XiaoHaoPayActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.XiaoHaoDetailContract;
import com.g07072.gamebox.mvp.presenter.XiaoHaoDetailPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.ToastUtil;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.weight.SwitcherView;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.bean.TradeShareBean;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;

/**
 * Implements the presenter's view contract and the listeners of the price dialog, the share
 * dialog, the group-list dialog and the share-to-group dialog. Each dialog is created lazily,
 * reused, and registers this object as its listener before it is shown.
 */
public class XiaoHaoDetailView extends BaseView implements XiaoHaoDetailContract.View, MoneyChangeDialog.ChangeMoneyLister
        , XiaoHaoShareDialog.ShareLister, XiaoHaoGroupListDialog.ClikLister, ShareToGroupDialog.ShareToGroupLister {
    @BindView(R.id.const_out)
    ConstraintLayout mConstOut;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.share_img)
    ImageView mShareImg;
    @BindView(R.id.lin_out)
    LinearLayout mLinOut;
    @BindView(R.id.game_img)
    SynthesizedImageView mGameImg;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.game_service)
    TextView mGameService;
    @BindView(R.id.game_count)
    TextView mGameCount;
    @BindView(R.id.game_flag)
    TextView mGameFlag;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.chongzhi_money)
    TextView mChongZhiMoney;
    @BindView(R.id.time_long)
    TextView mTimeLong;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.switcher_view)
    SwitcherView mSwitcherView;
    @BindView(R.id.mai_btn)
    TextView mMaiTxt;

    @BindView(R.id.check_lin)
    LinearLayout mCheckLin;
    @BindView(R.id.usehelp_txt)
    TextView mUseHlepTxt;
    @BindView(R.id.xiajia_txt)
    TextView mXiaJiaTxt;
    @BindView(R.id.price_xiugai)
    TextView mXiuGaiPriceTxt;
    @BindView(R.id.check_txt)
    TextView mCheckText;
    @BindView(R.id.xiugai_txt)
    TextView mXiuGaiTxt;
    @BindView(R.id.right_btn_lin)
    LinearLayout mRightBtnLin;
    @BindView(R.id.status)
    TextView mStatusTxt;

    /**
     * Must be set through setPresenter before initData runs, because initData and every later
     * callback use it without a null check.
     */
    private XiaoHaoDetailPresenter mPresenter;
    /**
     * Trade record from the last successful detail load; null until then, so readers such as
     * showShareDialog and share fall back to empty strings.
     */
    private XiaoHaoDetailBean.TransactionInfo mBean;
    private XiaoHaoDetailBean.GameInfo mGameInfo;
    private String mTradeId;
    /**
     * Status code from the constructor, overwritten by the server status on each detail load.
     * Values follow the status comments in initBottomPart, from "-2" for removed to "3" for
     * bought.
     */
    private String mType;
    /**
     * Becomes true only after a non-empty chat record arrives, so onResume and onPause never start
     * or stop an empty switcher.
     */
    private boolean mShowChatSwitch = false;
    private MoneyChangeDialog mMoneyChangeDialog;
    private XiaoHaoShareDialog mShareDialog;
    private XiaoHaoGroupListDialog mGroupListDialog;
    private ShareToGroupDialog mShareToGroupDialog;
    private NormalDialog mNormalDialog;
    /**
     * Game id taken from the detail response; it is used for the chat record, the group list and
     * the game page.
     */
    private String mGameId;
    private boolean mIsSelf;

    /**
     * These seven values come from the caller unchanged and are used only as arguments for the
     * price change dialog and the minimum price request.
     */
    private String mPricePic;
    private String mPriceGameName;
    private String mPriceTitle;
    private String mPrice;
    private String mOldPrice;
    private String mGid;
    private String mXiaoHao;

    /**
     * When this is 1, initData gives the page a rounded top and a tall top strip; other values
     * keep the layout as it is.
     */
    private int mIsChatGroup = 0;


    /**
     * Only stores its arguments. No view is touched here, because the bound views are used first
     * in initData.
     */
    public XiaoHaoDetailView(Context context, String tradeId, String type, String pricePic, String priceGameName,
                             String priceTitle, String price, String oldPrice, boolean isSelf, String gid, String xiaoHao,
                             int isChat) {
        super(context);
        mTradeId = tradeId;
        mType = type;
        mPricePic = pricePic;
        mPriceGameName = priceGameName;
        mPriceTitle = priceTitle;
        mPrice = price;
        mOldPrice = oldPrice;
        mIsSelf = isSelf;
        mGid = gid;
        mXiaoHao = xiaoHao;
        mIsChatGroup = isChat;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (XiaoHaoDetailPresenter) presenter;
    }

    @Override
    public void initData() {
        // For the chat-group style, the top strip takes a third of the screen height; for a 1920
        // px screen that is 1920 / 3 = 640 px. Tapping the strip closes the page through
        // viewClick.
        if (mIsChatGroup == 1) {
            mConstOut.setBackgroundResource(R.drawable.shap_white_top_16);
            ((LinearLayout.LayoutParams) mViewTop.getLayoutParams()).height = (CommonUtils.getScreenHeight(mContext) / 3) * 1;
        }
        // The page starts empty; all content appears in getTradeDetailSuccess.
        mPresenter.getTradeDetail(mTradeId);
    }

    /**
     * Picks the bottom bar layout from mIsSelf and mType. It runs after mType has been replaced
     * with the server status, and a status not listed leaves the bar as it is.
     */
    private void initBottomPart() {
        // Own listing: a status label replaces the buy and share buttons, and a four-flag call
        // picks edit, price, remove and help buttons. For example, status "1" shows the price and
        // remove buttons only.
        if (mIsSelf) {
            //自己的账号
            switch (mType) {
                case "3"://已购买
                    mCheckLin.setVisibility(View.VISIBLE);
                    showBottomBtn(true, "已购买");
                    showBottomBtn(false, false, false, true);
                    break;
                case "2"://已出售
                    mCheckLin.setVisibility(View.VISIBLE);
                    showBottomBtn(true, "已出售");
                    showBottomBtn(false, false, false, false);
                    break;
                case "1"://出售中
                    mCheckLin.setVisibility(View.VISIBLE);
                    showBottomBtn(true, "出售中");
                    showBottomBtn(false, true, true, false);
                    break;
                case "0"://审核中
                    mCheckLin.setVisibility(View.GONE);
                    showBottomBtn(true, "审核中");
                    showBottomBtn(true, false, true, false);
                    break;
                case "-1"://审核失败
                    mCheckLin.setVisibility(View.GONE);
                    showBottomBtn(true, "审核未通过");
                    showBottomBtn(true, false, false, false);
                    mStatusTxt.setTextColor(CommonUtils.getColor(R.color.common_red));
                    // The rejection reason is shown only when the trade record exists and carries
                    // a non-empty remark.
                    if (mBean != null && !TextUtils.isEmpty(mBean.getAuditing_remark())) {
                        mCheckText.setVisibility(View.VISIBLE);
                        mCheckText.setText("驳回理由：" + mBean.getAuditing_remark());
                    }
                    break;
                case "-2"://下架
                    mCheckLin.setVisibility(View.GONE);
                    showBottomBtn(true, "已下架");
                    showBottomBtn(true, false, false, false);
                    break;
                default:
                    break;
            }
        } else {
            //非自己账号
            mCheckLin.setVisibility(View.VISIBLE);
            // Another user's listing: only status "1" leaves the buy button active; status "2"
            // greys it out and disables it.
            switch (mType) {
                case "1":
                    mMaiTxt.setText("立即购买");
                    mMaiTxt.setBackgroundResource(R.drawable.shap_gradient_theme_100);
                    mMaiTxt.setClickable(true);
                    mMaiTxt.setEnabled(true);
                    showBottomBtn(false, "");
                    break;
                case "2":
                    mMaiTxt.setText("账号已售出");
                    mMaiTxt.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100);
                    mMaiTxt.setClickable(false);
                    mMaiTxt.setEnabled(false);
                    showBottomBtn(false, "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示状态文字（隐藏购买和分享），或显示购买和分享按钮
     */
    private void showBottomBtn(boolean visible, String status) {
        if (visible) {
            mRightBtnLin.setVisibility(View.VISIBLE);
            mStatusTxt.setVisibility(View.VISIBLE);
            mMaiTxt.setVisibility(View.GONE);
            mShareImg.setVisibility(View.GONE);
            mStatusTxt.setText("" + status);
        } else {
            mRightBtnLin.setVisibility(View.GONE);
            mStatusTxt.setVisibility(View.GONE);
            mMaiTxt.setVisibility(View.VISIBLE);
            mShareImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each flag sets the visibility of one button, in the order edit, change price, remove from
     * sale, usage help; true shows it and false hides it with GONE.
     */
    private void showBottomBtn(boolean editVisible, boolean priceVisible, boolean saleVisible, boolean helpVisible) {
        if (editVisible) {
            mXiuGaiTxt.setVisibility(View.VISIBLE);
        } else {
            mXiuGaiTxt.setVisibility(View.GONE);
        }
        if (priceVisible) {
            mXiuGaiPriceTxt.setVisibility(View.VISIBLE);
        } else {
            mXiuGaiPriceTxt.setVisibility(View.GONE);
        }
        if (saleVisible) {
            mXiaJiaTxt.setVisibility(View.VISIBLE);
        } else {
            mXiaJiaTxt.setVisibility(View.GONE);
        }
        if (helpVisible) {
            mUseHlepTxt.setVisibility(View.VISIBLE);
        } else {
            mUseHlepTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the game block and the trade block independently, so a response with only one of them
     * still shows that part. It always ends by requesting the chat record, even when mGameId is
     * still null.
     */
    @Override
    public void getTradeDetailSuccess(XiaoHaoDetailBean.Item data) {
        if (data.getGameinfo() != null) {
            mGameInfo = data.getGameinfo();
            mGameId = data.getGameinfo().getId();
            GlideUtils.loadImg(mContext, mGameImg, mGameInfo.getPic1(), R.drawable.default_img);
            mGameName.setText(mGameInfo.getGamename() == null ? "" : mGameInfo.getGamename());
            // The game type tag is shown only for a non-empty type; otherwise it keeps its layout
            // visibility.
            if (!TextUtils.isEmpty(mGameInfo.getGametype())) {
                mGameFlag.setVisibility(View.VISIBLE);
                mGameFlag.setText(mGameInfo.getGametype());
            }
        }

        if (data.getTransaction_info() != null) {
            mBean = data.getTransaction_info();
            // The server status replaces the status passed in by the caller, so the bottom bar and
            // the time label follow the current trade state.
            mType = mBean.getStatus();
            initBottomPart();
            mGameService.setText("区服：" + mBean.getServer());
            mGameCount.setText("小号：" + mBean.getNickname());
            String money = "";
            // A numeric price is shown with two decimals, so "12.5" becomes "12.50". A price that
            // does not parse, including null, is shown as raw text instead.
            try {
                double parse = Double.parseDouble(mBean.getPrices());
                money = "" + String.format("%.2f", parse);
                mMoney.setText(money);
            } catch (Exception e) {
                e.printStackTrace();
                mMoney.setText("" + mBean.getPrices());
            }
            mChongZhiMoney.setText("累计充值：" + mBean.getHint() + "元");
            mTimeLong.setText("创建时长：" + mBean.getDay() + "天");
            String str;
            // The label depends on the status: bought and sold show the pay time, on sale shows
            // the listing time, and the three review or removed states show the submit time. A
            // null formatted date leaves the field empty.
            switch (mType) {
                case "3":
                case "2":
                    str = CommonUtils.getDateToStringTimeForm(mBean.getPay_time(), false);
                    mTime.setText(str == null ? "" : "成交时间：" + str);
                    break;
                case "1":
                    str = CommonUtils.getDateToStringTimeForm(mBean.getTime(), false);
                    mTime.setText(str == null ? "" : "上架时间：" + str);
                    break;
                case "0":
                case "-1":
                case "-2":
                    str = CommonUtils.getDateToStringTimeForm(mBean.getTime(), false);
                    mTime.setText(str == null ? "" : "提交时间：" + str);
                    break;
                default:
                    break;
            }
            mContent.setText(mBean.getTitle() == null ? "" : mBean.getTitle());
            // An empty description falls back to the fixed placeholder text.
            mDes.setText(TextUtils.isEmpty(mBean.getDescribe()) ? "以游戏截图为准" : mBean.getDescribe());
            ArrayList<String> datas = mBean.getPic();
            // The row count is the picture count divided by 4, rounded up, so 5 pictures give 5 /
            // 4 + 1 = 2 rows and 8 pictures give exactly 2.
            if (datas != null && datas.size() > 0) {
                int rows;
                if (datas.size() % 4 == 0) {
                    rows = datas.size() / 4;
                } else {
                    rows = datas.size() / 4 + 1;
                }
                // The grid height is set by hand from rows times one cell. Example: a 1080 px wide
                // screen with margins of 150 px and 30 px from the two dip2px calls gives (1080 -
                // 150) / 4 = 232, plus 30 = 262 per row, so 2 rows are 524 px.
                int screenWith = CommonUtils.getScreenWith(mContext);
                int margins = CommonUtils.dip2px(mContext, 50);
                int marginFive = CommonUtils.dip2px(mContext, 10);
                screenWith -= margins;
                int item = screenWith / 4;
                item = item + marginFive;
                int recyleViewHeigth = item * rows;
                ((ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams()).height = recyleViewHeigth;
                mRecyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                XiaoHaoDetailAdapter adapter = new XiaoHaoDetailAdapter(datas, mContext);
                // Tapping a picture opens the preview on the full list at the tapped position.
                adapter.setOnItemClickListener((adapter1, v, position) -> {
                    ImagePreviewActivity.startSelf(mContext, datas, position);
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }

        }
        // Its result, in getChatRecordSuccess, fills the chat switcher.
        mPresenter.getChatRecord(mGameId);
    }

    /**
     * Greys out and disables the buy button when the presenter reports that the trade belongs to
     * the current user.
     */
    @Override
    public void tradeIsSelf() {
        mMaiTxt.setEnabled(false);
        mMaiTxt.setClickable(false);
        mMaiTxt.setBackgroundResource(R.drawable.shap_gradient_theme_grey_100);
    }

    /**
     * Removing the listing from sale succeeded, so the page closes.
     */
    @Override
    public void xiaJiaCountSuccess() {
        mActivity.finish();
    }

    /**
     * Reloads the detail so the new price and status show, then closes the price dialog. The
     * dismiss is wrapped so an exception thrown there is only printed.
     */
    @Override
    public void changePriceSuccess() {
        mPresenter.getTradeDetail(mTradeId);
        try {
            if (mMoneyChangeDialog != null) {
                mMoneyChangeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the minimum price from the presenter to an existing price dialog. The result is
     * dropped if the dialog has never been created.
     */
    @Override
    public void getMinSellMoneySuccess(int price) {
        if (mMoneyChangeDialog != null) {
            mMoneyChangeDialog.setMinMoney(price, true);
        }
    }

    /**
     * Opens the group chat directly only when the user is already in a group with a non-empty id;
     * otherwise it opens the group list with the same bean.
     */
    @Override
    public void getGroupListSuccess(JoinChatBean bean) {
        if (bean != null && bean.getIsAdd() == 1 && !TextUtils.isEmpty(bean.getGroupId())) {
            ChatActivity.startSelf(mContext, bean.getGroupId(), false);
        } else {
            JoinChatListActivity.startSelf(mContext, bean);
        }
    }

    /**
     * The switcher is filled and marked playable only for a non-empty list; an empty or null
     * result keeps it idle.
     */
    @Override
    public void getChatRecordSuccess(ArrayList<GameChatBean.Item> datas) {
        if (datas != null && datas.size() > 0) {
            mSwitcherView.setSwitcherLayout(R.layout.layout_switch_view);
            mSwitcherView.setData(datas);
            mShowChatSwitch = true;
        }
    }

    /**
     * A result for request code 200, used when the pay page is started from maiClick, closes this
     * page. A result for request code 300 reloads the detail.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            mActivity.finish();
        } else if (requestCode == 300) {
            mPresenter.getTradeDetail(mTradeId);
        }
    }

    /**
     * Callback from the price dialog with the new price; the result comes back in
     * changePriceSuccess.
     */
    @Override
    public void sure(String str, String gid, String xiaohao) {
        mPresenter.changePrice(str, gid, xiaohao);
    }

    /**
     * Lets the price dialog ask for the minimum price itself; it passes true to the presenter,
     * while changePriceClick passes false.
     */
    @Override
    public void getDialogMinMoney(String gid, String xiaohao) {
        mPresenter.getMinSellMoney(gid, xiaohao, true);
    }

    /**
     * Proceeds only when CommonUtils.isFastClick returns true and a trade id exists.
     */
    private void changePriceClick() {
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(mTradeId)) {
            ToastUtil.toastShort("获取数据失败，请稍后重试");
            return;
        }
        if (mMoneyChangeDialog == null) {
            mMoneyChangeDialog = new MoneyChangeDialog();
        }
        // The minimum price is reset before the dialog is shown; getMinSellMoneySuccess sets the
        // real value when the request below answers.
        mMoneyChangeDialog.setMinMoney(0, false);
        mMoneyChangeDialog.setArguments(mMoneyChangeDialog.getBundle(mPricePic, mPriceGameName, mPriceTitle,
                mPrice, mOldPrice, mTradeId, mGid, mXiaoHao));
        mMoneyChangeDialog.setLister(this);
        if (!mMoneyChangeDialog.isAdded()) {
            mMoneyChangeDialog.show(mActivity.getSupportFragmentManager(), "changeMyMoney");
        }
        // Runs after show, so its result reaches a dialog that already exists.
        mPresenter.getMinSellMoney(mGid, mXiaoHao, false);
    }

    /**
     * Checks are ordered: the click check, then login, then a bound phone. Only when all three
     * pass does the pay page open.
     */
    private void maiClick() {
        if (!CommonUtils.isFastClick()) {
            return;
        }
        // Not logged in: the login flow starts and nothing else happens.
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            maiShowBindDialog();
            return;
        }
        // Request code 200 matches onActivityResult, which closes this page when the pay page
        // returns.
        XiaoHaoPayActivity.startSelfForCode(mActivity, mBean, mGameInfo, 200);
    }

    /**
     * Builds the share text from what is already on screen, so before the detail loads the price
     * and name parts are empty.
     */
    private void showShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new XiaoHaoShareDialog();
        }
        StringBuilder shareTitle = new StringBuilder();
        String shareImg;
        String shareUrl;
        // The title is the bracketed price label followed by the game name, using the formatted
        // price from the money view.
        shareTitle.append("[双端，￥" + mMoney.getText().toString() + "]");
        shareTitle.append(mGameName.getText().toString());
        if (mGameInfo != null && !TextUtils.isEmpty(mGameInfo.getPic1())) {
            shareImg = mGameInfo.getPic1();
        } else {
            shareImg = "";
        }
        // The agent id is appended as an extra query parameter, so the share url must already
        // contain a query string for the result to be well formed.
        if (mBean != null && !TextUtils.isEmpty(mBean.getShare_url())) {
            String agetId = APPUtil.getAgentId();
            shareUrl = mBean.getShare_url() + "&cpsId=" + agetId;
        } else {
            shareUrl = "";
        }
        Bundle bundle = XiaoHaoShareDialog.getBundle("出售", shareTitle.toString(), shareImg, shareUrl);
        mShareDialog.setLister(this);
        mShareDialog.setArguments(bundle);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mActivity.getSupportFragmentManager(), "XiaoHaoShare");
        }
    }

    /**
     * Reached from the share dialog and again from showSelectGroup. It requires a login, then
     * opens the group list for the game's chat group name, or for an empty name before the game
     * info loads.
     */
    @Override
    public void shareGroup() {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (mGroupListDialog == null) {
            mGroupListDialog = new XiaoHaoGroupListDialog();
        }
        String groupName = "";
        if (mGameInfo != null) {
            groupName = mGameInfo.getChat_group();
        }
        Bundle bundle = XiaoHaoGroupListDialog.getBundle(groupName);
        mGroupListDialog.setArguments(bundle);
        mGroupListDialog.setLister(this);
        if (!mGroupListDialog.isAdded()) {
            mGroupListDialog.show(mActivity.getSupportFragmentManager(), "XiaoHaoGroupList");
        }
    }

    /**
     * Callback from the group list when a group is picked for sharing; it opens the confirmation
     * dialog with the trade title, price, game icon and name, using empty strings for any part not
     * yet loaded.
     */
    @Override
    public void shareDetailGroup(String groupName, String groupId, String desc) {
        if (mShareToGroupDialog == null) {
            mShareToGroupDialog = new ShareToGroupDialog();
        }
        // The price here is the raw server value, not the two-decimal text used on the page and in
        // share.
        Bundle arguments = ShareToGroupDialog.getBundle(mBean == null ? "" : mBean.getTitle(), mBean == null ? "" : mBean.getPrices(),
                mGameInfo == null ? "" : mGameInfo.getPic1(), mGameInfo == null ? "" : mGameInfo.getGamename(), groupName, groupId, desc);
        mShareToGroupDialog.setArguments(arguments);
        mShareToGroupDialog.setLister(this);
        if (!mShareToGroupDialog.isAdded()) {
            mShareToGroupDialog.show(mActivity.getSupportFragmentManager(), "ShareToGroupDialog");
        }
    }

    /**
     * Joining a group needs a login and a bound phone. If the chat service is not logged in yet,
     * the same two steps run in the login callback after it succeeds.
     */
    @Override
    public void joinDetailGroup(String groupId) {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog();
            return;
        }
        // The list dialog is closed before the group request, and the result arrives in
        // getGroupListSuccess.
        if (TxImUtils.isImLogin()) {
            mGroupListDialog.dismiss();
            mPresenter.getGroupList(mGameId);
        } else {
            TxImUtils.getInstance().loginIm(mContext, () -> {
                mGroupListDialog.dismiss();
                mPresenter.getGroupList(mGameId);
            });
        }
    }

    /**
     * Builds the bind-phone prompt for joining group chats; confirming dismisses it and opens the
     * phone binding page. It shares the mNormalDialog instance with maiShowBindDialog, and each
     * call replaces its arguments and listener.
     */
    private void showBindDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "提示");
        bundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定？");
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
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }

    /**
     * Entry for the chat row taps, with the same login, phone and chat-service checks as
     * joinDetailGroup but with no dialog to close.
     */
    private void chatPage() {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog();
            return;
        }
        if (TxImUtils.isImLogin()) {
            mPresenter.getGroupList(mGameId);
        } else {
            TxImUtils.getInstance().loginIm(mContext, () -> mPresenter.getGroupList(mGameId));
        }
    }

    /**
     * Builds a custom message of type tradeShare and opens the chat page to send it to the chosen
     * group. Missing game or trade data becomes empty strings, or "0" for the price.
     */
    @Override
    public void share(String desc, String groupId) {
        CustomMsgBean customMsgBean = new CustomMsgBean();
        customMsgBean.setCustomMsg_type("tradeShare");
        TradeShareBean tradeShareBean = new TradeShareBean();
        tradeShareBean.setShare_desc(desc == null ? "" : desc);
        tradeShareBean.setTrade_id(mTradeId);
        if (mGameInfo != null) {
            tradeShareBean.setGame_icon(mGameInfo.getPic1() == null ? "" : mGameInfo.getPic1());
            tradeShareBean.setGame_id(mGameInfo.getId() == null ? "" : mGameInfo.getId());
            tradeShareBean.setGame_name(mGameInfo.getGamename() == null ? "" : mGameInfo.getGamename());
        } else {
            tradeShareBean.setGame_icon("");
            tradeShareBean.setGame_id("");
            tradeShareBean.setGame_name("");
        }
        // Same price rule as the page: two decimals when numeric, otherwise the raw value.
        if (mBean != null) {
            String price = "";
            try {
                double parse = Double.parseDouble(mBean.getPrices());
                price = price + String.format("%.2f", parse);
            } catch (Exception e) {
                e.printStackTrace();
                price = price + mBean.getPrices();
            }
            tradeShareBean.setTrade_price("" + price);
            tradeShareBean.setTrade_title(mBean.getTitle() == null ? "" : mBean.getTitle());
        } else {
            tradeShareBean.setTrade_price("0");
            tradeShareBean.setTrade_title("");
        }
        customMsgBean.setData(tradeShareBean);
        // If JSON conversion throws, the message stays empty and is still passed on when a group
        // id exists.
        String defString = "";
        try {
            defString = new Gson().toJson(customMsgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty group id only shows a toast, so the chat page needs a group id to open.
        if (TextUtils.isEmpty(groupId)) {
            showToast("分享失败，获取群信息失败");
        } else {
            ChatActivity.startSelfAndShare(mContext, groupId, defString);
        }
    }

    /**
     * Sends the user from the share-to-group dialog back to group selection.
     */
    @Override
    public void showSelectGroup() {
        shareGroup();
    }

    /**
     * Bind-phone prompt for buying; it uses NormalDialog.getBundle and its own fragment tag, so it
     * does not clash with the group-chat prompt.
     */
    private void maiShowBindDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setArguments(NormalDialog.getBundle("", "买小号需要绑定手机号，是否立即绑定", "取消",
                "立即绑定", false, false));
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
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhoneTrade");
        }
    }

    /**
     * The host must call onResume and onPause to drive the switcher; both do nothing until chat
     * data has arrived.
     */
    public void onResume() {
        if (mShowChatSwitch) {
            mSwitcherView.startPlay();
        }
    }

    public void onPause() {
        if (mShowChatSwitch) {
            mSwitcherView.stopPlay();
        }
    }

    /**
     * Single ButterKnife handler for every clickable view. Some cases check isFastClick here, and
     * the others leave that check to the helper they call, if it makes one.
     */
    @Override
    @OnClick({R.id.view_top, R.id.top_return, R.id.arrow_1, R.id.chat_cons, R.id.txt_chat_in, R.id.usehelp_txt, R.id.xiajia_txt
            , R.id.price_xiugai, R.id.xiugai_txt, R.id.mai_btn, R.id.down_lin, R.id.share_img})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.share_img:
                showShareDialog();
                break;
            case R.id.down_lin:
                if (CommonUtils.isFastClick()) {
                    if (TextUtils.isEmpty(mGameId)) {
                        showToast("获取游戏信息失败，请稍后重试");
                        return;
                    }
                    GameInfosActivity.startSelf(mContext, mGameId);
                }
                break;
            case R.id.mai_btn:
                maiClick();
                break;
            case R.id.price_xiugai:
                changePriceClick();
                break;
            case R.id.xiajia_txt:
                if (CommonUtils.isFastClick()) {
                    mPresenter.xiaJiaCount(mTradeId);
                }
                break;
            case R.id.xiugai_txt:
                if (CommonUtils.isFastClick()) {
                    // The edit page is opened with mode 2 and the trade id, and this page closes,
                    // so a later return does not land on stale data.
                    MyXiaoHaoSellActivity.startSelf(mContext, 2, mTradeId);
                    mActivity.finish();
                }
                break;
            case R.id.usehelp_txt:
                DialogDealHowtouse.showDialog(mActivity.getSupportFragmentManager());
                break;
            case R.id.chat_cons:
            case R.id.arrow_1:
            case R.id.txt_chat_in:
                chatPage();
                break;
            case R.id.top_return:
            case R.id.view_top:
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}

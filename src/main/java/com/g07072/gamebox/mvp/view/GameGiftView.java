/*
 * Shows a game's gift packs in a paged, pull-to-refresh list and drives claiming one through
 * GameGiftPresenter. Refresh and load-more ask the presenter for a page, and getGameGiftSuccess
 * merges the reply into mListUse, which the adapter renders. A tap on an unclaimed pack passes
 * emulator, login and VIP checks, then fetches share info for a share dialog. That dialog either
 * reports shareSuccess, which requests the code at once, or leaves a pending gift id through
 * setShareInfo that onResume requests later. When a code arrives, the row's status becomes "1" and
 * a dialog offers to copy the code to the clipboard.
 */
package com.g07072.gamebox.mvp.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameGiftAdapter;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.mvp.activity.GiftDetailActivity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameGiftContract;
import com.g07072.gamebox.mvp.presenter.GameGiftPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.lahm.library.EasyProtectorLib;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GameGiftView extends BaseView implements GameGiftContract.View, GameGiftAdapter.BtnLister, ShareDialog.ShareLister {

    @BindView(R.id.recycleview)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Next page to request. It starts at 1, refresh resets it, and it advances only after a reply
     * that brings rows.
     */
    private int mPageNext = 1;
    /**
     * Page count from the last reply that brought rows. It is 0 until then, and with mPageNext at
     * 1 that makes load-more stop at once.
     */
    private int mTotalPage = 0;
    private GameGiftAdapter mAdapter;
    /**
     * Backing list shared with the adapter. Rows are only appended or updated in place here, never
     * removed.
     */
    private List<GameDetialGiftBag.CBean.ListsBean> mListUse = new ArrayList<>();

    private String mGidStr;
    private GameGiftPresenter mPresenter;
    private FragmentManager mFragmentManager;
    private ShareDialog mShareDialog;//邀请分享弹窗
    private String mShareGid = "";//分享返回继续领取时用
    private String mShareGiftId = "";//分享返回继续领取时用
    private int mSharePsition = 0;//分享返回继续领取时用
    private NormalDialog mNormalDialog;
    private LinearLayout mLinNoData;

    /**
     * The gid is kept and passed to every page request.
     */
    public GameGiftView(Context context, String gid) {
        super(context);
        this.mGidStr = gid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GameGiftPresenter) presenter;
    }

    @Override
    public void initData() {
        mFragmentManager = mActivity.getSupportFragmentManager();
        // The adapter gets this view as its BtnLister, so row taps arrive in click() and
        // allClick().
        mAdapter = new GameGiftAdapter(R.layout.item_gamegift, mListUse, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        // Refresh restarts at page 1 without clearing mListUse, and the id check in
        // getGameGiftSuccess keeps rows from doubling.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            mPresenter.getGameGift(mGidStr, mRefresh, mPageNext);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with mTotalPage 3 and pages 1 to 3 loaded, mPageNext is 4, so no request is
            // made and the footer is finished instead.
            if (mTotalPage >= mPageNext) {
                mPresenter.getGameGift(mGidStr, mRefresh, mPageNext);
            } else {
                CommonUtils.refreshComplete(2, mRefresh);
            }
        });
        // Fires the refresh listener once, so page 1 loads as the screen opens.
        mRefresh.autoRefresh();
    }

    @Override
    public void getGameGiftSuccess(GameDetialGiftBag giftBag) {
        // Any exception while merging is caught and printed, and rows appended before it stay in
        // the list.
        try {
            //判断实例是否存在
            if (giftBag == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            //判断接口调取是否成功
            if (giftBag.getA() > 0) {
                // A missing page object or a total_page of 0 switches to the no-data view without
                // clearing mListUse.
                if (giftBag.getC() != null && giftBag.getC().getTotal_page() > 0) {
                    showNoData(false);
                    if (giftBag.getC().getLists() != null && giftBag.getC().getLists().size() > 0) {
                        //只添加列表中尚未存在的礼包
                        for (int i = 0; i < giftBag.getC().getLists().size(); i++) {
                            boolean isInList = false;
                            for (int j = 0; j < mListUse.size(); j++) {
                                if (giftBag.getC().getLists().get(i).getId().equals(mListUse.get(j).getId())) {
                                    isInList = true;
                                    break;
                                }
                            }
                            if (!isInList) {
                                mListUse.add(giftBag.getC().getLists().get(i));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Both counters move only when the reply had rows. An empty list leaves
                        // them as they were.
                        mPageNext++;
                        mTotalPage = giftBag.getC().getTotal_page();
                    }
                } else {
                    showNoData(true);
                }
            } else {
                if (!TextUtils.isEmpty(giftBag.getB())) {
                    CommonUtils.showToast(giftBag.getB());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGameGiftCodeSuccess(String giftcode, int position) {
        // The row is marked only when position lies inside the list, but the code dialog below is
        // shown either way.
        if (mListUse.size() > position) {
            GameDetialGiftBag.CBean.ListsBean bean = mListUse.get(position);
            if (bean != null) {
                // Status "1" is what click() reads to open the detail screen instead of claiming
                // again.
                bean.setStatus("1");
                mListUse.set(position, bean);
                mAdapter.notifyDataSetChanged();
            }
        }
        giftCodeDialogShow(giftcode);
    }

    private void giftCodeDialogShow(String code) {
        // One dialog instance is reused. The listener and arguments are set again on each call, so
        // its buttons act on the latest code.
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                // Above HONEYCOMB the content ClipboardManager stores a ClipData. The older path
                // uses the text ClipboardManager from the same service.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("simple text", code);
                    cmb.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(code);
                }
                CommonUtils.showToast("复制成功，请尽快使用");
                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("礼包码", code, "返回", "复制", false, false));
        // The isAdded check prevents a second show while the dialog is still attached.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "GiftCodeShow");
        }
    }

    private void showNoData(boolean isShow) {
        // Once inflated, the stub leaves the view tree, so later lookups return null and it
        // inflates only once.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void shareInfoSuccess(ShareBean.Item item, String gid, String giftId, int position) {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }

        // Only the game name gets a fallback title. Missing image, share and download values reach
        // the dialog as empty strings.
        String title = "";
        String title_url = "";
        String share_url = "";
        String down_url = "";
        if (!TextUtils.isEmpty(item.getGamename())) {
            title = item.getGamename();
        } else {
            title = "示例手游";
        }

        if (!TextUtils.isEmpty(item.getShare())) {
            share_url = item.getShare();
        }

        if (!TextUtils.isEmpty(item.getPic1())) {
            title_url = item.getPic1();
        }

        if (!TextUtils.isEmpty(item.getDownurl())) {
            down_url = item.getDownurl();
        }

        Bundle args = ShareDialog.getBundle(title, share_url, title_url, down_url, 1);
        // The claim target travels in the dialog's arguments. The dialog gets this view as its
        // ShareLister, whose shareSuccess and setShareInfo take the same gid, djqId and position.
        args.putString("gid", gid);
        args.putString("djqId", giftId);
        args.putInt("position", position);
        mShareDialog.setArguments(args);
        mShareDialog.setLister(this);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mActivity.getSupportFragmentManager(), "shareDialog");
        }
    }

    @Override
    public void shareSuccess(String gid, String djqId, int position) {
        // Requests the code immediately with the gift id and row position. gid plays no part in
        // this request.
        mPresenter.getGameGiftCode(djqId, position);
    }

    /**
     * Requests the code once on return from sharing while setShareInfo has left a gift id
     * pending, then clears it. click() also clears these fields before each new claim.
     */
    public void onResume() {
        if (!TextUtils.isEmpty(mShareGiftId)){
            mPresenter.getGameGiftCode(mShareGiftId,mSharePsition);
            mShareGiftId = "";
        }
    }

    @Override
    public void setShareInfo(String gid, String djqId, int position) {
        // Only a non-empty mShareGiftId triggers the request in onResume. mShareGid is stored
        // alongside it.
        this.mShareGid = gid;
        this.mShareGiftId = djqId;
        this.mSharePsition = position;
    }

    /**
     * Only requestCode 0 with resultCode 1 and non-null data is handled. A missing "position"
     * extra gives -1, which the range check rejects; a valid position marks that row with status
     * "1".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 1 && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < mListUse.size()) {
                GameDetialGiftBag.CBean.ListsBean bean = mListUse.get(position);
                if (bean != null) {
                    bean.setStatus("1");
                    mListUse.set(position, bean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    private NormalDialog mVipNormalDialog;


    /**
     * Reused like the code dialog. Its confirm button opens YueKaActivity and then dismisses the
     * dialog.
     */
    private void vipStepShow() {
        if (mVipNormalDialog == null) {
            mVipNormalDialog = new NormalDialog();
        }
        mVipNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                YueKaActivity.startSelf(mContext);

                mVipNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mVipNormalDialog.dismiss();
            }
        });
        mVipNormalDialog.setArguments(NormalDialog.getBundle("", "当前礼包为会员专享，是否立即成为会员？", "返回", "立即前往", false, false));
        if (!mVipNormalDialog.isAdded()) {
            mVipNormalDialog.show(mActivity.getSupportFragmentManager(), "VipNormalDialog");
        }
    }

    @Override
    public void click(String gida, String giftId, String statsus, int vip, int position) {
        // Clearing any pending share claim first keeps onResume from requesting a code for an
        // earlier pack.
        mShareGiftId = "";
        mShareGid = "";
        mSharePsition = 0;
        // Rows with status "1" open the detail screen. mListUse.get(position) relies on position
        // being inside the list.
        if (statsus != null && statsus.equals("1")) {
            GiftDetailActivity.startSelf(mContext, mListUse.get(position), position);
        } else {
            // Checks run in order: emulator, then login, then VIP. Each failing check ends the
            // claim with a toast or a dialog.
            if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                showToast("模拟器不能领取，请使用手机领取");
                return;
            }
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, this);
                CommonUtils.showToast("您还未登录，请先登录");
            } else {
                // With vip 1 the user must be a VIP. Any other vip value goes straight to the
                // share-info request.
                if (vip == 1) {
                    if (!CommonUtils.userIsVip()) {
                        vipStepShow();
                    } else {
                        mPresenter.getShareInfo(gida, giftId, position, APPUtil.getAgentId());
                    }
                } else {
                    mPresenter.getShareInfo(gida, giftId, position, APPUtil.getAgentId());
                }

            }
        }
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void allClick(GameDetialGiftBag.CBean.ListsBean bean, int position) {
        GiftDetailActivity.startSelf(mContext, bean, position);
    }
}

/*
 * Shows a pull-to-refresh list of claimable items for the game in Constant.mId, with an optional
 * VIP item handed to DjqPartAdapter next to the plain rows. initData wires the adapter and refresh
 * listener and starts the first load; the presenter answers through getGameDaiJinQuanPartSuccess,
 * and claim results come back through lingQuDaiJinQuanSuccess or lingQuVipDjqSuccess. A plain
 * claim checks login and bound phone, fetches share info and opens a ShareDialog; the claim is
 * sent at once from shareSuccess, or stored by setShareInfo and sent on the next onResume. A VIP
 * claim opens a game picker, and its result reaches the presenter through onActivityResult.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DjqPartAdapter;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.mvp.activity.MyDaiJinQuanActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.DaiJinQuanPartContract;
import com.g07072.gamebox.mvp.presenter.DaiJinQuanPartPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DaiJinQuanPartView extends BaseView implements DaiJinQuanPartContract.View, DjqPartAdapter.BtnLister, NormalDialog.BtnLister, ShareDialog.ShareLister {

    /**
     * Set only by setPresenter; the cast there throws ClassCastException if any other presenter
     * type is passed.
     */
    private DaiJinQuanPartPresenter mPresenter;
    private DjqPartAdapter mAdapter;
    /**
     * Same list instance given to the adapter in initData and setData, so adapter positions index
     * straight into it; it is refilled in place, never replaced.
     */
    private List<DjqPartBean.Item> mListUse = new ArrayList<>();
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.top_view)
    TopView mTopView;
    /**
     * Null until showNoData first runs, because the layout holding it comes from the ViewStub.
     */
    private LinearLayout mLinNoData;
    /**
     * Sent with the picker launch in djqBangGame and matched again in onActivityResult; change
     * both together.
     */
    private final int GAME_REQUESTCODE = 101;

    /**
     * Created lazily and reused for every bind-phone prompt; this view is its listener, so sure()
     * and cancle() act on it.
     */
    private NormalDialog mNormalDialog;
    private NormalDialog mVipNormalDialog;
    private ShareDialog mShareDialog;

    public DaiJinQuanPartView(Context context) {
        super(context);
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        mPresenter = (DaiJinQuanPartPresenter) basePresenter;
    }

    @Override
    public void initData() {
        // Clears any pending share claim before leaving, so a later onResume does not submit a
        // stale one.
        mTopView.setRightClick(view -> {
            mShareDjqId = "";
            mShareGid = "";
            mSharePsition = 0;
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, DaiJinQuanPartView.this);
            } else {
                MyDaiJinQuanActivity.startSelf(mContext);
            }
        });
        // The VIP item starts as null and is filled in by getGameDaiJinQuanPartSuccess.
        mAdapter = new DjqPartAdapter(mContext, null, mListUse, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        // Each refresh reloads the whole list; there is no paging.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getGameDaiJinQuanPart(Constant.mId, mRefresh);
            }
        });
        // Triggers the listener above, so the first load takes the same path as a manual pull.
        mRefresh.autoRefresh();
    }

    /**
     * On the first call the stub inflates and leaves the hierarchy, so later lookups of
     * R.id.viewstub return null and inflate runs only once; the empty view is then found in the
     * inflated layout and cached.
     */
    private void showNoData(boolean isShow) {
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

    /**
     * Empty state is chosen only when the VIP count is 0 or less and the list is null or empty:
     * VIP num 0 with 3 items shows 3 rows; VIP num 2 with a null list shows the list with just the
     * VIP item. A null bean empties the rows but leaves visibility as it was.
     */
    @Override
    public void getGameDaiJinQuanPartSuccess(DjqPartBean bean) {
        mListUse.clear();
        DjqPartBean.VipItem vipItem = null;
        if (bean != null) {
            vipItem = bean.getVipDjq();
            List<DjqPartBean.Item> list = bean.getSuccess();
            if ((vipItem != null && vipItem.getNum() > 0) || (list != null && list.size() > 0)) {
                showNoData(false);
                if (list != null) {
                    mListUse.addAll(list);
                }
            } else {
                showNoData(true);
            }
        }
        mAdapter.setData(vipItem, mListUse);
    }

    @Override
    public void lingQuDaiJinQuanSuccess(int position) {
        // A position past the end means the list changed since the click, so the whole list is
        // reloaded instead.
        if (mListUse.size() <= position) {
            mRefresh.autoRefresh();
            return;
        }
        DjqPartBean.Item itemBean = mListUse.get(position);
        if (itemBean != null) {
            itemBean.setIs_receive(1);
            // The count is clamped at zero: djq_num 1 becomes 0, and 0 stays 0 rather than -1.
            int restNum = itemBean.getDjq_num() - 1;
            itemBean.setDjq_num(restNum < 0 ? 0 : restNum);
        }
        mListUse.set(position, itemBean);
        // Redraws every row; the item was changed in place.
        mAdapter.notifyDataSetChanged();
    }

    private void showBindDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle args = new Bundle();
        args.putString("title", "");
        args.putString("content", "您还未绑定手机号，是否立即绑定");
        args.putString("cancle", "取消");
        args.putString("sure", "去绑定");
        args.putBoolean("canclelable", true);
        args.putBoolean("outcancle", true);
        mNormalDialog.setArguments(args);
        mNormalDialog.setLister(this);
        // Skips show() while the reused fragment is still attached, since a fragment can't be
        // added twice.
        if (!mNormalDialog.isAdded())
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
    }

    @Override
    public void lingQuClick(String gid, String djqId, int position) {
        mShareDjqId = "";
        mShareGid = "";
        mSharePsition = 0;
        //未登录
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            CommonUtils.showToast("您还未登录，请先登录");
            return;
        }
        //未绑定手机
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog();
            return;
        }
        mPresenter.getShareInfo(gid, djqId, position, APPUtil.getAgentId());
    }

    @Override
    public void djqBangGame() {
        //去绑定游戏，绑定完直接领取
        mShareDjqId = "";
        mShareGid = "";
        mSharePsition = 0;
        if (!CommonUtils.userIsVip()) {
            vipStepShow();
            return;
        }
        SearchGameFilterActicity.startSelf(mContext, 2, GAME_REQUESTCODE);
    }

    private void vipStepShow() {
        if (mVipNormalDialog == null) {
            mVipNormalDialog = new NormalDialog();
        }
        // The listener is replaced on each call; confirming opens YueKaActivity, both buttons
        // dismiss.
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
        mVipNormalDialog.setArguments(NormalDialog.getBundle("",
                "当前代金券为月卡会员专享，是否立即成为月卡会员？",
                "返回", "立即前往", false, false));
        if (!mVipNormalDialog.isAdded())
            mVipNormalDialog.show(mActivity.getSupportFragmentManager(), "VipNormalDialog");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on this request code with result code 102; a missing or empty gid shows a
        // toast and claims nothing.
        if (requestCode == GAME_REQUESTCODE && resultCode == 102) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("gid"))) {
                String gid = data.getStringExtra("gid");
                mPresenter.lingQuVipDjq(gid);
            } else {
                showToast("获取游戏信息失败，请稍后重试");
            }
        }
    }

    @Override
    public void shareInfoSuccess(ShareBean.Item item, String gid, String djqId, int position) {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }
        // Empty share fields fall back to defaults; gid, djqId and position are then added to the
        // dialog arguments beside the share content.
        Bundle args = ShareDialog.getBundle(TextUtils.isEmpty(item.getGamename()) ? "07072手游" : item.getGamename(),
                TextUtils.isEmpty(item.getShare()) ? "" : item.getShare(),
                TextUtils.isEmpty(item.getPic1()) ? "" : item.getPic1(),
                !TextUtils.isEmpty(item.getDownurl()) ? item.getDownurl() : "",
                1);
        args.putString("gid", gid);
        args.putString("djqId", djqId);
        args.putInt("position", position);
        mShareDialog.setArguments(args);
        mShareDialog.setLister(this);
        if (!mShareDialog.isAdded())
            mShareDialog.show(mActivity.getSupportFragmentManager(), "shareDialog");
    }

    @Override
    public void lingQuVipDjqSuccess() {
        mPresenter.getGameDaiJinQuanPart(Constant.mId, mRefresh);
    }

    /**
     * This is the pending share claim. onResume submits it once whenever both ids are non-empty
     * and then resets it, as do the top-bar click, lingQuClick and djqBangGame.
     */
    private String mShareGid = "";
    private String mShareDjqId = "";
    private int mSharePsition = 0;

    @Override
    public void shareSuccess(String gid, String djqId, int position) {
        mPresenter.lingQuDaiJinQuan(gid, djqId, position);
    }

    @Override
    public void setShareInfo(String gid, String djqId, int position) {
        mShareDjqId = djqId;
        mShareGid = gid;
        mSharePsition = position;
    }

    /**
     * Submits at most once per stored claim: the fields are cleared right after, so later resumes
     * send nothing.
     */
    public void onResume() {
        if (!TextUtils.isEmpty(mShareDjqId) && !TextUtils.isEmpty(mShareGid)) {
            mPresenter.lingQuDaiJinQuan(mShareGid, mShareDjqId, mSharePsition);
            mShareDjqId = "";
            mShareGid = "";
            mSharePsition = 0;
        }
    }

    /**
     * Confirm button of the bind-phone dialog; the VIP dialog uses its own listener from
     * vipStepShow.
     */
    @Override
    public void sure() {
        if (mNormalDialog != null) {
            mNormalDialog.dismiss();
        }
        PhoneBindActivity.startSelf(mContext, 0);
    }

    @Override
    public void cancle() {
        if (mNormalDialog != null) {
            mNormalDialog.dismiss();
        }
    }
}

/*
 * Shows the voucher list fetched for Constant.mId together with a VIP voucher entry, and handles
 * claiming both kinds. A refresh calls presenter.getGameDaiJinQuanPart, and
 * getGameDaiJinQuanPartSuccess hands the list and the VIP item to the adapter. Ordinary vouchers
 * go through a share flow: lingQuClick checks, then getShareInfo, then shareInfoSuccess opens a
 * ShareDialog, then shareSuccess or setShareInfo plus onResume call lingQuDaiJinQuan. The VIP
 * voucher instead needs membership and a game picked in SearchGameFilterActicity. The host must
 * forward that screen's result to setReturnData, which calls lingQuVipDjq and reloads on success.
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
import com.g07072.gamebox.adapter.DjqAllAdapter;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.DjqAllContract;
import com.g07072.gamebox.mvp.presenter.DjqAllPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.lahm.library.EasyProtectorLib;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DjqAllView extends BaseView implements DjqAllContract.View, DjqAllAdapter.BtnLister, NormalDialog.BtnLister, ShareDialog.ShareLister {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    private DjqAllAdapter mAdapter;
    private DjqAllPresenter mPresenter;
    /**
     * Backing list shared with the adapter through setData and notifyDataSetChanged; claim
     * positions index into it.
     */
    private List<DjqPartBean.Item> mListUse = new ArrayList<>();
    private LinearLayout mLinNoData;
    /**
     * Used only for the phone-binding prompt, with this as its lister.
     */
    private NormalDialog mNormalDialog;
    /**
     * Request code passed to SearchGameFilterActicity and checked in setReturnData to recognise
     * its result.
     */
    private final int GAME_REQUESTCODE = 101;
    /**
     * Kept apart from mNormalDialog, so its anonymous lister never replaces the one showBindDialog
     * sets.
     */
    private NormalDialog mVipNormalDialog;
    private ShareDialog mShareDialog;
    /**
     * mShareGid, mShareDjqId and mSharePsition form one pending claim set by setShareInfo; empty
     * ids mean none is pending.
     */
    private String mShareGid = "";
    private String mShareDjqId = "";
    private int mSharePsition = 0;

    public DjqAllView(Context context) {
        super(context);
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (DjqAllPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new DjqAllAdapter(mContext, null, mListUse, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Constant.mId is read on every refresh, so the current value is always the one
                // used.
                mPresenter.getGameDaiJinQuanPart(Constant.mId, mRefresh);
            }
        });

    }

    /**
     * Nothing loads until the host calls this.
     */
    public void load() {
        mRefresh.autoRefresh();
    }

    private void showNoData(boolean isNodata) {
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isNodata) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGameDaiJinQuanPartSuccess(DjqPartBean result) {
        mListUse.clear();
        DjqPartBean.VipItem vipDjq = null;
        if (result != null) {
            vipDjq = result.getVipDjq();
            List<DjqPartBean.Item> mListOut = result.getSuccess();
            // The list shows if either part has content. For example, VIP num 1 with an empty list
            // still shows the VIP entry, while VIP num 0 with a null list shows the no-data panel.
            if ((vipDjq != null && vipDjq.getNum() > 0) || (mListOut != null && mListOut.size() > 0)) {
                showNoData(false);
                if (mListOut != null) {
                    mListUse.addAll(mListOut);
                }
            } else {
                showNoData(true);
            }
        }
        // Called even on a null result, then with a null VIP item and an empty list.
        mAdapter.setData(vipDjq, mListUse);
    }


    @Override
    public void lingQuDaiJinQuanSuccess(int position) {
        // A position past the end means the list changed since the click, so the data is reloaded
        // instead of patched.
        if (mListUse.size() <= position) {
            mRefresh.autoRefresh();
            return;
        }
        DjqPartBean.Item item = mListUse.get(position);
        if (item != null) {
            item.setIs_receive(1);
            // Lowers the remaining count, clamped at zero: 1 becomes 0, and 0 stays 0.
            int num = item.getDjq_num() - 1;
            if (num < 0) {
                num = 0;
            }
            item.setDjq_num(num);

        }
        mListUse.set(position, item);
        mAdapter.notifyDataSetChanged();
    }

    private void showBindDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("content", "您还未绑定手机号，是否立即绑定");
        bundle.putString("cancle", "取消");
        bundle.putString("sure", "去绑定");
        bundle.putBoolean("canclelable", true);
        bundle.putBoolean("outcancle", true);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(this);
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }


    /**
     * Resets the pending claim, then runs emulator, login and bound-phone checks in that order;
     * the first failure returns before getShareInfo.
     */
    @Override
    public void lingQuClick(String gid, String djqId, int position) {
        mShareDjqId = "";
        mShareGid = "";
        mSharePsition = 0;
        if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
            showToast("模拟器不能领取，请使用手机领取");
            return;
        }
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            CommonUtils.showToast("您还未登录，请先登录");
            return;
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog();
            return;
        }
        mPresenter.getShareInfo(gid, djqId, position, APPUtil.getAgentId());
    }

    // the VIP voucher is bound to a game the user picks in the game search screen
    @Override
    public void djqBangGame() {
        // Membership is checked before the emulator; non-members get the membership prompt
        // whatever the device.
        mShareDjqId = "";
        mShareGid = "";
        mSharePsition = 0;
        if (CommonUtils.userIsVip()) {
            if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                showToast("模拟器不能领取，请使用手机领取");
                return;
            }
            // The picked game returns through the host's activity result into setReturnData.
            SearchGameFilterActicity.startSelf(mContext, 2, GAME_REQUESTCODE);

        } else {
            vipStepShow();
        }

    }

    private void vipStepShow() {
        if (mVipNormalDialog == null) {
            mVipNormalDialog = new NormalDialog();
        }
        mVipNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                // Opens YueKaActivity first, then dismisses the prompt.
                YueKaActivity.startSelf(mContext);
                mVipNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mVipNormalDialog.dismiss();
            }
        });
        mVipNormalDialog.setArguments(NormalDialog.getBundle("", "当前代金券为会员专享，是否立即成为会员？", "返回", "立即前往", false, false));
        if (!mVipNormalDialog.isAdded()) {
            mVipNormalDialog.show(mActivity.getSupportFragmentManager(), "VipNormalDialog");
        }
    }

    /**
     * Only this screen's request code with result code 102 is handled; any other pair is ignored
     * without a message.
     */
    public void setReturnData(int reqCode, int resCode, Intent data) {
        if (reqCode == GAME_REQUESTCODE && resCode == 102) {
            // A missing intent or empty gid shows a retry toast instead of sending a claim.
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
        // Empty fields fall back to a fixed app name for the title and to "" for the others. gid,
        // djqId and position go into the dialog arguments so they come back through shareSuccess
        // or setShareInfo.
        Bundle bundle = ShareDialog.getBundle(TextUtils.isEmpty(item.getGamename())?"07072手游":item.getGamename(), TextUtils.isEmpty(item.getShare()) ? "" : item.getShare(), TextUtils.isEmpty(item.getPic1()) ? "" : item.getPic1(), !TextUtils.isEmpty(item.getDownurl()) ? item.getDownurl() : "", 1);
        bundle.putString("gid", gid);
        bundle.putString("djqId", djqId);
        bundle.putInt("position", position);
        mShareDialog.setArguments(bundle);
        mShareDialog.setLister(this);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mActivity.getSupportFragmentManager(), "shareDialog");
        }
    }

    @Override
    public void lingQuVipDjqSuccess() {
        // Reloads by calling the presenter directly rather than through autoRefresh, so the list
        // picks up the new VIP state.
        mPresenter.getGameDaiJinQuanPart(Constant.mId, mRefresh);
    }

    @Override
    public void shareSuccess(String gid, String djqId, int position) {
        // Clears the pending claim before sending it, so a following onResume does not send it a
        // second time.
        mShareDjqId = "";
        mShareGid = "";
        mSharePsition = 0;
        mPresenter.lingQuDaiJinQuan(gid, djqId, position);
    }

    @Override
    public void setShareInfo(String gid, String djqid, int position) {
        mShareDjqId = djqid;
        mShareGid = gid;
        mSharePsition = position;
    }

    // claims a voucher whose share was started before the app went to the background
    public void onResume() {
        // Copies the pending claim into locals and clears the fields before the request, so each
        // stored claim is sent at most once.
        if (!TextUtils.isEmpty(mShareDjqId) && !TextUtils.isEmpty(mShareGid)) {
            String gid = mShareGid;
            String djqId = mShareDjqId;
            int position = mSharePsition;
            mShareDjqId = "";
            mShareGid = "";
            mSharePsition = 0;
            mPresenter.lingQuDaiJinQuan(gid, djqId, position);
        }
    }

    @Override
    public void sure() {
        // Dismisses the bind prompt, then opens PhoneBindActivity.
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
}

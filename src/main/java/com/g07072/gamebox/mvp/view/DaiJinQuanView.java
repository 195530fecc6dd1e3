/*
 * Shows a refreshable list of vouchers and runs their claiming and deleting through a
 * DaiJinQuanPresenter. initData wires the adapter, long-press delete and pull-to-refresh, and the
 * presenter calls back into the *Success methods, which change mListUse in place and refresh the
 * adapter. A claim runs lingQuClick (emulator, login and phone checks), then
 * presenter.getShareInfo, then shareInfoSuccess, which opens a ShareDialog. The claim is then sent
 * either right away through shareSuccess, or later through setShareInfo followed by onResume.
 * setPresenter must be called before initData triggers a refresh, because the refresh listener
 * calls mPresenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DaiJinQuanAdapter;
import com.g07072.gamebox.bean.DjqOutBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.DaiJinQuanContract;
import com.g07072.gamebox.mvp.presenter.DaiJinQuanPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.lahm.library.EasyProtectorLib;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DaiJinQuanView extends BaseView implements DaiJinQuanContract.View, DaiJinQuanAdapter.BtnLister, NormalDialog.BtnLister, ShareDialog.ShareLister {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    private DaiJinQuanPresenter mPresenter;
    private LinearLayout mLinNoData;
    /**
     * Only 1 and 2 make a refresh send a request; with any other value the refresh listener does
     * nothing and the list stays empty.
     */
    private int mType;
    /**
     * Game id passed to getGameDaiJinQuan, read only when mType is 1.
     */
    private String mGidStr;
    private DaiJinQuanAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * replaced; positions the adapter reports index into it.
     */
    List<DjqOutBean.Item> mListUse = new ArrayList<>();
    private NormalDialog mNormalDialog;
    private ShareDialog mShareDialog;
    /**
     * mShareGid, mShareDjqId and mSharePsition hold one pending claim, set by setShareInfo and
     * consumed by onResume; empty ids mean nothing is pending.
     */
    private String mShareGid = "";
    private String mShareDjqId = "";
    private int mSharePsition = 0;

    public DaiJinQuanView(Context context, int type, String gid) {
        super(context);
        mType = type;
        mGidStr = gid;
    }


    @Override
    public void viewClick(View view) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (DaiJinQuanPresenter) presenter;
    }

    @Override
    public void initData() {
        // Passing this as BtnLister routes each item's claim button to lingQuClick.
        mAdapter = new DaiJinQuanAdapter(mListUse, this, mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                deleteDialogShow(position);
                return false;
            }
        });
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        // type 1 loads the vouchers of one game, type 2 the user's own vouchers
        mRefresh.setOnRefreshListener(refreshLayout -> {
            if (mType == 1) {
                mPresenter.getGameDaiJinQuan(mGidStr, mRefresh);
            } else if (mType == 2) {
                mPresenter.getMyDaiJinQuan(mRefresh);
            }
        });
        // Type 1 loads at once; type 2 waits until the host calls loadFirst.
        if (mType == 1) {
            mRefresh.autoRefresh();
        }
    }

    public void loadFirst() {
        mRefresh.autoRefresh();
    }

    /**
     * The no-data panel lives in a ViewStub. Once inflated, the stub leaves the hierarchy, so
     * findViewById returns null and inflate runs only on the first call; calling inflate a second
     * time on the same stub would throw.
     */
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
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGameDaiJinQuanSuccess(DjqOutBean result) {
        // Clears before filling. On a null result the list ends empty, but the no-data panel is
        // left as it was.
        mListUse.clear();
        if (result != null) {
            List<DjqOutBean.Item> mListOut = result.getSuccess();
            if (mListOut != null && mListOut.size() > 0) {
                showNoData(false);
                mListUse.addAll(mListOut);
            } else {
                showNoData(true);

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void lingQuDaiJinQuanSuccess(int position) {
        // If the list shrank since the click (for example after a refresh), the position no longer
        // matches, so the data is reloaded instead of patched.
        if (mListUse.size() <= position) {
            mRefresh.autoRefresh();
            return;
        }
        DjqOutBean.Item item = mListUse.get(position);
        if (item != null) {
            item.setIs_receive(1);
            // Marks the item received and lowers its remaining count, clamped at zero: 3 becomes
            // 2, and 0 stays 0 instead of -1.
            int num = item.getDjq_num() - 1;
            if (num < 0) {
                num = 0;
            }
            item.setDjq_num(num);

        }
        mListUse.set(position, item);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mNormalDialog is also used by deleteDialogShow, which installs its own lister, so this
     * method sets the lister back to this to make sure() open phone binding.
     */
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
        // Skips show while the fragment is still added, so the same dialog is not added to the
        // FragmentManager twice.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }


    @Override
    public void lingQuClick(String gid, String djqId, int position) {
        // Drops any older pending claim so a later onResume cannot claim the wrong voucher.
        mShareDjqId = "";
        mShareGid = "";
        mSharePsition = 0;
        // The checks run in order (emulator, login, bound phone), and the first that fails returns
        // before any request.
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

    @Override
    public void shareInfoSuccess(ShareBean.Item item, String gid, String djqId, int position) {

        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }
        // Empty fields fall back to a fixed app name for the title and to "" for the others. gid,
        // djqId and position travel in the dialog arguments so the dialog can hand them back
        // through shareSuccess or setShareInfo.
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
    public void deleteRecordSuccess(int position) {
        // The bounds check guards against a list refreshed since the long press. The adapter is
        // notified in either case.
        if (mListUse.size() > position) {
            mListUse.remove(mListUse.get(position));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void shareSuccess(String gid, String djqId, int position) {
        // Claims right away when the dialog reports a finished share.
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
        // Both ids must be set. They are cleared after the request so the next resume does not
        // claim again.
        if (!TextUtils.isEmpty(mShareDjqId) && !TextUtils.isEmpty(mShareGid)) {
            mPresenter.lingQuDaiJinQuan(mShareGid, mShareDjqId, mSharePsition);
            mShareDjqId = "";
            mShareGid = "";
        }
    }

    @Override
    public void sure() {
        if (mNormalDialog != null) {
            mNormalDialog.dismiss();
        }
        // Dismisses the bind prompt before opening PhoneBindActivity.
        PhoneBindActivity.startSelf(mContext);

    }

    @Override
    public void cancle() {
        if (mNormalDialog != null) {
            mNormalDialog.dismiss();
        }
    }

    /**
     * Replaces mNormalDialog's lister and arguments on every call. The position is captured when
     * the item is long-pressed.
     */
    private void deleteDialogShow(int position) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                DjqOutBean.Item item = mListUse.get(position);
                String id = "";
                // A null item or missing id sends an empty id. "djqtasklog" tells the presenter
                // which record type to delete.
                if (item != null && !TextUtils.isEmpty(item.getId())) {
                    id = item.getId();
                }
                mPresenter.deleteRecord(id, "djqtasklog", position);

            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("删除", "此操作不可恢复，是否确定删除此项记录？", "取消", "确定", false, false));
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "DeleteNormalDialog");
        }
    }
}

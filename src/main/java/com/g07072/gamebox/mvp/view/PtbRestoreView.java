/*
 * Shows a balance and a paged list of records, driven by SmartRefreshLayout and
 * PtbRestorePresenter. A pull to refresh resets mPageNext to 1 and requests it. The presenter
 * answers through getRestoreListSuccess, which replaces or appends items and advances the page
 * only when items arrive. A long press opens a confirm dialog, and confirming asks the presenter
 * to delete the record with type "storage"; deleteRecordSuccess then drops it by position. An
 * empty list switches to a no-data panel inflated once from a ViewStub.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ZhongZhuanAdapter;
import com.g07072.gamebox.bean.PtbRestoreBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PtbRestoreContract;
import com.g07072.gamebox.mvp.presenter.PtbRestorePresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class PtbRestoreView extends BaseView implements PtbRestoreContract.View {
    private PtbRestorePresenter mPresenter;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.money_txt)
    TextView mMoneyTxt;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.group)
    Group mGroup;
    /**
     * Next page to request. A value of 1 means no page with items has arrived since the last
     * refresh.
     */
    private int mPageNext = 1;
    private LinearLayout mLinNoData;
    private NormalDialog mNormalDialog;
    /**
     * Shared with the adapter, so every change here must be followed by a notify call.
     */
    private ArrayList<PtbRestoreBean.Item> mListUse = new ArrayList<>();
    private ZhongZhuanAdapter mAdapter;

    public PtbRestoreView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (PtbRestorePresenter)presenter;
    }

    @Override
    public void initData() {
        mAdapter = new ZhongZhuanAdapter(mListUse);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                deleteDialogShow(position);
                return false;
            }
        });

        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener((refreshLayout) -> {
            mPageNext = 1;
            mPresenter.getRestoreList(mPageNext, mRefresh);
        });
        mRefresh.setOnLoadMoreListener((refreshLayout) -> {
            // Load-more before any page has advanced makes no request. It only ends the loading
            // state through CommonUtils.refreshComplete.
            if (mPageNext <= 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                mPresenter.getRestoreList(mPageNext, mRefresh);
            }

        });
    }

    /**
     * Triggers the refresh listener, so the first page loads through the same path as a pull.
     */
    public void loadData() {
        mRefresh.autoRefresh();
    }

    /**
     * One dialog instance is reused, and its listener is replaced on each call so sure() uses the
     * latest position. An item with a missing or empty id is sent with an empty a_id.
     */
    private void deleteDialogShow(final int position){
        if (this.mNormalDialog == null) {
            this.mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                PtbRestoreBean.Item item = mListUse.get(position);
                String a_id = "";
                if(item != null && !TextUtils.isEmpty(item.getId())){
                    a_id = item.getId();
                }
                mPresenter.deleteRecord(a_id,"storage", position);
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        Bundle arg = NormalDialog.getBundle("删除", "此操作不可恢复，是否确定删除此项记录？",
                "取消","确定", false, false);
        mNormalDialog.setArguments(arg);
        // The isAdded check keeps a repeated long press from adding the same fragment twice.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "DeleteNormalDialog");
        }
    }

    @Override
    public void getRestoreListSuccess(String yu_e, ArrayList<PtbRestoreBean.Item> list, int nowPage) {
        // An empty balance is shown as "0".
        mMoneyTxt.setText(TextUtils.isEmpty(yu_e)?"0":yu_e);

        // Page 1 replaces the list. Example: after pages 1 and 2, mPageNext is 3; a pull sets it
        // to 1, the reply clears the list and adds page 1, and mPageNext becomes 2.
        if(nowPage == 1){
            mListUse.clear();
        }

        if(list != null && list.size() >0){
            mListUse.addAll(list);
            // Advanced only when items arrive, so an empty page leaves it unchanged and the next
            // load-more asks for the same page again.
            mPageNext++;
        }

        if(mListUse.size() >0){
            showNoData(false);
            mGroup.setVisibility(View.VISIBLE);
        }else{
            showNoData(true);
            mGroup.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteRecordSuccess(int position){
        // The position is checked against the current size, since the list may have changed while
        // the delete request was pending. Example: with size 3 and position 3, nothing is removed
        // and the adapter only refreshes.
        if(mListUse.size() > position){
            mListUse.remove(mListUse.get(position));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showNoData(boolean show) {
        // The stub can be found only before its first inflate, because inflating replaces it.
        // Later calls get null and skip this step, so inflation happens once.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
        }

        if (mLinNoData == null) {
            // The panel is looked up once, after the stub's layout has been inflated into the
            // view.
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }

        if (show) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewClick(View v) {

    }
}

/*
 * Lists recycled records with pull-to-refresh and paging, and lets the user confirm a per-item
 * "shuHui" request through a dialog. initData wires the adapter and refresh listeners, then calls
 * autoRefresh, which runs onRefresh and asks the presenter for page 1. The presenter answers
 * through getRecycleListSuccess, which fills the shared mListUse list that the adapter reads and
 * advances mPageCode. shuHuiSuccess triggers another refresh so the list reloads from page 1.
 * setPresenter must run before initData, because the listeners call mPresenter directly.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.RecycleRecordAdapter;
import com.g07072.gamebox.bean.RecycleRecordBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.RecycleRecordContract;
import com.g07072.gamebox.mvp.presenter.RecycleRecordPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class RecycleRecordView extends BaseView implements RecycleRecordContract.View {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.top_view)
    TopView mTopView;

    private RecycleRecordPresenter mPresenter;
    private RecycleRecordAdapter mAdapter;

    /**
     * Next page to request. It moves past 1 only after a page returns data, so the load-more guard
     * below stays closed until the first page has produced items.
     */
    private int mPageCode = 1;

    /**
     * Same list instance the adapter was built with, so changes here show up only after
     * notifyDataSetChanged.
     */
    private ArrayList<RecycleRecordBean.Item> mListUse = new ArrayList<>();

    private NormalDialog mNormalDialog;

    private LinearLayout mLinNoData;

    public RecycleRecordView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The presenter must be a RecycleRecordPresenter, otherwise this cast throws
        // ClassCastException.
        mPresenter = (RecycleRecordPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new RecycleRecordAdapter(mListUse);
        // Registers the button id so the child-click listener set at the end of initData fires for
        // it.
        mAdapter.addChildClickViewIds(R.id.shuhui_txt);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mAdapter);

        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getRecycleListSuccess clear the old rows before adding the
                // new ones.
                mPageCode = 1;
                mPresenter.getRecycleList(mPageCode, mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // While no page has returned data yet, load-more only ends the footer animation
                // and sends no request.
                if (mPageCode <= 1) {
                    CommonUtils.refreshComplete(2, mRefresh);
                } else {
                    mPresenter.getRecycleList(mPageCode, mRefresh);
                }
            }
        });

        // Runs only after the refresh listener is attached, because autoRefresh reaches the
        // presenter through onRefresh.
        mRefresh.autoRefresh();

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                noticeDialogShow(position);
            }
        });
    }

    /**
     * 提示
     */
    private void noticeDialogShow(int position) {
        // One dialog is created lazily and reused on later clicks.
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // The listener is replaced on every show, so sure() uses the position of the row just
        // tapped.
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                RecycleRecordBean.Item item = mListUse.get(position);
                // A missing item or an empty id shows a toast instead of calling the presenter;
                // the dialog is dismissed in both cases.
                if (item != null && !TextUtils.isEmpty(item.getId())) {
                    mPresenter.shuHui(item.getId());
                } else {
                    showToast("获取小号信息失败，请稍后重试");
                }

                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("温馨提示", "小号赎回需要再代金券余额大于小号回收的金额才可成功赎回，确定赎回该小号吗？", "取消", "赎回", false, false));
        // Skips show() while the fragment is already added, so a second tap cannot add it twice.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "NormalDialog");
        }
    }

    @Override
    public void getRecycleListSuccess(ArrayList<RecycleRecordBean.Item> list, int type) {

        // Page 1 means a fresh load. For example, a refresh that returns 10 items clears the list,
        // adds the 10 items and sets mPageCode to 2, so the next load-more requests page 2.
        if (mPageCode == 1) {
            mListUse.clear();
        }

        // An empty or null page leaves mPageCode unchanged, so the next load-more asks for the
        // same page number again.
        if (list != null && list.size() > 0) {
            mListUse.addAll(list);
            mPageCode += 1;
        }

        // The empty-state layout depends on the whole accumulated list, not on the page just
        // received.
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void shuHuiSuccess() {
        // Reloads from page 1 by way of onRefresh, so the list reflects the completed request.
        mRefresh.autoRefresh();
    }

    /**
     * 显示没有数据给的布局
     *
     * @param isShow true 显示 false不显示
     */
    private void showNoData(boolean isShow) {
        // The stub can be found only until its first inflate, after which it is replaced in the
        // hierarchy, so inflate runs once.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        // The no-data container exists only after the stub has inflated, so it is looked up after
        // that step and cached.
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
    public void viewClick(View view) {

    }
}

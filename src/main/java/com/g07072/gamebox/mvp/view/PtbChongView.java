/*
 * Shows one page of paged records whose kind is fixed by the type passed to the constructor: 1, 2
 * or 3, as the field comment maps them. initData attaches an adapter to the shared mListUse and
 * sets refresh and load-more listeners that call getData, which picks the presenter request for
 * mType. The presenter reports results through getConsumListSuccess, which clears the list on page
 * 1, appends items and advances mPageNext. A long press opens a confirm dialog that asks the
 * presenter to delete the record, and deleteRecordSuccess then removes the row.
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
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ConsumAdapter;
import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PtbChongContract;
import com.g07072.gamebox.mvp.presenter.PtbChongPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ptb 记录列表
 */

public class PtbChongView extends BaseView implements PtbChongContract.View {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<OrderDetailBean.Item> mListUse = new ArrayList<>();
    private ConsumAdapter mConsumAdapter;
    private PtbChongPresenter mPresenter;
    private int mType;//1回收，2消费，3充值
    /**
     * The next page to request. A refresh resets it to 1, and it grows only when a non-empty page
     * arrives.
     */
    private int mPageNext = 1;
    private LinearLayout mLinNoData;
    private NormalDialog mNormalDialog;

    public PtbChongView(Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (PtbChongPresenter) presenter;
    }

    @Override
    public void initData() {

        mConsumAdapter = new ConsumAdapter(mListUse, mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mConsumAdapter);
        // Delete is offered only for the three known types; any other type gets no long-press
        // handler.
        if (mType == 3 || mType == 2 || mType == 1) {
            mConsumAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    deleteDialogShow(position);
                    return false;
                }
            });
        }
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            getData();
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // While mPageNext is still 1, no non-empty page has loaded since the last refresh, so
            // the load-more is ended with no request.
            if (mPageNext <= 1) {
                CommonUtils.refreshComplete(2, mRefresh);
                return;
            }
            getData();
        });


    }


    /**
     * One dialog instance is reused, and its listener is replaced on each long press so that sure
     * acts on the latest position.
     */
    private void deleteDialogShow(final int position) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                OrderDetailBean.Item item = mListUse.get(position);
                // A type outside 1–3 sends an empty types string, and a null item or an empty id
                // sends an empty ids string.
                String types = "";
                if (mType == 3) {
                    types = "payptb";
                } else if (mType == 2) {
                    types = "pay";
                } else if (mType == 1) {
                    types = "withdraw";
                }
                String ids = "";
                if (item != null && !TextUtils.isEmpty(item.getId())) {
                    ids = item.getId();
                }
                mPresenter.deleteRecord(ids, types, position);
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("删除", "此操作不可恢复，是否确定删除此项记录？", "取消", "确定", false, false));
        // Guards against showing the same fragment twice if it is still attached.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "DeleteNormalDialog");
        }
    }

    private void getData() {
        // A type outside 1–3 sends no request.
        if (mType == 1) {
            mPresenter.recycleRecord(mPageNext, mRefresh);
        } else if (mType == 2) {
            mPresenter.getConsumList(mPageNext, "ptb", "", mRefresh);
        } else if (mType == 3) {
            mPresenter.getChongList(mPageNext, "ptb", "", mRefresh);
        }
    }

    private void showNoData(boolean isShowNoData) {
        // The first call inflates the stub, which then leaves the hierarchy, so later calls find
        // null and skip it. The inflated no-data layout is looked up once and cached.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isShowNoData) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getConsumListSuccess(ConsumBean consumBean, int pageNext) {
        try {
            // A null result only shows a toast and leaves the list and the page counter unchanged.
            if (consumBean == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            //先清除数据,回到刷新
            if (pageNext == 1) {
                // The list is cleared before the payload is checked, so a refresh with no list
                // inside ends with an empty list.
                mListUse.clear();
            }
            if (consumBean.getSuccess() != null && consumBean.getSuccess().getList() != null) {
                List<OrderDetailBean.Item> list = consumBean.getSuccess().getList();
                // Only page 1 can show the empty state. For example, page 1 with 0 items shows
                // no-data, but page 3 with 0 items keeps the list visible.
                if (pageNext == 1) {
                    if (list.size() > 0) {
                        showNoData(false);
                    } else {
                        showNoData(true);
                    }
                } else {
                    showNoData(false);
                }
                if (list.size() > 0) {//没有数据就不加页数了
                    mListUse.addAll(list);
                    // This advances the field rather than using pageNext + 1. For example, a
                    // refresh sets it to 1, a 10-item reply makes it 2, and the next load-more
                    // asks for page 2.
                    mPageNext++;
                }
            }
            mConsumAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteRecordSuccess(int position) {
        // A position past the end is ignored. remove(Object) drops the first element equal to the
        // one at that index.
        if (mListUse.size() > position) {
            mListUse.remove(mListUse.get(position));
        }
        mConsumAdapter.notifyDataSetChanged();
    }


    public void loadData() {
        // autoRefresh fires the refresh listener set in initData, which resets to page 1 and
        // reloads.
        mRefresh.autoRefresh();
    }

}

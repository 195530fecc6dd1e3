/*
 * Shows a paged three-column grid of number strings fetched through LhListPresenter, lets the user
 * select one and submits the selection. initData builds the adapter over mListUse, hooks refresh
 * and load-more to getLhList, and triggers the first refresh; the presenter answers with
 * getLhListSuccess, which merges the page into mListUse and advances mPageNext. Tapping the top
 * bar's right view reads the adapter's selected position and calls commitLh, and commitLhSuccess
 * posts a bus event and closes the activity. setPresenter must run before any refresh fires, since
 * every listener calls mPresenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.LhListAdapter;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LhListContract;
import com.g07072.gamebox.mvp.presenter.LhListPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LhListView extends BaseView implements LhListContract.View {
    private LhListPresenter mPresenter;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    private LhListAdapter mAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    /**
     * Page number that load-more requests next: it is reset to 1 on refresh and set to the last
     * non-empty page plus one in getLhListSuccess, so it stays 1 until a page with items arrives.
     */
    private int mPageNext = 1;
    /**
     * The adapter is given this list by reference; it is changed in place and followed by
     * notifyDataSetChanged, so replacing the object would detach it from the grid.
     */
    private List<String> mListUse = new ArrayList<>();

    @BindView(R.id.topview)
    TopView mTopView;

    public LhListView(Context context) {
        super(context);
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (LhListPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new LhListAdapter(mListUse);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);

        //刷新
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            mPresenter.getLhList(mPageNext, mRefresh);
        });
        //加载
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // While mPageNext is still 1, no page has returned items, so load-more only ends the
            // footer instead of requesting page 1 again.
            if (mPageNext > 1) {
                mPresenter.getLhList(mPageNext, mRefresh);
            } else {
                CommonUtils.refreshComplete(2, mRefresh);
            }
        });
        // Fires the refresh listener above, so page 1 loads without any user action.
        mRefresh.autoRefresh();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection lives in the adapter; the full rebind redraws both the previously
                // selected and the newly selected cell.
                mAdapter.setPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        mTopView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mAdapter.getSelectPosition();
                // A negative position means nothing has been selected yet.
                if (position < 0) {
                    showToast("请先点击选中靓号");
                    return;
                }
                // Guards against a stored selection beyond the end of the list, for example after
                // a refresh returned fewer items than before.
                if (position < mListUse.size()) {
                    String number = mListUse.get(position);
                    if (TextUtils.isEmpty(number)) {
                        showToast("获取靓号失败，请稍后重试");
                        return;
                    }
                    mPresenter.commitLh(number);
                } else {
                    showToast("出现错误，请稍后重试");
                }
            }
        });
    }

    @Override
    public void getLhListSuccess(ArrayList<String> lists, int pageNum) {
        // Page 1 replaces the list and later pages append. Example: page 1 with 30 items sets
        // mPageNext to 2; an empty page 2 leaves it at 2, so the next load-more asks for page 2
        // again.
        if (pageNum == 1) {
            mListUse.clear();
        }
        if (lists != null && lists.size() > 0) {
            mListUse.addAll(lists);
            mPageNext = pageNum + 1;
        }
        mAdapter.notifyDataSetChanged();
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
    }

    private LinearLayout mLinNoData;

    private void showNoData(boolean isShow) {
        // The stub is found only before its first inflate, because inflating replaces it in the
        // hierarchy; later calls reuse the cached no-data layout.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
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
    public void commitLhSuccess(String liangHao) {
        BusBean busBean = new BusBean();
        // Subscribers on RxBus learn of the chosen number only through this tag, because the
        // number itself is not put on the bean.
        busBean.setTag(RxBus.LIANG_HAO_SELECT_SUCCESS);
        RxBus.getInstance().post(busBean);
        mActivity.finish();
    }
}

/*
 * Lists live entries in a two-column grid backed by mListUse, loaded only through refresh via
 * LivePresenter.getLiveList, with load-more disabled. getLiveListSuccess replaces the whole list
 * on each result and toggles an empty-state layout inflated on demand from a ViewStub. The adapter
 * receives this view as its BtnLister, so a button inside an item calls lingQuClick, which opens
 * the given url and code in a web-view activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.LiveAdapter;
import com.g07072.gamebox.bean.LiveOutBean;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LiveContract;
import com.g07072.gamebox.mvp.presenter.LivePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveView extends BaseView implements LiveContract.View, LiveAdapter.BtnLister {
    private LivePresenter mPresenter;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    private LiveAdapter mAdapter;
    private List<LiveOutBean.Item> mListUse = new ArrayList<>();
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    public LiveView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (LivePresenter) presenter;
    }

    @Override
    public void initData() {
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new LiveAdapter(mListUse, this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Always requests page 1 with an empty first argument, matching getLiveListSuccess,
            // which replaces the list instead of appending.
            mPresenter.getLiveList("", 1, mRefresh);
        });
        mRecycler.setAdapter(mAdapter);
        // Fires the refresh listener above, so the list loads when the screen opens.
        mRefresh.autoRefresh();
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void getLiveListSuccess(LiveOutBean data) {
        // The list is cleared first, so a null or empty result leaves an empty grid hidden behind
        // the no-data layout.
        mListUse.clear();
        if (data != null && data.getSuccess() != null && data.getSuccess().size() > 0) {
            showNoData(false);
            mListUse.addAll(data.getSuccess());
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private LinearLayout mLinNoData;

    private void showNoData(boolean isShow) {
        // The stub exists only until its first inflate; later calls go straight to the cached
        // no-data layout.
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
    public void lingQuClick(String url, String trCode) {
        AgentWebViewActivity.startSelf(mContext,url,trCode);
    }
}

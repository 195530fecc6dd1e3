/*
 * Shows the hot-game list, which is fetched only through pull-to-refresh. initGameList wires the
 * adapter over mMainList and starts a refresh. The refresh listener asks GameHotListPresenter for
 * the main game list, and the reply arrives in getMainDataSuccess(Success), which replaces the
 * rows and toggles the no-data view. Tapping a row opens GameInfosActivity for that game's id.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MainHotGameListAdapter;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameHotListContract;
import com.g07072.gamebox.mvp.presenter.GameHotListPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GameHotListView extends BaseView implements GameHotListContract.View {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    private GameHotListPresenter mPresenter;
    private LinearLayout mLinNoData;//无数据

    private MainHotGameListAdapter mAdapter;
    /**
     * Shared with the adapter and replaced wholesale on each reply.
     */
    private List<MainGameList.GameItem> mMainList = new ArrayList<>();

    public GameHotListView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GameHotListPresenter) presenter;
    }

    @Override
    public void initData() {
        initGameList();
    }

    private void initGameList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MainHotGameListAdapter(mMainList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mMainList directly, the same list the adapter shows.
            GameInfosActivity.startSelf(mContext, mMainList.get(position).getId());
        });
        // Load-more is off. Only refresh fetches data, and each reply replaces the whole list.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPresenter.getMainGameList(APPUtil.getAgentId(),mRefresh);
        });
        mRecyclerView.setAdapter(mAdapter);
        // Called after the listener is set, so the automatic refresh reaches the presenter.
        mRefresh.autoRefresh();
    }

    private void showNoData(boolean isShow) {
        // As in the gift view, the stub inflates once, and later calls reuse mLinNoData.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

        @Override
    public void viewClick(View v) {

    }


    @Override
    public void getMainDataSuccess(MainDataResult mainGameList) {

    }

    @Override
    public void getMainDataSuccess(MainGameList.Success success) {
        // The list is cleared before the reply is checked. A null reply therefore leaves an empty
        // list with the no-data state unchanged.
        mMainList.clear();
        if (success != null){

            if (success.getIshot()!= null&&success.getIshot().size() > 0) {
                // Rows come from getIshot(). A null or empty value shows the no-data view instead.
                showNoData(false);
                mMainList.addAll(success.getIshot());
            } else {
                showNoData(true);
            }

        }
        mAdapter.notifyDataSetChanged();


    }
}

/*
 * Shows one category's games as a paged, pull-to-refresh vertical list and opens a game's detail
 * screen on tap. Both refresh and load-more ask the presenter for page mPageNext, passing the
 * category id given to the constructor. The reply comes back through getSearchGameListSuccess,
 * which fills mListUse and advances the page counter. mPageNext and mTotalPage are shared between
 * the listeners and that callback. initData must run before getData, because getData relies on the
 * refresh listener that initData installs.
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
import com.g07072.gamebox.adapter.SearchGameAdapter;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SearchGameItemContract;
import com.g07072.gamebox.mvp.presenter.SearchGameItemPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchGameItemView extends BaseView implements SearchGameItemContract.View {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private SearchGameItemPresenter mPresenter;
    /**
     * Backing list shared with mAdapter; it is changed in place so the adapter sees each update
     * after notifyDataSetChanged.
     */
    private List<AllGameResult.ListsBean> mListUse = new ArrayList<>();
    /**
     * Next page to request, starting at 1; refresh resets it and only an accepted reply increments
     * it.
     */
    private int mPageNext = 1;
    private int mTotalPage = 0;
    /**
     * Game type sent with every request; this class never reassigns it from "0".
     */
    private String mGameType = "0";
    private SearchGameAdapter mAdapter;
    private String mTypeId;
    private LinearLayout mLinNoData;

    public SearchGameItemView(Context context, String typeId) {
        super(context);
        mTypeId = typeId;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SearchGameItemPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new SearchGameAdapter(R.layout.item_main_game, mListUse);
        // The position indexes mListUse, which is the same list the adapter displays.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GameInfosActivity.startSelf(mContext, mListUse.get(position).getId());
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNext = 1;
                mPresenter.getSearchGameList(mPageNext, CommonUtils.getImei(), "android", mGameType, mTypeId, mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with mTotalPage 3, pages 1 to 3 are fetched; once mPageNext reaches 4
                // the load-more spinner just closes after 500 ms and no request is sent.
                if (mPageNext <= mTotalPage) {
                    mPresenter.getSearchGameList(mPageNext, CommonUtils.getImei(), "android", mGameType, mTypeId, mRefresh);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
            }
        });
    }

    public void getData() {
        // Starts the refresh animation, which fires the onRefresh listener and so loads page 1
        // from scratch.
        mRefresh.autoRefresh();
    }

    @Override
    public void viewClick(View v) {
    }


    @Override
    public void getSearchGameListSuccess(AllGameResult allGameResult, int mode) {
        try {
            // A null reply shows an error toast and leaves the list and both page counters as they
            // were.
            if (allGameResult == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            mTotalPage = allGameResult.getTotal_page();
            if (allGameResult.getTotal_page() > 0) {
                showNoData(false);
                // For example, if a page 2 reply arrives after a refresh has reset mPageNext to 1,
                // its page number does not match and it is dropped.
                int now_page = allGameResult.getNow_page();
                // Only accept the page that was requested
                if (mPageNext == now_page) {
                    // Mode 1 replaces the list, as on a refresh; any other mode appends to it.
                    if (mode == 1) {
                        mListUse.clear();
                    }
                    if (allGameResult.getLists() != null && allGameResult.getLists().size() > 0) {
                        mListUse.addAll(allGameResult.getLists());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Moving to the next page only after a matched reply keeps load-more from
                    // skipping or repeating pages.
                    mPageNext++;
                }
            } else {
                // Zero total pages means no results, so the empty view takes the list's place.
                showNoData(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoData(boolean isNoData) {
        // The stub exists only until its first inflate, after which it replaces itself, so later
        // calls find null and skip inflating.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (null != viewStub) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            // Looked up once, after the stub has been inflated, and reused from then on.
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isNoData) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }
}

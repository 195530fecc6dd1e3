/*
 * Shows a paged list of articles for one type code, using a SmartRefreshLayout and a
 * ZiXunPresenter. Pull-to-refresh and load-more ask the presenter for page mPageNext, and results
 * return through getZiXunSuccess, which fills mListUse, the list the adapter renders. Type -2 is
 * instead filled once by getGameHdZiXun using the game id, with both gestures disabled.
 * setPresenter and initData must run before getData, since fetching goes through the presenter and
 * the refresh listeners set in initData.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ZiXunAdapter;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ZiXunContract;
import com.g07072.gamebox.mvp.presenter.ZiXunPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ZiXunView extends BaseView implements ZiXunContract.View {
    private ZiXunPresenter mPresenter;
    private ZiXunAdapter mAdapter;
    private LinearLayout mLinNoData;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private int mType;
    private String mTitleStr;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and only advances when a
     * reply has at least one item, so after an empty page the next load-more asks for the same
     * page again.
     */
    private int mPageNext = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, never
     * replaced.
     */
    private List<ArticleDatasResult.ListsBean> mListUse = new ArrayList<>();
    /**
     * When true, initData does not fetch, and the owner must call getData later.
     */
    private boolean mNeedLazy;
    private String mGid;
    private boolean mNeedMargin;

    public ZiXunView(Context context, int type, String gid, boolean needLazy, boolean needMargin) {
        super(context);

        mType = type;
        mNeedLazy = needLazy;
        mGid = gid;
        mNeedMargin = needMargin;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (ZiXunPresenter) presenter;
    }

    @Override
    public void initData() {
        // Picks the title passed to WebViewActivity from the type code; any code not listed gets
        // the last, default title.
        if (mType == 1) {
            mTitleStr = "今日推荐";
        } else if (mType == 2) {
            mTitleStr = "开合区公告";
        } else if (mType == 3) {
            mTitleStr = "外挂打击";
        } else if (mType == 4) {
            mTitleStr = "游戏活动";
        } else if (mType == 7) {
            mTitleStr = "名人堂";
        } else if (mType == -2) {
            mTitleStr = "活动公告";
        } else {
            mTitleStr = "资讯信息";
        }
        // Moves the refresh layout below the status bar; the cast requires its layout params to be
        // FrameLayout params.
        if (mNeedMargin) {
            ((FrameLayout.LayoutParams) mRefresh.getLayoutParams()).topMargin = CommonUtils.getStatusBarHeight(mActivity);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ZiXunAdapter(mListUse, mType);
        mRecyclerView.setAdapter(mAdapter);
        // Opening an article also marks it read locally (is_hits = 1) and redraws the whole list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WebViewActivity.startSelf(mContext, mListUse.get(position).getOpenurl(), mTitleStr, mType, mListUse.get(position).getPic1());
            mListUse.get(position).setIs_hits(1);
            mAdapter.notifyDataSetChanged();
        });

        // Type -2 loads once through getData and has no paging, so both refresh and load-more are
        // switched off.
        if (mType == -2) {
            mRefresh.setEnableLoadMore(false);
            mRefresh.setEnableRefresh(false);
        } else {
            mRefresh.setEnableLoadMore(true);
            mRefresh.setEnableRefresh(true);
        }

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNext = 1;
                mPresenter.getZiXun(mType + "", mPageNext, mRefresh);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getZiXun(mType + "", mPageNext, mRefresh);
            }
        });
        if (!mNeedLazy) {
            getData();
        }
    }

    @Override
    public void getZiXunSuccess(ArticleDatasResult bean, int page) {
        try {
            if (bean == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            // Page 1 means a fresh load, so earlier items are dropped. For example, with 25 items
            // shown, a refresh whose reply has 10 items leaves 10 in the list and moves mPageNext
            // from 1 to 2.
            if (page == 1) {
                mListUse.clear();
            }
            if (null != bean.getLists() && bean.getLists().size() > 0) {
                mListUse.addAll(bean.getLists());
                mPageNext++;
            }
            // The empty view is chosen from the whole accumulated list, not this page, so an empty
            // later page keeps the existing items visible.
            if (mListUse.size() > 0) {
                showNoData(false);
            } else {
                showNoData(true);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGameHdZiXunSuccess(MessageNewsResult bean) {
        // A null result changes nothing. A non-empty result replaces the list. An empty result
        // shows the empty view but leaves mListUse as it was.
        if (bean != null) {
            List<ArticleDatasResult.ListsBean> lists = bean.getLists();
            if (lists != null && lists.size() > 0) {
                showNoData(false);
                mListUse.clear();
                mListUse.addAll(lists);
                mAdapter.notifyDataSetChanged();
            } else {
                showNoData(true);
            }
        }
    }

    @Override
    public void setAllReadSuccess() {
        // Applies the server's all-read result to the local items so the list matches without
        // reloading.
        for (int i = 0; i < mListUse.size(); i++) {
            mListUse.get(i).setIs_hits(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showNoData(boolean show) {
        // On the first call the stub inflates and replaces itself, so later lookups return null
        // and inflate is not called again.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
        }

        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }

        if (show) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void getData() {
        if (mType == -2) {
            mPresenter.getGameHdZiXun(mGid);
        } else {
            // autoRefresh fires the OnRefreshListener set in initData, which resets to page 1 and
            // calls the presenter.
            mRefresh.autoRefresh();
        }
    }

    public void setAllRead() {
        // The type code is sent as a string, the same way as in getZiXun.
        mPresenter.setAllRead(mType + "");
    }

}

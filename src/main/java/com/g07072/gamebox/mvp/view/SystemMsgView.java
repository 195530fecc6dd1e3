/*
 * Shows a paged list of system messages in a pull-to-refresh list and lets the user mark them
 * read, one at a time or all at once. initData wires the adapter over the shared mListUse list and
 * starts the first refresh. The presenter loads pages and answers through getSystemMsgSuccess or
 * setMsgReadSuccess, which change mListUse and then notify the adapter. mPageCode tracks the next
 * page to request, and mStepPosition remembers which item opened a detail screen so that
 * onActivityResult can mark it read when the user comes back.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.SystemMsgAdapter;
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.mvp.activity.MyFeedActivity;
import com.g07072.gamebox.mvp.activity.ZzDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SystemMsgContract;
import com.g07072.gamebox.mvp.presenter.SystemMsgPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgView extends BaseView implements SystemMsgContract.View, SystemMsgAdapter.ReadFlag {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.top_view)
    TopView mTopView;
    private LinearLayout mLinNoData;
    private SystemMsgAdapter mAdapter;
    private SystemMsgPresenter mPresenter;
    /**
     * Backing list owned by this view and handed by reference to the adapter, so every change to
     * it must be followed by notifyDataSetChanged.
     */
    private List<SystemMsgBean.Item> mListUse = new ArrayList<>();
    /**
     * Next page to request. It stays 1 until a non-empty page arrives, and while it is 1 load-more
     * stops at once.
     */
    private int mPageCode = 1;
    private final int ZHUANZHANGREQUEST = 100;
    /**
     * Index of the item last opened for its detail screen; -1 means none has been opened yet.
     */
    private int mStepPosition = -1;

    public SystemMsgView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SystemMsgPresenter) presenter;
    }

    @Override
    public void initData() {
        // An empty id, "all" and position -1 ask the presenter to mark every message read, and
        // setMsgReadSuccess then receives -1 and flags the whole list.
        mTopView.setRightClick(view -> mPresenter.setMsgRead("", "all", -1));

        mAdapter = new SystemMsgAdapter(mListUse, this);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);

        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        // Pull-down resets to page 1, whose result clears the list before adding the new items.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageCode = 1;
            mPresenter.getSystemMsg("", mPageCode, mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (mPageCode <= 1) {
                // nothing loaded yet, so there is no further page
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                mPresenter.getSystemMsg("", mPageCode, mRefresh);
            }
        });
        // Starts the first load through the refresh listener, so page 1 is requested without a
        // separate call.
        mRefresh.autoRefresh();
    }

    @Override
    public void viewClick(View view) {

    }

    private void showNoData(boolean bool) {
        // The stub is found only until it has been inflated, so inflation happens on the first
        // call only; the no-data layout is then looked up once and cached.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (bool) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRefresh.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSystemMsgSuccess(List<SystemMsgBean.Item> list, int type) {
        if (type == 1) {
            mListUse.clear();
        }
        if (list != null && list.size() > 0) {
            mListUse.addAll(list);
            mPageCode = type + 1;
        }
        if (mListUse.size() > 0)
            showNoData(false);
        else showNoData(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMsgReadSuccess(int type) {
        if (type == -1) {
            for (int i = 0; i < mListUse.size(); i++) {
                mListUse.get(i).setIs_see(1);
            }
        } else
            mListUse.get(type).setIs_see(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void flagRead(int position) {
        // Called by the adapter; position indexes mListUse, the same list the adapter shows.
        SystemMsgBean.Item item = mListUse.get(position);
        mPresenter.setMsgRead(item.getId(), "", position);
    }

    @Override
    public void itemClick(int position) {
        SystemMsgBean.Item bean = mListUse.get(position);
        // Only "topay" and "feedback" items react to a click; other types and items with no type
        // are ignored.
        if (bean != null && bean.getType() != null) {
            if (bean.getType().equals("topay")) {
                // Remembered so that the result from the detail screen can mark this item read.
                mStepPosition = position;
                //跳转
                ZzDetailActivity.startSelf(mActivity, bean, ZHUANZHANGREQUEST);
            } else if (bean.getType().equals("feedback")) {
                MyFeedActivity.startSelf(mContext);
            }
        }
    }
    /**
     * Acts only on results for the request code used in itemClick. An item still unread (is_see 0)
     * is marked read. The catch covers a stored position that no longer fits a list reloaded and
     * shortened in the meantime.
     */
    public void onActivityResult(int req, int res, Intent intent) {
        if (req == ZHUANZHANGREQUEST) {
            if (mStepPosition >= 0) {
                try {
                    SystemMsgBean.Item bean = mListUse.get(mStepPosition);
                    if (bean.getIs_see() == 0) {
                        mPresenter.setMsgRead(bean.getId(), "", mStepPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Shows the log for one red packet in one group, with the current user's entry and the packet's
 * info, paging through load-more. The constructor stores the group and packet ids. initData
 * positions the two top images, builds the adapter with the empty list and the not-yet-loaded info
 * objects, then requests page 1 of "log". getRedRecordSuccess appends log entries and passes the
 * updated list and info to the adapter. Tapping the detail image opens RedDetailActivity, and
 * tapping the return image finishes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.RedRecordAdapter;
import com.g07072.gamebox.bean.RedRecordBean;
import com.g07072.gamebox.mvp.activity.RedDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.RedRecordContract;
import com.g07072.gamebox.mvp.presenter.RedRecordPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RedRecordView extends BaseView implements RedRecordContract.View {

    @BindView(R.id.ptb_detail)
    ImageView mPtbDetailImg;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.return_img)
    ImageView mReturnImg;

    /**
     * Both ids are passed unchanged to every presenter request.
     */
    private String mGroupId;
    private String mPacketsId;

    private RedRecordPresenter mPresenter;
    private RedRecordAdapter mAdapter;

    /**
     * Both stay null until the first response, so the adapter receives nulls when it is built in
     * initData.
     */
    private RedRecordBean.MyItem mMyItem;
    private RedRecordBean.Item mBean;

    private List<RedRecordBean.LogItem> mListUse = new ArrayList<>();

    private int mPage = 1;


    public RedRecordView(Context context, String groupId, String packtId) {
        super(context);
        mGroupId = groupId;
        mPacketsId = packtId;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (RedRecordPresenter) presenter;
    }

    @Override
    public void initData() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mReturnImg.getLayoutParams();
        // Both images sit below the status bar, at the status bar height plus 10dp.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 10);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mPtbDetailImg.getLayoutParams();
        layoutParams2.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 10);

        mAdapter = new RedRecordAdapter(mContext, mListUse, mMyItem, mBean);

        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(true);
        LinearLayoutManager mLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mLayout);

        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Until a page has returned entries, load-more only ends the footer and sends no
            // request.
            if (mPage <= 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                mPresenter.getRedRecord(mGroupId, mPacketsId, "log", mPage, mRefresh, true);
            }
        });
        mRecycler.setAdapter(mAdapter);

        // The first request passes false as its last argument, while load-more passes true.
        mPresenter.getRedRecord(mGroupId, mPacketsId, "log", mPage, mRefresh, false);
    }

    @Override
    public void getRedRecordSuccess(RedRecordBean.BeanItem beanItem, int page) {
        // A null response is ignored and changes no state.
        if (beanItem != null) {
            List<RedRecordBean.LogItem> list = beanItem.getLog();
            mMyItem = beanItem.getMy_info();
            mBean = beanItem.getPackets_info();
            // Entries are only ever appended, because nothing here clears the list. For example,
            // if page 1 returns 20 entries, mPage becomes 2. If page 2 is empty, mPage stays at 2.
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
                mPage = page + 1;
            }
            if (mAdapter == null) {
                mAdapter = new RedRecordAdapter(mContext, mListUse, mMyItem, mBean);
                mRefresh.setEnableRefresh(false);
                mRefresh.setEnableLoadMore(true);
                LinearLayoutManager mLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                mRecycler.setLayoutManager(mLayout);
                mRefresh.setOnLoadMoreListener(refreshLayout -> {
                    if (mPage <= 1) {
                        CommonUtils.refreshComplete(2, mRefresh);
                    } else {
                        mPresenter.getRedRecord(mGroupId, mPacketsId, "log", mPage, mRefresh, true);
                    }
                });
                mRecycler.setAdapter(mAdapter);
            } else {
                // Sends the grown list and the latest user and packet info to the adapter.
                mAdapter.setData(mListUse, mMyItem, mBean);
            }

        }
    }

    @OnClick({R.id.ptb_detail, R.id.return_img})
    @Override
    public void viewClick(View view) {
        // Both ids are wired to this method by RedRecordView_ViewBinding.
        switch (view.getId()) {
            case R.id.ptb_detail:
                RedDetailActivity.startSelf(mContext);
                break;
            case R.id.return_img:
                mActivity.finish();
                break;
        }
    }
}

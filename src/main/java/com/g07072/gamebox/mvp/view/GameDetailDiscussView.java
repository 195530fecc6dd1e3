/*
 * Shows a game's comment list, filled page by page through the presenter, and lets the user like
 * individual comments. initData builds the list and wires SmartRefreshLayout's load-more so it
 * asks the presenter for mPageNext while pages remain. getGameCommentsSuccess accepts only the
 * page it is waiting for, adds comments whose ids are new, and advances mPageNext and mTotalPage.
 * Likes go from the adapter through zan to the presenter, which reports back to discussZanSuccess
 * with the same row views so they can be updated.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DiscussAdapter;
import com.g07072.gamebox.bean.CommentBean;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameDetailDiscussContract;
import com.g07072.gamebox.mvp.presenter.GameDetailDiscussPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * setPresenter must run before initData or getData, since both use mPresenter.
 */
public class GameDetailDiscussView extends BaseView implements GameDetailDiscussContract.View, DiscussAdapter.ZanLister {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;

    private GameDetailDiscussPresenter mPresenter;
    private String mGidStr;
    private DiscussAdapter mAdapter;
    /**
     * 1-based number of the next page to request; it only moves forward when a matching page
     * arrives.
     */
    private int mPageNext = 1;
    private List<CommentsResult.CBean.ListsBean> mListUse = new ArrayList<>();
    /**
     * Stays 0 until the first successful page, so a load-more before that requests nothing (0 >= 1
     * is false).
     */
    private int mTotalPage = 0;
    private LinearLayout mLinNoData;

    public GameDetailDiscussView(Context context, String gid) {
        super(context);
        mGidStr = gid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GameDetailDiscussPresenter) presenter;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void initData() {
        initRecycle();
    }

    private void initRecycle() {
        mAdapter = new DiscussAdapter(R.layout.item_discuss, mListUse, mGidStr, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);

        // Pull-to-refresh is turned off; only load-more at the bottom fetches further pages.
        mRefresh.setEnableRefresh(false);
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches while the next page is within the known total, e.g. total 3 and next 3
                // fetches, but next 4 only ends the load-more.
                if (mTotalPage >= mPageNext) {
                    mPresenter.getGameComments(mGidStr, mPageNext, mRefresh);
                } else {
                    CommonUtils.refreshComplete(2, mRefresh);
                }
            }
        });
        mRefresh.autoRefresh();
    }

    @Override
    public void getGameCommentsSuccess(CommentsResult result) {
        try {
            if (result == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            // A field "a" that parses to a positive number means success; a non-numeric value
            // throws and is swallowed by the catch below.
            if (Integer.parseInt(result.getA()) > 0) {
                if (result.getC().getTotal_page() > 0) {
                    showNoData(false);
                    int nowPage = result.getC().getNow_page();
                    // Drops responses for any page other than the one expected, so late or
                    // repeated replies cannot add items or advance the counter twice.
                    if (mPageNext==nowPage){
                        // skip comments that are already in the list
                        for (int i = 0; i < result.getC().getLists().size(); i++) {
                            boolean isRepeat = false;
                            // Linear scan by comment id: with page 2 bringing 10 comments, one of
                            // them already listed, 9 are appended and mPageNext becomes 3.
                            for (int j = 0; j < mListUse.size(); j++) {
                                if (result.getC().getLists().get(i).getId().equals(mListUse.get(j).getId())) {
                                    isRepeat = true;
                                    break;
                                }
                            }
                            if (!isRepeat) {
                                mListUse.add(result.getC().getLists().get(i));
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                        mPageNext += 1;
                        mTotalPage = result.getC().getTotal_page();
                    }


                } else {
                    // A total_page of 0 means the game has no comments, so the empty view replaces
                    // the list.
                    showNoData(true);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void discussZanSuccess(CommentBean result, ImageView zanImg, TextView zanNum) {
        try {
            if (result != null && !TextUtils.isEmpty(result.getA())) {
                if (Integer.parseInt(result.getA())>0){
                    if (zanImg!=null&&zanNum!=null){
                        zanImg.setImageResource(R.mipmap.icon_zan_yes);
                        // After a successful like the icon is disabled so the same comment cannot
                        // be liked again from this row.
                        zanImg.setEnabled(false);
                        zanImg.setClickable(false);

                        String num_str = zanNum.getText().toString().trim();
                        if (!TextUtils.isEmpty(num_str)){
                            // Adds one to the shown count, e.g. "12" becomes "13"; empty text is
                            // left alone, and non-numeric text throws and is caught.
                            zanNum.setText(""+(Integer.parseInt(num_str)+1));
                        }

                    }

                }else if (!TextUtils.isEmpty(result.getB())){
                    // On failure the server message in field "b" is shown, if there is one.
                    showToast(result.getB());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The ViewStub is found only before its first inflate, because inflating removes it from the
     * view tree; later calls skip straight to toggling between the empty view and the list.
     */
    private void showNoData(boolean isShow) {
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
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

    /**
     * Restarts paging at page 1 without clearing mListUse; comments already listed are skipped by
     * the id check instead of appearing twice.
     */
    public void getData(){
        mPageNext = 1;
        mPresenter.getGameComments(mGidStr, mPageNext, mRefresh);
    }

    /**
     * Called by the adapter when a like is tapped; forwards the row's views so discussZanSuccess
     * can update them.
     */
    @Override
    public void zan(String action, String cid, ImageView zanImg, TextView zanNum) {
        mPresenter.discussZan(action, cid,zanImg, zanNum);
    }
}

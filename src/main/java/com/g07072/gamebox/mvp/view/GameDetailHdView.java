/*
 * Shows a game's activity and news articles as one unpaged list, loaded through the presenter.
 * initData must run first so the adapter exists; getData then asks the presenter, and
 * getGameHdZiXunSuccess replaces the whole list with the returned items or shows the empty view.
 * Tapping an item opens MessageDetailsActivity with the item's open url.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameHdAdapter;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameDetailHdContract;
import com.g07072.gamebox.mvp.presenter.GameDetailHdPresenter;
import com.g07072.gamebox.ui.MessageDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class GameDetailHdView extends BaseView implements GameDetailHdContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    private GameDetailHdPresenter mPresenter;
    private String mGid;
    private GameHdAdapter mAdapter;
    /**
     * Items shown by the adapter; click handling reads the tapped row's data from this list by
     * position.
     */
    private List<ArticleDatasResult.ListsBean> mListUse = new ArrayList<>();
    private LinearLayout mLinNoData;
    public GameDetailHdView(Context context,String gid) {
        super(context);
        mGid=gid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter=(GameDetailHdPresenter) presenter;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GameHdAdapter(mListUse);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleDatasResult.ListsBean item = mListUse.get(position);
            // Items without an open url do nothing when tapped.
            if (item != null && !TextUtils.isEmpty(item.getOpenurl())) {
                Intent intent = new Intent(mContext, MessageDetailsActivity.class);
                // The detail screen receives the address under the extra key "url".
                intent.putExtra("url", item.getOpenurl());
                mContext.startActivity(intent);
            }
        });
    }

    public void getData()
    {
        mPresenter.getGameHdZiXun(mGid);
    }

    /**
     * Inflates the no-data ViewStub on the first call only; after that the stub is gone from the
     * tree and the inflated layout is reused.
     */
    private void showNoData(boolean isShow) {
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub!=null){
            viewStub.inflate();
        }
        if (mLinNoData==null){
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }

        if (isShow){
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void getGameHdZiXunSuccess(MessageNewsResult result) {
        // A null result leaves the current list and visibility unchanged.
        if (result!=null){
            List<ArticleDatasResult.ListsBean> lists = result.getLists();

            if (lists!=null&&lists.size()>0){
                showNoData(false);
                // Each successful load replaces the list, so calling getData again does not add
                // duplicate items.
                mListUse.clear();
                mListUse.addAll(lists);
                mAdapter.notifyDataSetChanged();
            }else {
                showNoData(true);
            }

        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of check-in records requested with type "list". A refresh
 * resets paging and asks QdPresenter for page 1, and load-more asks for mPageNext. The presenter
 * answers through getQdRecordSuccess, which replaces or appends items, advances the page and
 * switches between the list and an empty-state panel. setPresenter must run before any refresh,
 * because both listeners call mPresenter.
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
import com.g07072.gamebox.adapter.QdOneAdapter;
import com.g07072.gamebox.bean.QdRecordBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.QdContract;
import com.g07072.gamebox.mvp.presenter.QdPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class QdOneView extends BaseView implements QdContract.View{

    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private QdPresenter mPresenter;
    private QdOneAdapter mAdapter;
    private ArrayList<QdRecordBean.Item> mListUse = new ArrayList<>();
    private LinearLayout mLinNoData;
    /**
     * Next page to request. The value 1 means no page has returned items since the last refresh,
     * and load-more treats that as nothing more to fetch.
     */
    private int mPageNext = 1;

    public QdOneView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (QdPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new QdOneAdapter(mListUse);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecycler.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            mPresenter.getQdRecord("list",1,mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: page 1 returns items, so mPageNext becomes 2 and load-more requests page 2.
            // After an empty first page it stays 1, and the load-more gesture is simply finished.
            if(mPageNext>1){
                mPresenter.getQdRecord("list",mPageNext,mRefresh);
            }else {
                CommonUtils.refreshComplete(2,mRefresh);
            }
        });
    }

    public void loadData(){
        mRefresh.autoRefresh();
    }

    private void showNoData(boolean isShow) {
        // The stub is found only before its first inflate, so it is inflated once; later calls get
        // null and reuse the cached panel.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if(viewStub!=null){
            viewStub.inflate();
        }
        if(mLinNoData==null){
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if(isShow){
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        }else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getQdRecordSuccess(ArrayList<QdRecordBean.Item> qdRecordBean, int page) {
        // Page 1 replaces the list and later pages append to it. A null or empty page adds nothing
        // and leaves mPageNext unchanged. The empty panel depends on the whole list, not on this
        // page.
        if(page==1){
            mListUse.clear();
        }
        if(qdRecordBean!=null&&qdRecordBean.size()>0){
            mListUse.addAll(qdRecordBean);
            mPageNext = page+1;
        }
        mAdapter.notifyDataSetChanged();
        if(mListUse.size()>0){
            showNoData(false);
        }else {
            showNoData(true);
        }
    }

    @Override
    public void viewClick(View view) {

    }
}

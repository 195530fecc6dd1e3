/*
 * Shows a paged, pull-to-refresh list of check-in records requested with type "we". Pulling to
 * refresh resets paging and asks QdPresenter for page 1, while load-more asks for mPageNext.
 * Results come back through getQdRecordSuccess, which rebuilds or extends mListUse, moves the page
 * counter and toggles an empty-state panel against the list. mPresenter must be set before the
 * first refresh, since both listeners use it.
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
import com.g07072.gamebox.adapter.QdTwoAdapter;
import com.g07072.gamebox.bean.QdRecordBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.QdContract;
import com.g07072.gamebox.mvp.presenter.QdPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class QdTwoView extends BaseView implements QdContract.View{

    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private QdPresenter mPresenter;
    private QdTwoAdapter mAdapter;
    private LinearLayout mLinNoData;
    private ArrayList<QdRecordBean.Item> mListUse = new ArrayList<>();
    /**
     * Page for the next load-more. It stays 1 until a page returns items, and load-more reads 1 as
     * no further page.
     */
    private int mPageNext = 1;

    public QdTwoView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (QdPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new QdTwoAdapter(mListUse);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecycler.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            mPresenter.getQdRecord("we",1,mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: a refresh yields items for page 1, so this requests page 2. If a page comes
            // back empty, mPageNext does not move, and the next load-more asks for the same page
            // again.
            if(mPageNext>1){
                mPresenter.getQdRecord("we",mPageNext,mRefresh);
            }else {
                CommonUtils.refreshComplete(2,mRefresh);
            }
        });
    }

    public void loadData(){
        mRefresh.autoRefresh();
    }

    @Override
    public void viewClick(View view) {

    }

    private void showNoData(boolean isShow) {
        // Once inflated the stub leaves the hierarchy and this lookup returns null, so inflation
        // happens on the first call only.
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
        // A page-1 response discards the old items first. Items are added and the page advanced
        // only for a non-null, non-empty result. Visibility follows the total list size.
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
}

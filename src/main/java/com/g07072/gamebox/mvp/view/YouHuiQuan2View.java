/*
 * Shows one type's list in a pull-to-refresh, pageable RecyclerView and fetches every page through
 * the presenter. A refresh resets paging to page 1. A load-more asks for the next page only after
 * an earlier page returned items. getListSuccess either replaces or extends the shared item list,
 * then switches between the list and an empty-state view. For types 2 and 3, a long-press opens a
 * confirmation dialog, and confirming asks the presenter to delete that record;
 * deleteRecordSuccess then drops the row. setPresenter and initData must both run before loadData,
 * because the listeners call the presenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.YouHuiQuanAdapter;
import com.g07072.gamebox.bean.YouHuiQuanBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.YouHuiQuanContract;
import com.g07072.gamebox.mvp.presenter.YouHuiQuanPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class YouHuiQuan2View extends BaseView implements YouHuiQuanContract.View{
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private YouHuiQuanPresenter mPresenter;
    /**
     * Page number to request next. It starts at 1 and becomes page+1 only when a page returns
     * items. For example, a first page of 10 items makes it 2; an empty page 2 leaves it at 2, so
     * the next load-more asks for page 2 again.
     */
    private int mPageNext=1;
    private YouHuiQuanAdapter mAdapter;
    /**
     * The backing list handed to the adapter. It is changed in place so the adapter sees new
     * items, and the delete dialog reads items from it by position.
     */
    private ArrayList<YouHuiQuanBean.Item> mListUse=new ArrayList<>();
    /**
     * Sent to the presenter as a string with every list request, and also decides whether
     * long-press delete is enabled.
     */
    private int mType;

    private LinearLayout mLinNoData;
    private NormalDialog mNormalDialog;

    public YouHuiQuan2View(Context context, int type) {
        super(context);
        mType=type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter=(YouHuiQuanPresenter) presenter;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void initData() {
        mAdapter=new YouHuiQuanAdapter(mListUse);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // Only types 2 and 3 allow deleting a record by long-press.
        if(mType==2||mType==3){
            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    deleteDialogShow(position);
                    return false;
                }
            });
        }
        mRecycler.setAdapter(mAdapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getListSuccess clear the old items instead of
                // appending to them.
                mPageNext=1;
                mPresenter.getList(mPageNext,""+mType,mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A value of 1 means no page has produced items yet, so the load-more gesture is
                // just ended without a request.
                if (mPageNext > 1) {
                    mPresenter.getList(mPageNext, "" + mType,mRefresh);
                } else {
                    CommonUtils.refreshComplete(2,mRefresh);
                }
            }
        });
    }

    /**
     * One dialog instance is reused. The listener is replaced on every call so that confirming
     * acts on the latest long-pressed position.
     */
    private void deleteDialogShow(int position) {
        if(mNormalDialog==null){
            mNormalDialog=new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                YouHuiQuanBean.Item item=mListUse.get(position);
                String id="";
                // A null item or an empty id is sent as an empty string rather than skipped.
                if(item!=null&&!TextUtils.isEmpty(item.getId())){
                    id=item.getId();
                }
                // The position goes along with the request so deleteRecordSuccess can remove the
                // same row.
                mPresenter.deleteRecord(id,"yhq",position);
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("删除","此操作不可恢复，是否确定删除此项记录？",
                "取消","确定",false,false));
        // Skips showing the dialog if it is already attached, since adding the same fragment twice
        // would fail.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "DeleteNormalDialog");
        }
    }

    private void showNoData(boolean visible){
        // The stub is found only until its first inflate, when it is replaced. After that this
        // lookup returns null, so inflation happens at most once.
        ViewStub viewStub=mView.findViewById(R.id.viewstub);
        if(viewStub!=null){
            viewStub.inflate();
        }
        if(mLinNoData==null){
            mLinNoData=mView.findViewById(R.id.lin_nodata);
        }
        if(visible){
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        }else{
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getListSuccess(int page, ArrayList<YouHuiQuanBean.Item> list) {
        // Page 1 replaces the contents; any later page is appended.
        if(page==1){
            mListUse.clear();
        }
        if(list!=null&&list.size()>0){
            mListUse.addAll(list);
            mPageNext=page+1;
        }
        mAdapter.notifyDataSetChanged();
        // The empty state depends on the whole list, not on the page just received, so an empty
        // later page keeps the earlier items visible.
        if(mListUse.size()>0){
            showNoData(false);
        }else{
            showNoData(true);
        }
    }

    @Override
    public void deleteRecordSuccess(int position) {
        // Removes the row at the position that was passed to deleteRecord.
        mAdapter.removeAt(position);
    }

    /**
     * 外部调用，启动获取数据
     */
    public void loadData(){
        // This fires the refresh listener set in initData, which loads page 1.
        mRefresh.autoRefresh();
    }
}

/*
 * Shows a paged list of records in a pull-to-refresh RecyclerView and lets the user delete one by
 * long-pressing it. Refresh resets the page to 1 and load-more asks for mPageNext; both requests
 * go to the presenter. The presenter answers in getConsumListSuccess, which fills the shared
 * mListUse list. A long press opens a confirm dialog whose sure button asks the presenter to
 * delete the record, and the presenter's deleteRecordSuccess callback then removes the row. The
 * views must be bound and setPresenter called before initData or loadFirst run.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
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
import com.g07072.gamebox.adapter.ConsumAdapter;
import com.g07072.gamebox.bean.ConsumBean;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ConsumContract;
import com.g07072.gamebox.mvp.presenter.ConsumPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *充值消费记录
 */
public class ConsumView extends BaseView implements ConsumContract.View {

    /**
     * Set through setPresenter; every list and delete request goes through it.
     */
    private ConsumPresenter mPresenter;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    private NormalDialog mNormalDialog;

    /**
     * The same list instance the adapter renders, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OrderDetailBean.Item> mListUse=new ArrayList<>();
    /**
     * The page number the next load-more will request; it only moves forward after a page that
     * returns items.
     */
    private int mPageNext=1;//翻页

    private ConsumAdapter mConsumAdapter;

    /**
     * Found lazily inside the ViewStub layout the first time showNoData runs.
     */
    private LinearLayout mLinNoData;

    public ConsumView(Context context){
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter= (ConsumPresenter) presenter;
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void initData() {
        // The adapter gets mListUse itself, so later clear/addAll/remove calls on that list are
        // what it displays.
        mConsumAdapter=new ConsumAdapter(mListUse,4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mConsumAdapter);
        mConsumAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {//长按删除记录
                // The position is captured here and used later by the dialog's sure button and the
                // delete callback.
                deleteDialogShow(position);
               return false;
            }
        });
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page; getConsumListSuccess clears the
                // old rows when page 1 comes back.
                mPageNext=1;
                mPresenter.getConsumList(mPageNext,"djq","",mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever mPageNext holds; if the previous page came back empty it was
                // not advanced, so the same page is asked for again.
                mPresenter.getConsumList(mPageNext,"djq","",mRefresh);
            }
        });
    }

    private void showNoData(boolean isShow){
        // After the first inflate, Android replaces the stub in the hierarchy, so this lookup
        // returns null and the stub is inflated only once.
        ViewStub viewStub=mView.findViewById(R.id.viewstub);
        if(viewStub!=null){
            viewStub.inflate();
        }
        if(mLinNoData==null){
            // Assumes lin_nodata lives in the stub's layout, which is only present after the
            // inflate above.
            mLinNoData=mView.findViewById(R.id.lin_nodata);
        }
        if(isShow){//如果是查询结果为空就显示
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getConsumListSuccess(ConsumBean consumBean,int page){//获取充值消费记录
        try{
            // A null response only shows a toast: the list, page number and adapter are left
            // untouched.
            if(consumBean==null){
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            // Page 1 replaces the list, so old rows are dropped before the new ones are added.
            if(page==1){
                if(mListUse!=null){
                    mListUse.clear();
                }
            }
            if(consumBean.getSuccess()!=null){
                if(consumBean.getSuccess().getList()!=null){
                    List<OrderDetailBean.Item> list=consumBean.getSuccess().getList();
                    // The empty view is chosen only on page 1: page 1 with 0 items shows it, but
                    // page 3 with 0 items keeps the list visible with its earlier rows.
                    if(page==1){
                        if(list.size()>0){
                            showNoData(false);
                        }else{
                            showNoData(true);
                        }
                    }else{
                        showNoData(false);
                    }
                    // Only a non-empty page advances mPageNext. For example, page 1 returning 10
                    // items sets it to 2, while an empty page leaves it unchanged.
                    if(list.size()>0){
                        mListUse.addAll(list);
                        mPageNext++;
                    }
                }
            }
            // Runs even when getSuccess() or its list is null, so a page-1 clear still reaches the
            // screen.
            mConsumAdapter.notifyDataSetChanged();

        }catch (Exception e){
            // Any exception while applying the result is only printed; the list keeps whatever
            // state it reached.
            e.printStackTrace();
        }
    }

    private void deleteDialogShow(int position) {
        if(mNormalDialog==null){
            // The dialog is reused, and each long press installs a new listener bound to that
            // press's position.
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                // Reads the row at the time sure is pressed, using the position captured at the
                // long press.
                OrderDetailBean.Item item=mListUse.get(position);
                String id="";
                // A null item or empty id falls back to an empty id string, which is still sent to
                // the presenter.
                if(item!=null&&!TextUtils.isEmpty(item.getId())){
                    id=item.getId();
                }
                // The position travels with the request and comes back in deleteRecordSuccess.
                mPresenter.deleteRecord(id,"pay",position);
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }

        });
        Bundle bundle= NormalDialog.getBundle("删除","此操作不可恢复，是否确定删除此项记录？","取消","确定",false,false);
        mNormalDialog.setArguments(bundle);
        // Avoids showing the same dialog fragment twice if it is already attached.
        if(!mNormalDialog.isAdded()){
            mNormalDialog.show(mActivity.getSupportFragmentManager(),"DeleteNormalDialog");
        }
    }

    @Override
    public void deleteRecordSuccess(int position){//点击删除的position
        // The bounds check skips a position that no longer exists. remove(Object) drops the first
        // element equal to the one at that index.
        if (mListUse.size() > position) {
            mListUse.remove(mListUse.get(position));
        }
        mConsumAdapter.notifyDataSetChanged();
    }

    public void loadFirst(){
        // Triggers the refresh listener above, so the first load goes through the same page-1
        // path.
        mRefresh.autoRefresh();
    }

}

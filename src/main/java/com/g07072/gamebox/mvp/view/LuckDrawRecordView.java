/*
 * Shows a paged list of lucky-draw win records and lets the user claim one. Refresh and load-more
 * call the presenter's getWinRecord, and getWinRecordSuccess fills mListUse, which the adapter
 * draws from. A claim takes two steps. Tapping a row's button stores its log id and row, then
 * opens the game picker with request code 200. onActivityResult sends that id and the picked gid
 * to duiHuanLuckDraw, and duiHuanLuckDrawSuccess marks the row as claimed.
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
import com.g07072.gamebox.adapter.LuckDrawRecordAdapter;
import com.g07072.gamebox.domain.CoinHistoryRecordResult;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LuckDrawRecordContract;
import com.g07072.gamebox.mvp.presenter.LuckDrawRecordPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawRecordView extends BaseView implements LuckDrawRecordContract.View {

    @BindView(R.id.top_view)
    TopView mTopView;

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private LuckDrawRecordPresenter mPresenter;
    private LuckDrawRecordAdapter mAdapter;
    /**
     * Backing list for the adapter; a page-1 result replaces its contents and later pages append.
     */
    private List<CoinHistoryRecordResult.CBean.ListsBean> mListUse = new ArrayList<>();
    /**
     * Page the next load-more asks for; it only moves past a page that returned items.
     */
    private int mPageNext = 1;
    /**
     * mLingPosition and mLuckId hold the row and log id being claimed while the game picker is
     * open, and are cleared once the claim is sent.
     */
    private int mLingPosition=0;
    private String mLuckId;

    public LuckDrawRecordView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        this.mPresenter=(LuckDrawRecordPresenter)basePresenter;
    }

    @Override
    public void initData() {
        mAdapter = new LuckDrawRecordAdapter(mListUse);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);

        mAdapter.addChildClickViewIds(R.id.btn_txt);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CoinHistoryRecordResult.CBean.ListsBean listsBean=mListUse.get(position);
            if(listsBean!=null){
               if(listsBean.getType()!=null){
                   // Type "0" is the only claimable case; "1" and "2" only show a toast, and a
                   // missing type or null row shows the invalid notice.
                   if(listsBean.getType().equals("0")){
                       if(CommonUtils.isFastClick()){
                           mLuckId=listsBean.getLog_id();
                           mLingPosition=position;
                           if(!TextUtils.isEmpty(mLuckId)){
                               // Request code 200 is what onActivityResult checks before using the
                               // returned gid.
                               SearchGameFilterActicity.startSelf(mContext,4,200);
                           }else{
                               CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                           }
                       }
                   }else if(listsBean.getType().equals("1")){
                       CommonUtils.showToast("已领取");
                   }else if(listsBean.getType().equals("2")){
                       CommonUtils.showToast("已过期");
                   }
               }else{
                   CommonUtils.showToast("已失效");
               }
            }else{
                CommonUtils.showToast("已失效");
            }
        });

        //刷新控件相关
        mRefresh.setOnRefreshListener(refreshlayout -> {
            mPageNext = 1;
            mPresenter.getWinRecord(1, mRefresh);
        });

        mRefresh.setOnLoadMoreListener(refreshlayout -> {
            // mPageNext is still 1 when no page has returned items yet, so there is nothing
            // further to fetch and the load-more is just ended.
            if (mPageNext == 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                mPresenter.getWinRecord(mPageNext, mRefresh);
            }
        });
        mRefresh.autoRefresh();
    }

    @Override
    public void viewClick(View v) {

    }


    @Override
    public void getWinRecordSuccess(int requestPage, List<CoinHistoryRecordResult.CBean.ListsBean> listsBeanList) {

        // Example: page 1 with 10 items clears the list, adds them and sets mPageNext to 2; if
        // page 2 comes back empty, mPageNext stays 2 and the next load-more asks for page 2 again.
        if (requestPage == 1) {
            mListUse.clear();
        }
        if (listsBeanList != null) {
            if (listsBeanList.size() > 0) {
                mListUse.addAll(listsBeanList);
                mPageNext = requestPage + 1;
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty view follows the whole accumulated list, so an empty later page keeps existing
        // rows visible.
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
    }

    @Override
    public void duiHuanLuckDrawSuccess(int position) {
        // Setting type "1" sends later taps on this row to the already-claimed branch; if the
        // position is no longer in the list, the whole list is reloaded instead.
        if(mListUse.size()>position){
            CoinHistoryRecordResult.CBean.ListsBean listsBean=mListUse.get(position);
            listsBean.setType("1");
            mAdapter.notifyDataSetChanged();
        }else{
            mRefresh.autoRefresh();
        }
    }

    private LinearLayout mLinNoData;

    //设置无数据状态
    private void showNoData(boolean noData) {
        // The stub is found only until its first inflate replaces it, so the no-data layout is
        // inflated once, then looked up and cached in mLinNoData.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (noData) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200, and the claim is sent only when the returned gid and stored
        // mLuckId are both non-empty.
        if(resultCode==200&&requestCode==200){
            if(data!=null){
                String gid=data.getStringExtra("gid");
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(mLuckId)) {
                    mPresenter.duiHuanLuckDraw(mLuckId,gid,mLingPosition);
                    // Clearing the stored id keeps a repeated result from resending the same
                    // claim.
                    mLuckId="";
                    mLingPosition=0;
                } else {
                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                }
            }
        }
    }
}

/*
 * Shows a game's coupon list with pull-to-refresh paging and a claim button on each row. A refresh
 * resets paging and asks the presenter for page 1. getListSuccess clears the list on page 1,
 * appends the results, advances mPage and turns load-more on or off depending on whether items
 * came back. A claim tap must pass debounce, login, stock, already-received and emulator checks
 * before the presenter is asked to claim. lingQuanSuccess then marks that row received, and load
 * starts the first refresh.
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
import com.g07072.gamebox.adapter.YhqLingAdapter;
import com.g07072.gamebox.bean.GameYhqBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameYhqContract;
import com.g07072.gamebox.mvp.presenter.GameYhqPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.lahm.library.EasyProtectorLib;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Describtion: 优惠券
 */

public class GameYhqView extends BaseView implements GameYhqContract.View {
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private GameYhqPresenter mPresenter;
    private YhqLingAdapter mAdapter;
    private LinearLayout mLinNoData;
    /**
     * Backing list shared with the adapter; getListSuccess and lingQuanSuccess change it in place
     * and then notify the adapter.
     */
    private ArrayList<GameYhqBean.Item> mListUse = new ArrayList<>();
    /**
     * Next page to request: it starts at 1 and goes up by one after each non-empty result, so
     * after page 1 returns items it is 2 and load-more asks for page 2.
     */
    private int mPage = 1;
    private String mGameId ;

    public GameYhqView(Context context,String mGameId) {
        super(context);
        this.mGameId = mGameId;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GameYhqPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new YhqLingAdapter(mListUse);
        // Load-more stays off until getListSuccess receives a non-empty list.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mPresenter.getList(mGameId,1,mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // While mPage is still 1 no page has arrived, so the load-more gesture is just ended
            // instead of sending a request.
            if(mPage > 1){
                mPresenter.getList(mGameId,mPage,mRefresh);
            }else {
                CommonUtils.refreshComplete(2,mRefresh);
            }
        });
        mAdapter.addChildClickViewIds(R.id.btn_ling);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns early when isFastClick yields false, so only taps it accepts go on.
            if(!CommonUtils.isFastClick()){
                return;
            }
            if(view.getId() == R.id.btn_ling){
                if(!Constant.mIsLogined){
                    LoginUtils.loginClick(mActivity,this);
                    return;
                }
                GameYhqBean.Item bean = mListUse.get(position);
                if(bean == null){
                    showToast("获取优惠券信息失败，请稍后重试");
                    return;
                }
                // Stock is checked only when num_type is 1; then a num of 0 or less stops the
                // claim.
                if(bean.getNum_type() == 1 && bean.getNum() <= 0){
                    showToast("您慢了一步，券已经被领完了");
                    return;
                }
                if(bean.getIs_receive() == 1){
                    showToast("您已领取");
                    return;
                }
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    //模拟器环境
                    showToast("模拟器不能领取，请使用手机领取");
                    return;
                }
                // The position is passed along so lingQuanSuccess can mark the same row.
                mPresenter.lingQuan(bean.getId(),position);
            }
        });
    }

    @Override
    public void getListSuccess(ArrayList<GameYhqBean.Item> list, int page) {
        // Page 1 replaces the list and later pages append to it.
        if(page == 1){
            mListUse.clear();
        }
        if(list != null && list.size() > 0){
            mPage++;
            mListUse.addAll(list);
            mRefresh.setEnableLoadMore(true);
        }else {
            mRefresh.setEnableLoadMore(false);
        }
        mAdapter.notifyDataSetChanged();
        // The empty state depends on the whole list, not on the last page, so an empty later page
        // keeps earlier rows visible.
        if(mListUse.size() > 0){
            showNoData(false);
        }else {
            showNoData(true);
        }
    }

    @Override
    public void lingQuanSuccess(int position) {
        // Only the flag changes; the next tap on this row stops at the already-received check.
        mListUse.get(position).setIs_receive(1);
        mAdapter.notifyDataSetChanged();
    }

    private void showNoData(boolean isShow){
        // A ViewStub leaves the hierarchy once inflated, so this lookup finds it only on the first
        // call, and the empty layout is inflated once.
        ViewStub viewstub = mView.findViewById(R.id.viewstub);
        if (viewstub != null) {
            viewstub.inflate();
        }
        // Cached after the first lookup in the inflated layout.
        if(mLinNoData == null){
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
    public void viewClick(View v) {
    }

    public void load() {
        mRefresh.autoRefresh();
    }
}

/*
 * Shows the user's game list in a vertical RecyclerView inside a pull-to-refresh layout, and opens
 * the account-selection screen for a tapped game. initData must run before loadData, because it
 * attaches the adapter to mListUse and registers the refresh listener. loadData's autoRefresh then
 * fires that listener, which asks the presenter for page "1". The presenter answers through
 * getMyGameListSuccess, which refills mListUse in place and switches between the list container
 * and a lazily inflated empty-state layout. exitLogin empties the list the same way.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyGameAdapter;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.activity.SelectXiaoHaoNewActivcity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SellXiaoHaoContract;
import com.g07072.gamebox.mvp.presenter.SellXiaoHaoPresenter;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ description 卖小号
 */
public class SellXiaoHaoView extends BaseView implements SellXiaoHaoContract.View {

    //刷新
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    //游戏列表展示
    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    @BindView(R.id.lin_list)
    LinearLayout mLinList;

    private MyGameAdapter mAdapter;
    /**
     * Handed to the adapter in initData and read by position in the click handler; it is only
     * cleared and refilled in place, each time followed by notifyDataSetChanged.
     */
    private List<MyGameBean.Item> mListUse = new ArrayList<>();

    /**
     * Lives inside a ViewStub, so it stays null until showNoData first inflates the stub.
     */
    private LinearLayout mLinNoData;//无数据
    private TextView mEmptyTxt;

    /**
     * Set by setPresenter through a cast, which throws ClassCastException for any other presenter
     * type. The refresh listener uses it, so it must be set before a refresh fires.
     */
    private SellXiaoHaoPresenter mPresenter;

    public SellXiaoHaoView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SellXiaoHaoPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new MyGameAdapter(mListUse);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);
        initRecycle();
    }

    /**
     * Starts the refresh animation, whose listener sends the request; initData must already have
     * registered that listener.
     */
    public void loadData(){
        mRefresh.autoRefresh();
    }

    private void initRecycle() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap while logged out shows a toast and starts the login flow instead of opening
            // the game.
            if (!Constant.mIsLogined) {
                showToast("\u60a8\u8fd8\u672a\u767b\u9646\uff0c\u8bf7\u5148\u767b\u9646");
                LoginUtils.loginClick(mActivity, this);
                return;
            }
            // The adapter position indexes mListUse directly, so the list must stay in the same
            // order as the adapter shows it.
            MyGameBean.Item item = mListUse.get(position);
            if (item != null) {
                SelectXiaoHaoNewActivcity.startSelf(mContext, item.getGid(), item.getGamename(), item.getPic());
            } else {
                showToast("\u83b7\u53d6\u6e38\u620f\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
        // Load-more is off and every refresh asks for page "1", so each result replaces the whole
        // list.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout ->
                mPresenter.getMyGameList("1", mRefresh)
        );
    }

    private void showNoData(boolean no) {
        // Inflating replaces the stub in the hierarchy, so later lookups return null and the stub
        // is inflated only once.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        // Looked up only after the stub has been inflated, then cached for later calls.
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (mEmptyTxt == null) {
            mEmptyTxt = mView.findViewById(R.id.empty_txt);
        }
        mEmptyTxt.setText("\u6682\u65e0\u5c0f\u53f7\u53ef\u51fa\u552e");
        if (no) {
            mLinNoData.setVisibility(View.VISIBLE);
            mLinList.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mLinList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMyGameListSuccess(List<MyGameBean.Item> mList) {
        mListUse.clear();
        // A null or empty result leaves the list empty, so the empty state shows. A result of 3
        // items fills the list and shows the list container.
        if (mList != null && mList.size() > 0) {
            mListUse.addAll(mList);
        }
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On logout the games are dropped and the empty state shows, without any request.
     */
    public void exitLogin() {
        mListUse.clear();
        showNoData(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void viewClick(View v) {

    }
}

/*
 * Shows a paged, pull-to-refresh list of deals and opens a detail screen when a row is tapped. A
 * pull refresh resets mPageNext to 1, and load-more asks for the next page while it does not pass
 * mTotalPage; both send the request through getData to the presenter. The presenter's success
 * callbacks pass the response to returnOpera, which merges it into the list the adapter shares and
 * advances the page counter. showNoData swaps the list for an empty-state layout. initData must
 * run before loadData because it creates the adapter and the listeners.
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
import com.g07072.gamebox.adapter.MaiAdapter;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.activity.XiaoHaoDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MaiDongTaiContract;
import com.g07072.gamebox.mvp.presenter.MaiDongTaiPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MaiDongTaiView extends BaseView implements MaiDongTaiContract.View {

    private MaiDongTaiPresenter mPresenter;
    private MaiAdapter mAdapter;
    /**
     * The page the next request asks for. It starts at 1, goes back to 1 on refresh and rises by
     * one each time a matching page is merged.
     */
    private int mPageNext = 1;//请求下一页

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * mAdapter is built over this same list, so changes here appear after notifyDataSetChanged.
     */
    private List<DealBean.CBean.ListsBean> mAllDealData = new ArrayList<>();
    /**
     * The page count from the last merged response. While it is 0, load-more only ends the footer
     * through refreshComplete.
     */
    private int mTotalPage = 0;
    private LinearLayout mLinNoData;

    public MaiDongTaiView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter other than a MaiDongTaiPresenter throws ClassCastException here.
        mPresenter = (MaiDongTaiPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new MaiAdapter(mAllDealData);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Position i indexes mAllDealData directly, which matches the rows because the adapter
            // wraps this list.
            XiaoHaoDetailActivity.startSelf(mContext, mAllDealData.get(i).getId(), "2");
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);

        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh keeps mAllDealData shown until page 1 arrives; returnOpera then replaces it.
            mPageNext = 1;
            getData();
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // For example, after page 1 of 3 is merged, mPageNext is 2 and mTotalPage is 3, so
            // pages 2 and 3 load. Once mPageNext reaches 4, load-more only finishes the footer.
            if (mTotalPage >= mPageNext) {
                getData();
            } else {
                CommonUtils.refreshComplete(2, mRefresh);
            }
        });
    }

    private void getData() {
        mPresenter.getDongTaiXiaoHao("", Constant.mId, "0", "1", mPageNext, mRefresh);
    }

    @Override
    public void getDongTaiCaiLiaoSuccess(DealBean data) {
        // Both success callbacks share one merge routine.
        returnOpera(data);
    }

    @Override
    public void getDongTaiXiaoHaoSuccess(DealBean data) {
        returnOpera(data);
    }

    private void returnOpera(DealBean data) {
        try {
            if (data == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            // Only an A above 0 counts as success. A non-numeric A, or a missing C or list, ends
            // in the catch block with nothing changed.
            if (Integer.parseInt(data.getA()) > 0) {
                if (data.getC().getTotal_page() > 0) {
                    showNoData(false);
                    //在请求到下一页数据时
                    int now_page = data.getC().getNow_page();
                    // A reply for a page other than the one requested is dropped. An example is a
                    // late page 2 arriving after a refresh has reset mPageNext to 1.
                    if (mPageNext == now_page) {
                        if (now_page == 1) {
                            mAllDealData.clear();
                        }
                        // Each incoming item's id is checked against every held item, so a record
                        // repeated across pages is added once.
                        for (int i = 0; i < data.getC().getLists().size(); i++) {
                            boolean isHave = false;
                            for (int j = 0; j < mAllDealData.size(); j++) {
                                if (data.getC().getLists().get(i).getId().equals(mAllDealData.get(j).getId())) {
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave)
                                mAllDealData.add(data.getC().getLists().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        mPageNext++;
                        mTotalPage = data.getC().getTotal_page();
                    }
                } else {
                    // A total of 0 pages hides the list and shows the empty-state layout.
                    showNoData(true);
                }
            } else {
                LogUtils.e("获取商品列表返回数据失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoData(boolean show) {
        // Inflating replaces the ViewStub in the hierarchy, so later lookups return null and it is
        // inflated only once.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();  //viewstub动态加载
        }

        // The empty-state layout exists only after inflation, so it is looked up then and cached.
        if (mLinNoData == null)
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        if (show) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewClick(View view) {

    }

    public void loadData() {
        // Fires the refresh listener, which starts again from page 1.
        mRefresh.autoRefresh();
    }
}

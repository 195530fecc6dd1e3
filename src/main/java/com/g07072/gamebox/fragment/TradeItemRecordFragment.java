/*
 * Shows one paged list of trade records for a single status filter, loaded from the server and
 * kept in mAllRecordData, the list the adapter displays. The first load runs once, only after the
 * view exists and the fragment is visible to the user; setUserVisibleHint and onActivityCreated
 * each check for this, so their order does not matter. Swipe-to-refresh clears the list and starts
 * again at page 1, and load-more asks for the next page until mPageNext passes mTotalPage. Network
 * callbacks post message codes to MyHandler, which moves the adapter's load-more footer to
 * complete, failed or ended. Item clicks open detail, modify, off-shelf or deposit actions for the
 * tapped record's id.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealRecordAdapter;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.DealRecordBean;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.ui.DealRecordActivity;
import com.g07072.gamebox.ui.DealSellActivity;
import com.g07072.gamebox.ui.DepositActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TradeItemRecordFragment extends BaseFragment {
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private DealRecordAdapter mAdapter;

    /**
     * Status filter from the "status" argument, sent as a string with each page request.
     */
    private int mTradeStatus;
    /**
     * From the "type" argument: 1 makes both requests pass isSalse false, and any other value
     * passes true.
     */
    private int mType;
    private Context mContext;
    private View mView;
    private LinearLayout mLinNoData;
    /**
     * Guards the first automatic load so it runs once per fragment instance; nothing in this class
     * sets it back to false.
     */
    protected boolean mIsLoadData;
    /**
     * Set only after onCreateView has bound views and built the adapter, so a visibility change
     * that arrives earlier does not reach refreshData.
     */
    private boolean mIsCreat;
    /**
     * Remembered so onActivityCreated can do the first load when visibility arrived before the
     * view existed.
     */
    private boolean mIsVisibleToUser;
    private MyHandler mHandler;

    /**
     * 1-based page to request next; it advances only when a reply for exactly this page is
     * accepted.
     */
    private int mPageNext = 1;
    /**
     * Starts at 1 so that after a reset the first load-more is still allowed (1 <= 1).
     */
    private int mTotalPage = 1;
    /**
     * The adapter is built on this same list, so each clear or add here must be followed by a
     * notify call.
     */
    private List<DealRecordBean.CBean.ListsBean> mAllRecordData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_trade_item_record, null);
        ButterKnife.bind(this, mView);
        // initData uses mRecycler and mSwipeRefresh, so it must run after ButterKnife.bind.
        initData();
        mIsCreat = true;
        return mView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTradeStatus = bundle.getInt("status", 0);
            mType = bundle.getInt("type", 0);
        }

        // The adapter keeps this list instead of its own data, so later changes to mAllRecordData
        // show up after a notify.
        mAdapter = new DealRecordAdapter(R.layout.item_deal_record, mAllRecordData);
        mHandler = new MyHandler();
        mHandler.setData(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Turns the record's status string into the index passed to the detail screen,
                // e.g. status "1" gives 3 and status "-2" gives 0.
                Map<String, Integer> map = new HashMap<>();
                map.put("-2", 0);
                map.put("-1", 1);
                map.put("0", 2);
                map.put("1", 3);
                map.put("2", 4);
                map.put("3", 5);

                int type = map.get(mAllRecordData.get(position).getStatus());

                // The activity's trade flag picks which detail launcher is used; the modify case
                // below makes the same choice.
                if (DealRecordActivity.getIsTrade()){
                    DealDetailActivity.startTradeSelf(getActivity(), mAllRecordData.get(position).getId(), type);
                } else {
                    DealDetailActivity.startSelf(getActivity(), mAllRecordData.get(position).getId(), type);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_howtouse://交易如何使用
                        if (DealRecordActivity.isTrade) {
                            DialogDealTradeHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        } else {
                            DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        }

                        break;
                    case R.id.text_modify://修改
                        if (DealRecordActivity.getIsTrade()){
                            DealSellActivity.startSelfTradeModify(getActivity(), mAllRecordData.get(position).getId());
                        } else {
                            DealSellActivity.startSelfModify(getActivity(), mAllRecordData.get(position).getId());
                        }
                        break;
                    case R.id.text_offshelf://下架
                        // Sends the off-shelf request for this record's id; the list row is
                        // updated only when the reply reports success.
                        offShelfListenerImpl(mAllRecordData.get(position).getId());
                        break;
                    case R.id.tv_deposit:
                        Intent intent = new Intent(getContext(), DepositActivity.class);
                        intent.putExtra("orderId", mAllRecordData.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total_page 3, pages 1 to 3 are fetched, mPageNext becomes 4, and
                // the next load-more goes to the else branch.
                if (mPageNext <= mTotalPage) {
                    getDealRecord();
                } else {
                    mHandler.setData(mAdapter);
                    // Code 101 makes MyHandler call loadMoreEnd after one second, so the footer
                    // shows that there is nothing more to load.
                    mHandler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        // A hint can come before onCreateView; mIsCreat keeps refreshData from touching the
        // adapter and views before they exist.
        if (isVisibleToUser) {
            if (mIsCreat) {
                if (!mIsLoadData) {
                    mIsLoadData = true;
                    refreshData();
                }

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the case where the visible hint came before the view was created and so skipped
        // the load.
        if (mIsVisibleToUser) {
            if (!mIsLoadData) {
                mIsLoadData = true;
                refreshData();
            }

        }
    }

    private void refreshData() {
        // Clearing and notifying first empties the screen at once; resetting both counters makes
        // getDealRecord ask for page 1.
        mAllRecordData.clear();
        mAdapter.notifyDataSetChanged();
        mPageNext = 1;
        mTotalPage = 1;
        getDealRecord();
    }

    private void showNoData(boolean isShow) {
        // The stub is inflated on the first call; after that it has been replaced in the layout,
        // so findViewById returns null and inflation is skipped.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        // The inflated empty-state layout is looked up once and cached.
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

    //提交商品下架
    private void offShelfListenerImpl(final String id) {

        // Same rule as getDealRecord: type 1 gives false, any other type gives true.
        boolean isSalse;
        if (mType == 1) {
            isSalse = false;
        } else {
            isSalse = true;
        }
        NetWork.getInstance().requestDealsealOff(isSalse, id, Constant.mId, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                CommonUtils.showToast("提交下架失败");
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response != null) {
                    // Here any non-negative code counts as success.
                    if (Integer.parseInt(response.getA()) >= 0) {
                        int position = 0;
                        // Scans the whole list and marks every record with a matching id as
                        // off-shelf with status "-2", which the item-click map turns into index 0.
                        for (int i = 0; i < mAllRecordData.size(); i++) {
                            if (mAllRecordData.get(i).getId().equals(id)) {
                                position = i;
                                mAllRecordData.get(position).setStatus_str("已下架");
                                mAllRecordData.get(position).setStatus("-2");
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                        CommonUtils.showToast("下架成功");
                    } else {
                        // On a negative code the server's message b is shown, or an empty toast if
                        // b is null.
                        CommonUtils.showToast(response.getB() == null ? "" : response.getB());
                    }
                } else {
                    CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                }
            }
        });
    }

    /**
     * Requests page mPageNext for this status and for user Constant.mId, merges the reply into the
     * list and advances the page counters.
     */
    private void getDealRecord() {

        boolean isSalse;

        if (mType == 1) {
            isSalse = false;
        } else {
            isSalse = true;
        }
        NetWork.getInstance().requestDealRecord(isSalse, Constant.mId, String.valueOf(mTradeStatus),
                String.valueOf(mPageNext), new OkHttpClientManager.ResultCallback<DealRecordBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure, code 103 puts the footer into its failed state and the
                        // refresh spinner is stopped.
                        mHandler.setData(mAdapter);
                        mHandler.sendEmptyMessageDelayed(103, 100);
                        mSwipeRefresh.setRefreshing(false);
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(DealRecordBean response) {
                        // Code 102 is posted for every reply, including a bad code or null body,
                        // so the footer always leaves its loading state.
                        mHandler.setData(mAdapter);
                        mHandler.sendEmptyMessageDelayed(102, 100);
                        mSwipeRefresh.setRefreshing(false);
                        if (response != null) {
                            // Unlike the off-shelf reply, only a code greater than 0 counts as
                            // success here.
                            if (Integer.parseInt(response.getA()) > 0) {
                                // A total_page of 0 means there are no records, so the empty-state
                                // view replaces the list.
                                if (response.getC().getTotal_page() > 0) {
                                    showNoData(false);
                                    int nowPage = response.getC().getNow_page();

                                    // A reply is merged only if the server's now_page equals the
                                    // requested page, e.g. mPageNext 2 and now_page 2 appends and
                                    // moves to 3; any other reply is dropped and the counters stay
                                    // as they are.
                                    if (mPageNext == nowPage) {
                                        // Skips any item whose id is already in the list, so
                                        // overlapping pages add no duplicate rows.
                                        for (int i = 0; i < response.getC().getLists().size(); i++) {
                                            boolean isHave = false;
                                            for (int j = 0; j < mAllRecordData.size(); j++) {
                                                if (response.getC().getLists().get(i).getId().equals(mAllRecordData.get(j).getId())) {
                                                    isHave = true;
                                                    break;
                                                }
                                            }

                                            if(!isHave){
                                                mAllRecordData.add(response.getC().getLists().get(i));
                                            }
                                        }

                                        mAdapter.notifyDataSetChanged();
                                        mPageNext = mPageNext + 1;
                                        // The total is taken from every accepted page, so the
                                        // load-more limit follows the server's latest count.
                                        mTotalPage = response.getC().getTotal_page();
                                    }

                                } else {
                                    showNoData(true);
                                }
                            } else {
                                LogUtils.e("获取交易记录返回数据失败");
                            }
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                        }

                    }
                });
    }

    /**
     * Maps message codes to load-more footer states; it holds the adapter only through a weak
     * reference, so a message that arrives after the adapter is gone is ignored.
     */
    public static class MyHandler extends Handler {

        WeakReference<DealRecordAdapter> weak;

        private void setData(DealRecordAdapter adapter) {
            weak = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // weak is assigned by setData before each message is sent from this fragment.
            DealRecordAdapter adapter = weak.get();
            if (adapter == null) {
                return;
            }

            switch (msg.what) {
                case 101:
                    adapter.getLoadMoreModule().loadMoreEnd();
                    break;
                case 102:
                    adapter.getLoadMoreModule().loadMoreComplete();
                    break;
                case 103:
                    adapter.getLoadMoreModule().loadMoreFail();
                    break;

                default:
                    break;
            }
        }
    }

}

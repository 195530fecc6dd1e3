/*
 * Shows a paged, pull-to-refresh list of trade records for one status filter, read from the
 * "model" argument, and lets each row open details, open the modify screen, take the record down
 * or open the deposit screen. onCreateView, pull-to-refresh and viewCharge each clear the list,
 * reset both page counters to 1 and call getDealRecord; the adapter's load-more listener calls it
 * again until page_next passes page_total. The request callback appends records not yet listed,
 * advances the counters and posts delayed codes to the handler, which settles the adapter's
 * load-more state. DealRecordActivity.getIsTrade() is read at each request or click to pick
 * between two request and screen variants.
 */
package com.g07072.gamebox.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DealRecordFragment extends Fragment {

    /**
     * Sent as a string with every record request, so each fragment instance only ever lists one
     * status filter.
     */
    private int mModel;//交易记录状态
    private ConstraintLayout emptyLayout;//无交易记录布局
    private LinearLayout dealLayout;//获取交易记录布局

    private DealRecordAdapter adapter;  //适配器
    private List<DealRecordBean.CBean.ListsBean> allRecordData;//交易记录数据
    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;//刷新布局
    /**
     * Updated from each accepted response; starting at 1 lets the first load-more pass the
     * page_next <= page_total check.
     */
    private int page_total = 1;                   //页码总数
    /**
     * Page number sent with the next request; it is only advanced after the response for that same
     * page is accepted.
     */
    private int page_next = 1;                    //下一页页码


    /**
     * The codes match the load-more module's three end states: 101 means no more pages, 102 means
     * a page arrived and 103 means the request failed. Senders post them with a delay of 1000 ms
     * for 101 and 100 ms otherwise.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
            }
        }
    };

    @SuppressLint("RtlHardcoded")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_deal_record, container, false);
        Bundle bundle = getArguments();
        // Callers must supply an arguments Bundle; if the "model" key is missing, getInt returns
        // 0.
        mModel = bundle.getInt("model");

        // The list is created before initViews because the adapter wraps this same list, so later
        // clear and add calls show up after notifyDataSetChanged.
        allRecordData = new ArrayList<>();
        page_total = 1;
        page_next = 1;

        initViews(view);
        getDealRecord();
        return view;
    }

    /**
     * 清空数据并重新加载交易记录
     */
    public void viewCharge() {
        // This does the same reset as pull-to-refresh: the rows are emptied and both counters go
        // back to 1, so the next request asks for page 1 and nothing from before survives.
        allRecordData.clear();
        adapter.notifyDataSetChanged();
        page_total = 1;
        page_next = 1;
        getDealRecord();
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        dealLayout = view.findViewById(R.id.deal_root);
        emptyLayout = view.findViewById(R.id.empty_root);
        swipeRefreshLayout = view.findViewById(R.id.deal_record_root);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /*
                 * 下拉刷新操作,重新请求网络
                 */
                allRecordData.clear();
                adapter.notifyDataSetChanged();
                page_total = 1;
                page_next = 1;
                getDealRecord();
            }
        });

        adapter = new DealRecordAdapter(R.layout.item_deal_record, allRecordData);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Turns the server's status strings into the indexes 0 to 5 that the detail screen
                // takes; for example, "0" becomes 2 and "-2" becomes 0. Only these six strings
                // have an entry.
                Map<String, Integer> map = new HashMap<>();
                map.put("-2", 0);
                map.put("-1", 1);
                map.put("0", 2);
                map.put("1", 3);
                map.put("2", 4);
                map.put("3", 5);
                int status = map.get(allRecordData.get(position).getStatus());

                // The same flag that chose the request endpoint also chooses which detail screen
                // variant opens for the record id.
                if(DealRecordActivity.getIsTrade()) {
                    DealDetailActivity.startTradeSelf(getActivity(), allRecordData.get(position).getId(), status);
                } else {
                    DealDetailActivity.startSelf(getActivity(), allRecordData.get(position).getId(), status);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                /*
                 * 不同的点击效果
                 */
                switch (view.getId()) {
                    /*
                     * 如何使用
                     */
                    case R.id.text_howtouse:
                        // Reads the activity's static flag directly, while the other branches go
                        // through getIsTrade().
                        if (DealRecordActivity.isTrade) {
                            DialogDealTradeHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        } else {
                            DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        }
                        break;

                    /*
                     * 跳转修改页面
                     */
                    case R.id.text_modify:
                       if(DealRecordActivity.getIsTrade()) {
                           DealSellActivity.startSelfTradeModify(getActivity(), allRecordData.get(position).getId());
                       } else {
                           DealSellActivity.startSelfModify(getActivity(), allRecordData.get(position).getId());
                       }
                        break;

                    /**
                     * 下架
                     */
                    case R.id.text_offshelf:
                        // The row only changes after the server confirms, inside
                        // offShelfListenerImpl's success branch.
                        offShelfListenerImpl(allRecordData.get(position).getId());
                        break;
                    case R.id.tv_deposit:
                        // The deposit screen receives the record id under the "orderId" extra.
                        Intent intent = new Intent(getContext(),DepositActivity.class);
                        intent.putExtra("orderId",allRecordData.get(position).getId());
                        startActivity(intent);
                        break;

                }
            }
        });

        /*
         * recyclerView设置
         */
        recyclerView = view.findViewById(R.id.recycler_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Passes 5, which is used as a pixel height both for the gap under each row and for the
        // drawn divider.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the last page loads, page_next has already moved past it. For example,
                // once page 3 of 3 arrives, page_next is 4, so no request is made and the module
                // is told the list has ended after 1 s.
                if (page_next <= page_total) {
                    getDealRecord();
                } else {
                    handler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        });
    }

    /**
     * 获取交易记录
     */
    private void getDealRecord() {
        // The flag is read on every call, so each page uses whatever variant the activity reports
        // at that moment.
        boolean isTrade = DealRecordActivity.getIsTrade();
        NetWork.getInstance().requestDealRecord(isTrade, Constant.mId, String.valueOf(mModel), String.valueOf(page_next)
                , new OkHttpClientManager.ResultCallback<DealRecordBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks stop the refresh spinner, so a pull-to-refresh always
                        // ends whether the request fails or succeeds.
                        handler.sendEmptyMessageDelayed(103, 100);
                        swipeRefreshLayout.setRefreshing(false);
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(DealRecordBean response) {
                        handler.sendEmptyMessageDelayed(102, 100);
                        swipeRefreshLayout.setRefreshing(false);
                        // The "a" field is parsed as an int; a value of zero or less only logs,
                        // and the list and counters stay as they are.
                        if (Integer.parseInt(response.getA()) <= 0) {
                            LogUtils.e("获取交易记录返回数据失败");
                        } else if (response.getC().getTotal_page() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            dealLayout.setVisibility(View.VISIBLE);
                            int now_page = response.getC().getNow_page();
                            // Only a response for the page that was asked for is accepted. A late
                            // or repeated response for another page, for example after a refresh
                            // reset page_next to 1, is dropped without appending.
                            if (page_next == now_page) {
                                boolean isHave;
                                // Each incoming record is compared by id against every listed
                                // record and skipped if already present. This keeps a row from
                                // appearing twice if it shifted onto the next page between
                                // requests.
                                for (int i = 0; i < response.getC().getLists().size(); i++) {
                                    isHave = false;
                                    for (int j = 0; j < allRecordData.size(); j++) {
                                        if (response.getC().getLists().get(i).getId().equals(allRecordData.get(j).getId())) {
                                            isHave = true;
                                            break;
                                        }
                                    }
                                    if (!isHave) {
                                        allRecordData.add(response.getC().getLists().get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The counters move only after a page is merged, so a rejected or
                                // failed response leaves the same page to be requested again.
                                page_next++;
                                page_total = response.getC().getTotal_page();
                            }
                        }
                    }
                });
    }

    /*
     * 提交下架
     */
    private void offShelfListenerImpl(final String id) {
        boolean isTrade = DealRecordActivity.getIsTrade();
        NetWork.getInstance().requestDealsealOff(isTrade, id, Constant.mId, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getActivity(), "提交下架失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                // Only a negative "a" counts as failure here and shows the server's "b" message;
                // zero is treated as success, unlike in getDealRecord.
                if (Integer.parseInt(response.getA()) < 0) {
                    Toast.makeText(getActivity(),response.getB(),Toast.LENGTH_SHORT).show();
                } else {
                    // Every row with this id is marked locally with status "-2", which the click
                    // map turns into index 0, so the list matches without a reload.
                    for (int i = 0; i < allRecordData.size(); i++) {
                        if (allRecordData.get(i).getId().equals(id)) {
                            allRecordData.get(i).setStatus_str("已下架");
                            allRecordData.get(i).setStatus("-2");
                            adapter.notifyItemChanged(i);
                        }
                    }
                    Toast.makeText(getActivity(), "下架成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * RecyclerView的分割线
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;
        private Paint dividerPaint;

        public SpacesItemDecoration(int height) {
            dividerHeight = height;
            dividerPaint = new Paint();
            dividerPaint.setColor(getResources().getColor(R.color.common_line_gray_l));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserves dividerHeight pixels below every item; onDraw paints into this gap.
            outRect.bottom = dividerHeight;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left;
            int right;
            int top;
            int bottom;

            int count = parent.getChildCount();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            // Stops at count - 1, so no divider is drawn under the last attached child. Each bar
            // spans the padded width from a child's bottom edge down dividerHeight pixels.
            for (int index = 0; index < count - 1; index++) {
                View view = parent.getChildAt(index);
                top = view.getBottom();
                bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}

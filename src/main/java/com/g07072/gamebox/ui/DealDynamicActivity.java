/*
 * Shows a paged, pull-to-refresh list of completed deals, taken from the trade list or the
 * ordinary deal list depending on the "trade" extra. getDealList requests page page_next. When the
 * response says it is that page, the code merges its items by id into allDealData, advances
 * page_next and records the total page count in page_total. The load-more listener keeps
 * requesting while page_next does not pass page_total, and the Handler turns codes 101 to 103 into
 * the adapter's end, complete and fail states after a short delay. Refresh clears the list and the
 * counters before requesting page 1, and a tap opens the deal's detail in sold-out mode.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealAdapter;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealDynamicActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageLeft;
    private TextView activityTitle;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private DealAdapter adapter;
    /**
     * The same list is handed to the adapter in initViews; the code here changes it and then calls
     * notifyDataSetChanged to redraw.
     */
    private List<DealBean.CBean.ListsBean> allDealData;


    /**
     * page_next is the page to request next; page_total starts at 1 so that a load-more before any
     * response still passes the check.
     */
    private int page_next = 1;
    private int page_total = 1;
    private boolean isTrade = false;
    /**
     * 加载更多状态：101 全部加载完，102 加载完成，103 加载失败
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    adapter.getLoadMoreModule().loadMoreFail();
                    break;
                case 102:
                    adapter.getLoadMoreModule().loadMoreComplete();
                    break;
                case 101:
                    adapter.getLoadMoreModule().loadMoreEnd();
                    break;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_dynamic);
        APPUtil.settoolbar(getWindow(), this);
        // Read before getDealList runs at the end of onCreate, because that call picks its request
        // by this flag.
        isTrade = getIntent().getBooleanExtra("trade", false);
        // Must exist before initViews, because the adapter is built on this list.
        allDealData = new ArrayList<>();
        initViews();
        getDealList();
    }

    private void initViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        activityTitle.setText("成交动态");
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_dynamic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging from page 1.
                getDealList_refresh();
            }
        });

        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isTrade){
                    // Both branches open the detail in DD_ALL_SELLOUT mode, which shows a sold-out
                    // button without a buy action; only the trade flag differs.
                    DealDetailActivity.startTradeSelf(DealDynamicActivity.this, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLOUT);
                }else{
                    DealDetailActivity.startSelf(DealDynamicActivity.this, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLOUT);
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_dynamic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1 of 3 has loaded, page_next is 2 and page_total is 3, so
                // pages 2 and 3 are requested in turn; after page 3, page_next is 4 and the end
                // state is posted after one second.
                if (page_next <= page_total) {
                    getDealList();
                } else {
                    handler.sendEmptyMessageDelayed(101, 1000);
                }

            }
        });
    }

    private void getDealList_refresh() {
        // The list is emptied and the adapter told at once, then both counters reset so that the
        // next request is for page 1.
        allDealData.clear();
        adapter.notifyDataSetChanged();

        page_next = 1;
        page_total = 1;

        getDealList();
    }

    private void getDealList() {
        if(isTrade){
            // Page numbers go out as decimal strings, so page_next 2 becomes "2".
            NetWork.getInstance().requestTradeDealList("", Constant.mId, "0", "1", String.format("%d", page_next),
                    new OkHttpClientManager.ResultCallback<DealBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // The fail state follows after 100 ms and the refresh spinner stops;
                            // page_next is unchanged, so the next load-more retries the same page.
                            handler.sendEmptyMessageDelayed(103, 100);
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(DealBean response) {
                            // The complete state is posted even when the code check or page check
                            // below rejects the data.
                            handler.sendEmptyMessageDelayed(102, 100);
                            swipeRefreshLayout.setRefreshing(false);

                            // A must parse as an integer; a non-numeric value throws here.
                            if (Integer.parseInt(response.getA()) > 0) {
                                // Despite its name, this holds the page number the server says it
                                // returned. Only a response for the page just asked for is merged,
                                // so a reply for an older page that arrives after a refresh is
                                // dropped.
                                int totalPage = response.getC().getNow_page();
                                if (page_next == totalPage) {
                                    boolean flag;
                                    // Items whose id is already in the list are skipped. For
                                    // example, if an entry from page 1 shows up again on page 2
                                    // after new deals shift the list, it is not added twice.
                                    for (int j = 0; j < response.getC().getLists().size(); j++) {
                                        flag = false;
                                        for (DealBean.CBean.ListsBean i : allDealData) {
                                            if (response.getC().getLists().get(j).getId().equals(i.getId())) {
                                                flag = true;
                                                break;
                                            }
                                        }
                                        if (!flag)
                                            allDealData.add(response.getC().getLists().get(j));
                                    }
                                    adapter.notifyDataSetChanged();
                                    // page_next moves on only after a matching page is merged, and
                                    // page_total is taken from that same response.
                                    page_next++;
                                    page_total = response.getC().getTotal_page();
                                }
                            } else {
                                LogUtils.e("获取成交动态返回数据失败");
                            }
                        }
                    });
        }else{
            // Same flow as the trade branch, but it uses the ordinary deal list request.
            NetWork.getInstance().requestDealList("", Constant.mId, "0", "1", String.format("%d", page_next),
                    new OkHttpClientManager.ResultCallback<DealBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            handler.sendEmptyMessageDelayed(103, 100);
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(DealBean response) {
                            handler.sendEmptyMessageDelayed(102, 100);
                            swipeRefreshLayout.setRefreshing(false);

                            if (Integer.parseInt(response.getA()) > 0) {
                                int totalPage = response.getC().getNow_page();
                                if (page_next == totalPage) {
                                    boolean flag;
                                    for (int j = 0; j < response.getC().getLists().size(); j++) {
                                        flag = false;
                                        for (DealBean.CBean.ListsBean i : allDealData) {
                                            if (response.getC().getLists().get(j).getId().equals(i.getId())) {
                                                flag = true;
                                                break;
                                            }
                                        }
                                        if (!flag)
                                            allDealData.add(response.getC().getLists().get(j));
                                    }
                                    adapter.notifyDataSetChanged();
                                    page_next++;
                                    page_total = response.getC().getTotal_page();
                                }
                            } else {
                                LogUtils.e("获取成交动态返回数据失败");
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_image_left) {
            finish();
        }
    }

    /**
     * Without the extra, isTrade stays false and the ordinary list is shown.
     */
    public static void startSelf(Context context){
        context.startActivity(new Intent(context, DealDynamicActivity.class));
    }

    public static void startTradeSelf(Context context){
        Intent intent = new Intent(context, DealDynamicActivity.class);
        intent.putExtra("trade", true);
        context.startActivity(intent);
    }
}

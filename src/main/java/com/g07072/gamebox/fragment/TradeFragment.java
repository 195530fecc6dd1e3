/*
 * Shows a paged, pull-to-refresh list of deal items in a RecyclerView and lets the user filter it
 * by sale status and by game, and cycle its sort order. Every filter or sort change goes through
 * getDealList_refresh. That method clears the list, resets the page counters and bumps
 * requestVersion before getDealList fetches page one. Each network reply is appended only if it
 * still matches that version and the page being awaited. The static TYPE picks which of two list
 * endpoints and detail launchers are used. Paging feedback goes through handler messages 101 to
 * 103, and handler1 fills or hides a pinned item block.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealAdapter;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.ui.DealDynamicActivity;
import com.g07072.gamebox.ui.DealGameFilterActivity;
import com.g07072.gamebox.ui.DealNoticeActivity;
import com.g07072.gamebox.ui.DealRecordActivity;
import com.g07072.gamebox.ui.DealSellActivity;
import com.g07072.gamebox.ui.DealServiceActivity;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TradeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Intent-extra key for a game name; startSelf writes a value under it and onActivityResult
     * reads the filter result under the same key.
     */
    public static final String GAME_NAME = "gameName";

    private TextView textMore;

    private TextView tv_trade_1;
    private TextView tv_trade_2;
    private TextView tv_trade_3;
    private TextView tv_trade_4;
    private TextView tv_trade_5;
    private TextView tv_trade_6;
    private TextView tv_trade_7;

    private TextView filtrateGame;
    private TextView filtrateGameName;
    private TextView filtrateStatus;
    private TextView rankPrice;

    private TextView textViewPop1;
    private TextView textViewPop2;
    private PopupWindow popupWindow;

    private SwipeRefreshLayout swipeRefreshLayout;

    private String mGameName = "";

    // 状态筛选类型
    public static final String TYPE_SELLING = "0";
    /**
     * Sent to the server as the status filter and compared in the item click listener to choose
     * the detail mode; currentType is only ever assigned one of these two constants.
     */
    public static final String TYPE_SELLOUT = "1";

    // 排序方式
    public static final String TIME_NAVIGATION = "0";
    /**
     * The three sort values in the order index cycles through them: 0 goes with the "时间" label,
     * while 1 and 2 go with "价格" and the down and up arrow icons respectively.
     */
    public static final String PRICE_NAVIGATION = "1";
    public static final String PRICE_POSITIVE = "2";

    /*商品交易类型是1*/
    public static int TYPE = 1;

    /*  置顶item*/
    private ConstraintLayout item_deal_root;
    /**
     * Pinned-item views; flash_li1 is the container that handler1 shows or hides, and the other
     * views take fields of the first entry of flashCommodityResult.
     */
    private LinearLayout flash_li1;
    private TextView text_deal_time, text_deal_title, text_deal_game_name, text_deal_price,tv_server;
    private ImageView image_deal;

    //置顶商品数据
    private FlashCommodityResult flashCommodityResult;

    /**
     * Backing list owned by the fragment and handed to DealAdapter, so changes made here appear
     * only after adapter.notifyDataSetChanged(). Because every added item is checked against the
     * ids already present, it holds items with distinct ids across all loaded pages.
     */
    private List<DealBean.CBean.ListsBean> allDealData;

    private String[] sortWay = new String[]{TIME_NAVIGATION, PRICE_NAVIGATION, PRICE_POSITIVE};
    /**
     * index selects the sort value sent with each request; it stays within 0..2 because
     * ascendingOrderWayChangedListenerImpl takes it modulo 3.
     */
    private int index = 0;

    private DealAdapter adapter;

    //出售  出售完成
    private String currentType = TYPE_SELLING;

    // 分页参数
    private int page_next = 1;
    /**
     * page_next is the page to request next and page_total is the last page the server reported.
     * Both start at 1, and page_total is overwritten from each accepted reply.
     */
    private int page_total = 1;

    // Raised on each refresh; a reply from an earlier list is ignored.
    private int requestVersion = 0;

    /**
     * On message 2, fills the pinned block from the first entry of flashCommodityResult, so that
     * result must hold at least one entry before 2 is sent. Message 3 hides the block, and any
     * other code is ignored.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 2:
                    flash_li1.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(flashCommodityResult.getLists().get(0).getPic1()).into(image_deal);
                    text_deal_title.setText(flashCommodityResult.getLists().get(0).getTitle());
                    text_deal_game_name.setText(flashCommodityResult.getLists().get(0).getGamename());
                    text_deal_price.setText(flashCommodityResult.getLists().get(0).getPrices());
                    text_deal_time.setText(flashCommodityResult.getLists().get(0).getTime());
                    tv_server.setText(flashCommodityResult.getLists().get(0).getServer());
                    break;
                case 3:
                    flash_li1.setVisibility(View.GONE);
                    break;
            }

        }
    };

    /**
     * Static flag set to true just before the sell screen opens through startSelfTradeNew, and to
     * false before startSelfNew; being static, it is held at class level rather than per fragment.
     */
    public static boolean isTrade;

    /**
     * Drives the adapter's load-more footer: 101 ends paging, 102 marks one page loaded and 103
     * marks a failed load. The network callbacks and the load-more listener post these after a
     * delay instead of calling the module directly.
     */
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


    /**
     * Creates the backing list before initViews because the adapter built there wraps it, then
     * requests the first page with requestVersion still 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_trade, null);
        allDealData = new ArrayList<>();
        context = getActivity();
        initViews();
        getDealList();
        return fragment_view;
    }

    /**
     * Binds every view, routes button clicks to this fragment's onClick, sets the initial filter
     * colours and builds the adapter, list and load-more hook. It must run before any fetch
     * callback arrives, since those callbacks touch swipeRefreshLayout and adapter.
     */
    private void initViews() {

        item_deal_root = fragment_view.findViewById(R.id.item_deal_root);
        item_deal_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reads only the first pinned entry. A sell value of 1 shows a sold toast instead
                // of opening details; otherwise a devicetype of "1" picks startSelf and any other
                // value picks startTradeSelf.
                if (flashCommodityResult.getLists().get(0).getSell() == 1) {
                    Toast.makeText(getActivity(), "已出售", Toast.LENGTH_SHORT).show();
                } else {
                    if (flashCommodityResult.getLists().get(0).getDevicetype().equals("1")) {
                        DealDetailActivity.startSelf(context, flashCommodityResult.getLists().get(0).getId(), DealDetailActivity.DD_ALL_SELLING);
                    } else {
                        DealDetailActivity.startTradeSelf(context, flashCommodityResult.getLists().get(0).getId(), DealDetailActivity.DD_ALL_SELLING);
                    }
                }
            }
        });
        flash_li1 = fragment_view.findViewById(R.id.flash_li1);
        tv_server = fragment_view.findViewById(R.id.tv_server);
        text_deal_time = fragment_view.findViewById(R.id.text_deal_time);
        image_deal = fragment_view.findViewById(R.id.image_deal);
        text_deal_title = fragment_view.findViewById(R.id.text_deal_title);
        text_deal_game_name = fragment_view.findViewById(R.id.text_deal_game_name);
        text_deal_price = fragment_view.findViewById(R.id.text_deal_price);


        textMore = fragment_view.findViewById(R.id.toolbar_more);
        textMore.setOnClickListener(this);
        /*交易入口按钮*/
        tv_trade_1 = fragment_view.findViewById(R.id.tv_trade_1);
        // All seven entry buttons route to onClick below, which tells them apart by view id.
        tv_trade_1.setOnClickListener(this);
        tv_trade_2 = fragment_view.findViewById(R.id.tv_trade_2);
        tv_trade_2.setOnClickListener(this);
        tv_trade_3 = fragment_view.findViewById(R.id.tv_trade_3);
        tv_trade_3.setOnClickListener(this);
        tv_trade_4 = fragment_view.findViewById(R.id.tv_trade_4);
        tv_trade_4.setOnClickListener(this);
        tv_trade_5 = fragment_view.findViewById(R.id.tv_trade_5);
        tv_trade_5.setOnClickListener(this);
        tv_trade_6 = fragment_view.findViewById(R.id.tv_trade_6);
        tv_trade_6.setOnClickListener(this);
        tv_trade_7 = fragment_view.findViewById(R.id.tv_trade_7);
        tv_trade_7.setOnClickListener(this);
        filtrateStatus = fragment_view.findViewById(R.id.filtrate_status);
        filtrateStatus.setOnClickListener(this);
        filtrateGame = fragment_view.findViewById(R.id.filtrate_game);
        filtrateGame.setOnClickListener(this);
        filtrateGameName = fragment_view.findViewById(R.id.filtrate_game_name);
        filtrateGameName.setOnClickListener(this);

        // The initial colours match the default selling, all-games filter, with the status label
        // as the highlighted one.
        filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
        filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
        filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));


        rankPrice = fragment_view.findViewById(R.id.rank_price);
        rankPrice.setOnClickListener(this);

        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh drops all loaded pages and starts again from page 1 with the current
        // filters; either network callback clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDealList_refresh();
            }
        });

        adapter = new DealAdapter(R.layout.item_deal, allDealData);
        // position indexes allDealData directly, so the list and the adapter must stay in step.
        // The detail mode follows currentType (selling or sold out), and TYPE picks startSelf when
        // it is 1 and startTradeSelf otherwise.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (currentType.equals(TYPE_SELLING)) {
                    if (TYPE == 1) {//非交易进入
                        DealDetailActivity.startSelf(context, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLING);
                    } else {
                        DealDetailActivity.startTradeSelf(context, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLING);
                    }
                } else if (currentType.equals(TYPE_SELLOUT)) {
                    if (TYPE == 1) {//非交易进入
                        DealDetailActivity.startSelf(context, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLOUT);
                    } else {
                        DealDetailActivity.startTradeSelf(context, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLOUT);
                    }
                }
            }
        });

        RecyclerView recyclerView = fragment_view.findViewById(R.id.deal_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // 触底翻页
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            // Called when the list scrolls to its end. Example: after page 3 of 3 is accepted,
            // page_next is 4, so 4 <= 3 fails and message 101 is posted after one second to show
            // the end footer instead of fetching.
            @Override
            public void onLoadMore() {
                if (page_next <= page_total) {
                    getDealList();
                } else {
                    handler.sendEmptyMessageDelayed(101, 1000); // 没有更多数据了
                }
            }
        });
    }

    /**
     * Starts the list over. Bumping requestVersion makes any reply still in flight for the old
     * list fail the version check in getDealList, so stale items never mix into the new list.
     * Clearing and notifying first keeps the adapter from showing removed rows.
     */
    private void getDealList_refresh() {
        allDealData.clear();
        adapter.notifyDataSetChanged();
        page_next = 1;
        page_total = 1;
        requestVersion++;
        getDealList();
    }

    /**
     * Requests page page_next with the current game name, Constant.mId, sort value and status,
     * capturing requestVersion as requestId at call time. Both branches share the same reply
     * handling and differ only in the endpoint picked by the static TYPE: 1 uses requestDealList
     * and any other value uses requestTradeDealList.
     */
    private void getDealList() {
        final int requestId = requestVersion;
        if (TYPE == 1) {//非交易
            NetWork.getInstance().requestDealList(mGameName, Constant.mId, sortWay[index], currentType, String.valueOf(page_next),
                    new OkHttpClientManager.ResultCallback<DealBean>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            // On failure the footer goes to its failed state and the spinner
                            // stops. page_next is not advanced, so the next load-more retries the
                            // same page.
                            handler.sendEmptyMessageDelayed(103, 100);
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(DealBean dealBean) {
                            // Footer and spinner are reset for every reply, including replies
                            // later ignored as stale.
                            handler.sendEmptyMessageDelayed(102, 100);
                            swipeRefreshLayout.setRefreshing(false);

                            // A positive status field means the body carries a page. Any other
                            // value is only logged, and the list and counters stay as they were.
                            if (Integer.parseInt(dealBean.getA()) > 0) {
                                // 页码与请求的不一致时不更新数据
                                int numberOfNewPage = dealBean.getC().getNow_page();
                                // Accepts the page only when it belongs to the current list and is
                                // the page being awaited. Example: page_next is 2 and a refresh
                                // bumps requestVersion from 0 to 1 and resets page_next to 1. The
                                // old reply, with requestId 0 and now_page 2, is dropped, and the
                                // new request's reply with now_page 1 is kept.
                                if (requestId == requestVersion && page_next == numberOfNewPage) {

                                    // Appends each incoming item whose id is not yet present. It
                                    // compares against the growing list, so repeats within the
                                    // same page are skipped too. Example: with loaded ids A, B and
                                    // C, a page of C, D, D adds only one D. The cost grows with
                                    // the product of the two list sizes.
                                    for (int i = 0; i < dealBean.getC().getLists().size(); i++) {
                                        boolean idIsSimilar = false;
                                        for (int j = 0; j < allDealData.size(); j++) {
                                            if (dealBean.getC().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                                idIsSimilar = true;
                                                break;
                                            }
                                        }

                                        if (!idIsSimilar) {
                                            allDealData.add(dealBean.getC().getLists().get(i));

                                        }
                                    }

                                    // Counters move only after a page is accepted: page_next
                                    // advances by one, and page_total takes the server's latest
                                    // value, which the load-more listener compares against.
                                    adapter.notifyDataSetChanged();
                                    page_next++;
                                    page_total = dealBean.getC().getTotal_page();
                                }
                            } else {
                                LogUtils.e("获取商品列表返回数据失败");
                            }
                        }
                    });


        } else {
            // Same flow as the branch above against the trade endpoint; the version and page
            // checks, id de-duplication and counter updates behave identically.
            NetWork.getInstance().requestTradeDealList(mGameName, Constant.mId, sortWay[index], currentType, String.valueOf(page_next),
                    new OkHttpClientManager.ResultCallback<DealBean>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            handler.sendEmptyMessageDelayed(103, 100);
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(DealBean dealBean) {
                            handler.sendEmptyMessageDelayed(102, 100);
                            swipeRefreshLayout.setRefreshing(false);

                            if (Integer.parseInt(dealBean.getA()) > 0) {
                                // 页码与请求的不一致时不更新数据
                                int numberOfNewPage = dealBean.getC().getNow_page();
                                if (requestId == requestVersion && page_next == numberOfNewPage) {

                                    for (int i = 0; i < dealBean.getC().getLists().size(); i++) {
                                        boolean idIsSimilar = false;
                                        for (int j = 0; j < allDealData.size(); j++) {
                                            if (dealBean.getC().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                                idIsSimilar = true;
                                                break;
                                            }
                                        }

                                        if (!idIsSimilar) {
                                            allDealData.add(dealBean.getC().getLists().get(i));

                                        }
                                    }

                                    adapter.notifyDataSetChanged();
                                    page_next++;
                                    page_total = dealBean.getC().getTotal_page();
                                }
                            } else {
                                LogUtils.e("获取商品列表返回数据失败");
                            }
                        }
                    });
        }


    }

    /**
     * Builds and shows the status dropdown under the status label each time that label is tapped.
     * Choosing either option closes the popup and sets currentType. It also resets the game filter
     * to "全部" with an empty mGameName, restores the status-highlighted colours and refreshes the
     * list, so a status change also clears any game filter.
     */
    private void filtrateStatusInputListenerImpl() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_deal_pop_status, null);
        textViewPop1 = contentView.findViewById(R.id.text_pop_1);
        textViewPop2 = contentView.findViewById(R.id.text_pop_2);

        textViewPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing first also runs the dismiss listener, which nulls popupWindow and
                // restores the window's brightness.
                popupWindow.dismiss();
                currentType = TYPE_SELLING;
                filtrateStatus.setText("最新出售");
                filtrateGame.setText("游戏筛选 : ");
                filtrateGameName.setText("全部");
                mGameName = "";

                filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));

                getDealList_refresh();
            }
        });

        textViewPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                currentType = TYPE_SELLOUT;
                filtrateStatus.setText("最新成交");
                filtrateGame.setText("游戏筛选 : ");
                filtrateGameName.setText("全部");
                mGameName = "";

                filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_h));
                filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                filtrateGameName.setTextColor(getResources().getColor(R.color.common_text_gray_l));

                getDealList_refresh();
            }
        });

        // The window is focusable and outside-touchable with a translucent background, so a touch
        // outside it or Back closes it.
        try {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_transparent));
            popupWindow.setBackgroundDrawable(dw);

            int[] location = new int[2];
            filtrateStatus.getLocationOnScreen(location);

            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // Dims the whole host window to half opacity while the popup is up; the dismiss
            // listener sets it back to 1.
            backgroundAlpha(0.5f);
            popupWindow.showAsDropDown(filtrateStatus);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    backgroundAlpha(1f);
                }
            });

            // Highlights whichever option matches the current status, so the open popup shows the
            // active filter.
            if (currentType == TYPE_SELLING) {
                textViewPop1.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewPop2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
            } else {
                textViewPop1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                textViewPop2.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the alpha in the activity's window attributes, which affects the entire activity window
     * rather than just this fragment; getActivity() must be non-null when this is called.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Opens the game picker for a result; the chosen name comes back through onActivityResult
     * under GAME_NAME.
     */
    private void filtrateGameInputListenerImpl() {
        Intent intent = new Intent(getContext(), DealGameFilterActivity.class);
        startActivityForResult(intent, DealGameFilterActivity.REQUEST_CODE);
    }

    /**
     * Advances the sort mode one step, updates the label and arrow, then refreshes the list with
     * the new sort value.
     */
    private void ascendingOrderWayChangedListenerImpl() {
        Drawable drawable = null;

        // Cycles 0 -> 1 -> 2 -> 0. For example, from 2 the sum is 3, and 3 % 3 = 0 gives the time
        // label with the down arrow.
        index += 1;
        index = index % 3;

        if (index == 0) {
            rankPrice.setText("时间");
            drawable = getResources().getDrawable(R.mipmap.rank_down);

        } else if (index == 1) {

            rankPrice.setText("价格");
            drawable = getResources().getDrawable(R.mipmap.rank_down);
        } else if (index == 2) {
            rankPrice.setText("价格");
            drawable = getResources().getDrawable(R.mipmap.rank_up);
        }

        // Bounds must be set by hand because setCompoundDrawables draws each drawable with its own
        // bounds rather than its intrinsic size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankPrice.setCompoundDrawables(null, null, drawable, null);
        }

        // 排序, 同步刷新列表
        getDealList_refresh();
    }


    /**
     * Dispatches every button click by view id. The sell, buy and record buttons require
     * Constant.mIsLogined; when it is false they show a toast and open login. The other buttons
     * need no login.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {
            case R.id.toolbar_image_left:
                break;
            case R.id.toolbar_more:
                DealNoticeActivity.startSelf(context);
                break;
            case R.id.filtrate_status:
                filtrateStatusInputListenerImpl();
                break;
            case R.id.filtrate_game:
            case R.id.filtrate_game_name:
                filtrateGameInputListenerImpl();
                break;
            case R.id.rank_price:
                ascendingOrderWayChangedListenerImpl();
                break;

            case R.id.tv_trade_1://销售出售1
                if (!Constant.mIsLogined) {
                    Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(context);
                } else {
                    isTrade = true;
                    DealSellActivity.startSelfTradeNew(context);
                }

                break;
            case R.id.tv_trade_2://购买销售2
                if (!Constant.mIsLogined) {
                    Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(context);
                } else {
                    isTrade = false;
                    DealSellActivity.startSelfNew(context);
                }

                break;
            case R.id.tv_trade_3://售购记录3
                if (!Constant.mIsLogined) {
                    Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(context);
                } else {
                    // When TYPE is 2, the records screen opens in its alternate mode because true
                    // is passed.
                    if (TYPE == 2) {
                        DealRecordActivity.startSelf(context, true);
                    } else {
                        DealRecordActivity.startSelf(context);
                    }
                }

                break;
            case R.id.tv_trade_4://购买须知
                DealServiceActivity.startSelf(context);
                break;
            // Switching TYPE between 2 and 1 changes which endpoint getDealList calls, so the list
            // is rebuilt. Status, game name and sort stay as they were.
            case R.id.tv_trade_5://交易
                TYPE = 2;
                getDealList_refresh();
                break;
            case R.id.tv_trade_6://商品
                TYPE = 1;
                getDealList_refresh();
                break;
            case R.id.tv_trade_7://动态
                // The dynamic screen launcher follows TYPE, matching the list currently shown.
                if (TYPE == 1) {
                    DealDynamicActivity.startSelf(context);
                } else {
                    DealDynamicActivity.startTradeSelf(context);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_CODE from the game filter is handled. Other codes leave mGameName and the
        // list unchanged, and data is read only in this case.
        if (resultCode == DealGameFilterActivity.RESULT_CODE) { // 游戏名
            // The new name replaces any earlier one. The colour changes move the highlight from
            // the status label to the game filter, the reverse of the reset done by the popup
            // handlers.
            mGameName = data.getStringExtra(GAME_NAME);
            filtrateGameName.setText(mGameName);

            filtrateStatus.setTextColor(getResources().getColor(R.color.common_text_gray_l));
            filtrateGame.setTextColor(getResources().getColor(R.color.common_text_gray_h));
            filtrateGameName.setTextColor(getResources().getColor(R.color.colorPrimary));
            getDealList_refresh();
        }
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, TradeFragment.class);
        context.startActivity(intent);
    }

    // game
    public static void startSelf(Context context, String gameName) {
        Intent intent = new Intent(context, TradeFragment.class);
        // The extra uses the same GAME_NAME key that onActivityResult reads.
        intent.putExtra(GAME_NAME, gameName);
        context.startActivity(intent);
    }

}

/*
 * Shows one paged list of message entries for the category passed as "index", loaded through
 * NetWork.getGameMessageUrl. Index 4 renders with EventGameAdapter and every other index with
 * EventAdapter; both share the datas list, which pages are appended to. Page 1 loads at start and
 * on pull-to-refresh, and the next page loads when scrolling stops on the last item while no
 * request is pending and pages remain. Each request carries a sequence number so only the newest
 * response or error changes state.
 */
package com.g07072.gamebox.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.EventAdapter;
import com.g07072.gamebox.adapter.EventGameAdapter;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.MessageDetailsActivity;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MessageChildFragment extends BaseFragment implements EventAdapter.OnItemClickListener,EventGameAdapter.OnItemClickListener {

    private int index;
    private RecyclerView recyclerView;
    private  EventAdapter eventAdapter;

    private EventGameAdapter eventGameAdapter;

    private LinearLayoutManager mLayoutManager;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Updated on every scroll and read when scrolling stops to detect that the list end is
     * visible.
     */
    private int lastVisibleItem = 0;

    /**
     * The index is stored in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static Fragment getInstance(int index) {
        MessageChildFragment mSampleListFragment = new MessageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        mSampleListFragment.setArguments(bundle);
        return mSampleListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments index stays 0, which takes the EventAdapter branch.
            index = arguments.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_message_child, container, false);
        initView();
        return fragment_view;
    }

    /**
     * Page most recently requested; it is incremented before a load-more request and rolled back
     * when that request fails.
     */
    private int pagecode = 1;
    /**
     * Set once the server reports the current page as the last, and reset by pull-to-refresh.
     */
    private boolean isDataOver = false;
    private boolean isLoading = false;
    /**
     * Increases with every request; callbacks compare their own number with it to discard
     * superseded results.
     */
    private int requestSeq = 0;
    private List<ArticleDatasResult.ListsBean> datas = new ArrayList<>();

    private void initView() {


        // Index 4 uses the game adapter with an inline listener that opens the URL; other indexes
        // use this fragment as the listener.
        if(index == 4){//游戏
            eventGameAdapter = new EventGameAdapter(datas, new EventGameAdapter.OnItemClickListener() {
                @Override
                public void onClick(String qu_url, String newsId) {
                    MessageDetailsActivity.startSelf(getContext(),qu_url);
                }
            });
        }else{
            eventAdapter = new EventAdapter(datas, this);
        }

        recyclerView = fragment_view.findViewById(R.id.message_rv);

        refreshLayout = fragment_view.findViewById(R.id.message_srl);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                // Resetting the end flag lets load-more work again after a refresh.
                isDataOver = false;
                getAllMessageData(1);
                pagecode = 1;
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(index==4) {
                    // Fires only when scrolling comes to rest with the last item visible; e.g. 10
                    // items and lastVisibleItem 9 give 9 + 1 == 10, so page pagecode + 1 is
                    // requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == eventGameAdapter.getItemCount()&&!isDataOver&&!isLoading) {
                        pagecode += 1;
                        // Hides any refresh spinner so only one loading indicator shows during
                        // load-more.
                        refreshLayout.setRefreshing(false);
                        LogUtils.e("onScrollStateChanged刷新");
                        getAllMessageData(pagecode);
                    }
                }else{
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == eventAdapter.getItemCount()&&!isDataOver&&!isLoading) {
                        pagecode += 1;
                        refreshLayout.setRefreshing(false);
                        LogUtils.e("onScrollStateChanged刷新");
                        getAllMessageData(pagecode);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的item的位置
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

        });

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        //Set animator
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //Set adapter
        if(index == 4){
            recyclerView.setAdapter(eventGameAdapter);
        }else{
            recyclerView.setAdapter(eventAdapter);
        }


        //获取第一页数据
        getAllMessageData(1);

    }

    /**
     * 获取消息数据，第一页时先清空列表
     */
    private void getAllMessageData(int pageCode) {

        // Page 1 empties the shared list before requesting, so results replace the list instead of
        // appending; the adapter is notified only when the response arrives.
        if(pageCode==1){
            if (datas != null) {
                datas.clear();
            }
        }

        // A newer request, such as a refresh started during a page-3 load, makes the older
        // callback return early so stale pages never join the refreshed list.
        final int seq = ++requestSeq;
        isLoading = true;
        NetWork.getInstance().getGameMessageUrl(index, pageCode, new OkHttpClientManager.ResultCallback<MessageNewsResult>() {

            @Override
            public void onResponse(final MessageNewsResult result) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // The end flag is set when the current page equals the total; e.g. page 3 of 3
                // stops further load-more calls.
                if (result.getNow_page() == result.getTotal_page()) {
                    isDataOver = true;
                }
                LogUtils.e(result.getNow_page() + "传的值=" + result.getTotal_page());

                if (result != null && result.getLists() != null) {
                    // New entries are appended after the ones already shown, keeping pages in
                    // request order.
                    datas.addAll(result.getLists());
                    if(index==4){
                        eventGameAdapter.notifyDataSetChanged();
                    }else{
                        eventAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.setRefreshing(false);
                }

            }


            @Override
            public void onError(Request request, Exception e) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // A failed load-more rolls pagecode back, so the next scroll to the end retries
                // the same page; e.g. failing page 3 leaves pagecode 2, and the next trigger asks
                // for 3 again.
                if (pageCode > 1) {
                    pagecode = pageCode - 1;
                }
                refreshLayout.setRefreshing(false);
                // getContext is null once the fragment is detached, so the toast is shown only
                // while it is attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Called by EventAdapter for non-game lists; it opens the details screen with the id and
     * ignores the title.
     */
    @Override
    public void onClick(String id, String titel) {
        MessageDetailsActivity.startSelf(getContext(),id);
    }
}

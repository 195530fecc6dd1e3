/*
 * Shows a paged list of deals for one game name and opens DealDetailActivity for a tapped deal.
 * onCreateView builds the RecyclerView and requests page 1. Each load-more event then advances
 * pageCode and requests the next page, and getDealList appends the results to allDealData.
 * isDataOver stops further requests once a page brings fewer than four items or a failure status,
 * and a failed later page rolls pageCode back.
 */
package com.g07072.gamebox.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealAdapter;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameDealFragment extends BaseFragment {
    private static String GameName;
    private RecyclerView recyclerView;
    private LinearLayout imageView;
    private List<DealBean.CBean.ListsBean> allDealData;
    private DealAdapter adapter;

    /**
     * Sent as request parameters with fixed values of "0".
     */
    private String ReverseOrder="0";
    private String status="0";
    /**
     * Page to request. It starts at 1, grows on load-more and steps back when that page fails.
     */
    private int pageCode=1;//页码
    /**
     * Once true it stays true, and each later load-more only ends loading without sending a
     * request.
     */
    private boolean isDataOver=false;//数据是否获取完毕
    private int page_next = 1;//下一页
    private int page_total = 1;//页总数

    /**
     * Also writes the name into the static GameName, which every instance shares.
     */
    public static Fragment getInstance(String GameName){
        GameDealFragment fragment=new GameDealFragment();
        Bundle bundle=new Bundle();
        GameDealFragment.GameName =GameName;
        // getDealList reads this argument, so each instance keeps its own name.
        bundle.putString("GameName",GameName);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         fragment_view=inflater.inflate(R.layout.fragment_deal,container,false);
         context=getActivity();
        initView();
        initData();
        return fragment_view;
    }

    private void initData() {

        getDealList();

    }

    private void initView() {
        imageView= fragment_view.findViewById(R.id.deal_noresuorce);
        recyclerView= fragment_view.findViewById(R.id.fragment_deal);
        allDealData=new ArrayList<>();
        adapter=new DealAdapter(R.layout.item_deal,allDealData);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置固定大小
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes allDealData, the list the adapter was constructed with, so the
                // two must change together.
                DealDetailActivity.startSelf(context, allDealData.get(position).getId(),DealDetailActivity.DD_ALL_SELLING);
            }
        });
        //开始监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isDataOver) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // Advanced before the request, and onError steps it back. A failed page 3
                    // leaves pageCode at 2, so the next attempt asks for page 3 again.
                    pageCode++;
                    getDealList();
                }
            }
        });
    }

    private void getDealList() {
        // Requests pageCode for the name stored in arguments; the page number is sent as a string.
        NetWork.getInstance().requestDealList(getArguments().getString("GameName"), Constant.mId, ReverseOrder, status, "" + pageCode, new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed first page leaves pageCode at 1 and the load-more state untouched.
                if (pageCode > 1) {
                    pageCode--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onResponse(DealBean response) {
                // Status A is parsed as an integer, and only a positive value counts as success.
                if (Integer.parseInt(response.getA()) > 0) {
                    // Only page 1 decides the empty-state view: zero items shows it, and any items
                    // hide it.
                    if(pageCode==1){
                        if (response.getC().getLists().size()==0){
                            imageView.setVisibility(View.VISIBLE);
                        }else{
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    // A short page marks the end. For example, page 3 with 2 items sets
                    // isDataOver, so loadMoreEnd runs below instead of loadMoreComplete.
                    if(response.getC().getLists().size()<4){
                        isDataOver=true;
                    }
                    // Items are appended, never replaced, so pages stack up in request order.
                    allDealData.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                    if (isDataOver) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    page_next++;
                    page_total = response.getC().getTotal_page();
                } else {
                    // A non-positive status also ends paging, without touching the list or the
                    // load-more view.
                    isDataOver=true;
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }
        });
    }

}

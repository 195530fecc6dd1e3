/*
 * Fetches one ranking in pages, for the edition and pktype given to getIntance, and shows it as a
 * three-slot header plus a list. The first page fills the header from its first three games and
 * the list from the rest. Each later page, requested by the adapter's load-more, is appended
 * whole. pagecode, isDataOver, datas and topDatas are shared by the request callback, load-more
 * and pull-to-refresh; refresh resets them and reloads page one. edition and pktype must be set
 * before onCreateView, because initData starts the first request there.
 */
package com.g07072.gamebox.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameAdapter;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.mvp.activity.GameDetailActivity;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.Constant;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Request;

public class RankListFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private GameAdapter adapter;
    /**
     * Page last requested. It starts at 1, is raised by load-more, is reset to 1 by refresh, and
     * is lowered again when a later page fails.
     */
    private int pagecode=1;
    /**
     * Set once a response has a null list or fewer than 8 games; load-more then ends instead of
     * asking for more. Only refresh clears it.
     */
    private boolean isDataOver=false;
    /**
     * The same list instance is handed to GameAdapter, so every add or clear changes what the
     * adapter shows and is followed by notifyDataSetChanged.
     */
    private List<AllGameResult.ListsBean> datas=new ArrayList<>();
    /**
     * Page-one games behind the header slots; indices 0 to 2 match the first, second and third
     * slot.
     */
    private List<AllGameResult.ListsBean> topDatas=new ArrayList<>();
    private ImageView firstIcon;
    private TextView firstGame;
    private TextView secGame;
    private TextView thriGame;
    private ImageView secIcon;
    private ImageView thriIcon;
    private LinearLayout first;
    private LinearLayout second;
    private LinearLayout thrid;
    private TextView firstType;
    private TextView secType;
    private TextView thriType;
    /**
     * Sent with each request and compared with "2" in onClick. The default holds unless setEdition
     * replaces it.
     */
    private String edition="0";
    private String pktype="";

    public static RankListFragment getIntance(String edition,String pktype){
        RankListFragment rankListFragment = new RankListFragment();
        rankListFragment.setEdition(edition,pktype);
        return rankListFragment;
    }

    public void setEdition(String edition,String pktype) {
        this.edition = edition;
        this.pktype = pktype;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.champion_view,container,false);
        // initView must run before initData, because the response writes into the header views and
        // the adapter that initView creates.
        initView();
        initData();
        context=getActivity();
        return fragment_view;
    }

    private void initData() {
        getRankData(pagecode);
    }


    private void initView() {
        recyclerView= fragment_view.findViewById(R.id.ranklist_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        // Inflated against the list's parent for its layout parameters but not attached;
        // addHeaderView below places it at the top of the adapter.
        View topView = getLayoutInflater().inflate(R.layout.rank_top_view, (ViewGroup) recyclerView.getParent(),false);
        firstGame = topView.findViewById(R.id.first_game_name);
        secGame = topView.findViewById(R.id.second_game_name);
        thriGame = topView.findViewById(R.id.third_game_name);
        firstIcon = topView.findViewById(R.id.first_game_icon);
        secIcon = topView.findViewById(R.id.sencond_game_icon);
        thriIcon = topView.findViewById(R.id.third_game_icon);
        first = topView.findViewById(R.id.first_parent);
        second = topView.findViewById(R.id.sencond_parent);
        thrid = topView.findViewById(R.id.third_parent);
        firstType = topView.findViewById(R.id.first_game_info);
        secType = topView.findViewById(R.id.second_game_info);
        thriType = topView.findViewById(R.id.third_game_info);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        thrid.setOnClickListener(this);
        // Slots stay untappable until the page-one response fills them, so onClick only reads
        // topDatas entries that exist. With two games, for example, the third slot never becomes
        // tappable.
        first.setClickable(false);
        second.setClickable(false);
        thrid.setClickable(false);
        refreshLayout=fragment_view.findViewById(R.id.ranklist_refesh_layout);
        // Turns off the refresh layout's own load-more, so paging comes only from the adapter's
        // load-more module.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameAdapter(R.layout.game_item,datas);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(topView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is used directly as an index into datas, the list rows below the
                // header.
                GameDetailActivity.startSelf(context,datas.get(position).getId());
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits 2000 ms before deciding. loadMoreComplete is called as soon as the next
                // request is sent, not when its answer arrives; a later failure calls loadMoreFail
                // from onError.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isDataOver){
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            pagecode++;
                            getRankData(pagecode);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                },2000);
            }
        });
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }
            @Override
            public void onRefreshing() {
                // Resets paging and empties the list at once so the old rows vanish. The header
                // keeps its old games until a new page one replaces them.
                pagecode=1;
                isDataOver=false;
                datas.clear();
                adapter.notifyDataSetChanged();
                // Reloads page one after 1000 ms. refreshComplete stops the spinner as soon as the
                // request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRankData(pagecode);
                        refreshLayout.refreshComplete();
                    }
                },1000);
            }
        });
    }
    /**
     * The parameter shadows the field, so the callbacks can compare the page this request asked
     * for with the field's current value.
     */
    public  void  getRankData(final int pagecode){
        NetWork.getInstance().requestRankGameUrl(edition, pktype,Constant.mImei, pagecode, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back only a failed later page that is still the latest one asked for.
                // Example: page 3 fails while the field is 3, so the field becomes 2 and the next
                // load-more asks for page 3 again. If a refresh has since set the field to 1,
                // nothing changes.
                if (pagecode > 1 && RankListFragment.this.pagecode == pagecode) {
                    RankListFragment.this.pagecode = pagecode - 1;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
            @Override
            public void onResponse(AllGameResult response) {
                // A null list ends paging and stops load-more on the refresh layout, without
                // touching the header or the list.
                if(response.getLists()==null){
                    refreshLayout.loadMoreComplete();
                    isDataOver=true;
                    return;
                }
                // Fewer than 8 games marks the last page. A page of 5 sets isDataOver, and the
                // next load-more calls loadMoreEnd; a page of exactly 8 keeps paging.
                if(response.getLists().size()<8){
                    isDataOver=true;
                }
                if(pagecode==1){
                    // The first three games fill the header; the rest go into the list
                    switch (response.getLists().size()){
                        // default shares case 3, so any list of three or more games fills all
                        // three slots. Each case falls through to the next, so a list of two fills
                        // slots two and one. Slots not reached keep what they showed before.
                        default:
                        case 3:
                            // Loads pic1 cropped to a circle with a 1000 ms cross-fade; the same
                            // call is repeated for each slot.
                            Glide.with(context).load(response.getLists().get(2).getPic1()).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).transition(DrawableTransitionOptions.withCrossFade(1000)).into(thriIcon);
                            thriGame.setText(response.getLists().get(2).getGamename());
                            thriType.setText(response.getLists().get(2).getTypeword());
                            thrid.setClickable(true);
                        case 2:
                            Glide.with(context).load(response.getLists().get(1).getPic1()).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).transition(DrawableTransitionOptions.withCrossFade(1000)).into(secIcon);
                            secType.setText(response.getLists().get(1).getTypeword());
                            secGame.setText(response.getLists().get(1).getGamename());
                            second.setClickable(true);
                        case 1:
                            Glide.with(context).load(response.getLists().get(0).getPic1()).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).transition(DrawableTransitionOptions.withCrossFade(1000)).into(firstIcon);
                            firstGame.setText(response.getLists().get(0).getGamename());
                            firstType.setText(response.getLists().get(0).getTypeword());
                            first.setClickable(true);
                            // Cleared only for lists with at least one game. An empty list skips
                            // this, and topDatas keeps its earlier entries.
                            topDatas.clear();
                        case 0:
                            // Holds the whole page-one list, though only indices 0 to 2 are read.
                            topDatas.addAll(response.getLists());
                            break;
                    }
                    // Games from index 3 on go to the list, each marked with setH5(1) first. A
                    // page of 10 puts 3 games in the header and 7 in the list.
                    for (int i = 3; i < response.getLists().size(); i++) {
                        response.getLists().get(i).setH5(1);
                        datas.add(response.getLists().get(i));
                    }
                }else {
                    // Later pages are appended whole and are not marked with setH5.
                    datas.addAll(response.getLists());
                }
                adapter.notifyDataSetChanged();

                // Stops the refresh layout's load-more state after each page is applied.
                if(refreshLayout!=null){
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps each header slot to topDatas index 0, 1 or 2 and opens that game's detail page; either
     * edition value leads to the same call.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.first_parent) {
            // Reached only after the page-one response made this slot tappable, which means
            // topDatas has an entry at this index.
            if (topDatas.get(0) != null) {
                if (edition.equals("2")){
                    GameDetailActivity.startSelf(context, topDatas.get(0).getId());
                }else {
                    GameDetailActivity.startSelf(context, topDatas.get(0).getId());
                }
            }

        } else if (i == R.id.sencond_parent) {
            if (topDatas.get(1) != null) {
                if (edition.equals("2")){
                    GameDetailActivity.startSelf(context, topDatas.get(1).getId());
                }else {
                    GameDetailActivity.startSelf(context, topDatas.get(1).getId());
                }
            }

        } else if (i == R.id.third_parent) {
            if (topDatas.get(2) != null) {
                if (edition.equals("2")){
                    GameDetailActivity.startSelf(context, topDatas.get(2).getId());
                }else {
                    GameDetailActivity.startSelf(context, topDatas.get(2).getId());
                }
            }

        }
    }
}

/*
 * Shows a paged list of games, filtered by an edition chosen with three tab buttons and by a
 * category tab, plus a text search that replaces the list. getTypeData fills the TabLayout with
 * categories, and selecting a tab, pulling to refresh or loading more calls getAllGameData with
 * pagecode and gameTypeId. getAllGameData appends each page to mAllSearchResultData, the same list
 * GameAdapter draws. Typing runs doSearch and SearchGame, and mInSearch keeps one typed search in
 * flight at a time. isSearch turns load-more off until a category page 1 is requested again.
 */
package com.g07072.gamebox.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameAdapter;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.GameTypeResult;
import com.g07072.gamebox.mvp.activity.GameDetailActivity;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AllGameActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private RelativeLayout allgame_relativelayout;
    private RecyclerView categoryRecyclerView;
    /**
     * This list is the adapter's backing data; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<AllGameResult.ListsBean> mAllSearchResultData = new ArrayList<AllGameResult.ListsBean>();
    private List<GameTypeResult.CBean> CategoryDatas = new ArrayList<GameTypeResult.CBean>();
    private GameAdapter gameAdapter;
    /**
     * The 1-based number of the last page requested for gameTypeId.
     */
    private int pagecode = 1;
    private LinearLayoutManager mLayoutManager;
    private String gameTypeId = "";
    private TabLayout tabLayout;
    private EditText et_charge_title;
    private ImageView imgSearch;
    private TextView tab, distab, h5tab;
    private boolean isDataOver = false;
    /**
     * "0", "1" or "2", set by the bt_tab, dis_tab and h5_tab buttons, and sent with the category
     * and game list requests.
     */
    private String edition = "0";
    private ImageView imgBack;
    /**
     * True while a search started from typing is waiting for its response.
     */
    private boolean mInSearch = false;
    private String mLastSearchName = "";
    private RelativeLayout searchGame;
    /**
     * True while the list shows search results; onLoadMore then does nothing.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_allgeme_layout);
        ImmersionBar.with(this).statusBarColor(R.color.color_10).statusBarDarkFont(true,0).init();
        initView();
        pagecode = 1;
        // No list is requested here. Once the categories arrive, adding the first tab to the
        // emptied TabLayout selects it, which fires onTabSelected and loads page 1.
        getTypeData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_newserver);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        tab = findViewById(R.id.bt_tab);
        distab = findViewById(R.id.dis_tab);
        h5tab = findViewById(R.id.h5_tab);
        imgBack = findViewById(R.id.search_back);
        imgBack.setOnClickListener(this);
        imgSearch = findViewById(R.id.img_search);
        imgSearch.setOnClickListener(this);
        et_charge_title = findViewById(R.id.edit_gamename);
        et_charge_title.addTextChangedListener(mSearchWatch);
        searchGame = findViewById(R.id.home_search_edit);
        searchGame.setOnClickListener(this);
        tab.setOnClickListener(this);
        h5tab.setOnClickListener(this);
        distab.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        gameAdapter = new GameAdapter(R.layout.game_item, mAllSearchResultData);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // H5 games (getH5() 1 in search mode, edition "2" otherwise) and the others all
                    // open GameDetailActivity.
                    if(isSearch){
                        int h5 = mAllSearchResultData.get(i).getH5();
                        if(h5 == 1){
                            GameDetailActivity.startSelf(context,mAllSearchResultData.get(i).getId());
                        }else{
                            GameDetailActivity.startSelf(context, mAllSearchResultData.get(i).getId());
                        }
                    }else{
                        if (edition.equals("2")){
                            GameDetailActivity.startSelf(context,mAllSearchResultData.get(i).getId());
                        }else{
                            GameDetailActivity.startSelf(context, mAllSearchResultData.get(i).getId());
                        }
                    }
            }
        });
        tabLayout = findViewById(R.id.recycler_tab_layout);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                // Tabs are added in the same order as CategoryDatas, so the tab position indexes
                // that list directly.
                getAllGameData(1, CategoryDatas.get(tab.getPosition()).getId());
                gameTypeId = CategoryDatas.get(tab.getPosition()).getId();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (isSearch) {
                    refreshLayout.loadMoreComplete();
                    return;
                }
                // The page number goes up before the request; onError lowers it again, so a failed
                // page is asked for again on the next load-more.
                pagecode++;
                getAllGameData(pagecode, gameTypeId);
                // isDataOver was set by an earlier response, since the request just sent is
                // asynchronous. Once it is true, load-more is switched off until a tab, an edition
                // button or a refresh resets it.
                if (isDataOver) {
                    refreshLayout.loadMoreComplete();
                    refreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    refreshLayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                pagecode = 1;
                isDataOver = false;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                // The reload is delayed one second. refreshComplete is called as soon as the
                // request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllGameData(pagecode, gameTypeId);
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }

        });
    }

    private int listSize;

    private void getAllGameData(final int pagecode, String gameTypeId) {
        if (pagecode == 1) {
            // Category page 1 replaces any search results, so load-more pages again.
            isSearch = false;
            // The list is emptied at once, so the old category's items are not shown while page 1
            // loads.
            if (mAllSearchResultData != null) {
                mAllSearchResultData.clear();
                gameAdapter.notifyDataSetChanged();
            }
        }
        // The pagecode parameter shadows the field, so the callbacks see the page this call asked
        // for.
        NetWork.getInstance().requestAllGameMessage(edition, pagecode, Constant.mImei, gameTypeId, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (pagecode > 1) {
                    // Only the field is lowered, and never below 1, since page 1 failures are not
                    // undone.
                    AllGameActivity.this.pagecode--;
                }
            }

            @Override
            public void onResponse(AllGameResult allGameResult) {
                if (allGameResult == null) {
                    return;
                }
                listSize = allGameResult.getLists().size();
                // a page with fewer than 8 entries is the last one
                if (allGameResult.getLists().size() < 8) {
                    isDataOver = true;
                }
                if (pagecode == 1) {
                    // The list is cleared again so page 1 always replaces it, even if other
                    // results were added while this request was in flight.
                    mAllSearchResultData.clear();
                }
                mAllSearchResultData.addAll(allGameResult.getLists());
                gameAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }

    private void getTypeData() {
        NetWork.getInstance().getGameType(edition, new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GameTypeResult gameTypeResult) {
                if (gameTypeResult == null) {
                    return;
                }
                // getA() of 1 marks success; otherwise getB() is shown as a toast and the tabs are
                // kept as they were.
                if (gameTypeResult.getA() == 1) {
                    CategoryDatas.clear();
                    // The first category becomes the current one, matching the tab that is
                    // selected automatically when the rebuilt tabs are added.
                    gameTypeId = gameTypeResult.getC().get(0).getId();
                    pagecode = 1;
                    CategoryDatas.addAll(gameTypeResult.getC());
                    tabLayout.removeAllTabs();
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(CategoryDatas.get(i).getName()));
                    }
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    // Unselected tab text is black and the selected tab uses colorPrimary.
                    tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

                } else {
                    Util.toast(context, gameTypeResult.getB());
                }

            }
        });
    }

    private TextWatcher mSearchWatch = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Runs after every edit, so each keystroke may start a search.
        public void afterTextChanged(Editable s) {
            doSearch();
        }
    };

    private void doSearch() {
        // Example: typing "a" starts a search, and "ab" arrives while it is in flight and returns
        // here. When the "a" response ends, searchEndFromNet sees "ab" differs from "a" and
        // searches again.
        if (mInSearch) {
            return;
        }
        mInSearch = true;
        mLastSearchName = et_charge_title.getText().toString();
        if (mLastSearchName.length() > 0) {
            SearchGame();
        } else {
            // Empty text sends no request and leaves the current list on screen.
            mInSearch = false;
        }
    }

    private void searchEndFromNet() {
        mInSearch = false;
        // Catches text typed while the last search was in flight, so the final text is always
        // searched.
        if (!mLastSearchName.equals(et_charge_title.getText().toString())) {
            doSearch();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.bt_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tab.setTextColor(Color.parseColor("#ffff802f"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                // The edition buttons differ only in which button is highlighted and in the
                // edition code. Each one then reloads categories and page 1.
                edition = "0";
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getTypeData();
                // This uses the gameTypeId still set from before, since getTypeData has not
                // returned yet. When the new categories arrive, rebuilding the tabs selects the
                // first one and loads its page 1 again.
                getAllGameData(1, gameTypeId);
                isSearch = false;
                break;
            case R.id.h5_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ffff802f"));
                edition = "2";
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getTypeData();
                getAllGameData(1, gameTypeId);
                isSearch = false;
                break;
            case R.id.dis_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ffff802f"));
                h5tab.setTextColor(Color.parseColor("#ff99A6A0"));
                edition = "1";
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getTypeData();
                getAllGameData(1, gameTypeId);
                isSearch = false;
                break;
            case R.id.img_search:
                // The search icon calls SearchGame directly, without the mInSearch check, so it
                // can overlap a search started from typing.
                SearchGame();
                break;
        }
    }

    public void SearchGame() {
        // Set before the request, so load-more stops even while the search is pending.
        isSearch = true;
        NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(),
                new OkHttpClientManager.ResultCallback<List<AllGameResult.ListsBean>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        searchEndFromNet();
                    }

                    @Override
                    public void onResponse(List<AllGameResult.ListsBean> result) {
                        // mInSearch is released before the results are applied, so a follow-up
                        // search for newer text may already be sent.
                        searchEndFromNet();
                        if (result == null){
                            return;
                        }
                        // Search results replace the whole list rather than being paged.
                        mAllSearchResultData.clear();
                        mAllSearchResultData.addAll(result);
                        gameAdapter.notifyDataSetChanged();
                    }
                });

    }

    public static String gid = "";
    public int positionItem;
}

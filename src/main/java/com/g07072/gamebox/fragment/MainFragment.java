/*
 * Home screen fragment that shows a slide banner, a horizontal recommended strip, a new-game list
 * and a paged hot-game list, each filled from its own network request. onCreate sets the host
 * context, and onCreateView inflates the layout once and calls initView, which wires the adapters
 * and issues the first requests. Each request callback appends to a shared list and then notifies
 * that list's adapter. The hot-game list is paged through pagecode and isDateOver: the scroll
 * listener asks for the next page until a response comes back empty. Pull-to-refresh clears the
 * lists and repeats the initial requests, except for the banner.
 */
package com.g07072.gamebox.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.AdvListAdapter;
import com.g07072.gamebox.adapter.NewGameAdapter;
import com.g07072.gamebox.adapter.ShouYeRecommendAdapter;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.domain.BannerBean;
import com.g07072.gamebox.domain.RecommendResult;
import com.g07072.gamebox.domain.RecommendedGameBean;
import com.g07072.gamebox.domain.SlideResult;
import com.g07072.gamebox.domain.SyGameResult;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.AllGameActivity;
import com.g07072.gamebox.ui.EventActivity;
import com.g07072.gamebox.ui.GameDetailsLIActivity;
import com.g07072.gamebox.ui.GiftActivity;
import com.g07072.gamebox.ui.InvateActivity;
import com.g07072.gamebox.ui.MainActivity;
import com.g07072.gamebox.ui.MallActivity;
import com.g07072.gamebox.ui.RankActivity;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.AndroidVersionUtils;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.MyApplication;
import com.g07072.gamebox.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    private ConvenientBanner convenientBanner;
    protected ImageLoader imageLoader;
    private List<String> networkImages;
    private List<AllGameResult.ListsBean> mHotGamedatas;
    private List<AllGameResult.ListsBean> mNewGameDatas;
    private RecommendedGameBean gameBean;
    private List<RecommendResult> mRecommendListData;
    private NewGameAdapter mNewGameAdapter;

    public static Double downloadPercent = 0.0;
    public static Boolean isHotGame = true;
    public static String gid = "";
    private String gameName;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mNewGameLayoutManager;
    private AdvListAdapter mListAdater;
    private BannerBean bannerData;
    private RecyclerView recyclerView;
    private LinearLayout allgame_to, main_newgame_to;
    private TextView tv_customer_qqgroup;
    private List<SyGameResult.ListsBean> mAdvDatas = new ArrayList<>();
    private int lastVisibleItem = 0;
    private RelativeLayout search;
    private LinearLayout llInvate, llRank, llNewGame, llActivity;
    private int positionItem;
    private LinearLayoutManager mLayoutManager2;
    private RecyclerView game_rv_new;
    private ShouYeRecommendAdapter recommendAdapter;
    private NestedScrollView nestedScrollView;
    private MainActivity mActivity;
    private RecyclerView main_rv_newgame;
    private EasyRefreshLayout easyRefreshLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    boolean isRegister = false;
    private long lastDownloadId = 0;
    private DownloadManager downloadmanager = null;
    boolean isCompelete = false;
    /**
     * Number of the next hot-game page to request, always passed with a post-increment. After
     * initView calls getHotGameData(pagecode++), page 1 has been requested and pagecode is 2.
     */
    private int pagecode = 1;

    /**
     * Passed as the first argument of every request in this class; getInstance sets it before the
     * fragment is shown.
     */
    public String edition = "0";
    private boolean isOverLollipop;
    /**
     * Set once a hot-game response brings a null or empty list; reaching the bottom then ends
     * loading instead of requesting more. Pull-to-refresh resets it.
     */
    private boolean isDateOver = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOverLollipop = AndroidVersionUtils.overLollipop();
        // This must run before onCreateView, because initView passes context to the layout
        // managers, the adapters and the network calls.
        context = getActivity();
        LogUtils.e("onCraeate");
        networkImages = new ArrayList<>();
        mHotGamedatas = new ArrayList<>();
        mNewGameDatas = new ArrayList<>();
        mRecommendListData = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader singleton is initialised with a default configuration on each
        // onCreate.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * 获取实例
     */
    public static MainFragment getInstance(String edition) {
        MainFragment sf = new MainFragment();
        sf.setEdition(edition);
        return sf;

    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    //每次创建、绘制该Fragment的View组件时回调该方法，Fragment将会显示该方法返回的View组件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only when no cached view exists. Later calls return the
        // same view, so initView and the first requests run once per fragment instance.
        if (fragment_view == null) {
            fragment_view = inflater.inflate(R.layout.fragment_main, null);
            initView();
            if (mHotGamedatas != null) {
                mHotGamedatas.clear();
            }
            // The banner is loaded only here; the refresh handler does not call getSlideData
            // again.
            getSlideData();
        }
        return fragment_view;
    }

    public void initView() {
        nestedScrollView = (NestedScrollView) fragment_view.findViewById(R.id.game_nsv);
        allgame_to = (LinearLayout) fragment_view.findViewById(R.id.main_gamemore);
        allgame_to.setOnClickListener(this);
        main_newgame_to = (LinearLayout) fragment_view.findViewById(R.id.more_newgame);
        main_newgame_to.setOnClickListener(this);

        llRank = (LinearLayout) fragment_view.findViewById(R.id.fragment_layout_rank);
        llRank.setOnClickListener(this);

        llNewGame = (LinearLayout) fragment_view.findViewById(R.id.fragment_layout_newgame);
        llNewGame.setOnClickListener(this);

        llInvate = (LinearLayout) fragment_view.findViewById(R.id.fragment_layout_invate);
        llInvate.setOnClickListener(this);

        llActivity = (LinearLayout) fragment_view.findViewById(R.id.fragment_layout_activity);
        llActivity.setOnClickListener(this);

        search = (RelativeLayout) fragment_view.findViewById(R.id.home_search_edit);
        search.setOnClickListener(this);

        convenientBanner = (ConvenientBanner) fragment_view.findViewById(R.id.cb_tab);
        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.game_rv);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(null);
        // The hot-game adapter is built on mAdvDatas, and the request callbacks change that list
        // and then notify the adapter.
        mListAdater = new AdvListAdapter(R.layout.maingame_item, mAdvDatas);
        mNewGameLayoutManager = new LinearLayoutManager(context);
        main_rv_newgame = (RecyclerView) fragment_view.findViewById(R.id.main_rv_newgame);
        main_rv_newgame.setLayoutManager(mNewGameLayoutManager);
        main_rv_newgame.setItemAnimator(null);

        mNewGameAdapter = new NewGameAdapter(context, mNewGameDatas, 3);
        mNewGameAdapter.setOnItemClickListener(new NewGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, AllGameResult.ListsBean mGameDatas) {
                GameDetailsLIActivity.startSelf(context, mGameDatas.getId());
            }
        });
        // Adapters are attached before the requests below are made, so their callbacks can notify
        // a bound adapter.
        main_rv_newgame.setAdapter(mNewGameAdapter);
        recyclerView.setAdapter(mListAdater);
        getData();
        // Requests page 1 and leaves pagecode at 2 for the scroll listener.
        getHotGameData(pagecode++);
        getNewgameData();

        recommendAdapter = new ShouYeRecommendAdapter(mRecommendListData, context);
        recommendAdapter.setOnItemClickListener(new ShouYeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mRecommendListData, the list the recommend adapter was
                // built on.
                GameDetailsLIActivity.startSelf(context, mRecommendListData.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        game_rv_new = (RecyclerView) fragment_view.findViewById(R.id.game_rv_new);
        game_rv_new.setHasFixedSize(true);
        game_rv_new.setItemAnimator(null);
        mLayoutManager2 = new LinearLayoutManager(context);
        // Horizontal orientation lays the recommended games out as a sideways-scrolling strip.
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        game_rv_new.setLayoutManager(mLayoutManager2);
        game_rv_new.setAdapter(recommendAdapter);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断触底
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (!isDateOver) {
                        getHotGameData(pagecode++);
                    } else {
                        // Once the data is exhausted, the adapter's load-more footer is put into
                        // its finished state instead of another request being sent.
                        mListAdater.getLoadMoreModule().loadMoreEnd();
                    }
                }

            }
        });


        mListAdater.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // initView and a refresh already request page 1 and advance pagecode, so this
                // normally fetches nothing; later pages come from the scroll listener.
                if (pagecode == 1) {
                    getHotGameData(pagecode++);
                }


            }
        });
        mListAdater.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot-game item may carry an id or only a gid. The id is preferred, and the gid
                // is used when the id is null.
                if (mAdvDatas.get(position).getId() != null) {
                    GameDetailsLIActivity.startSelf(context, mAdvDatas.get(position).getId());
                } else {
                    GameDetailsLIActivity.startSelf(context, mAdvDatas.get(position).getGid());
                }

            }
        });

        easyRefreshLayout = (EasyRefreshLayout) fragment_view.findViewById(R.id.easyrefreshlayout);
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                // The lists are cleared before the new requests, because every callback appends.
                // Without the clear, a refresh would duplicate the entries.
                mAdvDatas.clear();
                mNewGameDatas.clear();
                mRecommendListData.clear();
                isDateOver=false;
                // The page counter is reset so that the next line requests page 1 again;
                // getHotGameData(1) also clears mAdvDatas itself.
                pagecode = 1;
                getData();
                // Only the hot-game callbacks call refreshComplete, so the refresh spinner stops
                // when this page returns, on success or on error.
                getHotGameData(pagecode++);
                getNewgameData();

            }

            @Override
            public void onLoadMore() {
                // Load-more from the refresh layout is completed at once; hot-game paging is
                // driven by the scroll listener instead.
                easyRefreshLayout.loadMoreComplete();


            }

        });
    }

    /**
     * （1）横版最新游戏
     */
    private void getNewgameData() {
        // Always asks for page 1 of the new-game list. A null response or null list is ignored,
        // and errors are dropped silently.
        NetWork.getInstance().requestSyNewGameUrl(edition, MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, 1, new OkHttpClientManager.ResultCallback<AllGameResult>() {

            @Override
            public void onResponse(final AllGameResult response) {
                if (response == null || response.getLists() == null) return;

                // Items are appended, so this list grows on every call unless the refresh handler
                // has cleared it first.
                for (int i = 0; i < response.getLists().size(); i++) {
                    mNewGameDatas.add(response.getLists().get(i));
                }
                mNewGameAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * （2）轮播图
     */
    public void getSlideData() {

        // The image list is cleared before the request and filled in the callback, with one slide
        // image per result in response order.
        networkImages.clear();
        NetWork.getInstance().requestSlideUrl(edition, new OkHttpClientManager.ResultCallback<List<SlideResult>>() {

            @Override
            public void onResponse(final List<SlideResult> response) {
                if (response == null) return;

                for (int i = 0; i < response.size(); i++) {
                    networkImages.add(response.get(i).getSlide_pic());
                }
                // The banner pages come from networkImages, in the same order as response, so a
                // page position also indexes response in the click handler.
                convenientBanner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, networkImages)
                        .setPointViewVisible(true)
                        .startTurning(2000)
                        .setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_bule})
                        //设置指示器的方向
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A slide with a null gid or the gid "0" shows a toast saying no
                                // game is bound. Any other gid opens that game's details.
                                if (response.get(position).getGid() == null) {
                                    Toast.makeText(context, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                                }else {
                                    if (response.get(position).getGid().equals("0")) {
                                        Toast.makeText(context, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        GameDetailsLIActivity.startSelf(context, response.get(position).getGid());
                                    }
                                }
                            }
                        })
                        //设置可手动翻页
                        .setManualPageable(true);

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    /**
     * （3）热门游戏
     */
    private void getHotGameData(int page) {

        // Page 1 clears the list before the request, so the first load and each refresh replace
        // the contents while later pages append.
        if (page == 1) {
            mAdvDatas.clear();
        }

        NetWork.getInstance().requestSyHotGameUrl(edition, MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, page, new OkHttpClientManager.ResultCallback<SyGameResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // The refresh spinner is also ended on error, so a failed request does not leave
                // it running.
                if (easyRefreshLayout != null && easyRefreshLayout.isRefreshing()) {
                    easyRefreshLayout.refreshComplete();
                }

            }

            @Override
            public void onResponse(final SyGameResult response) {
                if (easyRefreshLayout != null && easyRefreshLayout.isRefreshing()) {
                    easyRefreshLayout.refreshComplete();
                }

                // A null response ends the loading state but leaves isDateOver unchanged. Because
                // pagecode was already advanced, the next bottom scroll asks for the following
                // page. For example, a null page 3 leads to a request for page 4.
                if (response == null) {
                    mListAdater.getLoadMoreModule().loadMoreComplete();
                    return;
                }

                // A null or empty list marks the end of the data. Execution then continues, so the
                // adapter is still notified below.
                if (response.getLists() == null || response.getLists().size() == 0) {
                    isDateOver=true;
                    mListAdater.getLoadMoreModule().loadMoreComplete();

                }
                // Guards the addAll call because the null-list case above does not return.
                if (response.getLists() != null) {
                    mAdvDatas.addAll(response.getLists());
                }
                mListAdater.notifyDataSetChanged();
                mListAdater.getLoadMoreModule().loadMoreComplete();


            }
        });

    }


    /**
     * （4）推荐
     */
    private void getData() {

        // Always requests page 1 of the recommendations. A null response is ignored, and errors
        // are dropped silently.
        NetWork.getInstance().requestRecommendUrl(edition, MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei, 1, new OkHttpClientManager.ResultCallback<List<RecommendResult>>() {
            @Override
            public void onResponse(final List<RecommendResult> response) {
                if (response == null) return;

                // Appended, not replaced; the refresh handler clears the list before calling this
                // again.
                mRecommendListData.addAll(response);
                recommendAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 实现CBPageAdapter.Holder接口
     */
    public class NetworkImageHolderView implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is tied to the host activity, and the image loads into the view made by
            // createView for this page.
            Glide.with(getActivity()).load(data).into(imageView);


        }
    }


    @Override
    public void onClick(View v) {
        // Search and the hot-game "more" link both open AllGameActivity. The new-game "more" link
        // and the new-server entry both open RankActivity with 1, and the ranking entry opens it
        // with 0.
        switch (v.getId()) {
            case R.id.home_search_edit:  //搜索
                Intent intent = new Intent(getActivity(), AllGameActivity.class);
                context.startActivity(intent);
                break;
            case R.id.main_gamemore://热门游戏更多
                Intent intent3 = new Intent(getActivity(), AllGameActivity.class);
                context.startActivity(intent3);
                break;
            case R.id.more_newgame:  //横版游戏更多
                RankActivity.startSelf(context, 1);
                break;
            case R.id.fragment_layout_rank://排行榜
                RankActivity.startSelf(context, 0);
                break;
            case R.id.fragment_layout_newgame://最新开服
                RankActivity.startSelf(context, 1);
                break;
            case R.id.fragment_layout_invate://邀请好友
                Intent intent1 = new Intent(context, InvateActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.fragment_layout_activity://活动中心
                EventActivity.startSelf(context);
                break;
            case R.id.btn_mall://商城
                Util.skip(context, MallActivity.class);
                break;

            case R.id.btn_gift: //个人中心礼包
                startActivity(new Intent(context, GiftActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached view is reused across onCreateView calls, and a View can have only one
        // parent. It is therefore removed from its container when the fragment is destroyed.
        if (fragment_view != null) {
            ViewGroup parent = (ViewGroup) fragment_view.getParent();
            if (parent != null) {
                parent.removeView(fragment_view);
            }
        }
    }

}

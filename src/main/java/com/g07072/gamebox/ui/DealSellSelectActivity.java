/*
 * Two-step picker that returns a game and one of its xiaohao accounts to the caller. onCreate
 * shows the game panel and requests the tradeable games for Constant.mId. Picking a game stores
 * its id, name and picture, requests that game's xiaohao list and switches to the second panel.
 * Tapping a xiaohao toggles the single selection, and the confirm button is wired only while
 * something is selected. Confirming returns result 612 with the four extras, and the toolbar back
 * button returns 611 with no data. The isTrade extra set by startSelfTrade changes only the second
 * panel's title and tips.
 */
package com.g07072.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealsellGameAdapter;
import com.g07072.gamebox.adapter.DealsellXiaohaoAdapter;
import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.domain.DealsellXiaohao;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealSellSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * showViews treats TYPE_GAME as the game panel and any other value as the xiaohao panel.
     */
    private static final int TYPE_GAME = 1;
    private static final int TYPE_XIAO = 2;

    private ImageView imageLeft;

    private LinearLayout layoutGame, layoutXiaohao;
    private RecyclerView recyclerViewGameSelect, recyclerViewXiaohaoSelect;

    private DealsellGameAdapter adapterGame;
    private List<DealsellGame.ListsBean> mDataGame;

    private DealsellXiaohaoAdapter adapterXiaohao;
    private List<DealsellXiaohao.ListsBean> mDataXiaohao;

    private ImageView imageGame;
    private TextView textGame, tvTips;
    private Button btnSure;

    private String gameGid, gameName, gamePic;
    /**
     * "" means no xiaohao is selected. Both fields start as "" so the equals checks in the click
     * handler never meet null.
     */
    private String xiaohaoId = "";
    private String xiaohaoName = "";

    private TextView activityTitle;

    public static final String GAME_ID = "gameid";
    public static final String GAME_NAME = "gamename";

    public static final String XIAOHAO_ID = "xiaohaoid";
    public static final String XIAOHAO_NAME = "xiaohaoname";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_sell_select);
        APPUtil.settoolbar(getWindow(), this);

        // The lists are created before initViews because the adapters are built on them, and the
        // network callbacks later add into these same lists.
        mDataGame = new ArrayList<>();
        mDataXiaohao = new ArrayList<>();

        initViews();
        showViews(TYPE_GAME);
        requestGame();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        //游戏选择
        layoutGame = findViewById(R.id.layout_game_select);
        adapterGame = new DealsellGameAdapter(mDataGame);
        adapterGame.setOnItemClickListener((adapter, view, position) -> {
            // The picked game is kept for the xiaohao panel's header and for the result extras.
            gameGid = mDataGame.get(position).getGid();
            gameName = mDataGame.get(position).getGamename();
            gamePic = mDataGame.get(position).getPic();

            requestXiaohao(gameGid);
            showViews(TYPE_XIAO);
        });
        recyclerViewGameSelect = findViewById(R.id.recycler_game_select);
        recyclerViewGameSelect.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGameSelect.setAdapter(adapterGame);

        //小号选择
        layoutXiaohao = findViewById(R.id.layout_xiaohao_select);
        adapterXiaohao = new DealsellXiaohaoAdapter(R.layout.item_deal_sell_xiaohao, mDataXiaohao);
        adapterXiaohao.setOnItemClickListener((adapter, view, position) -> {
            String id = mDataXiaohao.get(position).getXiaohao_id();

            // Toggle: with "12" selected, tapping "12" clears it to "", while tapping "15" selects
            // "15".
            if (xiaohaoId.equals(id)) {
                xiaohaoId = "";
                xiaohaoName = "";
            } else {
                xiaohaoId = id;
                xiaohaoName = mDataXiaohao.get(position).getNickname();
            }

            adapterXiaohao.setCheckXiaohao(xiaohaoId);
            adapterXiaohao.notifyDataSetChanged();

            // The confirm listener is attached only while an id is selected, so btn_sure can never
            // return an empty xiaohao id.
            if (xiaohaoId.equals("")) {
                btnSure.setOnClickListener(null);
                btnSure.setBackgroundResource(R.drawable.bt_bc_inactive);
            } else {
                btnSure.setOnClickListener(this);
                btnSure.setBackgroundResource(R.drawable.bt_bc_active);
            }
        });
        recyclerViewXiaohaoSelect = findViewById(R.id.recycler_xiaohao_select);
        recyclerViewXiaohaoSelect.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewXiaohaoSelect.setAdapter(adapterXiaohao);

        imageGame = findViewById(R.id.image_game);
        textGame = findViewById(R.id.text_game);
        tvTips = findViewById(R.id.tv_tips);
        // btnSure is looked up last but is used only in click handlers and in showViews, which
        // both run after initViews has returned.
        btnSure = findViewById(R.id.btn_sure);
    }

    /*
     * 显示对应控件
     * @param type
     */
    private void showViews(int type) {
        if (type == TYPE_GAME) {
            activityTitle.setText("选择游戏");

            layoutGame.setVisibility(View.VISIBLE);
            layoutXiaohao.setVisibility(View.GONE);
        } else {
            // This extra is set only by startSelfTrade; without it the default false gives the
            // account-selling title.
            if (getIntent().getBooleanExtra("isTrade", false)) {
                activityTitle.setText("我要卖材料");
                tvTips.setText("注意事项：绑定物品不可上架！所在区服和描述需填写清楚！");
            } else {
                activityTitle.setText("我要卖号");
            }
            layoutGame.setVisibility(View.GONE);
            layoutXiaohao.setVisibility(View.VISIBLE);

            GlideUtils.loadImg(this, imageGame, gamePic, 0);
            textGame.setText(gameName);
            // Entering the panel always starts with confirm inactive and unwired until a xiaohao
            // is tapped.
            btnSure.setBackgroundResource(R.drawable.bt_bc_inactive);
            btnSure.setOnClickListener(null);
        }
    }

    /**
     * 获取可交易的游戏
     */
    private void requestGame() {
        NetWork.getInstance().requestDealsellGame(Constant.mId, new OkHttpClientManager.ResultCallback<DealsellGame>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealsellGame dealsellGame) {
                // The server's c list is appended without clearing, then the adapter is refreshed.
                mDataGame.addAll(dealsellGame.getC());
                adapterGame.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取可交易的小号
     *
     * @param gid
     */
    private void requestXiaohao(String gid) {
        NetWork.getInstance().requestDealsellXiaohao(Constant.mId, gid, Constant.mUserName,
                new OkHttpClientManager.ResultCallback<DealsellXiaohao>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(DealsellXiaohao dealsellXiaohao) {
                        // Accounts are appended to the shared list that the xiaohao adapter
                        // displays.
                        mDataXiaohao.addAll(dealsellXiaohao.getC());
                        adapterXiaohao.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image_left:
                // 611 tells the caller the user backed out and no data is attached; 612, set
                // below, carries the selection.
                setResult(611);
                finish();
                break;
            case R.id.btn_sure:
                Intent intent = new Intent();
                intent.putExtra(GAME_ID, gameGid);
                intent.putExtra(GAME_NAME, gameName);
                intent.putExtra(XIAOHAO_ID, xiaohaoId);
                intent.putExtra(XIAOHAO_NAME, xiaohaoName);

                setResult(612, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public static void startSelf(Activity activity, int requestCode) {
        // The intent is built with the application context, but startActivityForResult is called
        // on the given activity, so the result goes back to that activity.
        Intent intent = new Intent(activity.getApplicationContext(), DealSellSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSelfTrade(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getApplicationContext(), DealSellSelectActivity.class);
        // The only difference from startSelf is isTrade, which showViews reads to switch the title
        // and show the trade tips.
        intent.putExtra("isTrade", true);
        activity.startActivityForResult(intent, requestCode);
    }
}

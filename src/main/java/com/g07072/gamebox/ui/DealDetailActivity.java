/*
 * Shows one game-account deal and, depending on the mode extra, either a buy bar or the owner's
 * status bar with modify, take-down and how-to-use actions. onCreate reads the id, mode and trade
 * extras, initViews binds the views and sets up the bottom bar from the mode, and request then
 * fetches the deal detail. The detail callback fills the screen and stores the deal and game
 * fields that onClick later hands to the payment, deposit and game screens, so those fields hold
 * nothing until the response has arrived. The trade flag is set only through startTradeSelf, and
 * it switches the detail and take-down requests, the purchase target and the help dialog.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.DealDetail;
import com.g07072.gamebox.fragment.DialogDealHowtouse;
import com.g07072.gamebox.fragment.DialogDealTradeHowtouse;
import com.g07072.gamebox.mvp.activity.GameDetailActivity;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;

import okhttp3.Request;

public class DealDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by onCreate and the two start methods; a caller that builds its own
     * intent must use the same strings.
     */
    private static final String TRADE = "trade";
    private static final String ID = "id";
    private static final String MODEL = "model";
    /**
     * Values 0 to 5 are also indices into the parallel arrays built in initViews, so they must
     * stay contiguous from zero in this order; 10 and 20 fall outside those arrays and select the
     * buy bar instead.
     */
    public static final int DD_MINE_OFFSHELF = 0;     // 已下架
    public static final int DD_MINE_EXAMINE_FAIL = 1; // 审核未通过
    public static final int DD_MINE_EXAMINE = 2;      // 审核中
    public static final int DD_MINE_SELLING = 3;      // 出售中
    public static final int DD_MINE_SELLOUT = 4;      // 已出售
    public static final int DD_MINE_BUY = 5;          // 已购买
    public static final int DD_ALL_SELLING = 10;      // 出售中
    public static final int DD_ALL_SELLOUT = 20;      // 已出售

    private TextView activityTitle;
    private ImageView imageLeft;

    private TextView putAwayTime;

    private ConstraintLayout mLayoutModelA;
    private ConstraintLayout mLayoutModelB;
    private TextView textViewDayHint;
    private TextView textViewModelDes;

    private TextView number;
    private TextView zone;
    private TextView price;

    private TextView infoTitle;
    private TextView infoContent;

    private ImageView gameImage;
    private TextView gameName;
    private TextView gameSize;
    private TextView gameType;
    private TextView deviceType;
    private TextView gameDownload;

    /**
     * These deal and game fields are assigned only in showDealData and showGameData, so they stay
     * null until a detail response has been shown.
     */
    private String gameId;
    private String mGameName;
    private String mDealPrice;
    private String mDealId;
    private String mDealPic;
    private String mDealTitle;
    private String mDealDesc;
    private String mID;

    private Button btnBuy;

    private TextView textViewStatus;
    private LinearLayout llModify;
    private TextView textViewModify;
    private LinearLayout llOffshelf;
    private TextView textViewOffshelf;
    private LinearLayout llHowtouse;
    private TextView textViewHowtouse;

    private int mModel;
    private boolean mTrade;

    public boolean available = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        APPUtil.settoolbar(getWindow(), this);

        Intent intent = getIntent();
        mID = intent.getStringExtra(ID);
        // A missing mode falls back to DD_ALL_SELLOUT, which shows a greyed sold-out button with
        // no click listener.
        mModel = intent.getIntExtra(MODEL, DD_ALL_SELLOUT);
        // Only startTradeSelf puts this extra, so a screen opened through startSelf uses the
        // non-trade requests and screens.
        mTrade = intent.getBooleanExtra(TRADE, false);

        initViews();
    }

    private void initViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        activityTitle.setText("商品详情");

        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        // The field is declared further down, beside addImageToContainer, which appends the deal
        // pictures into it.
        container = findViewById(R.id.container_image_show);

        gameImage = findViewById(R.id.image_game);
        gameName = findViewById(R.id.text_game_name);
        gameSize = findViewById(R.id.text_game_size);
        gameType = findViewById(R.id.text_game_type);
        deviceType = findViewById(R.id.text_device_type);
        gameDownload = findViewById(R.id.cbv_game_download);
        gameDownload.setOnClickListener(this);

        putAwayTime = findViewById(R.id.text_putaway_time);

        number = findViewById(R.id.text_number_content);
        zone = findViewById(R.id.text_zone_content);
        price = findViewById(R.id.text_price);

        infoTitle = findViewById(R.id.text_info_title);
        infoContent = findViewById(R.id.text_info_content);

        textViewDayHint = findViewById(R.id.text_day_hint);
        textViewModelDes = findViewById(R.id.text_model_des);
        mLayoutModelA = findViewById(R.id.bottom_zone_model_a);
        mLayoutModelB = findViewById(R.id.bottom_zone_model_b);
        btnBuy = findViewById(R.id.btn_buy);

        textViewStatus = findViewById(R.id.text_status);
        textViewModify = findViewById(R.id.text_modify);
        textViewOffshelf = findViewById(R.id.text_offshelf);
        textViewHowtouse = findViewById(R.id.text_howtouse);
        textViewModify.setOnClickListener(this);
        textViewOffshelf.setOnClickListener(this);
        textViewHowtouse.setOnClickListener(this);
        llModify = findViewById(R.id.ll_modify);
        llOffshelf = findViewById(R.id.ll_offshelf);
        llHowtouse = findViewById(R.id.ll_howtouse);


        // Five parallel arrays are indexed by mModel for the owner's modes 0 to 5. For example,
        // mode 2 (DD_MINE_EXAMINE) shows "审核中" in gray_h with modify and take-down visible and
        // how-to-use gone, while mode 5 shows only how-to-use.
        String[] strs = new String[]{
                "已下架","审核未通过","审核中","出售中","已出售","已购买"
        };
        int[] colors = new int[]{
                R.color.common_text_gray_l,R.color.common_red,R.color.common_text_gray_h,
                R.color.common_text_gray_h,R.color.common_text_gray_h,R.color.common_text_gray_h
        };
        int[] modifyVisibility = new int[]{
                View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE
        };
        int[] offShelfVisibility = new int[]{
                View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE
        };
        int[] howToUseVisibility = new int[]{
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE
        };


        // Any mode other than the eight constants matches no case, which leaves the bottom areas
        // as the layout defines them.
        switch (mModel) {
            // No click listener is set in this case, so tapping the sold-out button does nothing.
            case DD_ALL_SELLOUT:
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("角色已售出");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
                textViewModelDes.setText("已出售");
                break;

            case DD_ALL_SELLING:
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("立即购买");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_active);
                // Only this mode registers the buy click, and onClick still checks login before
                // any purchase.
                btnBuy.setOnClickListener(this);
                textViewModelDes.setText("信息已审核");
                break;

            case DD_MINE_OFFSHELF:
            case DD_MINE_EXAMINE_FAIL:
            case DD_MINE_EXAMINE:
            case DD_MINE_SELLING:
            case DD_MINE_SELLOUT:
            case DD_MINE_BUY:
                textViewModelDes.setVisibility(View.GONE);
                // INVISIBLE rather than GONE hides model A but keeps its space in the layout.
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setText(strs[mModel]);
                textViewStatus.setTextColor(getResources().getColor(colors[mModel]));
                llModify.setVisibility(modifyVisibility[mModel]);
                llOffshelf.setVisibility(offShelfVisibility[mModel]);
                llHowtouse.setVisibility(howToUseVisibility[mModel]);
                break;
        }

        // Runs after every view is bound, because the response callbacks write straight into these
        // views.
        request();

    }

    private void request() {
        DealRecordActivity.getIsTrade();
        // The user id from Constant and the deal id from the intent identify the deal, and mTrade
        // is passed along with them.
        NetWork.getInstance().requestDealDetail(mTrade, Constant.mId, mID, new OkHttpClientManager.ResultCallback<DealDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("onError");
                LogUtils.e(e.toString());
                // Without the detail there is nothing to pay for, so buying is off as for flag "0".
                btnBuy.setEnabled(false);
                btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
            }

            @Override
            public void onResponse(DealDetail response) {
                // A screen left before the answer came is not filled, as Glide refuses its loads.
                if (isDestroyed()) {
                    return;
                }
                // Deal data is shown before game data, and the flag check runs last so that it can
                // override the buy button state that initViews set.
                showDealData(response.getC().getTransaction_info());
                showGameData(response.getC().getGameinfo());
                // Any flag other than "0" leaves the button as initViews set it, so in sold-out
                // mode it stays inactive either way; a null flag would throw here.
                if (response.getC().getFlag().equals("0")){
                    // 不可购买
                    btnBuy.setEnabled(false);
                    btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
                }
            }
        });
    }

    /**
     * Copies the deal's price, title, description, id and first picture into fields for the buy
     * click, then writes the texts and appends every picture below.
     */
    private void showDealData(DealDetail.CBean.TransactionInfoBean transaction_info) {
        mDealPrice = transaction_info.getPrices();
        mDealTitle = transaction_info.getTitle();
        mDealDesc = transaction_info.getDescribe();
        mDealId = transaction_info.getId();
        // Assumes the picture list has at least one entry; with an empty list get(0) throws before
        // any text is set.
        mDealPic = transaction_info.getPic().get(0);

        putAwayTime.setText(transaction_info.getTime());

        price.setText(transaction_info.getPrices());
        number.setText(transaction_info.getNickname());
        zone.setText(transaction_info.getServer());
        // Example: a day of "30" and a hint of "100" give "此小号已经创建30天，累计充值100元".
        textViewDayHint.setText("此小号已经创建" + transaction_info.getDay() + "天，" + "累计充值" + transaction_info.getHint() + "元");
        infoTitle.setText(transaction_info.getTitle());
        infoContent.setText(transaction_info.getDescribe());
        // The first picture, already kept in mDealPic, is appended here as well, so all pictures
        // appear in the order the server sent them.
        for (String url : transaction_info.getPic()) {
            addImageToContainer(url);
        }
    }

    /**
     * Stores the game id and name for the download and buy clicks, then shows the cover, name,
     * size, type and device type.
     */
    private void showGameData(DealDetail.CBean.GameinfoBean gameinfo) {
        gameId = gameinfo.getId();
        // centerCrop fills the cover view and trims whatever overflows its aspect ratio.
        Glide.with(this).load(gameinfo.getPic1())
                .centerCrop()
                .into(gameImage);
        gameName.setText(gameinfo.getGamename());
        mGameName = gameinfo.getGamename();
        gameSize.setText(gameinfo.getGamesize());
        gameType.setText(gameinfo.getGametype());
        deviceType.setText(gameinfo.getDevice_type2());
    }

    private LinearLayout container;

    /**
     * Each picture gets its own ImageView at full width; setAdjustViewBounds lets the wrap_content
     * height follow the image's aspect ratio.
     */
    private void addImageToContainer(String ulr) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is in raw pixels, not density-independent units, so the gap looks smaller on
        // dense screens.
        layoutParams.topMargin = 10;
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(ulr).into(imageView);
        container.addView(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;

            case R.id.btn_buy:
                // A signed-out user gets a toast and the login screen and nothing is bought, so
                // they must tap again after signing in.
                if (!Constant.mIsLogined) {
                    Toast.makeText(this,"请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(DealDetailActivity.this);
                } else {
                    // Trade deals go to the deposit screen with the deal id as order id and buy
                    // set to 2; ordinary deals go to the payment screen with the stored deal
                    // fields.
                    if (mTrade) {
                        Intent intent = new Intent(DealDetailActivity.this, DepositActivity.class);
                        intent.putExtra("orderId", mDealId);
                        intent.putExtra("buy", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DealDetailActivity.this, DealPayActivity.class);
                        intent.putExtra("DEAL_ID", mDealId);
                        intent.putExtra("DEAL_PIC", mDealPic);
                        intent.putExtra("DEAL_GAMENAME", mGameName);
                        intent.putExtra("DEAL_TITLE", mDealTitle);
                        intent.putExtra("DEAL_DESC", mDealDesc);
                        intent.putExtra("DEAL_PRICE", mDealPrice);
                        // Request code 200 is matched in onActivityResult, which closes this
                        // screen when the payment screen returns.
                        startActivityForResult(intent,200);
                    }
                }
                break;
            case R.id.cbv_game_download:
                GameDetailActivity.startSelf(DealDetailActivity.this, gameId);
                break;
            case R.id.text_modify:
                // Opens the sell screen in modify mode for this deal id and closes the detail, so
                // back navigation skips it.
                DealSellActivity.startSelfModify(this, mID);
                finish();
                break;
            case R.id.text_offshelf:
                // Reached only from the text_offshelf row, which initViews shows only for modes 2
                // and 3.
                offShelfListenerImpl();
                break;
            case R.id.text_howtouse:
                if(mTrade){
                    DialogDealTradeHowtouse.showDialog(getSupportFragmentManager());
                }else{
                    DialogDealHowtouse.showDialog(getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * Asks the server to take this deal down, sending mTrade, the deal id and the user id. An A
     * code of zero or more counts as success, and a non-numeric A makes parseInt throw.
     */
    private void offShelfListenerImpl() {
        NetWork.getInstance().requestDealsealOff(mTrade, mID, Constant.mId
                , new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(DealDetailActivity.this, "提交下架失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ABCResult response) {
                        if(Integer.parseInt(response.getA()) >= 0){
                            Toast.makeText(DealDetailActivity.this, "下架成功", Toast.LENGTH_SHORT).show();
                            // On success the record list is opened and this screen is closed, so
                            // the user lands on the list rather than on this detail.
                            DealRecordActivity.startSelf(DealDetailActivity.this);
                            finish();
                        }else{
                            // On failure the server's B message is shown as-is and the screen
                            // stays open.
                            Toast.makeText(DealDetailActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 200 closes the screen, whether the payment screen reported
        // success or was backed out of.
        if(requestCode == 200){
            finish();
        }
    }

    /**
     * Opens the detail without the trade extra, so mTrade is false there.
     */
    public static void startSelf(Context context, String id, int mode){
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(MODEL, mode);
        context.startActivity(intent);
    }
    /**
     * Same as startSelf, but it marks the deal as a trade deal.
     */
    public static void startTradeSelf(Context context, String id, int mode){
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(MODEL, mode);
        intent.putExtra(TRADE, true);
        context.startActivity(intent);
    }

}

/*
 * Shows a purchase screen for one listed trade item, filled from intent extras, and sends the
 * buyer on to JZWebPayActivity to pay. onCreate reads the extras into fields, binds them to the
 * views and then always shows the DialogDealBuyNotice dialog. The two check icons act as a radio
 * pair that sets payWay. The pay button passes payWay and the item fields on with request code
 * 200, and any return under that code closes this screen.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.fragment.DialogDealBuyNotice;
import com.g07072.gamebox.fragment.TradeFragment;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;

public class DealPayActivity extends BaseActivity implements View.OnClickListener {

    public static final String DEAL_GAMENAME = "DEAL_GAMENAME";
    public static final String DEAL_TITLE = "DEAL_TITLE";
    public static final String DEAL_PRICE = "DEAL_PRICE";
    public static final String DEAL_DESC = "DEAL_DESC";
    public static final String DEAL_ID = "DEAL_ID";
    public static final String DEAL_PIC = "DEAL_PIC";

    private static final String PAYWAY_ZFB = "zfb";
    private static final String PAYWAY_WX = "wx";

    /**
     * Copied from TradeFragment.isTrade once, when this class is first initialized; later changes
     * to that field are not seen here unless this field is assigned again.
     */
    public static boolean isTrade = TradeFragment.isTrade;
    /**
     * Starts as the zfb way, so paying without touching either check icon sends TYPE "zfb"; only
     * the two check-icon clicks change it.
     */
    private String payWay = PAYWAY_ZFB;

    public static void startSelf(Context context, String id,String pic, String gameName, String title, String price, String desc) {
    }

    private String dealId;
    private String dealPic;
    private String dealGameName;
    private String dealTitle;
    private String dealPrice;
    private String dealDesc;

    private TextView activityTitle;
    private ImageView imageLeft;

    private ImageView imageGame;
    private TextView textTitle;
    private TextView textGameName;
    private TextView textPrice;
    private ImageView imageZfbCheck;
    private ImageView imageWXCheck;
    private Button btnPay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_pay);
        APPUtil.settoolbar(getWindow(), this);
        // getData must run before intiViews, because intiViews copies these fields into the title,
        // game name, price and image views.
        getData(getIntent());
        intiViews();

        // Runs on every onCreate, so the notice dialog also reappears when the activity is
        // recreated.
        DialogDealBuyNotice.showDialog(getSupportFragmentManager());
    }

    /**
     * getStringExtra returns null for any extra the caller did not put, so the matching field
     * stays null.
     */
    private void getData(Intent intent) {
        dealId = intent.getStringExtra(DEAL_ID);
        dealPic= intent.getStringExtra(DEAL_PIC);
        dealGameName = intent.getStringExtra(DEAL_GAMENAME);
        dealTitle = intent.getStringExtra(DEAL_TITLE);
        dealPrice = intent.getStringExtra(DEAL_PRICE);
    }

    private void intiViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        activityTitle.setText("购买商品");
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);
        TextView tvTime = findViewById(R.id.text_deal_time);
        tvTime.setText("商品信息");
        imageGame = findViewById(R.id.image_deal);
        textTitle = findViewById(R.id.text_deal_title);
        textGameName = findViewById(R.id.text_deal_game_name);
        textPrice = findViewById(R.id.text_deal_price);
        // Glide loads the picture asynchronously; the image view fills in after the layout is
        // already shown.
        Glide.with(this).load(dealPic).into(imageGame);
        textTitle.setText(dealTitle);
        textGameName.setText(dealGameName);
        textPrice.setText(dealPrice);
        imageZfbCheck = findViewById(R.id.image_zfb_check);
        imageWXCheck = findViewById(R.id.image_wx_check);
        imageZfbCheck.setOnClickListener(this);
        imageWXCheck.setOnClickListener(this);
        btnPay = findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
        // When isTrade is true, the second and third notice lines are hidden; otherwise they keep
        // their layout visibility.
        if (isTrade) {
            TextView tv2 = findViewById(R.id.tv_notice_2);
            TextView tv3 = findViewById(R.id.tv_notice_3);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            // deal_check1 marks the chosen way and deal_check2 the other, so tapping zfb gives
            // zfb=check1 and wx=check2, and tapping wx swaps them.
            case R.id.image_zfb_check:
                payWay = PAYWAY_ZFB;
                imageZfbCheck.setImageResource(R.mipmap.deal_check1);
                imageWXCheck.setImageResource(R.mipmap.deal_check2);
                break;
            case R.id.image_wx_check:
                payWay = PAYWAY_WX;
                imageZfbCheck.setImageResource(R.mipmap.deal_check2);
                imageWXCheck.setImageResource(R.mipmap.deal_check1);
                break;
            case R.id.btn_pay:
                // The extras carry the chosen payWay, the logged-in user name from Constant and
                // the item fields; request code 200 is the one onActivityResult checks.
                Intent intent = new Intent(this, JZWebPayActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("TYPE", payWay);
                intent.putExtra("USERNAME", Constant.mUserName);
                intent.putExtra("PRICE", dealPrice);
                intent.putExtra("PRODUCTNAME", dealTitle);
                intent.putExtra("PRODUCTDESC", dealDesc);
                intent.putExtra("DEALID", dealId);
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }

    // 处理结果返回activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled payment closes this screen just like a
        // finished one.
        if (requestCode == 200) {
            finish();
        }
    }
}

/*
 * Screen for buying a membership tier. On creation it binds the views, shows the user name and
 * avatar, and starts two background requests: one through getTTB, whose string fills
 * tv_ptb_content, and one through getCheckIsVip, which decides whether a level badge and expiry
 * time appear. Tapping one of six amount buttons records a price and product code in money and
 * productname, and the two method buttons set isWeixin. The charge button asks the server for an
 * order built from those values. A WeChat reply becomes a PayReq for the WeChat SDK, while an
 * Alipay reply goes to PayTask on a pool thread and comes back to the main thread through handler.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.PayResult;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.domain.ResultCode;
import com.g07072.gamebox.domain.VIPResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.DialogUtil;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switch serves the back arrow, every amount
 * button, both method buttons and the charge button; VIP_detailed has its own anonymous listener
 * instead.
 */
public class VIPActivity extends BaseActivity implements View.OnClickListener {
    private TextView navigation_title;
    private TextView VIP_detailed;
    private Button btn_charge;
    /**
     * Each tap on one of these repaints all six, so the tapped button gets the ttw_edit_two_bg1
     * background and VIP_select color while the other five get ttw_edit_two_bg2 and VIP_nor.
     */
    private Button ptb_button_100, ptb_button_300, ptb_button_500, ptb_button_1000, ptb_button_5000, ptb_button_10000;
    /**
     * Gets the plain ttw_edit_two_bg background whenever an amount button is tapped, and is
     * deselected by most of those cases.
     */
    private LinearLayout ptb_ll_4;
    // 点币数量
    private TextView tv_ptb_content;
    // 用户账户
    private TextView tv_count_content;
    private ImageView imageView;
    private Button btn_weixin, btn_zfb;
    private SimpleDraweeView user_iv_icon;
    // 返利提示
    private TextView tv_fanli;
    private ImageView vip_img;
    private TextView time;

    /**
     * Price sent with the order. The default of 999 with productname "3" equals what ptb_btn_1000
     * sets, so charging before any amount is tapped orders that choice. The cases assign float
     * literals such as 98f, which widen to double without change.
     */
    private double money = 999;
    //微信还是支付宝支付 true 默认微信  false 支付宝
    private boolean isWeixin = true;
    /**
     * Product code sent alongside money; the cases set "0" through "5" in the order the six
     * buttons are declared, so the two fields must be changed together.
     */
    private String productname = "3";

    /**
     * Created on the first successful WeChat order response and reused for later charges in the
     * same activity.
     */
    private IWXAPI WXapi;
    /**
     * Built in a field initializer, so it captures this activity before onCreate runs; both
     * payment paths show this same dialog.
     */
    DialogUtil dialogUtil = new DialogUtil(this, "正在努力的加载...");

    //支付宝
    private static final int RQF_PAY = 1000;
    /**
     * Assigned on the main thread just before the Alipay task starts, so the background request
     * and getNewOrderInfo read the same order number.
     */
    private String orderid;
    /**
     * Replaced with a new object on each successful Alipay order response, holding the response
     * data under the key PRIVATE.
     */
    private JSONObject payDate ;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper; payTask posts the blocking PayTask result here so that toasts and refreshTTB run on
     * the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    // msg.obj is the map returned by payV2, wrapped in PayResult so its status
                    // field can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // Re-fetches the value shown in tv_ptb_content before the success toast,
                        // so the screen reflects the finished payment.
                        refreshTTB();
                        Toast.makeText(VIPActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(VIPActivity.this, "支付失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyvip);
        initView();
        APPUtil.settoolbar(getWindow(), this);
        initTitle(R.id.navigation_title, R.id.tv_back, "超级会员");
        refreshTTB();
        isVip();
    }

    //重写开始生命周期，这样从任何页面进来，都可以刷新头像
    protected void onStart() {
        super.onStart();
        //刷新头像
        if (!TextUtils.isEmpty(Constant.mHeadImgUrl)) {
            user_iv_icon.setImageURI(Uri.parse(Constant.mHeadImgUrl));
        } else {
            user_iv_icon.setImageDrawable(getResources().getDrawable(R.mipmap.user_logo));
        }
    }

    /**
     * Sends the JSON object {"d": Constant.mId} through getTTB on a background thread and puts the
     * returned string into tv_ptb_content without parsing. It is called from onCreate, from
     * onResume and after an Alipay success.
     */
    private void refreshTTB() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... unused) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("d", Constant.mId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return GetDataImpl.getInstance(VIPActivity.this).getTTB(jsonObject.toString());
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the main thread, so touching the TextView here is allowed.
                tv_ptb_content.setText(result);
            }

        };
        task.execute();
    }

    /**
     * Binds every view and registers listeners. tv_count_content is filled from Constant.mUserName
     * only here, so a later change to that value shows only when the activity is created again.
     */
    private void initView() {
        tv_count_content = findViewById(R.id.tv_count_content);
        tv_count_content.setText(Constant.mUserName);
        tv_ptb_content = findViewById(R.id.tv_ptb_content);
        tv_fanli = findViewById(R.id.buyVip_tv_fanli);

        ptb_button_100 = findViewById(R.id.ptb_btn_100);
        ptb_button_300 = findViewById(R.id.ptb_btn_300);
        ptb_button_500 = findViewById(R.id.ptb_btn_500);
        ptb_button_1000 = findViewById(R.id.ptb_btn_1000);
        ptb_button_5000 = findViewById(R.id.ptb_btn_5000);
        ptb_button_10000 = findViewById(R.id.ptb_btn_10000);

        vip_img = findViewById(R.id.VIP_img);
        user_iv_icon = findViewById(R.id.user_iv_icon);

        VIP_detailed = findViewById(R.id.VIP_detailed);
        VIP_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWebViewActivity.startSelf(VIPActivity.this, HttpUrl.vip_intro, "会员介绍");
            }
        });
        ptb_button_100.setOnClickListener(this);
        ptb_button_300.setOnClickListener(this);
        ptb_button_500.setOnClickListener(this);
        ptb_button_1000.setOnClickListener(this);
        ptb_button_5000.setOnClickListener(this);
        ptb_button_10000.setOnClickListener(this);

        ptb_ll_4 = findViewById(R.id.ptb_ll_4);
        ptb_ll_4.setOnClickListener(this);

        btn_charge = findViewById(R.id.ptb_btn_charge);
        btn_charge.setOnClickListener(this);

        btn_weixin = findViewById(R.id.btn_weixin);
        btn_zfb = findViewById(R.id.btn_zfb);
        btn_weixin.setOnClickListener(this);
        btn_zfb.setOnClickListener(this);

        time = findViewById(R.id.time);
        // The back arrow is an ImageView with the id tv_back; its case in onClick finishes the
        // activity.
        imageView = findViewById(R.id.tv_back);
        imageView.setOnClickListener(this);

    }
    //判断VIP信息
    public void isVip() {
        // Calls getCheckIsVip with Constant.mId and Constant.mUserName in the background, then on
        // the main thread shows or hides vip_img. Only a getA() value of "1" shows the expiry time
        // and a level image; any other value, or null, hides the badge.
        AsyncTask<Void, Void, VIPResult> task = new AsyncTask<Void, Void, VIPResult>() {

            @Override
            protected VIPResult doInBackground(Void... unused) {
                VIPResult data = GetDataImpl.getInstance(context).getCheckIsVip(Constant.mId, Constant.mUserName);
                return data;
            }

            @Override
            protected void onPostExecute(VIPResult result) {
                super.onPostExecute(result);
                if (result.getA() != null) {
                    if (result.getA().equals("1")) {
                        //修改到期时间
                        time.setText(result.getC().getmembership_expiry_time() + "到期");

                        vip_img.setVisibility(View.VISIBLE);
                        // Image names are offset by one: "1" shows wan_vip_2 and so on up to "5"
                        // showing wan_vip_6, while "0" shows wan_vip_1. Any other level leaves
                        // vip_img visible with the image it already had.
                        switch (result.getC().getSupermemberlevel()) {

                            case "1":
                                vip_img.setImageResource(R.mipmap.wan_vip_2);
                                break;
                            case "2":
                                vip_img.setImageResource(R.mipmap.wan_vip_3);
                                break;
                            case "3":
                                vip_img.setImageResource(R.mipmap.wan_vip_4);
                                break;
                            case "4":
                                vip_img.setImageResource(R.mipmap.wan_vip_5);
                                break;
                            case "5":
                                vip_img.setImageResource(R.mipmap.wan_vip_6);
                                break;
                            case "0":
                                vip_img.setImageResource(R.mipmap.wan_vip_1);
                                time.setText(result.getC().getmembership_expiry_time());
                                break;
                            default:
                                break;
                        }
                    } else {

                        //修改VIP图标不显示
                        vip_img.setVisibility(View.GONE);

                    }


                } else {
                    // A null getA() is treated like a non-member, so the badge appears only after
                    // a "1" response.
                    vip_img.setVisibility(View.GONE);

                }
            }

        };
        task.execute();

    }

    @Override
    public void onClick(View v) {
        // The six amount cases share one pattern: highlight the tapped button, dim the other five,
        // then set money, productname and the tv_fanli text. For example, tapping ptb_btn_300
        // gives money 288.0 and productname "1", which the charge case later sends.
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.ptb_btn_100:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg1);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);

                ptb_button_100.setTextColor(getResources().getColor(R.color.VIP_select));
                ptb_button_300.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_500.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.VIP_nor));

                // The charged amount differs from the number in the button id: ptb_btn_100 sets
                // 98, and ptb_btn_5000 below sets 9999.
                money = 98f;
                productname = "0";

                tv_fanli.setText(R.string.buyVip_1);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_300:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg1);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);

                ptb_button_100.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_300.setTextColor(getResources().getColor(R.color.VIP_select));
                ptb_button_500.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.VIP_nor));

                money = 288f;
                productname = "1";
                tv_fanli.setText(R.string.buyVip_2);
                ptb_ll_4.setSelected(false);

                break;
            case R.id.ptb_btn_500:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg1);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);

                ptb_button_100.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_300.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_500.setTextColor(getResources().getColor(R.color.VIP_select));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.VIP_nor));

                money = 499f;
                productname = "2";
                tv_fanli.setText(R.string.buyVip_3);
                break;
            case R.id.ptb_btn_1000:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg1);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);

                ptb_button_100.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_300.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_500.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.VIP_select));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.VIP_nor));

                money = 999f;
                productname = "3";
                tv_fanli.setText(R.string.buyVip_4);
                ptb_ll_4.setSelected(false);

                break;
            case R.id.ptb_btn_5000:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg1);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);

                ptb_button_100.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_300.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_500.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.VIP_select));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.VIP_nor));

                money = 9999f;
                productname = "4";
                tv_fanli.setText(R.string.buyVip_5);
                ptb_ll_4.setSelected(false);

                break;
            case R.id.ptb_btn_10000:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg2);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg1);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);

                ptb_button_100.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_300.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_500.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.VIP_nor));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.VIP_select));

                money = 10000f;
                productname = "5";
                tv_fanli.setText(R.string.buyVip_6);
                ptb_ll_4.setSelected(false);

                break;
            case R.id.btn_weixin:
                // Only the flag and the styling change here; nothing is sent until the charge
                // button is tapped.
                isWeixin = true;
                btn_weixin.setBackgroundResource(R.drawable.gift_normal_bg);
                btn_zfb.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btn_weixin.setTextColor(getResources().getColor(R.color.common_deal_title));
                btn_zfb.setTextColor(getResources().getColor(R.color.common_text_gray_m));
                break;
            case R.id.btn_zfb:
                isWeixin = false;

                btn_weixin.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btn_zfb.setBackgroundResource(R.drawable.gift_normal_bg);

                btn_zfb.setTextColor(getResources().getColor(R.color.common_deal_title));
                btn_weixin.setTextColor(getResources().getColor(R.color.common_text_gray_m));
                break;
            case R.id.ptb_btn_charge:

                ptb_ll_4.isSelected();

                // Both branches show the progress dialog and send money, productname, the user
                // name, the agent id, a new order number, the app id and the IMEI to the server.
                if (isWeixin){

                    dialogUtil.showProgress();

                    AsyncTask<Void, Void, ResultCode> task = new AsyncTask<Void, Void, ResultCode>() {

                        @Override
                        protected ResultCode doInBackground(Void... unused) {
                            ResultCode data;
                            try {
                                // getOutTradeNo runs inside the background task here, so the
                                // WeChat order number is not stored in orderid. Any exception is
                                // caught and null is returned, which onPostExecute reports with
                                // the local error text.
                                data = GetDataImpl.getInstance(getApplicationContext()).wechatVip("wx", money,
                                        Constant.mUserName, APPUtil.getAgentId(context), getOutTradeNo(), Constant.mAppId, Constant.mImei,productname);
                                return data;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode result) {
                            super.onPostExecute(result);
                            // Only a non-null result whose code is "1" counts as success; any
                            // other outcome goes to the toast in the else branch.
                            if (result != null && "1".equals(result.code)) {
                                dialogUtil.dismissProgress();

                                LogUtils.e("微信支付服务器返回数据：：：：："+result.data);
                                PayReq req = new PayReq();
                                // The API object is created once with the app id string.
                                // registerApp is then called on every order, after the install
                                // check.
                                if (WXapi == null) {
                                    WXapi = WXAPIFactory.createWXAPI(VIPActivity.this, "WX_APP_ID_PLACEHOLDER", true);
                                }

                                // If WeChat is not installed, the method returns before
                                // registering or sending, so no payment request is made.
                                boolean isPaySupported = WXapi.isWXAppInstalled();
                                if (!isPaySupported) {//判断手机是否安装微信
                                    Toast.makeText(VIPActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                WXapi.registerApp("WX_APP_ID_PLACEHOLDER");
                                try {

                                    // result.data must be a JSON object with appid, partnerid,
                                    // prepayid, noncestr, timestamp, package and sign. A missing
                                    // key throws at that field, so the later fields stay unset,
                                    // and the request is still sent below.
                                    JSONObject jsonObject = new JSONObject(result.data);
                                    req.appId = jsonObject.getString("appid");
                                    req.partnerId = jsonObject.getString("partnerid");
                                    req.prepayId = jsonObject.getString("prepayid");
                                    req.nonceStr = jsonObject.getString("noncestr");

                                    req.timeStamp = jsonObject.getString("timestamp");
                                    req.packageValue = jsonObject.getString("package");
                                    req.sign = jsonObject.getString("sign");
                                    req.extData         = "app data"; // optional
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If sendReq returns false, the toast is shown and the activity is
                                // closed.
                                boolean b = WXapi.sendReq(req);
                                if (!b) {
                                    Toast.makeText(VIPActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                // A null result or a null msg falls back to a fixed local error
                                // text; otherwise the server's msg is shown.
                                String msg = result == null || result.msg == null ? "微信本地服务器错误！" : result.msg;
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    };
                    task.execute();
                }
                else {
                    // The Alipay order number is made on the main thread and kept in orderid
                    // before the task starts.
                    orderid = getOutTradeNo();
                    dialogUtil.showProgress();

                    AsyncTask<Void, Void, ResultCode> task = new AsyncTask<Void, Void, ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            ResultCode data = GetDataImpl.getInstance(VIPActivity.this).alipayVip("zfb", money,
                                    Constant.mUserName, APPUtil.getAgentId(context), orderid, Constant.mAppId, Constant.mImei,productname);
                            return data;
                        }

                        @Override
                        protected void onPostExecute(ResultCode resultCode) {
                            super.onPostExecute(resultCode);
                            // The dialog is dismissed before the result is checked, so it closes
                            // on both success and failure in this path.
                            dialogUtil.dismissProgress();
                            if (resultCode != null && resultCode.code.equals("1")) {

                                LogUtils.e("支付宝支付服务器返回数据：：：：："+resultCode.data);
                                try {
                                    // The data is stored under PRIVATE and read straight back, so
                                    // orderInfo equals the response data string. If data is null,
                                    // JSONObject.put removes the key, getString throws
                                    // JSONException, and the catch shows the server error toast
                                    // instead of starting a payment.
                                    payDate= new JSONObject();
                                    payDate.put("PRIVATE",resultCode.data);
                                String orderInfo = payDate.getString("PRIVATE");
                                payTask(orderInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(VIPActivity.this, "服务端异常请稍后重试！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                String msg = resultCode == null || resultCode.msg == null ? "支付宝本地服务器错误！" : resultCode.msg;
                                Toast.makeText(VIPActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    task.execute();
                }
                break;
        }

    }

    /**
     * get the out_trade_no for an order. 生成商户订单号
     */
    private String getOutTradeNo() {
        // Builds "yx" followed by the current time in milliseconds and a four-digit number.
        // nextInt(9999) gives 0 to 9998, % 9000 maps that to 0 to 8999, and + 1000 shifts it to
        // 1000 to 9999. For example, 9500 becomes 500 and then 1500.
        return "yx" + System.currentTimeMillis() + ((int) (new Random().nextInt(9999) % 9000 + 1000));

    }

    /**
     * 支付
     */
    private void payTask(final String orderInfo){

        // payV2 blocks until the Alipay flow ends, so it runs on a pool thread. Its result map is
        // posted to handler with what set to RQF_PAY, and the status is read there on the main
        // thread.
        try {
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VIPActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // This catch covers only submitting the task; an exception thrown inside run() happens
            // later on the pool thread and is not caught here.
            e.printStackTrace();
            Toast.makeText(context,"支付失败"+e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * create the order info. 创建订单信息
     */
    private String getNewOrderInfo() throws  UnsupportedEncodingException {
        // Builds a string of key="value" pairs joined by &. Partner, notify URL and seller come
        // from payDate, while the order number and price come from orderid and money. A key
        // missing from payDate throws JSONException, which is printed, and that value is left
        // empty between its quotes. money is appended as a double, so 98 appears as
        // total_fee="98.0".
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"");
        try {
            sb.append(payDate.getString("DEFAULT_PARTNER"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("\"&out_trade_no=\"");
        sb.append(orderid);
        sb.append("\"&subject=\"");
        sb.append(Uri.decode("购买超级会员"));
        sb.append("\"&body=\"");
        sb.append(Uri.decode("购买超级会员"));
        sb.append("\"&total_fee=\"");
        sb.append(money);
        sb.append("\"&notify_url=\"");
        try {
            // 网址需要做URL编码
            sb.append(URLEncoder.encode(payDate.getString("URL_NOTIFY_URL"),"UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each append starts with the closing quote of the previous value, which is why the last
        // append adds only a quote.
        sb.append("\"&service=\"mobile.securitypay.pay");
        sb.append("\"&_input_charset=\"UTF-8");
        sb.append("\"&payment_type=\"1");
        sb.append("\"&seller_id=\"");
        try {
            sb.append(payDate.getString("DEFAULT_SELLER"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sb.append("\"&it_b_pay=\"1m");
        sb.append("\"");
        return sb.toString();
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Returned as a ready key="value" fragment in the same quoted style that getNewOrderInfo
        // uses.
        return "sign_type=\"RSA\"";
    }

    /**
     * Uses the given view's context and window token, so any view attached to this window works.
     * The keyboard is hidden only when isActive() reports an active input method.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        // Re-fetches the getTTB value each time the activity returns to the foreground, for
        // example after switching to WeChat to pay. On first launch this runs after the call in
        // onCreate, so two requests are made.
        super.onResume();
        refreshTTB();
    }
}

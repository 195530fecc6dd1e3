/*
 * Pays either a deposit or a purchase price for one trade listing, chosen by the intent's "buy"
 * extra, through Alipay or WeChat Pay. On creation it loads the listing details into the header
 * views, and the pay button runs Deposit or, after checking the contact fields, pay. Each of those
 * asks the server for payment data on a background task and passes it to the Alipay SDK on a pool
 * thread or to the WeChat SDK. The Alipay result returns through the handler, and that result or a
 * sticky "finish" EventBus string calls Left, which opens the deal record screen and closes this
 * one. EventBus registration in onCreate is undone in onDestroy.
 */
package com.g07072.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealDetail;
import com.g07072.gamebox.domain.PayResult;
import com.g07072.gamebox.domain.ResultCode;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv;
    private ConstraintLayout clZfb, clWx;
    private TextView tvTime, tvTitle, tvPrice, textDealTitle, tvTips;
    private AppCompatRadioButton rbZfb, rbWx;
    /**
     * handleMessage switches on this value, so it has to stay equal to the literal 1000 that
     * payTask puts in msg.what.
     */
    private static final int RQF_PAY = 1000;
    /**
     * These two keys are sent to the server as the payment method and compared again in
     * onPostExecute; WeChat is picked whenever the Alipay button is not checked, including when
     * neither is checked.
     */
    private static final String PAYWAY_ZFB = "zfb";
    private static final String PAYWAY_WX = "wx";

    /**
     * Created on the first WeChat payment with the appid from that response, then reused for later
     * payments in this screen.
     */
    private IWXAPI wxApi;

    /**
     * Holds the Alipay order string only long enough to pass it to payTask.
     */
    private JSONObject payDate;


    private LinearLayout llInformation;
    private EditText etQQ, etWX, etTel;
    private Button btnPay;

    /**
     * Any value other than 1 takes the purchase path in onClick, but initView shows the contact
     * fields only for exactly 2.
     */
    private int type = 1; //type：1支付押金，2购买
    /**
     * Listing id read from the "orderId" extra; used by the detail request and by both payment
     * requests.
     */
    private String ID="";
    /**
     * A fresh value from getOrderId is stored here on every pay tap, before the background request
     * reads it.
     */
    private String orderId="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        // A missing "buy" extra falls back to 1, the deposit flow.
        type = getIntent().getIntExtra("buy",1);
        if(type == 1) {
            initTitle("支付押金");
        }else{
            initTitle("购买商品");
        }
        ID = getIntent().getStringExtra("orderId");
        initView();
        // The subscriber method is sticky, so a "finish" event posted before this point is
        // delivered during this call.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        tvTime = findViewById(R.id.tv_time);
        iv = findViewById(R.id.iv);
        tvTitle = findViewById(R.id.tv_title);
        textDealTitle = findViewById(R.id.text_deal_title);
        tvPrice = findViewById(R.id.tv_price);
        tvTips = findViewById(R.id.tv_tips);
        clZfb = findViewById(R.id.cl_zfb);
        rbZfb = findViewById(R.id.rb_zfb);
        clWx = findViewById(R.id.cl_wx);
        rbWx = findViewById(R.id.rb_wx);

        btnPay = findViewById(R.id.btn_pay);

        llInformation = findViewById(R.id.ll_person_information);

        //购买需要显示的东西
        if(type == 2){
            llInformation.setVisibility(View.VISIBLE);
            tvTips.setText("商品标题和清单(括号)内为广告语，交易过程中请仔细核对物服交易给您的物品，核实无误后再确认交易，交易完成后“买家原因”无法退款，请知悉。");
        }

        etQQ = findViewById(R.id.et_qq);
        etWX = findViewById(R.id.et_wechat);
        etTel = findViewById(R.id.et_phone);

        clZfb.setOnClickListener(this);
        clWx.setOnClickListener(this);
        btnPay.setOnClickListener(this);

        initData();
    }

    private void initData() {
        // Asynchronous request; the callback fills the header views, and an error is only logged,
        // leaving them empty.
        NetWork.getInstance().requestDealDetail(true, Constant.mId, ID, new OkHttpClientManager.ResultCallback<DealDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("onError");
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(DealDetail response) {
                DealDetail dealDetail = response;
                tvTime.setText(dealDetail.getC().getTransaction_info().getTime());
                tvTitle.setText(dealDetail.getC().getTransaction_info().getTitle());
                textDealTitle.setText(dealDetail.getC().getGameinfo().getGamename());
                tvPrice.setText(dealDetail.getC().getTransaction_info().getPrices());
                // Only the first picture is loaded, so the listing is expected to carry at least
                // one picture.
                Glide.with(context)
                        .load(dealDetail.getC().getTransaction_info().getPic().get(0))
                        .into(iv);
            }
        });
    }

    private void Deposit() {
        // This local type shadows the mode field: it is the payment method string and is captured
        // by the task below.
        String type = rbZfb.isChecked() ? PAYWAY_ZFB : PAYWAY_WX;
        orderId = getOrderId();

        new AsyncTask<Void, Void, ResultCode>() {

            @Override
            protected ResultCode doInBackground(Void... params) {
                // Runs off the main thread; a null result or null data makes onPostExecute do
                // nothing.
                ResultCode resultCode = GetDataImpl.getInstance(context).tradeDeposit(type, orderId, DepositActivity.this.ID);
                return resultCode;
            }

            @Override
            protected void onPostExecute(ResultCode resultCode) {
                super.onPostExecute(resultCode);
                if (resultCode != null && resultCode.data != null) {
                    if (type.equals(PAYWAY_ZFB)) {
                        if (resultCode.code.equals("1")) {
                            try {
                                // The data is put into a JSON object and read straight back, so
                                // payTask receives resultCode.data unchanged as the Alipay order
                                // string.
                                payDate = new JSONObject();
                                payDate.put("PRIVATE", resultCode.data);
                                payTask(payDate.getString("PRIVATE"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "服务端异常请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String msg = resultCode.msg == null ? "支付宝本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (resultCode.code.equals("1")) {
                            // The appid from the response JSON is used to create and register the
                            // API; it is null when that JSON cannot be parsed.
                            String data = getWxAppId(resultCode.data);
                            LogUtils.e("微信支付服务器返回数据：：：：：" + resultCode.data);
                            // Because the API is created only once, later payments reuse the appid
                            // from the first response.
                            if (wxApi == null) {
                                wxApi = WXAPIFactory.createWXAPI(context, data, true);
                            }
                            // Without WeChat installed the request is never sent and the screen
                            // stays open.
                            if (!wxApi.isWXAppInstalled()) {
                                Toast.makeText(context, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            wxApi.registerApp(data);

                            PayReq req = new PayReq();
                            try {
                                // Each PayReq field is copied from the matching key of the server
                                // JSON; a missing key stops the copying at that field.
                                JSONObject jsonObject = new JSONObject(resultCode.data);
                                req.appId = jsonObject.getString("appid");
                                req.partnerId = jsonObject.getString("partnerid");
                                req.prepayId = jsonObject.getString("prepayid");
                                req.nonceStr = jsonObject.getString("noncestr");
                                req.timeStamp = jsonObject.getString("timestamp");
                                req.packageValue = jsonObject.getString("package");
                                req.sign = jsonObject.getString("sign");
                                req.extData = "deposit";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // When sendReq returns false the user sees a toast and the screen
                            // closes without going through Left.
                            if (!wxApi.sendReq(req)) {
                                Toast.makeText(context, "签名失败!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            String msg = resultCode.msg == null ? "微信本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Same flow as Deposit except that it calls tradeBuy with the contact details; the response
     * handling is identical.
     */
    private void pay(final String qq,final String wx,final String tel) {
        String type = rbZfb.isChecked() ? PAYWAY_ZFB : PAYWAY_WX;
        orderId = getOrderId();

        new AsyncTask<Void, Void, ResultCode>() {

            @Override
            protected ResultCode doInBackground(Void... params) {
                // tradeBuy takes the contacts in wx, qq, tel order, unlike this method's parameter
                // order.
                ResultCode resultCode = GetDataImpl.getInstance(context).tradeBuy(type, orderId, DepositActivity.this.ID,wx,qq,tel);
                return resultCode;
            }

            @Override
            protected void onPostExecute(ResultCode resultCode) {
                super.onPostExecute(resultCode);
                if (resultCode != null && resultCode.data != null) {
                    if (type.equals(PAYWAY_ZFB)) {
                        if (resultCode.code.equals("1")) {
                            try {
                                payDate = new JSONObject();
                                payDate.put("PRIVATE", resultCode.data);
                                payTask(payDate.getString("PRIVATE"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "服务端异常请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String msg = resultCode.msg == null ? "支付宝本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (resultCode.code.equals("1")) {
                            String data = getWxAppId(resultCode.data);
                            LogUtils.e("微信支付服务器返回数据：：：：：" + resultCode.data);
                            if (wxApi == null) {
                                wxApi = WXAPIFactory.createWXAPI(context, data, true);
                            }
                            if (!wxApi.isWXAppInstalled()) {
                                Toast.makeText(context, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            wxApi.registerApp(data);

                            PayReq req = new PayReq();
                            try {
                                JSONObject jsonObject = new JSONObject(resultCode.data);
                                req.appId = jsonObject.getString("appid");
                                req.partnerId = jsonObject.getString("partnerid");
                                req.prepayId = jsonObject.getString("prepayid");
                                req.nonceStr = jsonObject.getString("noncestr");
                                req.timeStamp = jsonObject.getString("timestamp");
                                req.packageValue = jsonObject.getString("package");
                                req.sign = jsonObject.getString("sign");
                                req.extData = "deposit";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!wxApi.sendReq(req)) {
                                Toast.makeText(context, "签名失败!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            String msg = resultCode.msg == null ? "微信本地服务器错误！" : resultCode.msg;
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }.execute();
    }

    private String getOrderId() {
        // nextInt(9999) gives 0–9998, and % 9000 + 1000 maps that into 1000–9999, so the suffix is
        // always four digits; e.g. 9500 becomes 500 + 1000 = 1500, giving "yj" + millis + "1500".
        return "yj" + System.currentTimeMillis() + (new Random().nextInt(9999) % (9000) + 1000);
    }

    private String getWxAppId(String data) {
        try {
            // Returns null when the data is not JSON or has no "appid" key.
            return new JSONObject(data).getString("appid");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    //支付宝支付
    private void payTask(final String payInfo) {
        // payV2 waits for the Alipay flow to finish, so it runs on a pool thread and posts its
        // result map to the handler on the main thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DepositActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                // Equals RQF_PAY; any other value is ignored by handleMessage.
                msg.what = 1000;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        try {
            // If the pool refuses the task, the error is shown and no payment starts.
            ThreadPoolManager.getInstance().addTask(payRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "支付失败" + e, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Created in a field initializer on the main thread, so handleMessage runs there and can show
     * toasts and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    //判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        Toast.makeText(context, "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
                    }
                    // Success and failure both leave for the deal record screen.
                    Left();
                    break;
            }
        }
    };

    private void Left(){
        // Opens the deal record screen with true, then closes this screen so that going back does
        // not return to the payment page.
        DealRecordActivity.startSelf(context,true);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_zfb:
                // Each row click checks its own button and clears the other, so both are never
                // checked at once.
                rbZfb.setChecked(true);
                rbWx.setChecked(false);
                break;
            case R.id.cl_wx:
                rbZfb.setChecked(false);
                rbWx.setChecked(true);
                break;
            case R.id.btn_pay:
                if(type == 1) {
                    // A deposit needs no contact details, so it starts without input checks.
                    Deposit();
                }else {
                    // Only lengths are checked: QQ needs at least 5 characters (e.g. "1234" is
                    // rejected), WeChat at least 1, and the phone exactly 11.
                    if(etQQ.getText().toString().length() < 5){
                        Toast.makeText(context,"请输入QQ",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(etWX.getText().toString().length() < 1){
                        Toast.makeText(context,"请输入微信",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(etTel.getText().toString().length() != 11){
                        Toast.makeText(context,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    pay(etQQ.getText().toString(),etWX.getText().toString(),etTel.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventComments(String event) {
        if(event.equals("finish")) {
            Left();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so no further events reach this finished
        // screen.
        EventBus.getDefault().unregister(this);
    }
}

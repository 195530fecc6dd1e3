/*
 * Runs the checkout screen for buying a listed item: it shows the game picture, server, account
 * name and price, and lets the user choose one of four payment methods. Pressing confirm first
 * passes a real-name check, then asks the presenter whether the item can be bought, shows a
 * dialog, and on confirm creates an order through the presenter. The order response in
 * maiXiaDanSuccess starts Alipay on a worker thread, opens PayResultActivity for WeChat or
 * UnionPay, sends a UnifyPay request, or goes straight to a status check for platform coins. Coin
 * payment first needs a bound phone and a verified random code. Every payment route ends in
 * checkStatus with the order number kept in mOrderNo. checkOrderStatusSuccess then reports a
 * successful payment and closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.fragment.DialogDealBuyNotice;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.RandomCheckDialog;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.XiaoHaoPayContract;
import com.g07072.gamebox.mvp.presenter.XiaoHaoPayPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.g07072.gamebox.util.UMUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reaches this view only through setPresenter, so that call must happen before any
 * click or payment callback touches mPresenter.
 */
public class XiaoHaoPayView extends BaseView implements XiaoHaoPayContract.View {
    /**
     * Views bound by ButterKnife; the four text and tick-image pairs below are restyled together
     * by setPayWayStatus whenever the selection changes.
     */
    @BindView(R.id.zfb_txt)
    TextView mZfbTxt;
    @BindView(R.id.zfb_select_img)
    ImageView mZfbSelectImg;

    @BindView(R.id.wx_txt)
    TextView mWxTxt;
    @BindView(R.id.wx_select_img)
    ImageView mWxSelectImg;

    @BindView(R.id.yl_txt)
    TextView mYlTxt;
    @BindView(R.id.yl_select_img)
    ImageView mYlSelectImg;

    @BindView(R.id.ptb_txt)
    TextView mPtbTxt;
    @BindView(R.id.ptb_select_img)
    ImageView mPtbSelectImg;
    /**
     * Row for platform-coin payment, made visible in initData.
     */
    @BindView(R.id.ptb_rel)
    RelativeLayout mPtbRel;

    @BindView(R.id.price)
    TextView mPriceTxt;
    @BindView(R.id.service)
    TextView mServiceTxt;
    @BindView(R.id.game_count)
    TextView mGameAcountTxt;
    @BindView(R.id.img)
    SynthesizedImageView mGameImg;
    @BindView(R.id.game_name)
    TextView mGameNameTxt;

    private XiaoHaoPayPresenter mPresenter;
    private NormalDialog mNormalDialog;
    private RandomCheckDialog mRandomDialog;
    private NormalDialog mBindPhoneDiaolg;

    /**
     * Holds the selected payment method. It drives the highlight, the order request and which
     * result callback queries the server. Clicks only ever set "zfb", "wx", "yl" or "ptb".
     */
    private String mNowPayWay = "zfb";//当前支付方式
    /**
     * Message code the Alipay worker thread uses when it posts back to MyHandler.
     */
    private static final int RQF_PAY = 1000;
    private MyHandler mMyHandler;
    /**
     * Order id returned by the server. It is cleared before each new order and an empty value
     * means a payment result cannot be verified.
     */
    private String mOrderNo;

    /**
     * Order type passed with every status query.
     */
    private final String mType = "xiaohao";
    private String mGamePic = "";
    private String mGameName = "";
    private String mXhSever = "";
    private String mXhName = "";
    private String mXhPrice = "";
    private String mXhTitle = "";
    private String mTradeId = "";
    /**
     * Receives the result of PayResultActivity for WeChat and UnionPay payments.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    public XiaoHaoPayView(Context context, String gamePic, String gameName, String xhSever, String xhName, String xhPrice, String xhTitle, String tradeId) {
        super(context);

        // The cast requires the context to be a ComponentActivity, or a ClassCastException is
        // thrown. AndroidX also requires registration before the activity reaches STARTED, so this
        // view must be built early. The result code is ignored; for "wx" and "yl" the server is
        // asked for the real order status instead.
        mLauncher = ((androidx.activity.ComponentActivity) context).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //支付完成
            if (mNowPayWay.equals("wx")) {//微信支付完成
                if (!TextUtils.isEmpty(mOrderNo)) {
                    mPresenter.checkStatus(mOrderNo, mType, "wx");
                }
            } else if (mNowPayWay.equals("yl")) {//银联支付完成
                if (!TextUtils.isEmpty(mOrderNo)) {
                    mPresenter.checkStatus(mOrderNo, mType, "yl");
                }
            }
        });

        // Kept for initData and later use. mXhPrice is both the shown price and the order amount,
        // mXhTitle goes to analytics and mTradeId identifies the item when ordering.
        mGamePic = gamePic;
        mGameName = gameName;
        mXhSever = xhSever;
        mXhName = xhName;
        mXhPrice = xhPrice;
        mXhTitle = xhTitle;
        mTradeId = tradeId;
    }

    /**
     * Posts a bus event tagged MAI_SUCCESS_REFRESH so that subscribers of that tag can refresh
     * after a purchase.
     */
    private void sendMaiSuccess() {
        BusBean busBean = new BusBean();
        busBean.setTag(RxBus.MAI_SUCCESS_REFRESH);
        RxBus.getInstance().post(busBean);
    }

    //微信支付返回
    public void wxPayReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "wx");
        } else {
            showToast("无法判别支付是否成功，具体请查看后台数据");
            mActivity.finish();
        }
    }

    //微信小程序支付返回
    public void wxPayMiniReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "wxminiapp");
        } else {
            showToast("无法判别支付是否成功，具体请查看后台数据");
            mActivity.finish();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter that is not a XiaoHaoPayPresenter causes a ClassCastException here.
        mPresenter = (XiaoHaoPayPresenter) presenter;
    }

    @Override
    public void initData() {
        // Order matters here: the handler must exist before payTask can post to it, and
        // setPayWayStatus paints the default "zfb" selection.
        mPtbRel.setVisibility(View.VISIBLE);

        DialogDealBuyNotice.showDialog(mActivity.getSupportFragmentManager());
        mMyHandler = new MyHandler(this);

        setPayWayStatus();

        // Corner radius of 8dp converted to pixels.
        mGameImg.setRadius(CommonUtils.dip2px(mContext, 4 * 2));
        // The game name is filled in only when a picture URL is present.
        if (!TextUtils.isEmpty(mGamePic)) {
            GlideUtils.loadImg(mContext, mGameImg, mGamePic, R.drawable.default_img);

            mGameNameTxt.setText((mGameName == null ? "" : mGameName));
        }

        mServiceTxt.setText("区服：" + mXhSever);
        mGameAcountTxt.setText("小号：" + mXhName);
        // Formats the price to two decimals, so "12.5" shows as "12.50". A non-numeric or null
        // price throws, is caught, and is shown as the raw text, for example "abc" or "null".
        try {
            double price = Double.parseDouble(mXhPrice);
            mPriceTxt.setText("" + (String.format("%.2f", price)));
        } catch (Exception e) {
            e.printStackTrace();
            mPriceTxt.setText("" + mXhPrice);
        }
    }

    /**
     * 刷新支付方式
     */
    private void setPayWayStatus() {
        // Exactly one branch highlights the chosen row in the accent colour and bold text and
        // resets the other three. A value outside the four known ones changes nothing.
        if (mNowPayWay.equals("zfb")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);

            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mPtbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mNowPayWay.equals("wx")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);

            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mPtbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mNowPayWay.equals("yl")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);

            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mPtbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mNowPayWay.equals("ptb")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);

            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mPtbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mPtbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 支付宝支付
     */
    private void payTask(String orderInfo) {
        // payV2 blocks, so it runs on a pool thread and the result is posted to the main thread
        // through MyHandler. The catch only covers queuing the task; exceptions inside the task
        // are not caught here.
        try {
            ThreadPoolManager.getInstance().addTask(() -> {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> resultMap = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = resultMap;
                mMyHandler.sendMessage(msg);
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("支付失败" + e);
        }
    }

    /**
     * nextInt(9999) gives 0 to 9998, n % 9000 folds that into 0 to 8999, and adding 1000 gives
     * 1000 to 9999. The suffix is therefore always four digits; for example 9500 becomes 500 and
     * then 1500, appended after the current milliseconds.
     */
    private String getOutTradeNo() {
        Random random = new Random();
        int n = random.nextInt(9999);
        n = n % 9000 + 1000;

        return "" + System.currentTimeMillis() + n;
    }

    @Override
    public void maiXiaDanSuccess(MaiPayOutBean data, String payWay) {
        // A null response means no order was created, so nothing is started.
        if (null == data) {
            showToast("支付失败，请稍后重试");
            return;
        }
        // Stored before branching, so every result path below and later callbacks can query this
        // order.
        mOrderNo = data.getOrderid();

        // An empty payWay starts nothing.
        if (!TextUtils.isEmpty(payWay)) {
            if (payWay.equals("zfb")) {
                if (TextUtils.isEmpty(data.getAlipay())) {
                    showToast("支付失败，请稍后重试");
                    return;
                }

                // The Alipay order string is put into a JSONObject under "PRIVATE" and read back
                // unchanged, so payTask receives data.getAlipay().
                try {
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("PRIVATE", data.getAlipay());
                    payTask(mJsonObject.getString("PRIVATE"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    showToast("服务端异常请稍后重试！");
                }
            } else if (payWay.equals("wx")) {
                // Besides the WeChat payload, the order id must be present, since the later status
                // check depends on it.
                if (data.getWxpay() == null || TextUtils.isEmpty(data.getWxpay()) || TextUtils.isEmpty(data.getOrderid())) {
                    showToast("支付失败，请稍后重试");
                    return;
                }
                // The number 1 is passed for WeChat and 2 for UnionPay below. The outcome returns
                // through mLauncher's callback.
                PayResultActivity.startSelf(mContext, data.getWxpay(), 1, mLauncher);
            } else if (payWay.equals("wxminiapp")) {
                // No result callback is registered in this branch; the status is queried only when
                // wxPayMiniReturn is called.
                String payData = data.getWxminiapp().toString();
                UnifyPayRequest msg = new UnifyPayRequest();
                msg.payChannel = "01";
                msg.payData = payData;
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
            } else if (payWay.equals("yl")) {
                PayResultActivity.startSelf(mContext, data.getUnionpay(), 2, mLauncher);
            } else if (payWay.equals("ptb")) {
                // Coin payment has no client payment step, so the order status is queried right
                // after the order is created.
                mPresenter.checkStatus(mOrderNo, mType, "ptb");
            }
        }
    }

    /**
     * 银联支付
     */
    private void ylPay(MaiPayOutBean data) {
        if (data == null || TextUtils.isEmpty(data.getUnionpay())) {
            showToast("获取支付信息失败，请稍后重试");
        } else {
            UPPayAssistEx.startPay(mContext, null, null, data.getUnionpay(), "00");
        }
    }

    //银联支付完成
    public void ylPayResult() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "yl");
        }
    }

    @Override
    public void checkCountSuccess(int count, String msg) {
        xiaDanShow(count, msg);
    }

    @Override
    public void checkOrderStatusSuccess(int status, String payWay) {
        // A status of 0 means failure and 1 means success; any other value is shown as a cancelled
        // payment. On success the channel name for analytics stays empty for "wxminiapp" and
        // "ptb".
        if (0 == status) {
            showToast("支付失败");
        } else if (1 == status) {
            showToast("支付成功");
            String price = mXhPrice;
            String infoId = mXhTitle;
            String name = "";
            if (payWay.equals("zfb")) {
                name = "支付宝";
            } else if (payWay.equals("wx")) {
                name = "微信";
            } else if (payWay.equals("yl")) {
                name = "银联在线";
            }
            //统计
            UMUtils.payMaiDian(mContext,
                    Constant.mId,
                    Constant.mUserName,
                    CommonUtils.getImei(), APPUtil.getAgentId(),
                    "小号交易", name,
                    price, infoId);

            // Reports the purchase amount to the third-party reporting helper before the list
            // refresh and finish.
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.PAY, "" + price);
            //通知刷新列表
            sendMaiSuccess();

            // The screen closes only on success; failure and cancel leave it open for another try.
            mActivity.finish();
        } else {
            showToast("取消支付");
        }
    }

    /**
     * One dialog instance is reused. The listener is replaced on every call so the button closures
     * use the current count. Only a count of 1 lets "confirm" place an order. Other counts show a
     * single "got it" button with an empty cancel label. The isAdded check prevents showing the
     * same fragment twice.
     */
    private void xiaDanShow(int count, String msg) {
        if (null == mNormalDialog) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (count == 1) {
                    sureClick();
                }
                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        String sure = "";
        String cancle = "";
        if (count == 1) {//能买
            sure = "确认下单";
            cancle = "取消";
        } else {//不能买
            sure = "我知道了";
            cancle = "";
        }
        mNormalDialog.setArguments(NormalDialog.getBundle("温馨提示", msg == null ? "" : msg,
                cancle, sure, false, false));
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "CHECK_ORDER_NUM_DIALOG");
        }
    }

    //确认下单
    private void sureClick() {
        String price = mXhPrice;
        String infoId = mTradeId;
        mOrderNo = "";
        if (mNowPayWay.equals("zfb")) {//支付宝支付
            mPresenter.maiXiaDan("zfb", price, getOutTradeNo(), infoId);
        } else if (mNowPayWay.equals("wx")) {//微信支付
            mPresenter.maiXiaDan("wx", price, getOutTradeNo(), infoId);
        } else if (mNowPayWay.equals("wxminiapp")) {//微信小程序支付
            mPresenter.maiXiaDan("wxminiapp", price, getOutTradeNo(), infoId);
        } else if (mNowPayWay.equals("yl")) {//银联支付
            mPresenter.maiXiaDan("yl", price, getOutTradeNo(), infoId);
        } else if (mNowPayWay.equals("ptb")) {//平台币支付
            if (TextUtils.isEmpty(Constant.mBindPhone)) {
                showBindDialog();
                return;
            }
            showRandomDialog();
        } else {
            showToast("请选择支付方式");
        }
    }

    //未绑定手机号提示
    private void showBindDialog() {
        // Builds a non-cancelable prompt. "Go bind" opens PhoneBindActivity, but nothing here
        // resumes the order afterwards, so the user has to press confirm again.
        if (null == mBindPhoneDiaolg) {
            mBindPhoneDiaolg = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("content", "平台币支付需要绑定手机号，您还未绑定手机号，是否立即绑定");
        bundle.putString("cancle", "取消");
        bundle.putString("sure", "去绑定");
        bundle.putBoolean("canclelable", false);
        bundle.putBoolean("outcancle", false);
        mBindPhoneDiaolg.setArguments(bundle);
        mBindPhoneDiaolg.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (null != mBindPhoneDiaolg) {
                    mBindPhoneDiaolg.dismiss();
                }
                PhoneBindActivity.startSelf(mContext);
            }

            @Override
            public void cancle() {
                if (null != mBindPhoneDiaolg) {
                    mBindPhoneDiaolg.dismiss();
                }
            }
        });
        if (!mBindPhoneDiaolg.isAdded()) {
            mBindPhoneDiaolg.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }

    //随机校验码
    private void showRandomDialog() {
        // The dialog forwards the typed code to checkRandom and requests a new code sent to the
        // bound phone. The presenter answers through getRandomNewSuccess and checkRandomSuccess
        // below.
        if (null == mRandomDialog) {
            mRandomDialog = new RandomCheckDialog();
        }
        mRandomDialog.setLister(new RandomCheckDialog.BtnLister() {
            @Override
            public void checkYzm(String content) {
                mPresenter.checkRandom(content);
            }

            @Override
            public void getRandom() {
                mPresenter.getRandomNew(Constant.mBindPhone, "12");
            }
        });
        if (!mRandomDialog.isAdded()) {
            mRandomDialog.show(mActivity.getSupportFragmentManager(), "RandomCheckDialog");
        }
    }

    @Override
    public void getRandomNewSuccess() {
        if (null != mRandomDialog) {
            mRandomDialog.getRandomNewSuccess();
        }
    }

    @Override
    public void checkRandomSuccess() {
        if (null != mRandomDialog) {
            mRandomDialog.dismiss();
        }
        //平台币支付
        String price = mXhPrice;
        String infoId = mTradeId;
        mPresenter.maiXiaDan("ptb", price, getOutTradeNo(), infoId);
    }

    @OnClick({R.id.sure_btn, R.id.zfb_rel, R.id.wx_rel, R.id.yl_rel, R.id.ptb_rel})
    @Override
    public void viewClick(View view) {
        // The confirm button is throttled by isFastClick and then runs the real-name check. When
        // that passes and the item id is present, checkCount starts the flow that leads to
        // xiaDanShow. A failed real-name check does nothing here. The payment rows only change the
        // selection and repaint it.
        switch (view.getId()) {
            case R.id.sure_btn:
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                //检测是否实名
                ShiMingUtils.checkShiMing(mActivity, this, null, true, true, new ShiMingUtils.ShiMingCallBack() {
                    @Override
                    public void hasShiMing(CheckShiMingBean data) {
                        String infoId = mTradeId;
                        if (TextUtils.isEmpty(infoId)) {
                            showToast("获取订单信息失败，请返回重新进入");
                            return;
                        }
                        //先判断是否可以购买
                        mPresenter.checkCount(infoId);
                    }

                    @Override
                    public void hasNoShiMing(CheckShiMingBean data) {

                    }
                });
                break;
            case R.id.zfb_rel:
                mNowPayWay = "zfb";
                setPayWayStatus();
                break;
            case R.id.wx_rel:
                mNowPayWay = "wx";
                setPayWayStatus();
                break;
            case R.id.yl_rel:
                mNowPayWay = "yl";
                setPayWayStatus();
                break;
            case R.id.ptb_rel:
                mNowPayWay = "ptb";
                setPayWayStatus();
                break;
        }
    }

    /**
     * Static with a WeakReference so a pending Alipay message does not keep the view alive. It is
     * created on the main thread in initData, so messages are handled there. The Alipay result map
     * is ignored; the server is asked for the "zfb" order status instead. Without an order number
     * the user is told and the activity is closed through mContext, which must be an Activity.
     */
    public static class MyHandler extends Handler {
        WeakReference<XiaoHaoPayView> mWeak;

        public MyHandler(XiaoHaoPayView activity) {
            this.mWeak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            XiaoHaoPayView activity = mWeak.get();
            if (null == activity) {
                return;
            }
            if (message.what == RQF_PAY) {
                if (!TextUtils.isEmpty(activity.mOrderNo)) {
                    activity.mPresenter.checkStatus(activity.mOrderNo, activity.mType, "zfb");
                } else {
                    activity.showToast("无法判别支付是否成功，具体请查看后台数据");
                    ((Activity) activity.mContext).finish();
                }
            }
        }
    }
}

/*
 * Runs the VIP purchase screen: the user picks one of three tiers (index 0 seven, 1 season, 2
 * month) and a pay way, sees the price, and buys through the presenter. initData sets the default
 * tier and asks for prices, which return in getYueKaTypeSuccess. select and setPayWayStatus update
 * mPosition and mOldPayWay and recompute the price. sureClick calls vipXiaDan, and
 * vipXiaDanSuccess stores the order id and expiry, then hands the payload to Alipay, a result
 * activity, the unified pay plugin, or settles platform-coin orders at once. Return paths call
 * checkStatus, whose answer in checkOrderStatusSuccess sets the global expiry, posts VIP_SUCCESS
 * and closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.YueKaPayContract;
import com.g07072.gamebox.mvp.presenter.YueKaPayPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.g07072.gamebox.util.UMUtils;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YueKaPayView extends BaseView implements YueKaPayContract.View {

    @BindView(R.id.jika_money)
    TextView mJiKaMoney;
    @BindView(R.id.money_month)
    TextView mYueKaMoney;
    @BindView(R.id.seven_money)
    TextView mSevenMoney;
    @BindView(R.id.danwei_txt)
    TextView mMoneyDanWeiTxt;
    @BindView(R.id.ptb_danwei_txt)
    TextView mPtbDanWeiTxt;
    @BindView(R.id.yl_txt)
    TextView mYlTxt;
    @BindView(R.id.yl_select_img)
    ImageView mYlSelectImg;
    @BindView(R.id.need_money_txt)
    TextView mNeedMoneyTxt;
    @BindView(R.id.part_1)
    RelativeLayout mPart1;
    @BindView(R.id.part_2)
    RelativeLayout mPart2;
    @BindView(R.id.part_3)
    RelativeLayout mPart3;
    @BindView(R.id.zfb_txt)
    TextView mZfbTxt;
    @BindView(R.id.wx_txt)
    TextView mWxTxt;
    @BindView(R.id.zfb_select_img)
    ImageView mZfbSelectImg;
    @BindView(R.id.wx_select_img)
    ImageView mWxSelectImg;
    @BindView(R.id.ptb_select_img)
    ImageView mPtbSelectImg;
    @BindView(R.id.ptb_txt)
    TextView mPtbTxt;
    @BindView(R.id.ptb_rel)
    RelativeLayout mPtbRel;
    @BindView(R.id.line_4)
    View mPtbView;

    private YueKaBean mYueKaBean;

    /**
     * Current pay way key ("zfb", "wx", "yl", "ptb"). It decides the price format in refreshMoney,
     * which branch sureClick takes, which old highlight setPayWayStatus clears, and which check
     * mLauncher runs.
     */
    private String mOldPayWay = "zfb";

    /**
     * Selected tier index: 0 seven, 1 season, 2 month. It is reused by refreshMoney, by sureClick
     * for the product name and by the platform-coin branch to pick a price label.
     */
    private int mPosition = 1;

    YueKaPayPresenter mPresenter;

    /**
     * Created in initData. It carries the Alipay SDK result from the worker thread back to the
     * handler's looper; RQF_PAY tags that message.
     */
    private MyHandler mMyHandler;
    private static final int RQF_PAY = 1000;

    public YueKaPayView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException unless the presenter passed in is a
        // YueKaPayPresenter.
        mPresenter = (YueKaPayPresenter) presenter;
    }

    @Override
    public void initData() {
        mPtbRel.setVisibility(View.VISIBLE);
        mPtbView.setVisibility(View.VISIBLE);
        mMyHandler = new MyHandler(this);
        // A positive expiry means the user already has VIP, so the seven-day card (part 1) is
        // hidden and the season card is preselected. Otherwise the seven-day card shows and is
        // preselected. Only the chosen card gets the yellow outline.
        if (Constant.mVipExpiryTime > 0) {
            mPosition = 1;
            mPart1.setVisibility(View.GONE);
            mPart2.setBackgroundResource(R.drawable.shap_yellow_8_out_trans);
        } else {
            mPosition = 0;
            mPart1.setVisibility(View.VISIBLE);
            mPart1.setBackgroundResource(R.drawable.shap_yellow_8_out_trans);
        }
        // Prices arrive asynchronously in getYueKaTypeSuccess. Until then mYueKaBean is null and
        // sureClick refuses to order.
        mPresenter.getYueKaType();
    }

    /**
     * Public return point for a WeChat payment. It only asks the server for the order state; an
     * empty mOrderNo means no order id was stored for this attempt, so the user is told to contact
     * support instead.
     */
    public void wxPayReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, "vip", "wx");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * Same as wxPayReturn but checks with the "wxminiapp" channel key. The mini-app branch of
     * vipXiaDanSuccess launches no activity, so nothing in this class triggers its check.
     */
    public void wxPayMiniReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, "vip", "wxminiapp");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * Broadcasts VIP_SUCCESS on RxBus so other subscribers can react to the new VIP state.
     */
    private void sendVipChange() {
        BusBean eventBusModel = new BusBean();
        eventBusModel.setTag(RxBus.VIP_SUCCESS);
        RxBus.getInstance().post(eventBusModel);
    }

    /**
     * UnionPay counterpart of wxPayReturn, checking with the "yl" key.
     */
    public void ylPayResult() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, "vip", "yl");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    @Override
    public void getYueKaTypeSuccess(YueKaBean bean) {
        this.mYueKaBean = bean;
        // refreshView reads prices from the bean, not from the labels, so it can run before the
        // labels are filled. A null bean shows "0.00".
        refreshView();
        if (bean != null) {
            if (bean.getSeason() != null) {
                // A missing tier leaves its label untouched, while a tier with a null price shows
                // "0".
                mJiKaMoney.setText(bean.getSeason().getDiscount_price() == null ? "0" : bean.getSeason().getDiscount_price());
            }
            if (bean.getMonth() != null) {
                mYueKaMoney.setText(bean.getMonth().getDiscount_price() == null ? "0" : bean.getMonth().getDiscount_price());
            }
            if (bean.getSeven() != null) {
                mSevenMoney.setText(bean.getSeven().getDiscount_price() == null ? "0" : bean.getSeven().getDiscount_price());
            }
        } else {
            mJiKaMoney.setText("0");
            mYueKaMoney.setText("0");
            mSevenMoney.setText("0");
        }
    }

    String mOrderNo;
    private long mVipTime;
    private final String mType = "vip";

    @Override
    public void vipXiaDanSuccess(MaiPayOutBean bean, String payWay) {
        if (bean == null) {
            showToast("支付失败，请稍后重试");
            return;
        }
        // Kept for the later checkStatus call and for the success paths, which copy mVipTime into
        // Constant.mVipExpiryTime.
        this.mOrderNo = bean.getOrderid();
        this.mVipTime = bean.getExpiry_time();
        // Reports the price as currently shown, formatted by refreshMoney, before any channel is
        // chosen.
        ThirdSdkReport.ksXiaDan(mNeedMoneyTxt.getText().toString() + "");
        if (!TextUtils.isEmpty(payWay)) {
            if (payWay.equals("zfb")) {
                if (TextUtils.isEmpty(bean.getAlipay())) {
                    showToast("支付失败，请稍后重试");
                    return;
                }
                try {
                    // The Alipay order string is put under "PRIVATE" and read back unchanged, then
                    // passed to payTask. A JSONException shows a server-error toast and starts no
                    // payment.
                    JSONObject json = new JSONObject();
                    json.put("PRIVATE", bean.getAlipay());
                    payTask(json.getString("PRIVATE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务端异常请稍后重试！");
                }
            } else if (payWay.equals("wx")) {
                // WeChat needs both the pay payload and an order id, because the check after
                // returning uses mOrderNo.
                if (TextUtils.isEmpty(bean.getWxpay()) || bean.getWxpay() == null) {
                    showToast("支付失败，请稍后重试");
                    return;
                } else if (TextUtils.isEmpty(bean.getOrderid())) {
                    showToast("支付失败，请稍后重试");
                    return;
                }
                // Type 1 marks WeChat and 2 marks UnionPay. Launching through mLauncher makes the
                // activity's return run the status check in its callback.
                PayResultActivity.startSelf(mContext, bean.getWxpay(), 1, mLauncher);
            } else if (payWay.equals("wxminiapp")) {
                // Sends the mini-app payload to the unified pay plugin on channel "01". No
                // launcher or handler is involved, so the status check depends on wxPayMiniReturn
                // being called.
                String data = bean.getWxminiapp().toString();
                UnifyPayRequest payRequest = new UnifyPayRequest();
                payRequest.payChannel = "01";
                payRequest.payData = data;
                //调用支付接口
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
            } else if (payWay.equals("ptb")) {
                // For platform coins the order is treated as settled as soon as it is placed. The
                // reported amount is the tier's price label in currency, not the ×10 coin figure
                // in mNeedMoneyTxt; for example, a season label of "30" reports "30".
                String moneyTxt = "0";
                if (mPosition == 0) {
                    moneyTxt = mSevenMoney.getText().toString();
                } else if (mPosition == 1) {
                    moneyTxt = mJiKaMoney.getText().toString();
                } else if (mPosition == 2) {
                    moneyTxt = mYueKaMoney.getText().toString();
                }
                showToast("支付成功！");
                UMUtils.payMaiDian(mContext, Constant.mId, Constant.mUserName, CommonUtils.getImei(), APPUtil.getAgentId(), "VIP会员", "平台币", moneyTxt, "买VIP会员");
                ThirdSdkReport.dyPayReport("", "VIP会员", "", "平台币", "¥", moneyTxt + "");
                ThirdSdkReport.ksPay(moneyTxt + "");
                ThirdSdkReport.aliPayEvent(moneyTxt + "");
                ThirdSdkReport.baiduPay(moneyTxt + "");
                ThirdSdkReport.gdtPay("VIP", "买VIP会员", mOrderNo + "", 1, "平台币", "CNY", moneyTxt + "");
                // Unlike other channels, this sets expiry and posts events without a server status
                // check.
                Constant.mVipExpiryTime = mVipTime;
                sendVipChange();
                // PTB_REFRESH lets subscribers refresh the platform-coin balance after the spend.
                BusBean eventBusModel = new BusBean();
                eventBusModel.setTag(RxBus.PTB_REFRESH);
                RxBus.getInstance().post(eventBusModel);
                mActivity.finish();
            } else if (payWay.equals("yl")) {
                PayResultActivity.startSelf(mContext, bean.getUnionpay(), 2, mLauncher);
            }
        }
    }

    @Override
    public void checkOrderStatusSuccess(int payResultStatus, String payWay) {
        // Status 0 means failed, 1 paid, and any other value is treated as cancelled.
        if (payResultStatus == 0) {
            showToast("支付失败");
        } else if (payResultStatus == 1) {
            showToast("支付成功");
            // Only zfb, wx and yl get a display name; "wxminiapp" leaves the pay type empty in the
            // reports below.
            String payTypeTxt = "";
            if (payWay.equals("zfb")) {
                payTypeTxt = "支付宝";
            } else if (payWay.equals("wx")) {
                payTypeTxt = "微信";
            } else if (payWay.equals("yl")) {
                payTypeTxt = "银联在线";
            }
            // The reported amount is whatever mNeedMoneyTxt shows now, i.e. the selection at check
            // time.
            String moneyTxt = mNeedMoneyTxt.getText().toString();
            UMUtils.payMaiDian(mContext, Constant.mId, Constant.mUserName, CommonUtils.getImei(), APPUtil.getAgentId(), "VIP会员", payTypeTxt, moneyTxt, "买VIP会员");
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.PAY, moneyTxt + "");
            ThirdSdkReport.dyPayReport("", "VIP会员", "", payTypeTxt, "¥", moneyTxt + "");
            ThirdSdkReport.ksPay(moneyTxt + "");
            ThirdSdkReport.aliPayEvent(moneyTxt + "");
            ThirdSdkReport.baiduPay(moneyTxt + "");
            ThirdSdkReport.gdtPay("VIP", "买VIP会员", mOrderNo + "", 1, payTypeTxt, "CNY", moneyTxt + "");
            Constant.mVipExpiryTime = mVipTime;
            sendVipChange();
            mActivity.finish();
        } else {
            showToast("取消支付");
        }
    }

    private void ylPay(MaiPayOutBean payOutBean) {

        if (payOutBean == null || TextUtils.isEmpty(payOutBean.getUnionpay())) {
            showToast("获取支付信息失败，请稍后重试");
            return;
        }
        UPPayAssistEx.startPay(mContext, null, null, payOutBean.getUnionpay(), "00");
    }

    /**
     * payV2 runs on a pool thread because it blocks until the Alipay flow ends. The result map is
     * sent to MyHandler, which ignores its content and asks the server instead. Only exceptions
     * thrown while submitting the task are caught here.
     */
    private void payTask(final String payInfo) {

        try {
            ThreadPoolManager.getInstance().addTask(() -> {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                mMyHandler.sendMessage(msg);
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("支付失败" + e);
        }
    }

    /**
     * Guards refreshMoney, which dereferences mYueKaBean.
     */
    private void refreshView() {
        if (mYueKaBean == null) {
            mNeedMoneyTxt.setText("0.00");
            return;
        }
        refreshMoney(mPosition, mOldPayWay);
    }

    /**
     * Parses the selected tier's discount price; a missing or empty price counts as 0, and
     * non-numeric text makes Double.parseDouble throw. Platform coins are priced ×10: a season
     * price of "30" shows "300.0" for ptb and "30.0" for zfb, wx, yl or wxminiapp. Any other pay
     * way leaves the text unchanged.
     */
    private void refreshMoney(int position, String payWay) {

        double money = 0;
        if (position == 0) {
            if (mYueKaBean.getSeven() != null && !TextUtils.isEmpty(mYueKaBean.getSeven().getDiscount_price())) {
                money = Double.parseDouble(mYueKaBean.getSeven().getDiscount_price());
            }
        } else if (position == 1) {
            if (mYueKaBean.getSeason() != null && !TextUtils.isEmpty(mYueKaBean.getSeason().getDiscount_price())) {
                money = Double.parseDouble(mYueKaBean.getSeason().getDiscount_price());
            }
        } else if (position == 2) {
            if (mYueKaBean.getMonth() != null && !TextUtils.isEmpty(mYueKaBean.getMonth().getDiscount_price())) {
                money = Double.parseDouble(mYueKaBean.getMonth().getDiscount_price());
            }
        }
        if (payWay.equals("ptb")) {
            money *= 10;
            mNeedMoneyTxt.setText(String.format("%.1f", money));
        } else if (payWay.equals("wx") || payWay.equals("zfb") || payWay.equals("yl") || payWay.equals("wxminiapp")) {
            mNeedMoneyTxt.setText(String.format("%.1f", money));
        }
    }

    /**
     * Re-selecting the current tier is a no-op. Otherwise the old card returns to the grey
     * background, the new one gets the yellow outline, and the price is recomputed.
     */
    private void select(int position) {
        if (mPosition == position) {
            return;
        }
        if (mPosition == 0) {
            mPart1.setBackgroundResource(R.drawable.shap_f5f5f5_8);
        } else if (mPosition == 1) {
            mPart2.setBackgroundResource(R.drawable.shap_f5f5f5_8);
        } else if (mPosition == 2) {
            mPart3.setBackgroundResource(R.drawable.shap_f5f5f5_8);
        }
        if (position == 0) {
            mPart1.setBackgroundResource(R.drawable.shap_yellow_8_out_trans);
        } else if (position == 1) {
            mPart2.setBackgroundResource(R.drawable.shap_yellow_8_out_trans);
        } else if (position == 2) {
            mPart3.setBackgroundResource(R.drawable.shap_yellow_8_out_trans);
        }

        this.mPosition = position;
        refreshView();
    }

    /**
     * Same pattern as select for pay ways: un-highlight the previous one, highlight the new one,
     * then recompute. Platform coins show the coin unit label and hide the currency label; every
     * other way does the reverse, matching the ×10 pricing in refreshMoney.
     */
    private void setPayWayStatus(String payWay) {
        if (mOldPayWay.equals(payWay)) {
            return;
        }
        if (mOldPayWay.equals("zfb")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mOldPayWay.equals("wx")) {
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mOldPayWay.equals("ptb")) {
            mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mPtbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mPtbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mOldPayWay.equals("yl")) {
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (payWay.equals("zfb")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mPtbDanWeiTxt.setVisibility(View.GONE);
            mMoneyDanWeiTxt.setVisibility(View.VISIBLE);
        } else if (payWay.equals("wx")) {
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mPtbDanWeiTxt.setVisibility(View.GONE);
            mMoneyDanWeiTxt.setVisibility(View.VISIBLE);
        } else if (payWay.equals("ptb")) {
            mPtbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mPtbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mPtbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mPtbDanWeiTxt.setVisibility(View.VISIBLE);
            mMoneyDanWeiTxt.setVisibility(View.GONE);
        } else if (payWay.equals("yl")) {
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mPtbDanWeiTxt.setVisibility(View.GONE);
            mMoneyDanWeiTxt.setVisibility(View.VISIBLE);
        }
        this.mOldPayWay = payWay;
        refreshView();
    }

    /**
     * Card clicks map part_1/2/3 to tier indexes 0/1/2, pay-way rows set mOldPayWay, and the buy
     * button places the order.
     */
    @OnClick({R.id.btn, R.id.part_1, R.id.part_2, R.id.part_3, R.id.zfb_rel, R.id.wx_rel, R.id.yl_rel, R.id.ptb_rel})
    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.part_1://七日卡
                select(0);
                break;
            case R.id.part_2://季卡
                select(1);
                break;
            case R.id.part_3://月卡
                select(2);
                break;
            case R.id.zfb_rel:
                setPayWayStatus("zfb");
                break;
            case R.id.wx_rel:
                setPayWayStatus("wx");
                break;
            case R.id.ptb_rel:
                setPayWayStatus("ptb");
                break;
            case R.id.yl_rel:
                setPayWayStatus("yl");
                break;
            case R.id.btn://购买
                // sureClick runs only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    sureClick();
                }
                break;
        }
    }

    /**
     * Turns mPosition into the product name the server expects. An index outside 0–2 leaves
     * product empty and stops here.
     */
    private void sureClick() {
        if (mYueKaBean == null) {
            showToast("获取会员信息失败，请稍后重试");
            return;
        }
        String product = "";
        if (mPosition == 0) {
            product = "seven";
        } else if (mPosition == 1) {
            product = "season";
        } else if (mPosition == 2) {
            product = "month";
        }
        if (TextUtils.isEmpty(product)) {
            showToast("获取会员信息失败，请稍后重试");
            return;
        }
        // Clears the previous attempt's order id and expiry so a status check cannot use a stale
        // order before vipXiaDanSuccess stores the new one.
        mOrderNo = "";
        mVipTime = 0;
        if (mOldPayWay.equals("zfb")) {
            mPresenter.vipXiaDan("zfb", product);
        } else if (mOldPayWay.equals("wx")) {
            mPresenter.vipXiaDan("wx", product);
        } else if (mOldPayWay.equals("wxminiapp")) {
            mPresenter.vipXiaDan("wxminiapp", product);
        } else if (mOldPayWay.equals("yl")) {
            mPresenter.vipXiaDan("yl", product);
        } else if (mOldPayWay.equals("ptb")) {
            // Platform-coin purchases need confirmation first; the order is placed from the
            // dialog's sure callback.
            DjqPayShow(product);
        } else {
            showToast("请选择支付方式");
        }
    }

    private NormalDialog mNormalDialog;

    /**
     * Reuses one dialog instance and replaces its listener on each call, so sure() orders the
     * product passed in this time. The isAdded check stops a second show while it is already
     * attached.
     */
    private void DjqPayShow(String product) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mPresenter.vipXiaDan("ptb", product);
                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("", "确定用平台币购买会员？", "返回", "立即购买", false, false));
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "DJQ_PAY_VIP");
        }
    }

    /**
     * A field initializer runs after BaseView's constructor, so mActivity is already set. AndroidX
     * requires registerForActivityResult before the activity reaches STARTED, which is why
     * registration happens at construction and not when paying.
     */
    private ActivityResultLauncher<Intent> mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The result code is ignored; the order is always checked against the server, keyed on
            // the pay way selected when the activity returns.
            if (mOldPayWay.equals("wx")) {
                if (!TextUtils.isEmpty(mOrderNo)) {
                    mPresenter.checkStatus(mOrderNo, "vip", "wx");
                }
            } else if (mOldPayWay.equals("yl")) {
                if (!TextUtils.isEmpty(mOrderNo)) {
                    mPresenter.checkStatus(mOrderNo, "vip", "yl");
                }
            }
        }
    });

    /**
     * Static, and holding the view only weakly, so queued messages do not keep the view alive. If
     * the view has been collected, the message is dropped. It runs on the looper of the thread
     * that called initData.
     */
    public static class MyHandler extends Handler {
        WeakReference<YueKaPayView> mWeak;

        public MyHandler(YueKaPayView yueKaPayView) {
            mWeak = new WeakReference<>(yueKaPayView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            YueKaPayView yueKaView = mWeak.get();
            if (yueKaView == null) {
                return;
            }
            switch (msg.what) {
                case RQF_PAY:
                    // Mirrors wxPayReturn for Alipay: an order id is required to ask the server
                    // whether the payment went through.
                    if (!TextUtils.isEmpty(yueKaView.mOrderNo)) {
                        yueKaView.mPresenter.checkStatus(yueKaView.mOrderNo, "vip", "zfb");
                    } else {
                        yueKaView.showToast("获取支付信息失败，如支付成功请联系客服处理");
                    }
                    break;
            }
        }
    }
}

/*
 * Drives the payment screen for sending a fubao to a group. It shows the amount, type, count and
 * blessing, and lets the user pick one of three pay ways. After a real-name check it asks the
 * presenter to place the order, and fuBaoPaySuccess then launches the matching pay flow. Pay
 * outcomes come back through wxPaySuccess, ylPayResult, the activity-result launcher or MyHandler,
 * each of which calls checkStatus with the saved mOrderNo. On success it polls checkFuBao up to
 * three times, one second apart through TheHandler. A returned id finishes the activity with
 * result code 202 and a TxMsgBean.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.TxMsgBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.FuBaoPay2Contract;
import com.g07072.gamebox.mvp.presenter.FuBaoPay2Presenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.g07072.gamebox.util.UMUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FuBaoPay2View extends BaseView implements FuBaoPay2Contract.View {

    @BindView(R.id.price)
    TextView mPriceTxt;
    @BindView(R.id.fubao_type)
    TextView mFuBaoTypeTxt;
    @BindView(R.id.fubao_num)
    TextView mFuBaoNumTxt;
    @BindView(R.id.fubao_bless)
    TextView mFuBaoBlessTxt;
    @BindView(R.id.wx_select_img)   // 微信选择
    ImageView mWxSelectImg;
    @BindView(R.id.zfb_select_img)  // 支付宝选择
    ImageView mZfbSelectImg;
    @BindView(R.id.yl_select_img)  // 银联在线支付选择
    ImageView mYlSelectImg;
    @BindView(R.id.zfb_txt)
    TextView mZfbTxt;
    @BindView(R.id.wx_txt)
    TextView mWxTxt;
    @BindView(R.id.yl_txt)
    TextView mYlTxt;

    /**
     * Selected pay way key: "zfb", "wx" or "yl" from viewClick. It is sent as-is to the presenter
     * and compared in fuBaoPaySuccess and mLauncher. The row highlight is only drawn once
     * setPayWayStatus runs from a tap.
     */
    private String mNowPayWay = "zfb";

    private FuBaoPay2Presenter mPresenter;

    /**
     * Raw amount as passed in. It is displayed and sent as mMoney / 10.0 formatted to two
     * decimals, so 125 becomes "12.50".
     */
    private int mMoney;
    private int mNum;
    private String mBlessStr;
    /**
     * Fubao kind code: "0" shows the 拼手气 label and any other value the plain label. It is also
     * copied into the TxMsgBean item.
     */
    private String mMethod;
    private String mGroupId;
    /**
     * Order id from the last order request. Every status check needs it non-empty, and surePay
     * clears it before a new order is placed.
     */
    private String mOrderNo;
    private IWXAPI mIWXAPI;  // 微信

    private MyHandler mMyHandler;  // 支付宝回调
    private TheHandler mTheHandler;
    private String mFuBaoId = "";  // 发福包成功后的福包ID
    private int mGetNum = 0;  // 发福包成功后查询福包次数

    /**
     * Message code TheHandler uses for the delayed fubao re-queries scheduled in
     * checkFuBaoSuccess.
     */
    private final int mWhat = 0x101;
    /**
     * Order type string passed unchanged to every checkStatus call in this view.
     */
    private final String mType = "packets";
    /**
     * Amount string returned with the order response, used only for the two success reports in
     * checkOrderStatusSuccess.
     */
    private String mTheMoney;

    /**
     * Only stores the arguments; initData renders them. method must be non-null, since initData
     * calls equals on it.
     */
    public FuBaoPay2View(Context context, int money, int num, String blessStr, String method, String groupId) {
        super(context);
        mMoney = money;
        mNum = num;
        mBlessStr = blessStr;
        mMethod = method;
        mGroupId = groupId;
    }

    /**
     * 微信支付结果回调
     */
    public void wxPaySuccess() {
        // Without an order number there is nothing to query, so the user is told to contact
        // support instead.
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "wx");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * 微信小程序
     */
    public void wxPayMiniReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "wxminiapp");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * 银联支付结果
     */
    public void ylPayResult() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "yl");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }

    }

    /**
     * 检查支付结果
     *
     * @param status 1成功 0失败 其他取消
     * @param payWay
     */
    @Override
    public void checkOrderStatusSuccess(int status, String payWay) {
        // Status 0 is failure and 1 is success; any other value is treated as a cancel.
        if (status == 0) {
            showToast("支付失败");
        } else if (status == 1) {
            showToast("支付成功");
            // Maps the pay way key to a display name for the report. Any other key, such as
            // "wxminiapp", gives an empty name.
            String payName = payWay.equals("zfb") ? "支付宝" : payWay.equals("wx") ? "微信" : payWay.equals("yl") ? "银联在线" : "";
            UMUtils.chargeMaiDian(mContext, Constant.mId, Constant.mUserName,
                    CommonUtils.getImei(), APPUtil.getAgentId(), payName, mTheMoney + "", mOrderNo, "发福包");
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.PAY, mTheMoney + "");
            // Resets the poll counter so checkFuBaoSuccess allows a fresh three attempts for this
            // order.
            mGetNum = 0;
            // mFuBaoId is only set when the order response carried one; without it the fubao
            // cannot be looked up.
            if (!TextUtils.isEmpty(mFuBaoId)) {
                mPresenter.checkFuBao(mFuBaoId);
            } else {
                showToast("获取福包信息失败，请联系客服！");
            }
        } else {
            showToast("取消支付");
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast assumes the presenter wired to this view is a FuBaoPay2Presenter; any other
        // type throws ClassCastException.
        mPresenter = (FuBaoPay2Presenter) presenter;
    }

    @Override
    public void initData() {
        // Both handlers are created here, so payTask and checkFuBaoSuccess depend on initData
        // having run first.
        mMyHandler = new MyHandler(this);
        mTheHandler = new TheHandler();

        // Uses the same formatting as surePay, so the shown price matches the amount sent.
        mPriceTxt.setText(String.format("%.2f", mMoney / 10.0));
        if (mMethod.equals("0")) {
            mFuBaoTypeTxt.setText("拼手气福包");
        } else {
            mFuBaoTypeTxt.setText("普通福包");
        }
        mFuBaoNumTxt.setText("  X  " + mNum);
        mFuBaoBlessTxt.setText("【" + mBlessStr + "】");
    }

    /**
     * 根据当前支付方式刷新选中状态
     */
    private void setPayWayStatus() {
        // Exactly one row gets the selected icon and bold yellow text. An unknown key leaves the
        // previous look unchanged.
        if (mNowPayWay.equals("zfb")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mNowPayWay.equals("wx")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (mNowPayWay.equals("yl")) {
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 确认支付
     */
    private void surePay() {
        // Clearing both ids first means late callbacks from an earlier order fail the empty checks
        // rather than query the wrong order.
        mFuBaoId = "";
        mOrderNo = "";
        mPresenter.fuBaoPay(mNowPayWay, String.format("%.2f", mMoney / 10.0), mNum + "", mGroupId, mMethod, mBlessStr);
    }

    /**
     * 下单成功，按支付方式调起支付
     *
     * @param bean
     * @param payWay
     * @param money
     * @param fuBaoId 福包ID
     */
    @Override
    public void fuBaoPaySuccess(ZhuanZhangBean bean, String payWay, String money, String fuBaoId) {
        // A null bean means the order request returned no payment data, so no pay flow starts.
        if (bean == null) {
            showToast("获取支付信息失败，请稍后重试");
        } else {
            mOrderNo = bean.getOrderid();
            // An empty fubao id keeps the value cleared in surePay, so checkOrderStatusSuccess
            // later reports the fubao lookup failure.
            if (!TextUtils.isEmpty(fuBaoId)) {
                mFuBaoId = fuBaoId;
            }
            mTheMoney = money;
            if (payWay.equals("wx")) {
                // The wx payload and order id must both be present before PayResultActivity opens.
                // Its result returns through mLauncher.
                if (bean.getWxpay() == null || TextUtils.isEmpty(bean.getWxpay()) || TextUtils.isEmpty(bean.getOrderid())) {
                    showToast("支付失败，请稍后重试");
                } else {
                    PayResultActivity.startSelf(mContext, bean.getWxpay(), 1, mLauncher);
                }
            } else if (payWay.equals("wxminiapp")) {
                // 微信小程序
                String data = bean.getWxminiapp().toString();
                UnifyPayRequest msg = new UnifyPayRequest();
                msg.payChannel = "01";//支付渠道
                msg.payData = data;//服务器返回的数据（支付参数）
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
            } else if (payWay.equals("zfb")) {
                if (TextUtils.isEmpty(bean.getAlipay())) {
                    showToast("获取支付信息失败,请稍后重试");
                } else {
                    try {
                        // The payload is passed through a JSONObject before payTask gets it; a
                        // JSONException there shows a server-error toast.
                        JSONObject object = new JSONObject();
                        object.put("PRIVATE", bean.getAlipay());
                        payTask(object.getString("PRIVATE"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "服务端异常请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (payWay.equals("yl")) {
                // The yl result also returns through mLauncher, which then checks status with the
                // "yl" channel.
                PayResultActivity.startSelf(mContext, bean.getUnionpay(), 2, mLauncher);
            }
        }
    }

    /**
     * 银联支付
     */
    private void ylPay(ZhuanZhangBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getUnionpay())) {
            UPPayAssistEx.startPay(mContext, null, null, bean.getUnionpay(), "00");
        } else {
            showToast("获取支付信息失败，请稍后重试");
        }
    }

    @Override
    public void checkFuBaoSuccess(String id, String info, String msg) {
        // A non-empty id means the fubao exists. The result intent carries a "packet" TxMsgBean
        // with the id, blessing and method, and the activity closes with code 202.
        if (!TextUtils.isEmpty(id)) {
            mGetNum = 0;
            dismissLoadingViewNoReturn();
            Intent intent = new Intent();
            TxMsgBean.Item item = new TxMsgBean.Item();
            item.setBless_text(mBlessStr);
            item.setPacket_id(id);
            item.setMethod(mMethod);
            TxMsgBean txMsgBean = new TxMsgBean();
            txMsgBean.setCustomMsg_type("packet");
            txMsgBean.setData(item);

            intent.putExtra("TxMsgBean", txMsgBean);
            mActivity.setResult(202, intent);
            mActivity.finish();
        } else {
            // The first empty reply sets mGetNum to 1 and schedules a retry after 1000 ms. The
            // third empty reply reaches 3, stops polling and shows msg if any. Each retry queries
            // with info from this reply.
            mGetNum = mGetNum + 1;
            if (mGetNum >= 3) {  // 获取次数达到3次，不需要再发送延迟消息
                if (!TextUtils.isEmpty(msg)) {
                    CommonUtils.showToast(msg);
                }
                dismissLoadingViewNoReturn();
            } else {
                Message message = Message.obtain();
                message.what = mWhat;
                message.obj = info;
                mTheHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * 调起支付宝客户端支付
     *
     * @param orderInfo
     */
    private void payTask(String orderInfo) {
        try {
            // PayTask.payV2 blocks until the pay UI returns, so it runs on a pool thread. The
            // result map is posted to mMyHandler, which handles it on the handler's thread.
            ThreadPoolManager.getInstance().addTask(() -> {
                //生成支付订单对象
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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

    @Override
    @OnClick({R.id.zfb_rel, R.id.wx_rel, R.id.yl_rel, R.id.sure_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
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
            case R.id.sure_btn:  // 确认支付
                // Returns early whenever isFastClick reports false, so no pay request is made for
                // that tap.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                //实名制检测
                ShiMingUtils.checkShiMing(mActivity, this, null, true, true, new ShiMingUtils.ShiMingCallBack() {

                    @Override
                    public void hasShiMing(CheckShiMingBean bean) {
                        surePay();
                    }

                    @Override
                    public void hasNoShiMing(CheckShiMingBean bean) {

                    }
                });
                break;
        }
    }

    /**
     * Message code that payTask posts and MyHandler matches for the pay result.
     */
    private static final int RQF_PAY = 1000;

    public static class MyHandler extends Handler {
        /**
         * Holds the view weakly so a pending message does not keep it reachable; once it is
         * collected, handleMessage returns silently.
         */
        WeakReference<FuBaoPay2View> mWeak;

        public MyHandler(FuBaoPay2View payView) {
            mWeak = new WeakReference<FuBaoPay2View>(payView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FuBaoPay2View payView = mWeak.get();
            if (payView == null) {
                return;
            }
            if (msg.what == RQF_PAY) {
                // The result map in msg.obj is not read. The outcome is always taken from the
                // server through checkStatus with the "zfb" channel.
                if (!TextUtils.isEmpty(payView.mOrderNo)) {
                    payView.mPresenter.checkStatus(payView.mOrderNo, payView.mType, "zfb");
                } else {
                    payView.showToast("获取支付信息失败，如支付成功请联系客服处理");
                }
            }
        }
    }

    /**
     * Registered during construction, after super(context), using mActivity at that point. The
     * result itself is ignored, and the channel queried follows mNowPayWay at return time.
     */
    private ActivityResultLauncher<Intent> mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (mNowPayWay.equals("wx")) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                mPresenter.checkStatus(mOrderNo, mType, "wx");
            }
        } else if (mNowPayWay.equals("yl")) {
            if (!TextUtils.isEmpty(mOrderNo)) {
                mPresenter.checkStatus(mOrderNo, mType, "yl");
            }
        }
    });

    /**
     * Inner handler for the delayed fubao polls. Each matching message passes its obj string to
     * checkFuBao.
     */
    public class TheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == mWhat) {
                mPresenter.checkFuBao((String) msg.obj);
            }
        }
    }
}

/*
 * Drives a transfer screen: it shows the payee's avatar and name, lets the user pick the "zfb",
 * "wx" or "yl" pay way, enter an amount and an optional note, and asks the presenter to create an
 * order. The presenter answers through zhuanZhangSuccess, which stores the order number in
 * mOrderNo and hands the payment data to the matching channel: the Alipay PayTask on a pool
 * thread, or PayResultActivity started through mLauncher. When a channel comes back, through the
 * launcher callback, the MyHandler message or the public return methods, checkStatus is called
 * with mOrderNo. checkOrderStatusSuccess then reports the outcome and closes the activity on
 * success.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.ZhuanZhangBean;
import com.g07072.gamebox.dialog.NormalInputDialog;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ZhuanZhangContract;
import com.g07072.gamebox.mvp.presenter.ZhuanZhangPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.g07072.gamebox.util.UMUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanZhangView extends BaseView implements ZhuanZhangContract.View {
    @BindView(R.id.top_return)
    ImageView mTopReturn;
    @BindView(R.id.money)
    EditText mMoneyEdit;
    @BindView(R.id.img)
    SynthesizedImageView mHeadImgView;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.info_btn)
    TextView mInfoBtn;
    @BindView(R.id.wx_select_img)
    ImageView mWxSelectImg;
    @BindView(R.id.zfb_select_img)
    ImageView mZfbSelectImg;
    @BindView(R.id.yl_select_img)
    ImageView mYlSelectImg;
    @BindView(R.id.zfb_txt)
    TextView mZfbTxt;
    @BindView(R.id.wx_txt)
    TextView mWxTxt;
    @BindView(R.id.yl_txt)
    TextView mYlTxt;
    /**
     * Selected pay way key, "zfb", "wx" or "yl"; it starts as "zfb" and only the three row clicks
     * in viewClick change it. The launcher callback reads it when PayResultActivity returns, to
     * pick the way passed to checkStatus.
     */
    private String mNowPayWay = "zfb";
    private String mUserId;
    private String mName;
    private String mHeadImg;
    /**
     * Order number from the last zhuanZhangSuccess. It is reset to empty before each new request,
     * so a status check finds no order until the server returns a fresh one.
     */
    private String mOrderNo;
    private ZhuanZhangPresenter mPresenter;
    private IWXAPI mIWXAPI;
    private boolean mWxPaying = false;
    private MyHandler mMyHandler;
    private static final int RQF_PAY = 1000;
    /**
     * Order type sent with every checkStatus call from this screen.
     */
    private final String mType = "topay";
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is started; PayResultActivity is launched through it for the "wx" and "yl" ways.
     */
    private ActivityResultLauncher<Intent> mLauncher;
    private NormalInputDialog mZhuanZHangInput;
    /**
     * Amount string echoed back by the presenter, kept for the analytics and report calls after a
     * successful status check.
     */
    private String mTheMoney;

    public ZhuanZhangView(Context context, String userId, String name, String headImg) {
        super(context);
        mUserId = userId;
        mName = name;
        mHeadImg = headImg;
        // On return from PayResultActivity, only the "wx" and "yl" ways trigger a status check,
        // and only once an order number exists; "zfb" results arrive through MyHandler instead.
        mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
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
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (ZhuanZhangPresenter) presenter;
    }

    @Override
    public void initData() {
        // The handler is bound to the Looper of the thread running initData, so payTask's pool
        // thread can post its result back to that thread.
        mMyHandler = new MyHandler(this);
        // Pushes the back button below the status bar; the cast requires the button's parent to be
        // a LinearLayout.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mTopReturn.getLayoutParams();
        lp1.topMargin = CommonUtils.getStatusBarHeight(mActivity);

        mHeadImgView.setRadius(CommonUtils.dip2px(mContext, 8.0F));
        GlideUtils.loadImg(mContext, mHeadImgView, mHeadImg, R.drawable.default_head);
        // Shows the user id as text when no name was passed.
        mUserName.setText(TextUtils.isEmpty(mName) ? "" + mUserId : mName);

        // Starts with an empty note, the same state the note dialog sets when it is confirmed
        // empty.
        mInfoBtn.setText("添加转账说明");
        mDes.setText("");
    }

    /**
     * Validates the amount text, then asks the presenter for an order with the current pay way,
     * the raw amount string, the payee id and the note text. For example, "0" passes the empty
     * check, parses to 0 and stops at the second toast, while "25" goes on with money "25".
     */
    private void zhuanZhang() {
        String money = mMoneyEdit.getText().toString();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入转账金额");
            return;
        }
        int payMoneyFen = Integer.parseInt(money);
        if (payMoneyFen <= 0) {
            showToast("转账金额必须大于0");
            return;
        }
        // Clearing the old order means a status check made before zhuanZhangSuccess sets the new
        // number finds no order.
        mOrderNo = "";
        mPresenter.zhuanZhang(mNowPayWay, money, mUserId, mDes.getText().toString());
    }

    /**
     * Creates the note dialog once and reuses it. Each call refreshes its arguments with the
     * current note so the dialog opens pre-filled, and shows it only if it is not already added,
     * so a second tap cannot add it twice.
     */
    private void zhuanZhangDes() {
        if (mZhuanZHangInput == null) {
            mZhuanZHangInput = new NormalInputDialog();
            mZhuanZHangInput.setLister(new NormalInputDialog.BtnLister() {
                @Override
                public void sure(String data) {
                    mZhuanZHangInput.dismiss();
                    // An empty result restores the initial label and clears the note; any text
                    // switches the button label and becomes the note.
                    if (TextUtils.isEmpty(data)) {
                        mInfoBtn.setText("添加转账说明");
                        mDes.setText("");
                    } else {
                        mInfoBtn.setText("修改");
                        mDes.setText(data);
                    }
                }

                @Override
                public void cancle() {
                    mZhuanZHangInput.dismiss();
                }
            });
        }
        // Arguments are the title, the current note, a hint, a 10-character limit, the cancel and
        // confirm labels, and two flags set to false.
        mZhuanZHangInput.setArguments(NormalInputDialog.getBundle("添加转账说明", mDes.getText().toString(), "收款方可见，最多10个字", 10, "取消", "确定", false, false));
        if (!mZhuanZHangInput.isAdded()) {
            mZhuanZHangInput.show(mActivity.getSupportFragmentManager(), "zhuanzhangInput");
        }
    }

    /**
     * Marks one of the three rows as selected, with its check image and a bold yellow label, and
     * draws the other two plain black. An unknown mNowPayWay leaves all rows unchanged.
     */
    private void setPayWayStatus() {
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

    @Override
    public void zhuanZhangSuccess(ZhuanZhangBean bean, String mPayWay, String mPayMoney) {
        if (bean == null) {
            showToast("获取支付信息失败，请稍后重试");
            return;
        }
        this.mTheMoney = mPayMoney;
        mOrderNo = bean.getOrderid();
        if (mPayWay.equals("wx")) {
            // The "wx" way needs both payment data and an order id before PayResultActivity starts
            // in mode 1; its result comes back through the mLauncher callback.
            if (bean.getWxpay() == null || TextUtils.isEmpty(bean.getWxpay()) || TextUtils.isEmpty(bean.getOrderid())) {
                showToast("支付失败，请稍后重试");
                return;
            }
            PayResultActivity.startSelf(mContext, bean.getWxpay(), 1, mLauncher);
        } else if (mPayWay.equals("wxminiapp")) {
            // The "wxminiapp" way sends the bean's mini-program data through the unified pay
            // plugin; wxPayMiniReturn is the matching status check.
            String str = bean.getWxminiapp().toString();
            UnifyPayRequest req = new UnifyPayRequest();
            //01：小程序渠道
            req.payChannel = "01";
            req.payData = str;
            UnifyPayPlugin.getInstance(mContext).sendPayRequest(req);
        } else if (mPayWay.equals("zfb")) {
            if (TextUtils.isEmpty(bean.getAlipay())) {
                showToast("获取支付信息失败,请稍后重试");
                return;
            }
            try {
                // The payment string is wrapped in a JSONObject and read back before it goes to
                // payTask; a JSONException shows a server-error toast and starts no payment.
                JSONObject object = new JSONObject();
                object.put("PRIVATE", bean.getAlipay());
                payTask(object.getString("PRIVATE"));
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("服务端异常请稍后重试！");
            }

        } else if (mPayWay.equals("yl")) {
            // The "yl" way starts PayResultActivity in mode 2, and its result also returns through
            // mLauncher.
            PayResultActivity.startSelf(mContext, bean.getUnionpay(), 2, mLauncher);
        }
    }

    @Override
    public void checkOrderStatusSuccess(int orderStatus, String mPayWay) {
        if (orderStatus == 0) {
            showToast("支付失败");
        } else if (orderStatus == 1) {
            showToast("支付成功");
            String mPayWayName = "";
            if (mPayWay.equals("zfb")) {
                mPayWayName = "支付宝";
            } else if (mPayWay.equals("wx")) {
                mPayWayName = "微信";
            } else if (mPayWay.equals("yl")) {
                mPayWayName = "银联在线";
            }
            UMUtils.chargeMaiDian(mContext, Constant.mId, Constant.mUserName, CommonUtils.getImei(), APPUtil.getAgentId(), mPayWayName, "" + mTheMoney, mOrderNo, "转账");
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.PAY, "" + mTheMoney);
            mActivity.finish();
        } else {
            showToast("取消支付");
        }
    }

    private void ylPay(ZhuanZhangBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getUnionpay())) {
            UPPayAssistEx.startPay(mContext, null, null, bean.getUnionpay(), "00");
        } else {
            showToast("获取支付信息失败，请稍后重试");
        }
    }

    /**
     * Public status check for the "wx" way. Without an order number it tells the user to contact
     * support if they did pay.
     */
    public void wxPayReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "wx");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * Same check as wxPayReturn, but for the "wxminiapp" way.
     */
    public void wxPayMiniReturn() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "wxminiapp");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * Same check as wxPayReturn, but for the "yl" way.
     */
    public void ylPayResult() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            mPresenter.checkStatus(mOrderNo, mType, "yl");
        } else {
            showToast("获取支付信息失败，如支付成功请联系客服处理");
        }
    }

    /**
     * Static, with a weak reference, so a pending pay message does not keep the view alive; a
     * message arriving after the view is collected is dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<ZhuanZhangView> mWeak;

        public MyHandler(ZhuanZhangView zhuanZhangView) {
            mWeak = new WeakReference<>(zhuanZhangView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZhuanZhangView ac = mWeak.get();
            if (ac == null) {
                return;
            }
            switch (msg.what) {
                // RQF_PAY is posted by payTask once payV2 returns; the outcome is taken from
                // checkStatus with the "zfb" way rather than from the message.
                case RQF_PAY: {
                    if (!TextUtils.isEmpty(ac.mOrderNo)) {
                        ac.mPresenter.checkStatus(ac.mOrderNo, ac.mType, "zfb");
                    } else {
                        ac.showToast("获取支付信息失败，如支付成功请联系客服处理");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Runs payV2 on a pool thread because it blocks until the payment UI finishes. It then posts
     * RQF_PAY to mMyHandler so the status check runs on the handler's thread, which means initData
     * must have run first so mMyHandler exists.
     */
    private void payTask(final String authInfo) {
        try {
            ThreadPoolManager.getInstance().addTask(new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(authInfo, true);
                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    mMyHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("支付失败" + e);
        }
    }

    @OnClick({R.id.top_return, R.id.info_btn, R.id.btn, R.id.wx_rel, R.id.zfb_rel, R.id.yl_rel})
    @Override
    public void viewClick(View v) {
        // Every click resets mWxPaying, including clicks on the pay way rows.
        mWxPaying = false;
        switch (v.getId()) {
            case R.id.top_return: {
                mActivity.finish();
                break;
            }
            case R.id.btn: {
                // When CommonUtils.isFastClick returns true, the real-name check runs first;
                // zhuanZhang runs only from its success callback, and nothing happens when the
                // user has no real-name record.
                if (CommonUtils.isFastClick()) {
                    ShiMingUtils.checkShiMing(mActivity, this, null, true, true, new ShiMingUtils.ShiMingCallBack() {
                        @Override
                        public void hasShiMing(CheckShiMingBean bean) {
                            zhuanZhang();
                        }

                        @Override
                        public void hasNoShiMing(CheckShiMingBean noShiMing) {

                        }
                    });
                }
                break;
            }
            case R.id.info_btn: {
                if (CommonUtils.isFastClick()) {
                    zhuanZhangDes();
                }
                break;
            }
            // Row clicks only change mNowPayWay and redraw the rows; they start no payment.
            case R.id.wx_rel: {
                mNowPayWay = "wx";
                setPayWayStatus();
                break;
            }
            case R.id.zfb_rel: {
                mNowPayWay = "zfb";
                setPayWayStatus();
                break;
            }
            case R.id.yl_rel: {
                mNowPayWay = "yl";
                setPayWayStatus();
                break;
            }
            default:
                break;
        }
    }
}

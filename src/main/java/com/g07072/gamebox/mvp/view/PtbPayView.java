/*
 * Lets the user top up by picking one of six fixed amounts in a grid or typing an amount, choosing
 * a pay way, and placing an order through PtbPayPresenter. The confirm button calls maiPtb with
 * the way and amount. The presenter answers through xiaDanSuccess, which stores the order id and
 * starts the SDK that matches the way. For "zfb" the SDK call runs on a pool thread and its result
 * returns through MyHandler, which asks the presenter to check the order status.
 * checkOrderStatusSuccess then reports a success, using the amount saved in mFinalMoney at confirm
 * time, and closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.PtbPayAdapter;
import com.g07072.gamebox.bean.MaiPayOutBean;
import com.g07072.gamebox.bean.PtbJinEBean;
import com.g07072.gamebox.mvp.activity.PtbDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PtbPayContract;
import com.g07072.gamebox.mvp.presenter.PtbPayPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThreadPoolManager;
import com.g07072.gamebox.util.UMUtils;
import com.g07072.gamebox.weight.TopView;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PtbPayView extends BaseView implements PtbPayContract.View{
    private PtbPayPresenter mPresenter;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.wx_select_img)
    ImageView mWxSelectImg;
    @BindView(R.id.zfb_select_img)
    ImageView mZfbSelectImg;
    @BindView(R.id.yl_select_img)
    ImageView mYlSelectImg;
    @BindView(R.id.wx_txt)
    TextView mWxTxt;
    @BindView(R.id.zfb_txt)
    TextView mZfbTxt;
    @BindView(R.id.yl_txt)
    TextView mYlTxt;
    @BindView(R.id.money_input)
    EditText mMoneyEdit;
    @BindView(R.id.top_view)
    TopView mTopView;
    /**
     * Current pay way, "zfb" by default. Only viewClick changes it; setPayWayStatus and the
     * confirm button read it.
     */
    private String mNowPayWay = "zfb";

    private PtbPayAdapter mAdapter;
    /**
     * Grid item tapped last. It is used as the amount only when the text input is empty.
     */
    private PtbJinEBean mSelectBean;
    /**
     * Order id from the latest xiaDanSuccess. MyHandler needs it to query the status once the
     * "zfb" SDK call returns.
     */
    private String mOrderNo;

    private MyHandler mMyHandler;
    /**
     * Order type sent with every status check from MyHandler.
     */
    private final String mType = "ptb";
    /**
     * Message.what value that marks a finished "zfb" pay call posted by payTask.
     */
    private static final int RQF_PAY = 1000;

    /**
     * Brings the pay result back to the thread that created the handler in initData. It holds the
     * view through a WeakReference, so a pending message does not keep a closed view reachable.
     */
    public static class MyHandler extends Handler {
        WeakReference<PtbPayView> mWeak;

        public MyHandler(PtbPayView reference) {
            this.mWeak = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PtbPayView act = this.mWeak.get();
            // The view has already been collected, so the message is dropped.
            if (act == null) {
                return;
            }
            switch (msg.what) {
                case RQF_PAY: {
                    // The result map in msg.obj is not read. The outcome is decided by the server
                    // status check of mOrderNo. Without an order id the outcome cannot be checked,
                    // so a toast is shown and the activity closes.
                    if(!TextUtils.isEmpty(act.mOrderNo)){
                        act.mPresenter.checkStatus(act.mOrderNo, act.mType, "zfb");
                    }else{
                        act.showToast("无法判别支付是否成功，具体请查看后台数据");
                        ((Activity) act.mContext).finish();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The grid's amounts. The adapter shares this list, and selection is changed in place on its
     * items.
     */
    private List<PtbJinEBean> mListUse = new ArrayList<>();

    public PtbPayView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (PtbPayPresenter)presenter;
    }

    @Override
    public void initData() {
        // Created first because payTask posts to it; a "zfb" payment started before initData would
        // have no handler.
        mMyHandler = new MyHandler(this);

        // Clearing first keeps a repeated initData from duplicating the six amounts.
        mListUse.clear();
        mListUse.add(new PtbJinEBean(5,false));
        mListUse.add(new PtbJinEBean(10,false));
        mListUse.add(new PtbJinEBean(50,false));
        mListUse.add(new PtbJinEBean(100, false));
        mListUse.add(new PtbJinEBean(500, false));
        mListUse.add(new PtbJinEBean(1000, false));

        mAdapter = new PtbPayAdapter(mListUse);
        // Three columns, so the six amounts fill two rows.
        mRecycle.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // At most one item is selected, so the loop stops at the first one it clears.
                // Example: 10 is selected and the user taps 500; 10 is cleared, 500 is set and
                // stored in mSelectBean, and a full refresh redraws both.
                for(PtbJinEBean bean : mListUse){
                    if(bean.isSelect()){
                        bean.setSelect(false);
                        break;
                    }
                }

                mSelectBean = mListUse.get(position);
                mListUse.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        // The top bar's right button opens the detail page when logged in, and otherwise goes
        // through the login flow.
        mTopView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Constant.mIsLogined){
                    PtbDetailActivity.startSelf(mContext);
                }else{
                    LoginUtils.loginClick(mActivity, PtbPayView.this);
                }
            }
        });
    }

    @Override
    public void xiaDanSuccess(MaiPayOutBean outBean, String payWay) {
        // A null result means the order was not created, so no SDK is started.
        if(outBean == null){
            showToast("支付失败，请稍后重试");
            return;
        }

        // Stored before dispatch so the status check after the SDK returns can find the order.
        mOrderNo = outBean.getOrderid();
        if(!TextUtils.isEmpty(payWay)){
            if(payWay.equals("zfb")){
                if(TextUtils.isEmpty(outBean.getAlipay())){
                    showToast("支付失败，请稍后重试");
                    return;
                }

                // The order string from getAlipay is put into a JSONObject and read back before it
                // goes to payTask. A JSONException shows a server-error toast instead.
                try {
                    JSONObject object = new JSONObject();
                    object.put("PRIVATE", outBean.getAlipay());
                    payTask(object.getString("PRIVATE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务端异常请稍后重试！");
                }
            }else if(payWay.equals("wx")){

            }else if(payWay.equals("wxminiapp")){
                // The wxminiapp payload is sent as a string to UnifyPayPlugin with channel "01".
                String wxmes = outBean.getWxminiapp().toString();
                UnifyPayRequest msg = new UnifyPayRequest();
                msg.payChannel = "01";
                msg.payData = wxmes;
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
            }else if(payWay.equals("yl")){
                ylPay(outBean);
            }
        }
    }

    /**
     * Starts a payment with UPPayAssistEx using the unionpay order string. A missing bean or an
     * empty string shows a toast instead.
     */
    private void ylPay(MaiPayOutBean outBean){
        if(outBean == null || TextUtils.isEmpty(outBean.getUnionpay())){
            showToast("获取支付信息失败，请稍后重试");
            return;
        }

        UPPayAssistEx.startPay(mContext,null,null,outBean.getUnionpay(),"00");
    }

    /**
     * Status 0 is a failure and 1 a success; any other value is treated as cancelled. On success,
     * way maps the pay way to a display label, and ways not listed, such as "wxminiapp", leave it
     * empty. The label and mFinalMoney go to the analytics and third-party reports before the
     * activity closes.
     */
    @Override
    public void checkOrderStatusSuccess(int status, String payWay) {
        if(status == 0){
            showToast("支付失败");
        }else if(status == 1){
            showToast("支付成功");

            String way = "";
            if(payWay.equals("zfb")){
                way = "支付宝";
            }else if(payWay.equals("wx")) {
                way = "微信";
            }else if(payWay.equals("yl")){
                way = "银联在线";
            }
            UMUtils.payMaiDian(mContext, Constant.mId, Constant.mUserName, CommonUtils.getImei(),APPUtil.getAgentId(),
                    "充值平台币", way, mFinalMoney, "平台币");
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.PAY, mFinalMoney);

            mActivity.finish();
        }else{
            showToast("取消支付");
        }
    }

    /**
     * Marks the row for mNowPayWay: its icon gets the "yes" drawable and its label turns yellow
     * and bold, while the other two rows are reset. An unknown value changes nothing.
     */
    private void setPayWayStatus(){
        if(mNowPayWay.equals("zfb")){
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);

            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else if(mNowPayWay.equals("wx")){
            mZfbSelectImg.setImageResource(R.drawable.icon_xiaohao_no);
            mWxSelectImg.setImageResource(R.drawable.icon_xiaohao_yes);
            mYlSelectImg.setImageResource(R.drawable.icon_xiaohao_no);

            mZfbTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mZfbTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mWxTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mWxTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mYlTxt.setTextColor(CommonUtils.getColor(R.color.black));
            mYlTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else if(mNowPayWay.equals("yl")){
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
     * Amount of the last order attempt, as a string. It is set on confirm and read again for
     * reporting after a successful status check.
     */
    private String mFinalMoney = "";
    @OnClick({R.id.zfb_rel,R.id.wx_rel,R.id.yl_rel,R.id.sure_btn})
    @Override
    public void viewClick(View v){
        switch (v.getId()){
            case R.id.sure_btn:{
                // Goes on only when CommonUtils.isFastClick returns true, which throttles repeated
                // taps on the confirm button.
                if(!CommonUtils.isFastClick()){
                    return;
                }

                // A typed amount wins over the grid. Example: with 50 selected and "30" typed, the
                // order is for 30. Only emptiness is checked here.
                String inputMoney = mMoneyEdit.getText().toString();
                if(!TextUtils.isEmpty(inputMoney)){
                    mFinalMoney = inputMoney;
                    mPresenter.maiPtb(mNowPayWay, inputMoney);
                }else{
                    // The grid is used only when its amount is above zero.
                    if(mSelectBean != null && mSelectBean.getMoney() >0){
                        mFinalMoney = "" + mSelectBean.getMoney();
                        mPresenter.maiPtb(mNowPayWay, mFinalMoney);
                    }else{
                        showToast("请选择或者输入充值金额");
                    }
                }
                break;
            }
            case R.id.zfb_rel:{
                mNowPayWay = "zfb";
                setPayWayStatus();
                break;
            }
            case R.id.wx_rel:{
                mNowPayWay = "wx";
                setPayWayStatus();
                break;
            }
            case R.id.yl_rel:{
                mNowPayWay = "yl";
                setPayWayStatus();
                break;
            }
        }
    }

    /**
     * Runs the blocking PayTask.payV2 on a pool thread and posts the result map to MyHandler as
     * RQF_PAY. The catch only covers errors thrown while queuing the task, not those raised inside
     * it on the pool thread.
     */
    private void payTask(final String info){
        try {
            ThreadPoolManager.getInstance().addTask(() -> {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result ;
                mMyHandler.sendMessage(msg);

            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("支付失败" + e);
        }
    }

}

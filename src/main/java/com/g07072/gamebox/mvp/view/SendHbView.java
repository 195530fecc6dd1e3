/*
 * Drives a form for sending a 福包 to a group: it loads the user's ptb balance through
 * SendHbPresenter, parses the amount and count fields into mSingleNum and mHongBaoNum, and shows
 * the total to be paid in mSelectPtb. Pressing the button runs next, which validates the form and
 * opens InputYzmDialog. The dialog requests a code through getYzm and returns it through sure,
 * which validates again and submits with sendHongBao. On success the activity is finished with
 * SendHbActivity.RESULTCODE and a message for the caller. mType selects between a per-packet
 * amount multiplied by the count (1) and a total amount split over the count (2).
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.HbPtbBean;
import com.g07072.gamebox.bean.TxMsgBean;
import com.g07072.gamebox.dialog.InputYzmDialog;
import com.g07072.gamebox.mvp.activity.BlessActivity;
import com.g07072.gamebox.mvp.activity.SendHbActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SendHbContract;
import com.g07072.gamebox.mvp.presenter.SendHbPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.UMUtils;

public class SendHbView extends BaseView implements SendHbContract.View, InputYzmDialog.BtnLister {
    @BindView(R.id.ptb_txt)
    TextView mPtbTxt;
    @BindView(R.id.edit_1)
    EditText mMoneyEdit;
    @BindView(R.id.txt2_3)
    TextView mDesTxt1;
    @BindView(R.id.txt2_4)
    TextView mDesTxt2;
    @BindView(R.id.edit_2)
    EditText mNumEdit;
    @BindView(R.id.edit_3)
    TextView mDesEdit;
    @BindView(R.id.select_ptb)
    TextView mSelectPtb;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.txt_pin)
    TextView  mTxtPin;
    @BindView(R.id.txt_2_1)
    TextView  mNumDesTxt;
    private SendHbPresenter mPresenter;
    private InputYzmDialog mInputYzmDialog;
    /**
     * Balance from the last successful getPtbDetailSuccess; it stays 0 until then, so every send
     * with a positive amount is refused as exceeding the balance.
     */
    private float           mPtbNum = 0;
    /**
     * Group the packet is sent to, passed unchanged to the presenter.
     */
    private String mGroupId;
    private int mType = 1 ;//1平均红包，2拼手气红包
    private int mSingleNum = 0 ;// 1 单个，2 总金额
    /**
     * Packet count parsed from mNumEdit, 0 while that field is empty.
     */
    private int mHongBaoNum = 0;

    public SendHbView(Context context,String groupId) {
        super(context);
        mGroupId=groupId;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts without a check, so any presenter other than a SendHbPresenter throws
        // ClassCastException here.
        mPresenter = (SendHbPresenter) presenter;
    }

    @Override
    public void initData() {
        // The balance request starts before the watchers are attached; its result arrives in
        // getPtbDetailSuccess.
        mPresenter.getPtbDetail();
        mMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0. The shown total follows mType, e.g. amount 5 with
                // count 3 shows 15 in mType 1 but 5 in mType 2.
                String numTxt = s.toString();
                if(TextUtils.isEmpty(numTxt)){
                    mSingleNum= 0;
                }else{
                    mSingleNum=Integer.parseInt(numTxt);
                }
                if(mType ==1) {
                    mSelectPtb.setText(""+mSingleNum*mHongBaoNum);
                }else{
                    mSelectPtb.setText(""+mSingleNum);
                }
            }
        });
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numTxt = s.toString();
                if(TextUtils.isEmpty(numTxt)){
                    mHongBaoNum= 0;
                }else{
                    mHongBaoNum=Integer.parseInt(numTxt);
                }
                // Only mType 1 depends on the count; in mType 2 the money field alone is the
                // total, so a count change leaves the display as it is.
                if(mType ==1) {
                    mSelectPtb.setText(""+mSingleNum*mHongBaoNum);
                }
            }
        });
    }


     /**
      * Called from sure once a code is entered; it repeats next's checks against the current field
      * values and submits sendMoney as the total, e.g. 5 per packet with 3 packets sends "15" with
      * count "3".
      */
     public void sendHongBao(String code){
         String des = mDesEdit.getText().toString();
         int sendMoney = mSingleNum;
         if(TextUtils.isEmpty(mMoneyEdit.getText().toString())){
             if(mType==1){
                 showToast("请输入单个福包金额");
             }else{
                 showToast("请输入福包总金额");
             }
             return;
         }
         if(TextUtils.isEmpty(mNumEdit.getText().toString())){
            showToast("请输入福包个数");
            return;
         }
         // In mType 2 each packet needs at least one unit, so a total of 10 allows up to 10
         // packets and 11 is refused.
         if(mType==2&&mHongBaoNum>mSingleNum){
             showToast("拼手气福包个数不能大于总金额");
             return;
         }
         if(mType==1){
             sendMoney = mSingleNum*mHongBaoNum;
         }
        // The int total is compared against the float balance; a total equal to the balance is
        // allowed.
        if(sendMoney>mPtbNum){
            //余额不足
            showToast("您的余额不足，请充值后重试");
            return;
        }

        // With no blessing typed, a fixed default text is sent.
        if(TextUtils.isEmpty(des)){
            des = "恭喜发财，大吉大利！";
        }
        // sendType maps mType 1 to "1" and mType 2 to "0"; sendHongBaoSuccess reads the same
        // values back from method.
        String sendType = "1";
         if(mType==1){
             sendType = "1";
         }else{
             sendType = "0";
         }
        mPresenter.sendHongBao(sendMoney+"",mHongBaoNum+"",des,mGroupId,sendType,code);
    }

    @OnClick({R.id.btn,R.id.edit_3,R.id.txt2_4})
    @Override
    public  void viewClick(View v) {
        // Clicks for which CommonUtils.isFastClick() returns false are dropped before any action.
        if (CommonUtils.isFastClick() == false) {
            return;
        }

        switch (v.getId()){
            case R.id.btn:
                next();
                break;
            case R.id.edit_3:
                BlessActivity.startSelf(mActivity);
                break;
            case R.id.txt2_4:
                transHbType();
                break;
        }
    }

    /**
     * Toggles between mType 1 and 2, relabelling the money field and recomputing the shown total
     * from the already parsed values. The edits are not touched, so the same number is
     * reinterpreted as a per-packet or total amount.
     */
    private void transHbType() {
        if(mType == 1){
           mType = 2;
           mDesTxt1.setText("当前为拼手气福包，");
           mDesTxt2.setText("改为普通福包");
           mTxtPin.setVisibility(View.VISIBLE);
            mNumDesTxt.setText("总金额");
            mSelectPtb.setText(""+mSingleNum);
        }else if(mType == 2){
            mType = 1;
            mDesTxt1.setText("当前为普通福包，");
            mDesTxt2.setText("改为拼手气福包");
            mTxtPin.setVisibility(View.GONE);
            mNumDesTxt.setText("单个金额");
            mSelectPtb.setText(""+mSingleNum*mHongBaoNum);
        }
    }

    @Override
    public void getPtbDetailSuccess(HbPtbBean bean) {
        // A null success part shows the failure text; otherwise the balance is shown with no
        // decimals. Formatting runs before mPtbNum is assigned, so if it throws, the exception is
        // caught and both the balance and its text keep their old values.
        if(bean.getSuccess()!=null) {
            try {
                String ptb = String.format("%.0f",bean.getSuccess().getTtp());
                mPtbNum = bean.getSuccess().getTtp();
                mPtbTxt.setText(""+ptb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mPtbTxt.setText("查询失败");
        }
    }

    @Override
    public void sendHongBaoSuccess(String packetid,String desTxt,String method,String ptb) {
        // Builds the message returned to the caller from the server's packet id, blessing and
        // method, where method echoes the sendType that was sent.
        TxMsgBean.Item item = new TxMsgBean.Item();
        item.setBless_text(desTxt);
        item.setPacket_id(packetid);
        item.setMethod(method);
        TxMsgBean txMsgBean = new TxMsgBean();
        txMsgBean.setCustomMsg_type("packet");
        txMsgBean.setData(item);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",txMsgBean);
        intent.putExtra("bundle",bundle);
        String method_str = "平均红包";
        // Method "0" is labelled 拼手气 and any other value 平均 for the UMUtils event.
        if(method.equals("0")){
            method_str = "拼手气红包";
        }else{
            method_str = "平均红包";
        }
        UMUtils.payMaiDian(mContext,Constant.mId,Constant.mUserName, CommonUtils.getImei(), APPUtil.getAgentId(),"福包","平台币",ptb,method_str);

        // The caller gets RESULTCODE with the packet message stored under "bundle"/"data" as type
        // "packet".
        mActivity.setResult(SendHbActivity.RESULTCODE,intent);
        mActivity.finish();
    }


    /**
     * Empty text is ignored, so the current blessing is kept.
     */
    public void setBlessTxt(String des){
        if(!TextUtils.isEmpty(des)){
            mDesEdit.setText(des);
        }
    }

    /**
     * One dialog instance is reused. The listener and arguments are reset on every call, and show
     * is skipped while the fragment is already added, so a second click does not add it twice.
     */
    private void getYzmDialogShow() {
        if (mInputYzmDialog == null) {
            mInputYzmDialog = new InputYzmDialog();
        }
        mInputYzmDialog.setLister(this);
        Bundle bundle = InputYzmDialog.getBundle(Constant.mBindPhone);
        mInputYzmDialog.setArguments(bundle);
        if(!mInputYzmDialog.isAdded()){
            mInputYzmDialog.show(mActivity.getSupportFragmentManager(), "InputYzmDialog");
        }
    }

    @Override
    public void getRandomNewSuccess() {
        if(mInputYzmDialog!=null){
            mInputYzmDialog.getRandomNewSuccess();
        }
    }
    @Override
    public void sure(String code) {
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码！");
            return;
        }
        if(mInputYzmDialog!=null)
        mInputYzmDialog.dismiss();
        sendHongBao(code);
    }

    @Override
    public void getYzm(String moble) {
        // The moble argument is not used; the request always targets Constant.mBindPhone.
        mPresenter.getRandomNew(Constant.mBindPhone,"11");
    }

    /**
     * Runs the same checks as sendHongBao, but before any code is requested, so an invalid form
     * never opens the dialog.
     */
    private void next(){
        if(TextUtils.isEmpty(mMoneyEdit.getText().toString())){
            if(mType==1){
                showToast("请输入单个福包金额");
            }else{
                showToast("请输入福包总金额");
            }
            return;
        }
        if(TextUtils.isEmpty(mNumEdit.getText().toString())){
            showToast("请输入福包个数");
            return;
        }
        if(mType==2&&mHongBaoNum>mSingleNum){
            showToast("拼手气福包个数不能大于总金额");
            return;
        }

        int sendMoney = mSingleNum;
        if(mType==1){
            sendMoney = mSingleNum*mHongBaoNum;
        }
        if(sendMoney>mPtbNum){
            //余额不足
            showToast("您的余额不足，请充值后重试");
            return;
        }
        getYzmDialogShow();
    }
}

/*
 * Collects an amount and a count from two EditText fields, keeps their parsed integers in
 * mSingleNum and mHongBaoNum, and shows a derived total in mSelectPtb after every edit. mType
 * switches between two modes: in mode 1 the amount is per item, and in mode 2 it is already the
 * total. viewClick is the single click entry point and routes to the mode toggle, to
 * BlessActivity, or to stepNext. stepNext validates the inputs and passes the total, count, text,
 * mode flag and mGroupId to FuBaoPay2Activity. initData attaches watchers to the bound views, so
 * it must run after binding.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.BlessActivity;
import com.g07072.gamebox.mvp.activity.FuBaoPay2Activity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.FuBaoPayContract;
import com.g07072.gamebox.mvp.presenter.FuBaoPayPresenter;
import com.g07072.gamebox.util.CommonUtils;

public class FuBaoPayView extends BaseView implements FuBaoPayContract.View{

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

    @BindView(R.id.txt_pin)
    TextView mTxtPin;

    @BindView(R.id.txt_2_1)
    TextView mNumDesTxt;

    private FuBaoPayPresenter mPresenter;
    /**
     * mType is only ever 1 or 2; it starts at 1, and transHbType flips it.
     */
    private int mType = 1;
    /**
     * Parsed integer of mMoneyEdit, and 0 while the field is empty; in mode 1 it is a per-item
     * amount, and in mode 2 it is the total.
     */
    private int mSingleNum = 0;
    /**
     * Parsed integer of mNumEdit, and 0 while the field is empty.
     */
    private int mHongBaoNum = 0;
    private String mGroupId;

    public FuBaoPayView(Context context, String groupId) {
        super(context);
        mGroupId = groupId;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (FuBaoPayPresenter) presenter;
    }

    @Override
    public void initData() {
        mMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets the value to 0, so the shown total drops to 0.00 instead of
                // keeping the old value.
                String num = s.toString();
                if(TextUtils.isEmpty(num)){
                    mSingleNum = 0;
                } else {
                    mSingleNum = Integer.parseInt(num);
                }
                // Mode 1 multiplies by the count, so amount 50 and count 3 give 150 / 10.0, shown
                // as "15.00"; mode 2 shows 50 / 10.0 as "5.00".
                if(mType == 1){
                    mSelectPtb.setText(String.format("%.2f", mSingleNum * mHongBaoNum / 10.0));
                } else {
                    mSelectPtb.setText(String.format("%.2f", mSingleNum / 10.0));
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
                String num = s.toString();
                if(TextUtils.isEmpty(num)){
                    mHongBaoNum = 0;
                } else {
                    mHongBaoNum = Integer.parseInt(num);
                }
                // Only mode 1 needs a refresh here, because the mode 2 total does not depend on
                // the count.
                if(mType == 1){
                    mSelectPtb.setText(String.format("%.2f", mSingleNum * mHongBaoNum / 10.0));
                }

            }
        });
    }

    /**
     * Flips mType, swaps the labels and shows or hides mTxtPin. It also recomputes mSelectPtb from
     * the stored numbers, so the shown total matches the new mode without retyping.
     */
    private void transHbType(){
        if(mType == 1){
            mType = 2;
            mDesTxt1.setText("当前为拼手气福包，");
            mDesTxt2.setText("改为普通福包");

            mTxtPin.setVisibility(View.VISIBLE);
            mNumDesTxt.setText("总金额");
            mSelectPtb.setText(String.format("%.2f", mSingleNum / 10.0));
        } else if(mType == 2){
            mType = 1;
            mDesTxt1.setText("当前为普通福包，");
            mDesTxt2.setText("改为拼手气福包");
            mTxtPin.setVisibility(View.GONE);
            mNumDesTxt.setText("单个金额");
            mSelectPtb.setText(String.format("%.2f", mSingleNum * mHongBaoNum / 10.0));
        }
    }

    /**
     * Empty or null text is ignored, so the field keeps its current contents.
     */
    public void setBlessTxt(String txt){
        if(!TextUtils.isEmpty(txt)){
            mDesEdit.setText(txt);
        }
    }

    /**
     * Checks run in order, and each failure shows a toast and returns: first an empty amount
     * (wording depends on mode), then an empty count, then in mode 2 a count greater than the
     * total.
     */
    private void stepNext(){
        if(TextUtils.isEmpty(mMoneyEdit.getText().toString())){
            if(mType == 1){
                showToast("请输入单个福包金额");
            } else {
                showToast("请输入福包总金额");
            }
            return ;
        } else if(TextUtils.isEmpty(mNumEdit.getText().toString())){
            showToast("请输入福包个数");
            return ;
        }

        if(mType == 2 && mHongBaoNum > mSingleNum){
            showToast("拼手气福包个数不能大于总金额");
            return ;
        }

        // Unlike the display, totalNum is not divided by 10, so amount 50 and count 3 in mode 1
        // pass 150.
        int totalNum;
        if(mType == 1){
            totalNum = mSingleNum * mHongBaoNum;
        } else {
            totalNum = mSingleNum;
        }

        String bless = mDesEdit.getText().toString();
        // An empty blessing falls back to a fixed default string.
        if(TextUtils.isEmpty(bless)){
            bless = "恭喜发财，大吉大利！";
        }

        // Mode 1 is sent as "1" and mode 2 as "0".
        String typeStatum;
        if(mType == 1){
            typeStatum = "1";
        } else {
            typeStatum = "0";
        }

        FuBaoPay2Activity.startSelf(mActivity, totalNum, mHongBaoNum, bless, typeStatum, mGroupId);
    }

    @OnClick({R.id.btn, R.id.txt2_4, R.id.edit_3})
    @Override
    public void viewClick(View view) {
        // A click goes on only when CommonUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if(!CommonUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.btn:
                stepNext();
                break;
            case R.id.txt2_4:
                transHbType();
                break;

            case R.id.edit_3 :
                BlessActivity.startSelf(mActivity);
                break;
        }
    }
}

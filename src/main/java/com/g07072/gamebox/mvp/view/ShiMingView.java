/*
 * Lets the user enter a name and an ID card number, checks them locally and hands them to the
 * presenter, then re-queries the verification status and closes the screen. initData builds the
 * policy hint, fills the fields from the CheckShiMingBean passed in, and only then attaches the
 * text watchers. The save button's content description ("yes" or "no") is the shared flag:
 * initShiMing and realRequestReturn write it, and realClick reads it to choose between submitting
 * and reporting that verification is already done. Once the presenter calls realRequestReturn, the
 * inputs lock and ShiMingUtils.checkShiMing decides whether to post the refresh event and finish.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.dialog.ShiMing2Dialog;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ShiMingContract;
import com.g07072.gamebox.mvp.presenter.ShiMingPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.IDCardValidate;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.ShiMingUtils;

import java.text.ParseException;

/**
 * 文件描述：实名认证页面
 */

public class ShiMingView extends BaseView implements ShiMingContract.View {

    @BindView(R.id.save_btn)
    TextView mSaveBtn;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.txt_2)
    TextView mTxt2;
    private ShiMingPresenter mPresenter;
    private ShiMing2Dialog mShiMing2Dialog;
    /*
    已有的实名信息，status 为 1 或 2 时不能再实名
     */
    private CheckShiMingBean mBean;
    /**
     * True when the screen was opened from registration; then success returns result code 888
     * instead of opening the result screen.
     */
    private boolean mIsRegisterIn = false;

    public ShiMingView(Context context, CheckShiMingBean bean, boolean isRegister) {
        super(context);
        this.mBean = bean;
        this.mIsRegisterIn = isRegister;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (ShiMingPresenter) presenter;
    }

    @Override
    public void initData() {
        String hintStr = "4.应国家未成年防沉迷政策要求，将限制未成年人每日游戏时间、充值等，详细查看《防沉迷政策》。";
        //设置文字
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hintStr);

        // Colours the text from fixed offset 16 up to the comma before the link, with no click
        // action; if the hint text is edited, this offset and the searched substrings must still
        // match, because indexOf returning -1 makes setSpan throw.
        spannableStringBuilder.setSpan(new fuWuClick(false), 16, hintStr.indexOf("，详细查"), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index is one past "》" because span ends are exclusive, so both brackets are part
        // of the tappable link that opens the dialog.
        spannableStringBuilder.setSpan(new fuWuClick(true), hintStr.indexOf("《"), hintStr.indexOf
                ("》") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTxt2.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        mTxt2.setHighlightColor(CommonUtils.getColor(R.color.transparent));        //设置点击后的颜色为透明，否则会一直出现高亮
        mTxt2.setText(spannableStringBuilder);
        // Fields are filled before the watchers are attached; otherwise setText would fire
        // afterTextChanged and re-enable a save button that a status of 1 or 2 has just disabled.
        initShiMing();
        initLister();

    }

    private void initShiMing() {
        if (mBean != null) {
            // A null or empty stored name becomes "" so the field is cleared rather than given
            // null.
            String mRealName = TextUtils.isEmpty(mBean.getRealname()) ? "" : mBean.getRealname();
            mNameEdit.setText(mRealName);
            mCodeEdit.setText(CommonUtils.cardIdOperate(mBean.getId_card()));

            if (mBean.getStatus() == 1 || mBean.getStatus() == 2) { //状态为 1 或 2 时锁定输入
                mNameEdit.setKeyListener(null);
                mCodeEdit.setKeyListener(null);
                // realClick compares this description with "yes", so "no" routes any later press
                // to the already-verified message.
                mSaveBtn.setContentDescription("no");
                mSaveBtn.setEnabled(false);
                mSaveBtn.setClickable(false);
                mSaveBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
            } else { //其他情况都可以实名
                mSaveBtn.setContentDescription("yes");
                mSaveBtn.setEnabled(true);
                mSaveBtn.setClickable(true);
                mSaveBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
            }
        }
    }

    /**
     * Keeps one dialog instance, and the isAdded check stops repeated taps from showing it a
     * second time while it is still attached.
     */
    private void showShiMingDialog() {
        if (mShiMing2Dialog == null)
            mShiMing2Dialog = new ShiMing2Dialog();
        if (!mShiMing2Dialog.isAdded())
            mShiMing2Dialog.show(mActivity.getSupportFragmentManager(), "ShiMing_2_Dialog");
    }

    /**
     * One span class serves both ranges: theCanClick picks yellow or red and decides whether a tap
     * opens the dialog; the red range does nothing when tapped.
     */
    private class fuWuClick extends ClickableSpan {

        boolean theCanClick = false;

        public fuWuClick(boolean canClick) {
            this.theCanClick = canClick;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (theCanClick) {//可点击的部分用黄色
                ds.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            } else {
                ds.setColor(CommonUtils.getColor(R.color.common_red));
            }
            // Drops the default underline that ClickableSpan draws, so only the colour marks each
            // range.
            ds.setUnderlineText(false);//去掉下划线
        }

        @Override
        public void onClick(View widget) {
            if (theCanClick) {
                showShiMingDialog();
            }
        }
    }

    /**
     * Both watchers apply the same rule: the save button is enabled only when both fields are
     * non-empty (untrimmed), e.g. name "A" with an empty code leaves it disabled; they never
     * change the "yes"/"no" flag.
     */
    private void initLister() {
        mNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = mCodeEdit.getText().toString();
                String name = s.toString();
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    mSaveBtn.setEnabled(true);
                    mSaveBtn.setClickable(true);
                    mSaveBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                } else {
                    mSaveBtn.setEnabled(false);
                    mSaveBtn.setClickable(false);
                    mSaveBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                }
            }
        });

        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = mNameEdit.getText().toString();
                String code = s.toString();
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    mSaveBtn.setEnabled(true);
                    mSaveBtn.setClickable(true);
                    mSaveBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                } else {
                    mSaveBtn.setEnabled(false);
                    mSaveBtn.setClickable(false);
                    mSaveBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                }
            }
        });

    }

    /*
    实名请求返回，锁定输入框和按钮，再查询实名状态
    */
    @Override
    public void realRequestReturn() {
        // Locks the inputs and the button before the status query, so nothing can be resubmitted
        // while it runs.
        mNameEdit.setKeyListener(null);
        mCodeEdit.setKeyListener(null);
        mSaveBtn.setEnabled(false);
        mSaveBtn.setClickable(false);
        mSaveBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        mSaveBtn.setContentDescription("no");
        // hasShiMing posts the refresh event, then either sets result 888 (registration entry) or
        // opens ShiMingResultActivity with the returned bean, and finishes this screen in both
        // cases.
        ShiMingUtils.checkShiMing(mActivity, this, null, false, true, new ShiMingUtils.ShiMingCallBack() {
            @Override
            public void hasShiMing(CheckShiMingBean bean) {
                sendHasReal();
                if (mIsRegisterIn) { //注册进入，返回结果码
                    mActivity.setResult(888);
                } else {
                    ShiMingResultActivity.startSelf(mActivity, bean);
                }
                mActivity.finish();
            }

            // When the status is still not verified, nothing happens and the screen stays with its
            // inputs locked.
            @Override
            public void hasNoShiMing(CheckShiMingBean bean) {

            }
        });
    }

    /*
        真正的实名请求
     */
    private void realClick() {
        // Only "yes" leads to a submission; any other value takes the branch that reports
        // verification already done.
        if (mSaveBtn.getContentDescription().toString().equals("yes")) {
            String code = mCodeEdit.getText().toString().trim();
            String name = mNameEdit.getText().toString().trim();
            try {
                // A non-empty return is an error message, which is shown and stops the submission;
                // an empty string lets the code pass.
                String cardCode = IDCardValidate.IDCardValidate(code);
                if (!TextUtils.isEmpty(cardCode)) {
                    CommonUtils.showToast("" + cardCode);
                    return;
                }
                // The name is checked after the ID, so when both are bad only the ID message
                // appears; trimming here catches a name of only spaces, which the watchers let
                // through.
                if (TextUtils.isEmpty(name)) {
                    CommonUtils.showToast("请输入姓名");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            // Trimmed values are sent; the presenter is expected to answer with realRequestReturn.
            mPresenter.realRequest(name, code);
        }else{
            sendHasReal();
            CommonUtils.showToast("您已实名，不能重复实名");
        }
    }

    /**
     * Posts a BusBean tagged REALNAME_SUCCESS_REFRESH on the RxBus singleton so subscribers reload
     * the verification status.
     */
    private void sendHasReal(){
        BusBean busbean = new BusBean(); //通知刷新实名状态
        busbean.setTag(RxBus.REALNAME_SUCCESS_REFRESH);
        RxBus.getInstance().post(busbean);
    }

    @Override
    @OnClick({R.id.save_btn, R.id.top_return})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.save_btn:
                // realClick runs only when CommonUtils.isFastClick returns true.
                if (CommonUtils.isFastClick())
                    realClick();
                break;
        }
    }
}

/*
 * Phone-binding screen where the user types a phone number, requests a verification code, then
 * submits both. initData sets the title and button text and attaches watchers that enable the save
 * button only while both fields are non-empty. Clicks come through viewClick, which validates the
 * input and calls the presenter. The presenter reports back through getRandomBindSuccess, which
 * starts a resend countdown, and through bindPhoneSuccess, which stores the number and closes the
 * activity.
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
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PhoneBindContract;
import com.g07072.gamebox.mvp.presenter.PhoneBindPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.CountDownTimerNewUtils;
import com.g07072.gamebox.util.Util;

// 绑定手机号页面
public class PhoneBindView extends BaseView implements PhoneBindContract.View {

    @BindView(R.id.title_1)
    TextView mTitle1;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.random_edit)
    EditText mRandomEdit;
    @BindView(R.id.random_btn)
    TextView mRandomBtn;
    @BindView(R.id.save)
    TextView mSaveBtn;

    private PhoneBindPresenter mPresenter;

    public PhoneBindView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (PhoneBindPresenter) presenter;
    }

    @Override
    public void initData() {
        mTitle1.setText("手机号绑定");
        mSaveBtn.setText("绑定");
        // Both watchers apply the same rule, so editing either field rechecks both. For example,
        // with the phone filled and the code empty the button is disabled and its text switches to
        // color_select_6, and typing one code character enables it and turns the text white.
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                String random = mRandomEdit.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(random)) {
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
        mRandomEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String random = editable.toString();
                String phone = mPhoneEdit.getText().toString();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(random)) {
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

    /**
     * Only emptiness and length are checked, so the phone must be exactly 11 characters before the
     * code request is sent. The second argument "1" is passed through to the presenter as is.
     */
    private void randomClick() {//获取手机验证码
        String phone = mPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            CommonUtils.showToast("手机号只能由11位数字组成");
            return;
        }
        mPresenter.getRandomBind(phone, "1");
    }

    @Override
    public void getRandomBindSuccess() {
        // Starts a 60-second countdown on the code button, ticking once a second.
        CountDownTimerNewUtils downTimerUtils = new CountDownTimerNewUtils(mContext, mRandomBtn, 60 * 1000L, 1000L);
        downTimerUtils.start();
    }

    @Override
    public void bindPhoneSuccess(String phone) {
        CommonUtils.showToast("绑定成功");
        Constant.mBindPhone = phone;
        Util.saveBindPhone(mContext, phone);
        mActivity.finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows: phone
     * empty, phone not 11 characters, code empty, code not 6 characters. Only lengths are checked,
     * not content.
     */
    private void bindClick() {//绑定手机号
        String phone = mPhoneEdit.getText().toString();
        String random = mRandomEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            CommonUtils.showToast("手机号只能由11位数字组成");
            return;
        }
        if (TextUtils.isEmpty(random)) {
            CommonUtils.showToast("请输入验证码");
            return;
        }
        if (random.length() != 6) {
            CommonUtils.showToast("验证码只能由6位数字组成");
            return;
        }
        mPresenter.bindPhone(phone, random);
    }

    /**
     * Clicks arrive through the listeners that PhoneBindView_ViewBinding sets for these three ids.
     * A click is dropped when CommonUtils.isFastClick() returns false, and any other id does
     * nothing.
     */
    @Override
    @OnClick({R.id.top_return, R.id.random_btn, R.id.save})
    public void viewClick(View v) {
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.random_btn:
                randomClick();
                break;
            case R.id.save:
                bindClick();
                break;
        }
    }
}

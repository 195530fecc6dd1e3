/*
 * Phone-number registration screen that validates the account, password and verification-code
 * input, then hands them to PhoneRegisterPresenter. The presenter's replies come back through
 * getRandomSuccess and registerSuccess. Requesting a code and registering both pass through
 * viewClick, which first checks for an emulator and shows a blocking dialog instead. A successful
 * code request starts a 60-second countdown on the code button. A successful registration reports
 * the event to analytics and asks the presenter to log in with the same credentials. setPresenter
 * must run before any click reaches register or getRandom, since mPresenter is otherwise null.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.domain.RegisterResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PhoneRegisterContract;
import com.g07072.gamebox.mvp.presenter.PhoneRegisterPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.CountDownTimerUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.UMUtils;
import com.lahm.library.EasyProtectorLib;

import java.util.regex.Pattern;

public class PhoneRegisterView extends BaseView implements PhoneRegisterContract.View, NormalDialog.BtnLister {
    @BindView(R.id.et_username)
    EditText mUserName;
    @BindView(R.id.btn_get_identifycode)
    Button mRandomBtn;
    @BindView(R.id.et_yzm)
    EditText mRandomEdt;
    @BindView(R.id.et_pwd)
    EditText mPwd;
    @BindView(R.id.iv_pwdishow)
    ImageView mImgPwdShow;

    /**
     * Records which state showPassWord last applied; starting false means the first toggle
     * switches to visible text.
     */
    private boolean mPwdShow = false;//passwd show
    private PhoneRegisterPresenter mPresenter;
    private NormalDialog mNormalDialog;
    private Pattern mPat = Pattern.compile("[\u4E00-\u9FA5]");

    public PhoneRegisterView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (PhoneRegisterPresenter) presenter;
    }

    @Override
    public void initData() {

    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows. For example,
     * a 5-character account with an empty password reports the empty password, because emptiness
     * is checked before length.
     */
    private void register() {
        String userName = mUserName.getText().toString();
        String pwd = mPwd.getText().toString();
        String random = mRandomEdt.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(random)) {
            showToast("请输入验证码");
            return;
        }
        // Length counts UTF-16 chars: "abc12" (5) fails and "abc123" (6) passes, unless it
        // contains a character in the mPat range.
        if (userName.length() < 6 || userName.length() > 12 || mPat.matcher(userName).find()) {
            showToast("账号只能由6到12位英文或数字组成");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 12 || mPat.matcher(pwd).find()) {
            showToast("密码只能由6到12位英文或数字组成");
            return;
        }
        // Only the length of the code is checked; its characters are not validated here.
        if (random.length() != 6) {
            showToast("验证码格式错误");
            return;
        }
        mPresenter.register(userName, random, pwd);
    }

    @Override
    @OnClick({R.id.iv_pwdishow, R.id.tv_agement, R.id.btn_register, R.id.btn_get_identifycode})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwdishow:
                showPassWord();
                break;
            case R.id.tv_agement:
                WebViewActivity.startSelf(mContext, HttpUrl.agreement_url, "用户协议", -1, "");
                break;
            case R.id.btn_register:
                // The emulator check gates only the two actions that reach the presenter; toggling
                // the password and opening the agreement still work.
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    showInEmulatorDialog();
                } else {
                    register();
                }
                break;
            case R.id.btn_get_identifycode:
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    showInEmulatorDialog();
                } else {
                    getRandom();
                }
                break;
        }
    }

    //toggle password visibility
    private void showPassWord() {
        // Each branch flips mPwdShow, the eye icon and the input type together so they stay in
        // step, then moves the caret to the end of the text.
        if (mPwdShow) {
            mPwdShow = false;
            mImgPwdShow.setImageResource(R.mipmap.wancms_eye_close);
            mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mPwd.getText();
            Selection.setSelection(etable, etable.length());
        } else {
            mImgPwdShow.setImageResource(R.mipmap.wancms_eye_open);
            mPwdShow = true;
            mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = mPwd.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    //get random
    private void getRandom() {
        // Only the account is needed to request a code. It gets the same empty and 6 to 12 length
        // checks as register, so a code is not requested for an account that register would
        // reject.
        String userName = mUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入账号");
            return;
        }
        if (userName.length() < 6 || userName.length() > 12 || mPat.matcher(userName).find()) {
            showToast("账号只能由6到12位英文或数字组成");
            return;
        }
        // "4" is passed through unchanged to the presenter.
        mPresenter.getRandom(userName, "4");
    }


    @Override
    public void loginSuccess(RealLoginResult result, String username, String password) {
    }

    @Override
    public void getRandomSuccess(YzmResult result) {
        // Success is the string "1" in getA(); the null check comes first, so a missing value
        // falls through to the message branch instead of throwing.
        if (result.getA() != null && result.getA().equals("1")) {
            showToast("验证码已经发送");
            // A new timer is created on each success, counting 60000 ms in 1000 ms ticks on
            // mRandomBtn.
            CountDownTimerUtils timerUtils = new CountDownTimerUtils(mContext, mRandomBtn, 60000, 1000);
            timerUtils.start();
        } else if (!TextUtils.isEmpty(result.getB())) {
            showToast(result.getB());
        }
    }

    @Override
    public void registerSuccess(RegisterResult result, String username, String password) {
        // Here getA() is compared as an int, unlike YzmResult, where it is compared as a string.
        if (result.getA() == 1) {
            // The analytics call needs the id and cpsId from getC(). If getC() is null that call
            // is skipped, but the other two reports and the login still run.
            if (result.getC() != null) {
                RegisterResult.CBean cBean = result.getC();
                UMUtils.registerMaiDian(mContext, cBean.getId(), username, CommonUtils.getImei(), cBean.getCpsId(), "手机注册");
            }
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.REGISTER, "");
            ThirdSdkReport.sdkRegister("Mobile");
            // The login reuses the username and password the presenter passed back, so the user
            // does not type them again.
            mPresenter.login(username, password);
        } else if (!TextUtils.isEmpty(result.getB())) {
            showToast(result.getB());
        }
    }

    /**
     * The dialog instance is reused, with its arguments and listener reset on every call; the
     * isAdded check keeps it from being shown again while it is already attached.
     */
    private void showInEmulatorDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("content", "模拟器无法注册，请使用手机注册！");
        bundle.putString("cancle", "我知道了");
        bundle.putString("sure", "");
        bundle.putBoolean("canclelable", false);
        bundle.putBoolean("outcancle", false);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(this);
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "InEmulator");
        }
    }

    /**
     * sure and cancle both only dismiss the dialog; neither retries the blocked action.
     */
    @Override
    public void sure() {
        mNormalDialog.dismiss();
    }

    @Override
    public void cancle() {
        mNormalDialog.dismiss();
    }
}

/*
 * Drives an account-name registration screen. viewClick handles the password-visibility toggle,
 * the agreement link and the register button, and register validates the three text fields before
 * passing the account and password to the presenter set through setPresenter. The presenter
 * answers in registerSuccess: depending on the response, it reports the registration and asks the
 * presenter to log in, or asks it for an account list, which checkCountSuccess shows in a
 * CountListDialog. Choosing an account there ends in loginCount, which hands the account back to
 * the calling activity. On a detected emulator, registration is replaced by a NormalDialog.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.CountListAdapter;
import com.g07072.gamebox.dialog.CountListDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.domain.RealLoginResult;
import com.g07072.gamebox.domain.RegisterResult;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.NameRegisterContract;
import com.g07072.gamebox.mvp.presenter.NameRegisterPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.UMUtils;
import com.lahm.library.EasyProtectorLib;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class NameRegisterView extends BaseView implements NameRegisterContract.View, NormalDialog.BtnLister, CountListAdapter.LoginCountLister {
    @BindView(R.id.iv_pwdishow)
    ImageView mPwdShowImg;
    @BindView(R.id.et_username)
    EditText mEtName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    /**
     * register reads this field as the password and mEtPwd as its confirmation.
     */
    @BindView(R.id.et_yzm)
    EditText mEtPwdTop;

    /**
     * True while both password fields show plain text; showPwd flips it.
     */
    private boolean mPwdShow = false;

    private NameRegisterPresenter mPresenter;
    /**
     * Both dialogs are created on first use and reused on later calls.
     */
    private NormalDialog mNormalDialog;
    private CountListDialog mCountListDialog;

    public NameRegisterView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if any other presenter type is passed in.
        this.mPresenter = (NameRegisterPresenter) presenter;
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_pwdishow, R.id.tv_ageement, R.id.btn_register})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwdishow:
                showPwd();
                break;
            case R.id.tv_ageement:
                WebViewActivity.startSelf(mContext, HttpUrl.agreement_url, "用户协议",-1,"");
                break;
            case R.id.btn_register:
                // The emulator check runs on every register tap, and a positive result shows the
                // dialog instead of calling register.
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    //模拟器
                    showInEmulatorDialog();
                }else {
                    register();
                }
                break;
        }
    }

    private void showPwd() {
        // Both password fields switch together, and after each input-type change the selection is
        // set to the end of the text, so the cursor stays after the last character.
        if (mPwdShow) {
            mPwdShow = false;
            mPwdShowImg.setImageResource(R.mipmap.wancms_eye_close);
            mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mEtPwd.getText();
            Selection.setSelection(etable, etable.length());
            mEtPwdTop.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable1 = mEtPwdTop.getText();
            Selection.setSelection(etable1, etable1.length());
        } else {
            mPwdShowImg.setImageResource(R.mipmap.wancms_eye_open);
            mPwdShow = true;
            mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = mEtPwd.getText();
            Selection.setSelection(etable, etable.length());
            mEtPwdTop.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable1 = mEtPwdTop.getText();
            Selection.setSelection(etable1, etable1.length());
        }
    }

    @Override
    public void registerSuccess(RegisterResult result, String mAccount, String pwd) {
        // There are three outcomes. When getA() returns 1, the registration is reported and the
        // presenter logs in with the same credentials. When it returns -1 with a non-null getC()
        // whose getToo_many() is 1, the presenter is asked for the account list. Any other case
        // shows getB() as a toast if it is non-empty.
        if (result.getA() == 1) {
            // The analytics call needs getC()'s id and cpsId, so it is skipped when getC() is
            // null, while the two reports below still run.
            if (result.getC() != null) {
                RegisterResult.CBean cBean = result.getC();
                UMUtils.registerMaiDian(mContext, cBean.getId(), mAccount, CommonUtils.getImei(), cBean.getCpsId(), "普通注册");
            }
            ThirdReportUtils.reportInfo(mContext,ThirdReportUtils.REGISTER,"");
            ThirdSdkReport.sdkRegister("Normal");
            // Login reuses the account and password that were just validated and registered.
            mPresenter.login(mAccount, pwd);
        } else if (result.getA() == -1 && result.getC() != null && result.getC().getToo_many() == 1) {
            mPresenter.checkCount();
        } else {
            if (!TextUtils.isEmpty(result.getB())) {
                this.showToast(result.getB());
            }
        }
    }

    @Override
    public void checkCountSuccess(ArrayList<String> mList) {
        // A null or empty list shows nothing.
        if (mList != null && mList.size() > 0) {
            showCountDialog(mList);
        }
    }

    private void showCountDialog(ArrayList<String> mList) {
        if (mCountListDialog == null) {
            mCountListDialog = new CountListDialog();
        }
        // The listener and arguments are set on every call, so a reused dialog gets the newest
        // list. The isAdded check keeps an already-added fragment from being shown again, which
        // FragmentManager would reject.
        mCountListDialog.setLister(this);
        mCountListDialog.setArguments(mCountListDialog.getBundle(mList));
        if (!mCountListDialog.isAdded()) {
            mCountListDialog.show(mActivity.getSupportFragmentManager(), "CountDialog");
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty account, empty password, empty
     * confirmation, then the length and character rules, then equality. For example, the account
     * "abc12" has 5 characters, so it fails the length check and nothing is sent.
     */
    private void register() {
        String mAccount = mEtName.getText().toString();
        String pwdconfirm = mEtPwd.getText().toString();
        String mPwd = mEtPwdTop.getText().toString();
        // Matches one character in the Unicode range 4E00–9FA5, and find() rejects any string
        // containing at least one such character.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        if (TextUtils.isEmpty(mAccount)) {
            this.showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(mPwd)) {
            this.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(pwdconfirm)) {
            this.showToast("请再次输入密码");
            return;
        }
        // Allowed lengths are 6 to 12 inclusive: "abcdef" passes, and a 13-character account
        // fails.
        if (mAccount.length() < 6 || mAccount.length() > 12 || p.matcher(mAccount).find()) {
            this.showToast("账号只能由6到12位英文或数字组成");
            return;
        }
        if (mPwd.length() < 6 || mPwd.length() > 12 || p.matcher(mPwd).find()) {
            this.showToast("密码只能由6到12位英文或数字组成");
            return;
        }
        // The password and its confirmation are compared only after both have passed their own
        // rules.
        if (!mPwd.equals(pwdconfirm)) {
            this.showToast("请保证前后输入的密码一致");
            return;
        }

        mPresenter.register(mAccount, mPwd);
    }

    private void showInEmulatorDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // A fresh Bundle is built on every call and set before show, so a reused dialog always
        // gets these texts.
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

    @Override
    public void sure() {
        // Both buttons only dismiss the dialog. They assume mNormalDialog exists, and only
        // showInEmulatorDialog creates it.
        mNormalDialog.dismiss();
    }

    @Override
    public void cancle() {
        mNormalDialog.dismiss();
    }

    @Override
    public void loginCount(String acount) {
        // The chosen account goes back to the launching activity under key "acount" with result
        // code 300, and the screen then closes.
        Intent intent = new Intent();
        intent.putExtra("acount", acount);
        mActivity.setResult(300, intent);
        mActivity.finish();
    }

    @Override
    public void loginSuccess(RealLoginResult result, String mAccount, String pwd) {

    }
}

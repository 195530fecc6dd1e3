/*
 * Drives an account registration screen in which three text watchers keep the register button
 * enabled only while the account, password and confirmation fields are all non-empty. A click on
 * the button passes a fast-click gate and an emulator check, then local validation, before the
 * account and password go to the presenter. The presenter answers through acountRegisterSuccess.
 * When the server flags too many accounts, it asks the presenter for the existing list; otherwise
 * it reports the registration, stores the login and closes the activity. Picking an account from
 * the list dialog opens the login screen with that account, and the agreement line carries two
 * clickable spans that open web pages.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.CountListAdapter;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.dialog.CountListDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.AcountRegisterContract;
import com.g07072.gamebox.mvp.presenter.AcountRegisterPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.RegexMatchUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.UMUtils;
import com.lahm.library.EasyProtectorLib;

import java.util.ArrayList;

public class AcountRegisterView extends BaseView implements AcountRegisterContract.View, NormalDialog.BtnLister, CountListAdapter.LoginCountLister {

    /**
     * Set only through setPresenter, so setPresenter must run before register or
     * acountRegisterSuccess can use it.
     */
    private AcountRegisterPresenter mPresenter;

    //邮箱、手机号
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    //密码
    @BindView(R.id.psd_edit)
    EditText mPsdEdit;
    //确认密码
    @BindView(R.id.psd_edit_sure)
    EditText mPsdEditSure;

    //注册按钮
    @BindView(R.id.register_btn)
    TextView mRegisterBtn;

    //用户协议和隐私政策
    @BindView(R.id.xieyi_txt)
    TextView mXieYiTxt;
    //是否显示密码
    @BindView(R.id.eye_img)
    ImageView mEyeImg;
    /**
     * Both dialogs are created lazily on first show and then reused, with fresh arguments and
     * listener each time.
     */
    private NormalDialog mNormalDialog;
    private CountListDialog mCountListDialog;

    public AcountRegisterView(Context activity) {
        super(activity);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast means any presenter other than AcountRegisterPresenter fails here with
        // ClassCastException instead of failing later.
        mPresenter = (AcountRegisterPresenter) presenter;
    }

    @Override
    public void initData() {
        //用户注册协议点击
        SpannableStringBuilder builder = new SpannableStringBuilder("为保障您的个人隐私权益，请注册前仔细阅读《服务协议》和《隐私政策》");
        // The prefix before the first bracket is 20 characters, so 20..26 covers the first
        // bracketed title including its brackets; 26 is the joining character and 27..33 runs to
        // the end of the 33-character text. Any edit to the sentence must shift these offsets.
        builder.setSpan(new fuWuClick(), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置点击事件
        builder.setSpan(new yinSiClick(), 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置点击事件
        // Without LinkMovementMethod the TextView never dispatches taps to the ClickableSpan
        // onClick methods.
        mXieYiTxt.setMovementMethod(LinkMovementMethod.getInstance());//使链接可点击
        // A transparent highlight hides the colored box the TextView would otherwise draw over a
        // tapped span.
        mXieYiTxt.setHighlightColor(CommonUtils.getColor(R.color.transparent));
        mXieYiTxt.setText(builder);
        // Button state is only recomputed by these watchers, so until the first edit it keeps
        // whatever the layout sets.
        initLister();
    }

    //账号注册结果
    @Override
    public void acountRegisterSuccess(OneLoginBean bean) {
        // A too_many value of exactly "1" skips login entirely and asks for the account list,
        // which comes back in checkCountSuccess.
        if (bean != null && !TextUtils.isEmpty(bean.getToo_many()) && bean.getToo_many().equals("1")) {
            mPresenter.checkCount();
            return;
        }
        // A null bean or a bean without login data falls through to the retry toast.
        if (bean != null && bean.getLogin() != null) {
            // Registration is reported to the analytics helpers before loginSuccess stores the
            // session.
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.REGISTER, "");
            ThirdSdkReport.sdkRegister("Normal");
            UMUtils.registerMaiDian(mContext, bean.getLogin().getId(), bean.getLogin().getUsername(), CommonUtils.getImei(), bean.getLogin().getCpsId(), "普通注册");
            CommonUtils.loginSuccess(mContext, bean.getLogin(), "");
            showToast("登陆成功");
            // The keyboard is hidden before finish so it does not stay on screen over the previous
            // activity.
            CommonUtils.hideKeyboard(mActivity);
            mActivity.finish();
        } else {
            showToast("请稍后重试");
        }
    }

    @Override
    public void checkCountSuccess(ArrayList<String> arrayList) {
        // A null or empty list shows nothing, so the too-many path then ends with no visible
        // feedback.
        if (arrayList != null && arrayList.size() > 0) {
            showCountDialog(arrayList);
        }
    }

    private void showCountDialog(ArrayList<String> arrayList) {
        if (mCountListDialog == null) {
            mCountListDialog = new CountListDialog();
        }
        // Listener and arguments are reset on every call, so a reused dialog shows the latest
        // list; the isAdded check keeps a second show from adding the fragment twice.
        mCountListDialog.setLister(this);
        mCountListDialog.setArguments(mCountListDialog.getBundle(arrayList));
        if (!mCountListDialog.isAdded()) {
            mCountListDialog.show(mActivity.getSupportFragmentManager(), "CountDialog");
        }
    }

    @Override
    public void sure() {
        // Only the emulator dialog registers this listener, and it is created before setLister, so
        // mNormalDialog is non-null here; both buttons just dismiss.
        mNormalDialog.dismiss();
    }

    @Override
    public void cancle() {
        mNormalDialog.dismiss();
    }

    @Override
    public void loginCount(String count) {
        // The chosen account is passed to the login screen and this screen is closed, so back does
        // not return to registration.
        AcountLoginActivity.startSelf(mContext, count);
        mActivity.finish();
    }

    private void initLister() {
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher combines its own new text with the current text of the other two
                // fields, so the button always reflects all three.
                String phone = s.toString();
                String psd = mPsdEdit.getText().toString();
                String psdSure = mPsdEditSure.getText().toString();
                setBtnStatus(phone, psd, psdSure);

            }
        });
        mPsdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mPhoneEdit.getText().toString();
                String psd = s.toString();
                String psdSure = mPsdEditSure.getText().toString();
                setBtnStatus(phone, psd, psdSure);

            }
        });
        mPsdEditSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mPhoneEdit.getText().toString();
                String psd = mPsdEdit.getText().toString();
                String psdSure = s.toString();
                setBtnStatus(phone, psd, psdSure);

            }
        });
    }

    /**
     * For example, "a", "123" and "" disable the button, while any three non-empty strings enable
     * it; enabled, clickable and text color always change together.
     */
    private void setBtnStatus(String phone, String psd, String psdSure) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psd) && !TextUtils.isEmpty(psdSure)) {
            mRegisterBtn.setEnabled(true);
            mRegisterBtn.setClickable(true);
            mRegisterBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
        } else {
            mRegisterBtn.setEnabled(false);
            mRegisterBtn.setClickable(false);
            mRegisterBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        }
    }

    //注册
    private void register() {
        // The checks run in order and stop at the first failure, each showing its own toast:
        // account format, then password length, then equality with the confirmation.
        String phone = mPhoneEdit.getText().toString();
        if (!RegexMatchUtils.acountMatch(phone)) {
            showToast(CommonUtils.getString(R.string.acount_style));
            return;
        }
        String psd = mPsdEdit.getText().toString();
        // The length bounds are inclusive: 6 and 18 characters pass, while 5 or 19 characters are
        // rejected.
        if (psd.length() < 6 || psd.length() > 18) {
            showToast(CommonUtils.getString(R.string.psd_length));
            return;
        }
        String psdSure = mPsdEditSure.getText().toString();
        // The confirmation gets no length check of its own, because equality implies the same
        // length.
        if (!psd.equals(psdSure)) {
            showToast(CommonUtils.getString(R.string.two_psd_not_same));
            return;
        }
        mPresenter.acountRegister(phone, psd);
    }

    //是否显示密码
    private void showPassWord() {
        // The content description doubles as the visibility flag: "yes" means the passwords are
        // currently shown, so this branch hides them.
        if (mEyeImg.getContentDescription().toString().equals("yes")) {
            mEyeImg.setContentDescription("no");
            mEyeImg.setImageResource(R.drawable.icon_eye_close);
            // TYPE_CLASS_TEXT combined with the password variation masks the characters.
            mPsdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            CharSequence text = mPsdEdit.getText();
            // The selection is set back to the end of the text after the input type change, so
            // typing continues at the end; the confirmation field gets the same treatment.
            Selection.setSelection((Spannable) text, text.length());

            mPsdEditSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            CharSequence textSure = mPsdEditSure.getText();
            Selection.setSelection((Spannable) textSure, textSure.length());
        } else {
            mEyeImg.setImageResource(R.drawable.icon_eye_open);
            mEyeImg.setContentDescription("yes");
            // The visible-password variation shows the characters in both fields.
            mPsdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            CharSequence text = mPsdEdit.getText();
            Selection.setSelection((Spannable) text, text.length());

            mPsdEditSure.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            CharSequence textSure = mPsdEditSure.getText();
            Selection.setSelection((Spannable) textSure, textSure.length());
        }
    }

    /**
     * The dialog has an empty title and empty sure text, leaving only the cancel label, and passes
     * false under both "canclelable" and "outcancle" for NormalDialog to read.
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

    @Override
    @OnClick({R.id.register_btn, R.id.eye_img, R.id.top_return})
    public void viewClick(View v) {
        // The isFastClick gate drops rapid repeat taps on all three ids, including the back
        // button.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.register_btn:
                // On an emulator the dialog is shown instead, and no validation or request takes
                // place.
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    showInEmulatorDialog();
                } else {
                    register();
                }
                break;
            case R.id.eye_img:
                showPassWord();
                break;
        }
    }

    //回调的ClickableSpan类（处理超文本的点击事件）
    private class fuWuClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {//刷新UI
            super.updateDrawState(ds);
            // Both links are drawn in the yellow color without an underline, overriding the
            // default link style.
            ds.setColor(CommonUtils.getColor(R.color.color_all_yellow));//设置超链接文字颜色
            ds.setUnderlineText(false);//设置超链接无下划线
        }

        /**
         * Opens the service agreement URL in WebViewActivity with a fixed page title.
         */
        @Override
        public void onClick(View widget) {
            //用户注册协议
            WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi, "服务协议",
                    -1, "");
        }
    }

    //回调的ClickableSpan类（处理超文本的点击事件）
    private class yinSiClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {//刷新UI
            super.updateDrawState(ds);
            ds.setColor(CommonUtils.getColor(R.color.color_all_yellow));//设置超链接文字颜色
            ds.setUnderlineText(false);//设置超链接无下划线
        }

        /**
         * Opens the privacy policy URL the same way, with its own title.
         */
        @Override
        public void onClick(View widget) {
            //用户隐私政策
            WebViewActivity.startSelf(mContext, HttpUrl.YinSiXieYi, "隐私政策",
                    -1, "");
        }
    }
}

/*
 * Runs the account-and-password login screen. Two text watchers keep the login button enabled only
 * while both fields hold text. login() checks the agreement toggle and hands phone and password to
 * the presenter, which answers through acountLoginSuccess. That method stores the login, then
 * ShiMingUtils chooses between finishing at once through autoLoginWay and showing a real-name
 * dialog, whose flow can return through mLauncher to complete login later. The eye and agreement
 * images keep their on/off state in their content description as "yes" or "no".
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.LoginBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.dialog.RealNameDialog;
import com.g07072.gamebox.dialog.ShiMing2Dialog;
import com.g07072.gamebox.mvp.activity.AcountRegisterActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.ForgetPsdActivity;
import com.g07072.gamebox.mvp.activity.LoginYzmPart1Activity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.AcountLoginContract;
import com.g07072.gamebox.mvp.presenter.AcountLoginPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ShiMingUtils;

public class AcountLoginView extends BaseView implements AcountLoginContract.View {

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.psd_edit)
    EditText mPsdEdit;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.eye_img)
    ImageView mEyeImg;
    @BindView(R.id.xieyi_img)
    ImageView mXyImg;
    @BindView(R.id.xieyi_txt)
    TextView mXyTxt;
    /**
     * Account passed to the constructor; it is shown in the phone field, or empty text is shown
     * when it is null.
     */
    private String mAcount;
    private AcountLoginPresenter mPresenter;
    /**
     * Set only after a login response carrying a username; the launcher callback checks it so a
     * result arriving without a login does nothing.
     */
    private LoginBean mLoginBean;
    /**
     * Registered once in initData and handed to ShiMingActivity, so a finished real-name flow can
     * complete the login here.
     */
    private ActivityResultLauncher<Intent> mLauncher;
    /**
     * Created lazily and reused, so repeated calls to realNameShow show the same dialog instance.
     */
    private RealNameDialog mRealNameDialog;
    private ShiMing2Dialog mShiMing2Dialog;


    public AcountLoginView(Context context, String acount) {
        super(context);
        mAcount = acount;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (AcountLoginPresenter) presenter;
    }

    @Override
    public void initData() {
        // androidx requires registerForActivityResult to run before the activity reaches STARTED,
        // so this registration belongs in setup rather than in a click handler.
        mLauncher = mActivity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    //状态码
                    int resultCode = result.getResultCode();
                    // Only result code 888 with a stored login counts; any other code, including a
                    // cancel, leaves the screen open.
                    if (resultCode == 888) {
                        if (mLoginBean != null) {
                            autoLoginWay();
                            mActivity.finish();
                        }
                    }
                });
        // Listeners are attached before the phone text is set, so the setText below fires the
        // phone watcher and computes the button's first state; with an empty password the button
        // stays disabled.
        initLister();
        mPhoneEdit.setText(mAcount == null ? "" : mAcount);


        // Spans are placed by character index into this string. The 7-character opening phrase
        // puts the privacy span at 7 to 13, "和" takes index 13, and the service span runs 14 to
        // 20. The start of 7 is fixed, so changing any literal means recomputing these offsets.
        String content = "我已阅读并同意" + "《隐私政策》" + "和" + "《服务协议》";
        SpannableStringBuilder text1 = new SpannableStringBuilder(content);
        int start = 7;
        int end = ("我已阅读并同意" + "《隐私政策》").length();
        text1.setSpan(new YinSiClick(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setSpan(new UserClick(), ("我已阅读并同意" + "《隐私政策》" + "和").length(), ("我已阅读并同意" + "《隐私政策》" + "和" + "《服务协议》").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the press highlight.
        mXyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mXyTxt.setHighlightColor(CommonUtils.getColor(R.color.transparent));
        mXyTxt.setText(text1);
    }

    private void initLister() {
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the other field too, since the button needs both to be non-empty; the
                // password watcher below mirrors this check.
                String psd = mPsdEdit.getText().toString();
                String phone = editable.toString();
                if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(phone)) {
                    mLoginBtn.setEnabled(false);
                    mLoginBtn.setClickable(false);
                    mLoginBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                } else {
                    mLoginBtn.setEnabled(true);
                    mLoginBtn.setClickable(true);
                    mLoginBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                }
            }
        });

        mPsdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = mPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(phone)) {
                    mLoginBtn.setEnabled(false);
                    mLoginBtn.setClickable(false);
                    mLoginBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                } else {
                    mLoginBtn.setEnabled(true);
                    mLoginBtn.setClickable(true);
                    mLoginBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                }
            }
        });

    }

    //展示密码
    private void showPassWord() {
        // The content description holds the toggle state: "yes" switches to the closed-eye icon
        // with input type 0x0081, and anything else switches to the open-eye icon with 0x0090.
        if (mEyeImg.getContentDescription().toString().equals("yes")) {
            mEyeImg.setContentDescription("no");
            mEyeImg.setImageResource(R.drawable.icon_eye_close);
            this.mPsdEdit.setInputType(0x0081);
            Editable etable = this.mPsdEdit.getText();
            // Changing the input type can move the caret, so it is put back at the end of the
            // text.
            Selection.setSelection(etable, etable.length());
        } else {
            mEyeImg.setImageResource(R.drawable.icon_eye_open);
            mEyeImg.setContentDescription("yes");
            this.mPsdEdit.setInputType(0x0090);
            Editable etable = this.mPsdEdit.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    //登陆
    private void login() {
        // The fields are not validated here; the watchers already keep the button disabled while
        // either one is empty.
        String phone = mPhoneEdit.getText().toString();
        String psd = mPsdEdit.getText().toString();
        // "no" on the agreement image blocks login with a toast; any other value lets the request
        // go through.
        if (mXyImg.getContentDescription().toString().equals("no")) {
            showToast("请阅读并同意《隐私政策》和《服务协议》");
            return;
        }
        mPresenter.acountLogin(phone, psd);
    }

    @Override
    public void acountLoginSuccess(OneLoginBean loginBean) {
        // A null response or a missing login object fails with one message, an empty username
        // fails with another, and neither case stores any state.
        if (loginBean == null || loginBean.getLogin() == null) {
            showToast("登陆失败，请稍后重试");
            return;
        }
        if (loginBean.getLogin() == null || TextUtils.isEmpty(loginBean.getLogin().getUsername())) {
            showToast("获取登陆信息失败，请稍后重试");
            return;
        }
        // Stored before the real-name check so the launcher callback and autoLoginWay can use it;
        // the username goes to the shared Constant at the same time, even while verification is
        // still pending.
        mLoginBean = loginBean.getLogin();
        Constant.mUserName = loginBean.getLogin().getUsername();
        // The callback picks the path: a verified account completes login at once, and an
        // unverified one gets the real-name dialog opened with status 2.
        ShiMingUtils.checkShiMing(mActivity, this, null, false, false, new ShiMingUtils.ShiMingCallBack() {
            @Override
            public void hasShiMing(CheckShiMingBean bean) {
                autoLoginWay();
            }

            @Override
            public void hasNoShiMing(CheckShiMingBean bean) {
                realNameShow(2, bean);
            }
        });
    }

    private void autoLoginWay() {
        // Hands the stored login to CommonUtils.loginSuccess, then hides the keyboard and finishes
        // the activity, so it must run only after mLoginBean is set.
        CommonUtils.loginSuccess(mContext, mLoginBean, "");
        showToast("登陆成功");
        CommonUtils.hideKeyboard(mActivity);
        mActivity.finish();
    }

    //展示本人实名弹窗
    private void realNameShow(int status, CheckShiMingBean bean) {
        if (mRealNameDialog == null) {
            mRealNameDialog = new RealNameDialog();
        }
        // The listener is replaced on every call, so sureClick uses the bean from this call rather
        // than one captured when the dialog was shown earlier.
        mRealNameDialog.setLister(new RealNameDialog.BtnLister() {
            @Override
            public void sureClick() {
                // Status 2 or 3 opens the result page; any other status, or a null bean, opens
                // ShiMingActivity with mLauncher so its result can finish the login.
                if (bean != null && (bean.getStatus() == 2 || bean.getStatus() == 3)) {
                    //展示认证状态
                    ShiMingResultActivity.startSelf(mContext, bean);
                } else {
                    ShiMingActivity.startSelf(mContext, bean, mLauncher);
                }
            }

            @Override
            public void zhengCeClick() {
                showSmZcDialog();
            }

            @Override
            public void cancelClick() {

            }
        });
        mRealNameDialog.setArguments(RealNameDialog.getBundle(status, false, false));
        // The isAdded guard prevents showing the same fragment a second time while it is still
        // attached, which the fragment manager rejects.
        if (!mRealNameDialog.isAdded()) {
            mRealNameDialog.show(mActivity.getSupportFragmentManager(), "RealNameDialog");
        }
    }

    //实名政策弹窗
    private void showSmZcDialog() {
        if (mShiMing2Dialog == null) {
            mShiMing2Dialog = new ShiMing2Dialog();
        }
        if (!mShiMing2Dialog.isAdded()) {
            mShiMing2Dialog.show(mActivity.getSupportFragmentManager(), "ShiMing_2_Dialog");
        }
    }

    @OnClick({R.id.login_btn, R.id.eye_img, R.id.xieyi_img, R.id.forget_psd, R.id.random_login, R.id.register_txt, R.id.top_return})
    @Override
    public void viewClick(View view) {
        // Returns early when isFastClick reports false, so taps rejected by that check do nothing.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.eye_img:
                showPassWord();
                break;
            case R.id.xieyi_img:
                switchStatus();
                break;
            // Each navigation case starts the next screen and finishes this one, so pressing back
            // from there does not return here.
            case R.id.forget_psd:  //忘记密码
                //跳转找回密码页面
                ForgetPsdActivity.startSelf(mContext, "忘记密码");
                mActivity.finish();
                break;
            case R.id.random_login:
                LoginYzmPart1Activity.startSelf(mContext);
                mActivity.finish();
                break;
            case R.id.register_txt: //注册
                AcountRegisterActivity.satrtSelf(mContext);
                mActivity.finish();
                break;
            case R.id.top_return:
                FirstActivity.startSelf(mContext);
                mActivity.finish();
                break;
        }
    }

    //切换同意的状态
    private void switchStatus() {
        // Mirrors the eye toggle: the "no"/"yes" content description is the state that login()
        // reads, and the icon follows it.
        if (mXyImg.getContentDescription().toString().equals("no")) {
            mXyImg.setContentDescription("yes");
            mXyImg.setImageResource(R.drawable.icon_oval_yes);
        } else {
            mXyImg.setContentDescription("no");
            mXyImg.setImageResource(R.drawable.icon_oval_no);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    //隐私协议
    private class YinSiClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            // super runs first so the default link styling is applied, then the colour and
            // underline are overridden; UserClick below draws the same way.
            paint.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            WebViewActivity.startSelf(mContext, HttpUrl.YinSiXieYi, "隐私政策", -1, "");
        }
    }

    //用户协议
    private class UserClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi, "服务协议", -1, "");
        }
    }
}

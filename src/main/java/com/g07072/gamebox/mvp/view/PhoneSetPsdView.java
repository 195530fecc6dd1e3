/*
 * Final step of phone registration: the user enters a password twice for the phone number and
 * registration token passed to the constructor. sureClick sends the token and password to
 * PhoneSetPsdPresenter. The reply arrives in phoneRegisterSuccess, where ShiMingUtils checks
 * real-name status. A verified account is logged in at once through autoLoginWay; otherwise
 * RealNameDialog leads to a real-name activity whose result comes back through mLauncher. initData
 * must run before that activity starts, because it registers mLauncher. The confirm button is
 * enabled only while both password fields are non-empty.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.g07072.gamebox.dialog.RealNameDialog;
import com.g07072.gamebox.dialog.ShiMing2Dialog;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PhoneSetPsdContract;
import com.g07072.gamebox.mvp.presenter.PhoneSetPsdPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.UMUtils;

public class PhoneSetPsdView extends BaseView implements PhoneSetPsdContract.View {
    @BindView(R.id.eye_img)
    ImageView mEyeImg;
    @BindView(R.id.title_2)
    TextView mPhoneTxt;
    @BindView(R.id.psd_edit)
    EditText mPsdEdit;
    @BindView(R.id.psd_edit_sure)
    EditText mPsdEditSure;
    @BindView(R.id.sure_btn)
    TextView mSureBtn;

    /**
     * Registered in initData. ShiMingActivity is started through it so that its result code can
     * trigger the login.
     */
    private ActivityResultLauncher<Intent> mLauncher;
    private PhoneSetPsdPresenter mPresenter;
    private String mPhoneStr, mRegTokenStr;
    private RealNameDialog mRealNameDialog;
    private ShiMing2Dialog mShiMing2Dialog;
    /**
     * Saved in phoneRegisterSuccess so the launcher callback, which receives no login data, can
     * still log the user in after verification.
     */
    private LoginBean mLoginBean;

    public PhoneSetPsdView(Context context, String regtoken, String phone) {
        super(context);
        this.mRegTokenStr = regtoken;
        this.mPhoneStr = phone;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (PhoneSetPsdPresenter) presenter;
    }

    @Override
    public void initData() {
        mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only result code 888 continues to autoLoginWay; any other code does nothing here.
            if (result.getResultCode() == 888) {
                if (mLoginBean != null) {
                    autoLoginWay(mLoginBean);
                }
            }
        });
        mPhoneTxt.setText("手机号：" + mPhoneStr);
        initLister();
    }

    private void initLister() {
        // Each watcher reads both fields after every edit, so the button state reflects the pair
        // whichever field changed.
        mPsdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psd = s.toString();
                String psdSure = mPsdEditSure.getText().toString();

                setBtnStatus(psd, psdSure);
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
                String psd = mPsdEdit.getText().toString();
                String psdSure = s.toString();

                setBtnStatus(psd, psdSure);
            }
        });
    }

    private void setBtnStatus(String psd, String psdSure) {
        // Only emptiness is checked here; length and equality wait for sureClick. For example,
        // "abc" and "" disables the button, while "abc" and "x" enables it even though they
        // differ.
        if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(psdSure)) {
            mSureBtn.setEnabled(false);
            mSureBtn.setClickable(false);
            mSureBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        } else {
            mSureBtn.setEnabled(true);
            mSureBtn.setClickable(true);
            mSureBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
        }
    }

    @Override
    @OnClick({R.id.top_return, R.id.eye_img, R.id.sure_btn})
    public void viewClick(View view) {
        // Clicks are dropped whenever isFastClick returns false, for all three ids, including
        // top_return.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.eye_img:
                showPassWord();
                break;
            case R.id.sure_btn:
                sureClick();
                break;
            case R.id.top_return:
                mActivity.finish();
                break;
        }
    }

    private void showPassWord() {
        // The eye image's content description stores the visibility state as "yes" or "no". Any
        // value other than "yes" counts as hidden, so the first tap shows both fields.
        if (mEyeImg.getContentDescription().toString().equals("yes")) {
            mEyeImg.setContentDescription("no");
            mEyeImg.setImageResource(R.drawable.icon_eye_close);
            mPsdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mPsdEdit.getText();
            Selection.setSelection(etable, etable.length());
            mPsdEditSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable2 = mPsdEditSure.getText();
            Selection.setSelection(etable2, etable2.length());
        } else {
            mEyeImg.setImageResource(R.drawable.icon_eye_open);
            mEyeImg.setContentDescription("yes");
            mPsdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = mPsdEdit.getText();
            Selection.setSelection(etable, etable.length());
            mPsdEditSure.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable2 = mPsdEditSure.getText();
            Selection.setSelection(etable2, etable2.length());
        }
    }

    private void sureClick() {
        String psd = mPsdEdit.getText().toString();
        // Length is checked before equality, so a 5-character password reports the length error
        // even when both fields match.
        if (psd.length() < 6 || psd.length() > 18) {
            showToast("密码长度必须位6-18位");
        } else {
            String psdSure = mPsdEditSure.getText().toString();
            if (!psd.equals(psdSure)) {
                showToast("两次密码不一致，请重新输入");
            } else {
                // Only the token and password are sent; mPhoneStr is used solely for the title
                // text.
                mPresenter.phoneRegister(mRegTokenStr, psd);
            }
        }
    }

    @Override
    public void phoneRegisterSuccess(LoginBean loginBean) {
        mLoginBean = loginBean;
        // A null bean or empty username shows the failure toast. Otherwise Constant.mUserName is
        // set before the real-name check runs.
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getUsername())) {
            Constant.mUserName = mLoginBean.getUsername();
            // hasShiMing logs in straight away; hasNoShiMing opens the real-name dialog with type
            // 2.
            ShiMingUtils.checkShiMing(mActivity, this, null, false, false, new ShiMingUtils.ShiMingCallBack() {
                @Override
                public void hasShiMing(CheckShiMingBean bean) {
                    autoLoginWay(mLoginBean);
                }

                @Override
                public void hasNoShiMing(CheckShiMingBean bean) {
                    realNameShow(2, bean);
                }
            });
        } else {
            showToast("获取注册信息失败，请稍后重试");
        }
    }

    /**
     * The dialog instance is reused, with its listener and arguments replaced on every call; the
     * isAdded check keeps it from being shown twice.
     */
    private void realNameShow(int type, CheckShiMingBean bean) {
        if (mRealNameDialog == null) {
            mRealNameDialog = new RealNameDialog();
        }
        mRealNameDialog.setLister(new RealNameDialog.BtnLister() {
            @Override
            public void sureClick() {
                // Status 2 or 3 opens the result screen without the launcher, so returning from it
                // does not call autoLoginWay. Any other status, or a null bean, goes through
                // mLauncher.
                if (bean != null && (bean.getStatus() == 2 || bean.getStatus() == 3)) {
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
                // Cancelling finishes the activity without calling autoLoginWay.
                mActivity.finish();
            }
        });
        mRealNameDialog.setArguments(RealNameDialog.getBundle(type, false, false));
        if (!mRealNameDialog.isAdded()) {
            mRealNameDialog.show(mActivity.getSupportFragmentManager(), "RealNameDialog");
        }
    }

    private void showSmZcDialog() {
        if (mShiMing2Dialog == null) {
            mShiMing2Dialog = new ShiMing2Dialog();
        }
        if (!mShiMing2Dialog.isAdded()) {
            mShiMing2Dialog.show(mActivity.getSupportFragmentManager(), "ShiMing_2_Dialog");
        }
    }

    /**
     * Reached from the verified-account path and from the launcher callback. It reports the
     * registration, stores the login through CommonUtils.loginSuccess, hides the keyboard and
     * closes the activity.
     */
    public void autoLoginWay(LoginBean loginBean) {
        if (loginBean != null) {
            ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.REGISTER, "");
            ThirdSdkReport.sdkRegister("Mobile");
            UMUtils.registerMaiDian(mContext, loginBean.getId(), loginBean.getUsername(), CommonUtils.getImei(), loginBean.getCpsId(), "手机号注册");
            CommonUtils.loginSuccess(mContext, loginBean, "");
            showToast("登陆成功");
            CommonUtils.hideKeyboard(mActivity);
            mActivity.finish();
        } else {
            showToast("获取登陆数据失败");
        }
    }
}

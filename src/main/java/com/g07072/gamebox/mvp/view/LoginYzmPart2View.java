/*
 * Drives the second step of the phone code login. It requests a code for the phone number given to
 * the constructor and starts a 60 second resend countdown when the request succeeds. Once the
 * input view reports a complete code, it sends that code to the presenter. The presenter answers
 * through yzmLoginSuccess, which either sends a new account to PhoneSetPsdActivity or checks
 * real-name status. A verified account logs in at once; otherwise RealNameDialog is shown, and
 * mLoginBean carries the account until ShiMingActivity's result comes back through mLauncher.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.g07072.gamebox.mvp.activity.PhoneSetPsdActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LoginYzmPart2Contract;
import com.g07072.gamebox.mvp.presenter.LoginYzmPart2Presenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.CountDownUtils;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.view.VerificationCodeInputView;

public class LoginYzmPart2View extends BaseView implements LoginYzmPart2Contract.View {


    @BindView(R.id.title_2)
    TextView mTitle;
    @BindView(R.id.send_btn)
    TextView mSendBtn;
    @BindView(R.id.yzm_view)
    VerificationCodeInputView mYzmView;

    private String mPhoneStr;
    private LoginYzmPart2Presenter mPresenter;
    private LoginBean mLoginBean;

    private RealNameDialog mRealNameDialog;
    private ShiMing2Dialog mShiMing2Dialog;
    //实名认证回调
    private ActivityResultLauncher<Intent> mLauncher;

    public LoginYzmPart2View(Context context, String phoneString) {
        super(context);
        mPhoneStr = phoneString;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (LoginYzmPart2Presenter) presenter;
    }

    @Override
    public void initData() {
        // registerForActivityResult must be called before the activity is started, so initData has
        // to run during creation. The callback logs in only for result code 888, and only if
        // yzmLoginSuccess has already set mLoginBean.
        mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts
                .StartActivityForResult(), result -> {
            if (result.getResultCode() == 888) {
                if (mLoginBean != null) {
                    autoLoginWay();
                    mActivity.finish();
                }
            }
        });

        mTitle.setText("手机号：" + mPhoneStr + "，请输入短信验证码");
        // Requests a code as soon as the screen opens; viewClick repeats the same call for the
        // send button.
        mPresenter.getRandomNew(mPhoneStr, "10");


        mYzmView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onComplete(String str) {
                // str is the full code from the input view.
                mPresenter.yzmLogin(mPhoneStr, str);
            }
        });
    }

    @Override
    public void getRandomNewSuccess() {
        // Counts down 60000 ms in 1000 ms steps, 60 ticks, on mSendBtn, and starts only after a
        // successful request.
        new CountDownUtils(mContext, mSendBtn, 1000 * 60, 1000).start();
    }

    @Override
    public void yzmLoginSuccess(OneLoginBean loginBean) {
        if (loginBean != null) {
            // A getRegister() value of 0 takes the login path. Any other value goes to password
            // setup with the registration token and mobile number.
            if (loginBean.getRegister() == 0) {
                // The login path needs a non-empty username. mLoginBean and Constant.mUserName are
                // set before the real-name check so that autoLoginWay and the launcher callback
                // can use them.
                if (loginBean.getLogin() != null &&
                        !TextUtils.isEmpty(loginBean.getLogin().getUsername())) {
                    mLoginBean = loginBean.getLogin();
                    Constant.mUserName = mLoginBean.getUsername();
                    //查询用户是否已经实名认证
                    ShiMingUtils.checkShiMing(mActivity,
                            this,
                            null,
                            false,
                            false,
                            new ShiMingUtils.ShiMingCallBack() {
                                @Override
                                public void hasShiMing(CheckShiMingBean bean) {
                                    //已经实名则自动登陆
                                    autoLoginWay();
                                }

                                @Override
                                public void hasNoShiMing(CheckShiMingBean bean) {
                                    //未实名
                                    realNameShow(2, bean);
                                }
                            });

                } else {
                    showToast("获取登陆信息失败，请稍后重试");
                }
            } else {
                //跳转到设置密码界面
                PhoneSetPsdActivity.startSelf(mContext, loginBean.getRegToken(), loginBean.getMobile());
                mActivity.finish();
            }
        } else {
            showToast("登陆失败，请稍后重试");
        }
    }


    /**
     * 实名认证弹窗
     */
    private void realNameShow(int type, CheckShiMingBean bean) {
        // The dialog is created once and reused. The listener is replaced on each call so that
        // sureClick acts on the latest bean.
        if (mRealNameDialog == null) {
            mRealNameDialog = new RealNameDialog();
        }
        mRealNameDialog.setLister(new RealNameDialog.BtnLister() {
            @Override
            public void sureClick() {
                //前去实名跳转
                if (bean != null && (bean.getStatus() == 2 || bean.getStatus() == 3)) {
                    ShiMingResultActivity.startSelf(mContext, bean);
                } else {
                    ShiMingActivity.startSelf(mContext, bean, mLauncher);
                }
            }

            @Override
            public void zhengCeClick() {
                //显示政策
                showSmZcDialog();
            }

            @Override
            public void cancelClick() {
            }
        });
        mRealNameDialog.setArguments(RealNameDialog.getBundle(type, false, false));
        // isAdded keeps the same fragment from being shown twice when this runs again while the
        // dialog is open.
        if (!mRealNameDialog.isAdded()) {
            mRealNameDialog.show(mActivity.getSupportFragmentManager(), "RealNameDialog");
        }
    }

    /**
     * 显示政策弹窗
     */
    private void showSmZcDialog() {
        if (mShiMing2Dialog == null) {
            mShiMing2Dialog = new ShiMing2Dialog();
        }
        if (!mShiMing2Dialog.isAdded()) {
            mShiMing2Dialog.show(mActivity.getSupportFragmentManager(), "ShiMing_2_Dialog");
        }
    }


    private void autoLoginWay() {
        // Saves the login through CommonUtils.loginSuccess with the stored mLoginBean, which must
        // already be set when this runs.
        CommonUtils.loginSuccess(mContext, mLoginBean, "");
        showToast("登陆成功");
        CommonUtils.hideKeyboard(mActivity);
        mActivity.finish();
    }

    @Override
    @OnClick({R.id.top_return, R.id.send_btn})
    public void viewClick(View v) {
        // Repeat clicks for which CommonUtils.isFastClick() returns false are ignored.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.send_btn:
                mPresenter.getRandomNew(mPhoneStr, "10");
                break;
        }
    }


}

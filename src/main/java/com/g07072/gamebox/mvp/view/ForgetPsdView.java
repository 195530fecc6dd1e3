/*
 * Drives a screen where the user enters a phone number, a verification code, a new password and
 * that password again. All four text watchers recheck every field on each edit, and the confirm
 * button is enabled only when none of them is empty. Taps first pass a fast-click check and are
 * then dispatched by id. The eye toggles password visibility on both password fields, the code
 * button checks the phone number and asks the presenter for a code, and the confirm button checks
 * the password and sends phone, code and password to the presenter. The presenter reports back
 * through getRandomNewSuccess, which starts a countdown on the code button, and changePsdSuccess,
 * which logs out and opens the account login screen. setPresenter must be called before any code
 * or confirm tap, because both dereference mPresenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ForgetPsdContract;
import com.g07072.gamebox.mvp.presenter.ForgetPsdPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.CountDownUtils;
import com.g07072.gamebox.util.RegexMatchUtils;

/**
 * @应用场景：忘记跟修改密码
 */
public class ForgetPsdView extends BaseView implements ForgetPsdContract.View {

    /**
     * Filled by ForgetPsdView_ViewBinding; these are null before binding and again after unbind.
     */
    @BindView(R.id.title_1)
    TextView mTitleTxt;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.random_edit)
    EditText mRandomEdit;
    @BindView(R.id.random_btn)
    TextView mRandomBtn;
    @BindView(R.id.psd_edit)
    EditText mPsdEdit;
    @BindView(R.id.psd_edit_sure)
    EditText mPsdSureEdit;
    @BindView(R.id.eye_img)
    ImageView mEyeImg;
    @BindView(R.id.sure_btn)
    TextView mSureBtn;

    /**
     * Title passed in at construction and shown in initData.
     */
    private String mTitle;

    public ForgetPsdView(Context context, String title) {
        super(context);
        this.mTitle = title;
    }

    /**
     * The presenter is cast, so passing any other presenter type to setPresenter throws
     * ClassCastException.
     */
    private ForgetPsdPresenter mPresenter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (ForgetPsdPresenter) presenter;
    }

    @Override
    public void initData() {
        // A null title shows as empty text instead of the text "null".
        mTitleTxt.setText(mTitle == null ? "" : mTitle);
        // setBtnStatus is not called here, so the confirm button keeps its layout state until the
        // first edit in any field.
        initLister();
    }

    private void initLister() {
        // Each watcher takes its own field's text from s and reads the other three from their
        // EditTexts, so an edit in any field rechecks all four.
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                String random = mRandomEdit.getText().toString();
                String psd = mPsdEdit.getText().toString();
                String sure = mPsdSureEdit.getText().toString();
                setBtnStatus(phone, random, psd, sure);
            }
        });
        mRandomEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mPhoneEdit.getText().toString();
                String random = s.toString();
                String psd = mPsdEdit.getText().toString();
                String sure = mPsdSureEdit.getText().toString();
                setBtnStatus(phone, random, psd, sure);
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
                String random = mRandomEdit.getText().toString();
                String psd = s.toString();
                String sure = mPsdSureEdit.getText().toString();
                setBtnStatus(phone, random, psd, sure);
            }
        });

        mPsdSureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mPhoneEdit.getText().toString();
                String random = mRandomEdit.getText().toString();
                String psd = mPsdEdit.getText().toString();
                String sure = s.toString();
                setBtnStatus(phone, random, psd, sure);
            }
        });
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, but whitespace counts as content: a
     * single space in each field enables the button. Length and match rules are left to sure().
     * The disabled state is shown in color_select_6 and the enabled state in white.
     */
    private void setBtnStatus(String phone, String random, String psd, String sure) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(random) || TextUtils.isEmpty(psd) || TextUtils.isEmpty(sure)) {
            mSureBtn.setEnabled(false);
            mSureBtn.setClickable(false);
            mSureBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        }else {
            mSureBtn.setEnabled(true);
            mSureBtn.setClickable(true);
            mSureBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
        }
    }

    @Override
    public void getRandomNewSuccess() {
        // CountDownUtils gets the code button, a total of 60 000 ms and a step of 1000 ms.
        new CountDownUtils(mContext, mRandomBtn, 60 * 1000, 1000).start();
    }

    @Override
    public void changePsdSuccess() {
        // The session is cleared before the login screen opens with an empty argument, and
        // finishing the activity keeps the back button from returning here.
        CommonUtils.logOut(mContext);
        AcountLoginActivity.startSelf(mContext,"");
        mActivity.finish();
    }

    private void getRandom() {
        String phone = mPhoneEdit.getText().toString();
        // An invalid phone number stops here with a toast and no request is sent; "5" is passed to
        // the presenter as it stands.
        if (!RegexMatchUtils.phoneMatch(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        mPresenter.getRandomNew(phone,"5");
    }

    private void sure() {
        String phone = mPhoneEdit.getText().toString();
        String random = mRandomEdit.getText().toString();
        String psd = mPsdEdit.getText().toString();
        String psdSure = mPsdSureEdit.getText().toString();

        // The accepted length is 6 to 18 inclusive, so 5 or 19 characters are rejected and 18 is
        // accepted. This runs before the match check, so a short password that also differs from
        // the confirmation only shows the length toast.
        if (psd.length() < 6 || psd.length() > 18) {
            showToast(CommonUtils.getString(R.string.psd_length));
            return;
        }

        if (!psd.equals(psdSure)) {
            showToast(CommonUtils.getString(R.string.two_psd_not_same));
            return;
        }

        mPresenter.changePsd(phone,random,psd);
    }

    private void showPassWord() {
        // Visibility state lives in the eye's content description: "yes" means shown, and any
        // other value, including the layout's initial one, is treated as hidden, so the first tap
        // shows the passwords.
        String isshow = mEyeImg.getContentDescription().toString();
        if (isshow.equals("yes")) {//显示改为不显示
            mEyeImg.setContentDescription("no");
            mEyeImg.setImageResource(R.drawable.icon_eye_close);
            mPsdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mPsdEdit.getText();
            // After the input type changes, the caret is placed back at the end of the existing
            // text.
            Selection.setSelection(etable, etable.length());

            mPsdSureEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable2 = mPsdSureEdit.getText();
            Selection.setSelection(etable2, etable2.length());
        } else {//不显示改为显示
            mEyeImg.setImageResource(R.drawable.icon_eye_open);
            mEyeImg.setContentDescription("yes");
            mPsdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = mPsdEdit.getText();
            Selection.setSelection(etable, etable.length());

            mPsdSureEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable2 = mPsdSureEdit.getText();
            Selection.setSelection(etable2, etable2.length());
        }
    }

    @Override
    @OnClick({R.id.sure_btn, R.id.top_return, R.id.eye_img, R.id.random_btn})
    public void viewClick(View view) {
        // When CommonUtils.isFastClick returns false, the tap is ignored; this check is on top of
        // the binding's debouncing listener.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        // An id not listed here falls through with no action.
        switch (view.getId()) {
            case R.id.eye_img:
                showPassWord();
                break;
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.random_btn:
                getRandom();
                break;
            case R.id.sure_btn:
                sure();
                break;
        }
    }
}

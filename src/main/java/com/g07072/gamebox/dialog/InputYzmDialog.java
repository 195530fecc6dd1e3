/*
 * Shows a cancellable dialog that displays a phone number from its arguments and collects a code
 * typed by the user, passing both actions to a BtnLister. onAttach keeps the context and inflater
 * used by onCreateDialog, and onActivityCreated binds the layout and reads the phone into
 * mPhoneStr. A yzm_btn tap asks the lister for a code for mPhoneStr, and a sure_btn tap hands it
 * the non-empty text from mYzmEdit. getRandomNewSuccess starts a CountDownUtils on mYzmBtn.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.CountDownUtils;
import com.g07072.gamebox.util.ToastUtil;

public class InputYzmDialog extends DialogFragment {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private String mPhoneStr;
    @BindView(R.id.des_2)
    TextView mPhoneTxt;
    @BindView(R.id.yzm_edit)
    EditText mYzmEdit;
    @BindView(R.id.yzm_btn)
    TextView mYzmBtn;
    private BtnLister mBtnLister;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(BtnLister lister) {
        mBtnLister = lister;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(mContext, R.style.dialog);
        mRootView = mInflater.inflate(R.layout.dialog_yzm_input, null, false);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 80 dp; for example, a 1080 px screen at 3x density loses
        // 240 px and gives 840 px.
        params.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return mDialog;
    }

    public static Bundle getBundle(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPhoneStr = arguments.getString("phone");
            // The shown text is CommonUtils.operatePhone's result, replaced by an empty string
            // when it returns null; mPhoneStr keeps the raw value for the lister.
            String str = CommonUtils.operatePhone(mPhoneStr);
            if (str == null) {
                str = "";
            }
            mPhoneTxt.setText(str);
        }
    }

    public void getRandomNewSuccess() {
        // A new CountDownUtils is built on each call from mYzmBtn and the values 60 * 1000 and
        // 1000, then started.
        CountDownUtils countDownUtils = new CountDownUtils(mContext, mYzmBtn, 60 * 1000, 1000);
        countDownUtils.start();
    }

    @OnClick({R.id.sure_btn, R.id.yzm_btn})
    public void viewClick(View v) {
        // Both buttons are ignored while CommonUtils.isFastClick returns false.
        if (!CommonUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.sure_btn:
                // Without a listener, neither button does anything.
                if (mBtnLister != null) {
                    String yzm = mYzmEdit.getText().toString();
                    // An empty code stops here with a toast and never reaches sure.
                    if (TextUtils.isEmpty(yzm)) {
                        ToastUtil.toastShort("请输入验证码");
                        return;
                    }
                    mBtnLister.sure(yzm);
                }
                break;
            case R.id.yzm_btn:
                if (mBtnLister != null) {
                    mBtnLister.getYzm(mPhoneStr);
                }
                break;
        }
    }

    public interface BtnLister {
        void sure(String yzm);

        void getYzm(String phone);
    }
}

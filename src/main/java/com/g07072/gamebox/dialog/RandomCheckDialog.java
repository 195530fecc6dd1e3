/*
 * Shows a dialog that the user cannot cancel with back or an outside touch. It displays the bound
 * phone number and lets the user request a random code and submit the code they typed. Both
 * actions go to a BtnLister, so setLister must be called before any button is clicked. Setup
 * follows the fragment lifecycle: onAttach stores the context and inflater, onCreateDialog
 * inflates mRootView, and onActivityCreated binds the views into it. getRandomNewSuccess starts a
 * countdown on the request button.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.CountDownUtils;

public class RandomCheckDialog extends DialogFragment {

    /**
     * Set in onAttach and read in onCreateDialog and getRandomNewSuccess, so those run only after
     * the fragment is attached.
     */
    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    private BtnLister mBtnLister;

    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.btn_random)
    TextView mRandomBtn;     //获取随机码
    @BindView(R.id.input_edit)
    EditText mInputEdit;    //随机码

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        // Kept in mRootView because onActivityCreated binds the annotated views against this same
        // tree.
        mRootView = mInflater.inflate(R.layout.dialog_random_check, null, false);
        dialog.setContentView(mRootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes the back key, so back never closes the dialog. Within this
        // class, only a close_img click calls dismiss().
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK ? true : false);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus what CommonUtils.dip2px returns for 80, and the
        // height wraps the content.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This needs mRootView from onCreateDialog, which the fragment lifecycle runs first;
        // before this call, all three view fields are null.
        ButterKnife.bind(this, mRootView);
        // Reads the shared Constant.mBindPhone once at bind time, so a later change to it does not
        // show until the dialog is created again.
        mPhoneTxt.setText(CommonUtils.operatePhone(Constant.mBindPhone));

    }

    public void setLister(BtnLister lister) {
        mBtnLister = lister;
    }

    public void getRandomNewSuccess() {
        // Skips the countdown while the views are not yet bound, because mRandomBtn is null until
        // onActivityCreated.
        if (mRandomBtn != null) {
            // Passes 60 * 1000L = 60000 as the total and 1000L as the step, so the total covers 60
            // steps.
            CountDownUtils countDownUtils = new CountDownUtils(mContext, mRandomBtn, 60 * 1000L, 1000L);
            countDownUtils.start();
        }
    }

    @OnClick({R.id.close_img, R.id.sure_txt, R.id.btn_random})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_random:   //获取随机码
                mBtnLister.getRandom();
                break;
            case R.id.close_img:
                dismiss();
                break;
            case R.id.sure_txt:
                // The submit goes on only when CommonUtils.isFastClick() returns true; otherwise
                // the click is dropped.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                // The text is passed on as typed, even when empty; this method does no check on
                // it.
                String text = mInputEdit.getText().toString();
                mBtnLister.checkYzm(text);
                break;
        }
    }

    /**
     * Callbacks for the owner: getRandom requests a code, and checkYzm receives the submitted
     * text.
     */
    public interface BtnLister {
        void getRandom();

        void checkYzm(String yzm);
    }

}

/*
 * Shows a dialog, which cannot be cancelled, for confirming a sale: it displays the coin earnings
 * passed in through getBundle and collects a verification code. The host sets a YzmLister, and the
 * send button asks it to send a code. After the host reports success through sendYzmSuccess, a
 * CountDownUtils is built for the send button and started. Confirm passes the typed code through
 * sure only when it is non-empty; within this class only cancel calls dismiss.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.g07072.gamebox.util.CountDownUtils;
import com.g07072.gamebox.util.ToastUtil;

public class MyXiaoHaoSellDialog extends DialogFragment {
    @BindView(R.id.edit_yzm)
    EditText mYzmEdit;
    @BindView(R.id.btn_send)
    TextView mBtnSend;
    @BindView(R.id.text_earning)
    TextView mEaarningTxt;
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private YzmLister mYzmLister;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext=context;
        mInflater= LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog=new Dialog(mContext, R.style.dialog_pys_2);
        mRootView=mInflater.inflate(R.layout.dialog_my_xiaohao_sell, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window=dialog.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // Width is the screen width less 20dp and height is two thirds of the screen, centred; a
        // 1920 px tall screen gives 1280 px.
        params.width=CommonUtils.getScreenWith(mContext)- CommonUtils.dip2px(mContext,20);
        params.height=CommonUtils.getScreenHeight(mContext)*2/3;
        params.gravity= Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    public void setLister(YzmLister lister){
        this.mYzmLister=lister;
    }

    /**
     * Static helper; the "ptb" key must match the one read in onActivityCreated.
     */
    public static Bundle getBundle(int ptb){
        Bundle bundle=new Bundle();
        bundle.putInt("ptb",ptb);
        return bundle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);

        Bundle arguments=getArguments();
        if(arguments!=null){
            // A missing key yields 0, which is shown as zero coins.
            int ptb=arguments.getInt("ptb");
            mEaarningTxt.setText("本次出售可得"+ptb+"平台币");
        }
    }

    public void sendYzmSuccess(){
        // mBtnSend is set only once onActivityCreated has bound the views, so this must be called
        // after the dialog is shown. Each call builds and starts a new CountDownUtils with 60000
        // and 1000.
        CountDownUtils countDownUtils = new CountDownUtils(mContext, mBtnSend, 60000, 1000);
        countDownUtils.start();
    }

    @OnClick({R.id.btn_send, R.id.btn_cancel, R.id.btn_sure})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                //发送验证码
                if(mYzmLister!=null) {
                    mYzmLister.sendYzm();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                //确定
                String yzm = mYzmEdit.getText().toString();
                // An empty code shows a toast and returns. A code made only of spaces passes,
                // because TextUtils.isEmpty checks length only.
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtil.toastShort("请输入验证码");
                    return;
                }
                if(mYzmLister!=null) {
                    // The dialog stays open after sure, so the host decides when to dismiss it.
                    mYzmLister.sure(yzm);
                }
                break;
        }
    }

    public interface YzmLister{
        void sure(String yzm);
        void sendYzm();
    }
}

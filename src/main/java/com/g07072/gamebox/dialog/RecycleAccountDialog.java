/*
 * Collects agreement to a notice, an ID card number and a real name, then passes the two strings
 * to BtnLister.recycleXiaoHao. The agreement state is kept in mReadImg's content description as
 * "yes" or "no". The lin row toggles it, and the sure button checks it before any field. The
 * voucher count shown comes from the "djq_num" argument. Back and outside touches do not cancel
 * the dialog, and close_img dismisses it.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class RecycleAccountDialog extends DialogFragment {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private BtnLister mBtnLister;
    @BindView(R.id.read_img)
    ImageView mReadImg;
    @BindView(R.id.djq_num_txt)
    TextView mDjqNumTxt;
    @BindView(R.id.card_ed)
    EditText mCardEd;
    @BindView(R.id.name_ed)
    EditText mNameEd;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Uses the dialog_pys_2 style; the cancel calls below block both back and outside touches.
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_recycle_account_notice, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus what CommonUtils.dip2px returns for 80, and the
        // window is centered; the height keeps the window's default.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        // With no arguments, mDjqNumTxt keeps the text from the layout.
        if (arguments != null) {
            String djqNum = arguments.getString("djq_num");
            // A value of "5" shows 本次回收可得5代金券, and a null or empty value shows 本次回收可得0代金券.
            mDjqNumTxt.setText(TextUtils.isEmpty(djqNum) ? "本次回收可得0代金券" : "本次回收可得" + djqNum + "代金券");
        }
    }

    public void setLister(BtnLister lister) {
        mBtnLister = lister;
    }

    @OnClick({R.id.close_img, R.id.lin, R.id.sure})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.lin:
                // Only an exact "no" flips to "yes", and any other description flips to "no", so
                // the layout's initial description sets the starting state.
                if (mReadImg.getContentDescription().toString().equals("no")) {
                    mReadImg.setContentDescription("yes");
                    mReadImg.setImageResource(R.drawable.icon_xiaohao_yes);
                } else {
                    mReadImg.setContentDescription("no");
                    mReadImg.setImageResource(R.drawable.icon_xiaohao_no);
                }
                break;
            case R.id.sure:
                // The checks run in order: agreement, then ID card, then name. The first failure
                // shows a toast and returns. Because TextUtils.isEmpty only checks for empty text,
                // whitespace-only input passes.
                if (mReadImg.getContentDescription().toString().equals("no")) {
                    CommonUtils.showToast("请阅读并知悉须知");
                    return;
                }

                String idcardNum = mCardEd.getText().toString();
                if (TextUtils.isEmpty(idcardNum)) {
                    CommonUtils.showToast("请输入绑定的身份证号");
                    return;
                }
                String realName = mNameEd.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    CommonUtils.showToast("请输入真实姓名");
                    return;
                }
                // The dialog is left open after handing off, so closing it is up to the listener
                // or close_img.
                mBtnLister.recycleXiaoHao(idcardNum, realName);

                break;
        }
    }

    /**
     * Receives the ID card number and name, both non-empty, once the agreement is ticked.
     */
    public interface BtnLister {
        void recycleXiaoHao(String idcardNum, String realName);
    }
}

/*
 * Shows a cancellable dialog with a code passed in the arguments. When the close view is tapped,
 * it copies that code to the system clipboard and dismisses. onAttach keeps the context and
 * inflater that onCreateDialog uses to build the dialog. onActivityCreated binds the layout and
 * reads the code into mCode, which the click handler later copies.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class GiftSuccessDialog extends DialogFragment {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    private String mCode;
    @BindView(R.id.dialog_code_code)
    TextView mCodeTxt;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_gift_success, null, false);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The code is read from the key data; this class has no helper that builds that
            // bundle, so callers must use the same key.
            mCode = arguments.getString("data");
        }
        // A null or empty code leaves the text view as the layout set it.
        if (!TextUtils.isEmpty(mCode)) {
            mCodeTxt.setText(mCode);
        }
    }

    @OnClick(R.id.dialog_gift_close)
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_gift_close:
                // Above HONEYCOMB the content ClipboardManager with a plain-text ClipData is used.
                // Older platforms fall back to android.text.ClipboardManager, and only that branch
                // shows a toast before dismissing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("simple text", mCode));
                    dismiss();
                } else {
                    android.text.ClipboardManager clip = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(mCode);
                    CommonUtils.showToast("复制成功，请尽快使用");
                    dismiss();
                }
                break;
        }
    }
}

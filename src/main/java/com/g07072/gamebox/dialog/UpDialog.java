/*
 * Shows a popup that cannot be cancelled, with a title and a progress text, built from the
 * dialog_up_img layout. Callers build its arguments with getBunble. onAttach stores the context
 * and inflater, and onCreateDialog uses them to build the dialog and its root view.
 * onActivityCreated then binds the two text views to that root view and fills them from the
 * arguments or from defaults. setProgress and setTitleTxt change the texts afterwards, and do
 * nothing until the binding has run, because the fields are null before then.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;

/**
 * 上传图片的progres 弹窗
 */

public class UpDialog extends DialogFragment {

    /**
     * Set in onAttach and read by onCreateDialog, so the fragment must be attached before the
     * dialog is built.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @BindView(R.id.num)
    TextView mProgressTxt;
    @BindView(R.id.text)
    TextView mTitleTxt;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores title and progress under the keys that onActivityCreated reads, and the result is
     * meant for setArguments. A null value is later shown as the text "null", because it is joined
     * with an empty string.
     */
    public static Bundle getBunble(String title, String progress) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("progress", progress);
        return bundle;
    }

    /**
     * Ignored before onActivityCreated has bound the views, so an update made earlier is lost and
     * the arguments decide the first text.
     */
    public void setProgress(String progress) {
        if (mProgressTxt != null) {
            mProgressTxt.setText(progress + "");
        }
    }

    public void setTitleTxt(String title) {
        if (mTitleTxt != null) {
            mTitleTxt.setText(title + "");
        }
    }

    /**
     * The back key is consumed, and cancel and outside touches are off, so only a call to dismiss
     * closes this dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog2);
        // Kept in a field because onActivityCreated binds the views against this root rather than
        // against a fragment view.
        mRootView = mInflater.inflate(R.layout.dialog_up_img, null, false);
        dialog.setContentView(mRootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        return dialog;
    }

    /**
     * Runs after onCreateDialog, so mRootView is already inflated when the binding happens here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle getbun = getArguments();
        if (getbun != null) {
            String title = getbun.getString("title");
            String progress = getbun.getString("progress");
            mProgressTxt.setText(progress + "");
            mTitleTxt.setText(title + "");
        } else {
            mProgressTxt.setText("0%");
            mTitleTxt.setText("上传中");
        }
    }
}

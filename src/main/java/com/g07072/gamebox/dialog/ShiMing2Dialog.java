/*
 * Shows a bottom sheet that ignores outside touches and back presses and closes only through its
 * single sure button. The lifecycle order matches the sibling dialogs: onAttach captures the
 * inflater, onCreateDialog builds and keeps the root view, and onActivityCreated binds the button
 * to it. No callback reaches the host; the sheet just dismisses itself.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;

public class ShiMing2Dialog extends DialogFragment {

    private LayoutInflater mInflater;
    private Context mContext;
    private View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_shiming_2, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Returning true for back-key events swallows them, so the only way out is the sure
        // button. Other keys fall through with false.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });

        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
    }

    /**
     * Only the sure id is bound, so the default branch is never reached through the binding.
     */
    @OnClick(R.id.sure)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                dismiss();
                break;
            default:
                break;
        }
    }
}

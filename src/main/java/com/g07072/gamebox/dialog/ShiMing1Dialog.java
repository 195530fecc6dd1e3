/*
 * Shows a bottom sheet that the user cannot dismiss by touching outside or pressing back, leaving
 * only its two buttons. The host registers a BtnLister via setLister; onAttach, onCreateDialog and
 * onActivityCreated then run in that order to capture the inflater, build the window and bind
 * clicks to the inflated root. viewClick never dismisses the sheet, so closing it is up to the
 * listener's sure or cancle callback.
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

public class ShiMing1Dialog extends DialogFragment {
    private LayoutInflater mInflater;
    private Context mContext;
    private View mRootView;

    private BtnLister mBtnLister;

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
        mRootView = mInflater.inflate(R.layout.dialog_shiming_1, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Consumes every back-key event by returning true, on top of setCancelable(false), so back
        // presses do nothing while the sheet is shown. Other keys return false and get normal
        // handling.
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
        // Only click handlers are bound; mRootView must already exist from onCreateDialog.
        ButterKnife.bind(this, mRootView);
    }

    public void setLister(BtnLister lister) {
        mBtnLister = lister;
    }

    /**
     * Forwards the click without dismissing. If no listener is set, both buttons do nothing and
     * the sheet stays open.
     */
    @OnClick({R.id.sure, R.id.cancle})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (mBtnLister != null) {
                    mBtnLister.sure();
                }
                break;
            case R.id.cancle:
                if (mBtnLister != null) {
                    mBtnLister.cancle();
                }
                break;
        }
    }

    public interface BtnLister {
        void sure();

        void cancle();
    }
}

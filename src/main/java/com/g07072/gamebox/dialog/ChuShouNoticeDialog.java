/*
 * Shows a full-width notice sheet pinned to the bottom of the screen that can be closed only with
 * its button. Outside touches, cancel and the back key are all blocked. The framework calls
 * onAttach, onCreateDialog and onActivityCreated in that order, and each step needs the one
 * before: the inflater comes from onAttach, and binding needs the root view inflated in
 * onCreateDialog.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;

public class ChuShouNoticeDialog extends DialogFragment {

    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        // Inflated with a null parent, so the sheet's size comes from the window attributes set
        // below.
        mRootView = mInflater.inflate(R.layout.dialog_chushou_notice, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // swallow the back key so the notice cannot be dismissed with it
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Other keys return false and keep their default handling.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        mWindow.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);

    }

    @OnClick(R.id.btn)
    public void viewClick(View view) {
        // Only R.id.btn is bound to this method, so the default branch is not reached through the
        // binding.
        switch (view.getId()) {
            case R.id.btn:
                dismiss();
                break;
            default:
                break;
        }
    }

}

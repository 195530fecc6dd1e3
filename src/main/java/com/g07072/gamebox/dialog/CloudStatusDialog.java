/*
 * Shows a centred dialog with three actions. Buy and release dismiss the dialog and then notify
 * the BtnLister set through setLister, while wait only dismisses. onAttach must run before
 * onCreateDialog, which uses the stored context and inflater. onActivityCreated then binds the
 * click handlers against the root view kept in mRootView. A tap outside closes the dialog, but the
 * key listener consumes back, so back does not.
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

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class CloudStatusDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private BtnLister mBtnLister;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(BtnLister btnLister) {
        mBtnLister = btnLister;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(mRootView = mInflater.inflate(R.layout.dialog_cloud_status, null, false));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Returning true for back consumes it, so setCancelable(true) has no effect for the back
        // key; only an outside touch or a button tap closes the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus 80 dp; for example, 1080 px minus 240 px gives 840
        // px where 80 dp converts to 240 px.
        params.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only click handlers are bound here; this dialog has no annotated view fields.
        ButterKnife.bind(this, mRootView);
    }

    @OnClick({R.id.buy_txt, R.id.release_txt, R.id.wait_txt})
    public void viewClick(View view){
        switch (view.getId()) {
            case R.id.buy_txt:
                // dismiss is requested before the callback, so the listener runs while the dialog
                // is already on its way out. With no listener set, the tap only closes the dialog.
                dismiss();
                if(mBtnLister != null){
                    mBtnLister.buyCloud();
                }
                break;
            case R.id.release_txt:
                dismiss();
                if(mBtnLister != null){
                    mBtnLister.releaseCloud();
                }
                break;
            case R.id.wait_txt:
                dismiss();
                break;
        }
    }

    public interface BtnLister {
        public void buyCloud();

        public void releaseCloud();
    }

}

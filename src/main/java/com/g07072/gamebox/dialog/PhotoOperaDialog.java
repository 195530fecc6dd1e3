/*
 * Shows a bottom-anchored sheet offering camera, photo and cancel choices and reports the pick
 * through PhotoReturn. onCreateDialog inflates the layout and positions the window, and
 * onActivityCreated binds the click handlers with ButterKnife. viewClick then closes the sheet and
 * passes 1 for camera or 2 for photo to the listener given by setLister.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class PhotoOperaDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Receives select(1) for camera and select(2) for photo; the cancel option does not call it.
     */
    private PhotoReturn mDeviceReturn;


    public interface PhotoReturn {
        void select(int type);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_photo_opera, null, false);
        dialog.setContentView(mRootView);
        // No key listener is installed here, so both back and an outside tap cancel this sheet.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the screen width minus dip2px(20f). With Gravity.BOTTOM, lp.y is measured
        // up from the bottom edge, which leaves a gap of dip2px(10f) below the sheet.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 20f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = CommonUtils.dip2px(mContext, 10f);
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    public void setLister(PhotoReturn deviceReturn) {
        this.mDeviceReturn = deviceReturn;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout has only click bindings, so this call just attaches viewClick to the three
        // options.
        ButterKnife.bind(this, mRootView);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.camera_txt, R.id.photo_txt, R.id.cancle_txt})
    public void viewClick(View view) {
        // The sheet is dismissed before the listener runs, so select is called while the dialog is
        // already closing.
        dismiss();
        switch (view.getId()) {
            case R.id.camera_txt:
                dismiss();
                mDeviceReturn.select(1);
                break;
            case R.id.photo_txt:
                dismiss();
                mDeviceReturn.select(2);
                break;
            case R.id.cancle_txt:
                dismiss();

                break;
        }
    }
}

/*
 * A dialog fragment anchored to the bottom of the screen that offers three choices plus a cancel
 * entry and reports the picked choice as an integer through a callback. onAttach caches the
 * context and inflater, and onCreateDialog inflates the layout and sizes the window.
 * onActivityCreated then binds the click handler to that root view, so the three hooks must run in
 * this order. setLister must be called before any non-cancel entry is tapped, because viewClick
 * hands its code straight to the stored callback.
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

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class RedTypeDialog extends DialogFragment {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private TypeSelectReturn mTypeSelectReturn;

    /**
     * Receives 1 for receive_txt, 2 for send_txt and 3 for quit_txt; the cancel entry sends
     * nothing.
     */
    public interface TypeSelectReturn {
        void typeSelect(int type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_red_type, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        // Width is the screen width minus 20dp, and the window sits 10dp above the bottom edge; if
        // dip2px turns 20dp into 60px on a 1080px-wide screen, the window is 1080 - 60 = 1020px
        // wide.
        Window window = dialog.getWindow();
        //获得dialog的window窗口
        WindowManager.LayoutParams lp = window.getAttributes();
        //获得window窗口的属性
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 20);
        //设置窗口宽度为屏幕宽度减去20dp
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.y = CommonUtils.dip2px(mContext, 10);
        //设置窗口距底部10dp
        lp.gravity = Gravity.BOTTOM;
        //将属性设置给窗口
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    public void setLister( TypeSelectReturn typeSelectReturn) {
        mTypeSelectReturn = typeSelectReturn;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must wait until here because mRootView is only assigned once onCreateDialog has
        // run.
        ButterKnife.bind(this, mRootView);
    }

    @OnClick({R.id.quit_txt, R.id.receive_txt, R.id.send_txt, R.id.cancle_txt})
    public void viewClick(View view) {
        // Every entry dismisses first, so the callback runs after the dismiss request has already
        // been issued.
        dismiss();
        switch (view.getId()) {
            case R.id.cancle_txt:
                break;
            case R.id.send_txt:
                mTypeSelectReturn.typeSelect(2);
                break;
            case R.id.receive_txt:

                mTypeSelectReturn.typeSelect(1);
                break;
            case R.id.quit_txt:
                mTypeSelectReturn.typeSelect(3);
                break;
        }
    }
}

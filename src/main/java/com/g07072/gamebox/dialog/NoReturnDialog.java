/*
 * Shows a small blocking dialog using the dialog_system_loading layout with an optional message.
 * Neither the back key nor an outside touch closes it, so whoever shows it must call dismiss. The
 * text comes from the Bundle built by getBunble and is applied in onActivityCreated, once the
 * views are bound.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class NoReturnDialog extends DialogFragment {
    @BindView(R.id.text)
    TextView mContentTxt;
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext=context;
        mInflater= LayoutInflater.from(context);
    }

    /**
     * The "content" key must match the one read in onActivityCreated.
     */
    public static Bundle getBunble(String content){
        Bundle arguments=new Bundle();
        arguments.putString("content",content);
        return arguments;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog=new Dialog(mContext, R.style.dialog2);
        mRootView=mInflater.inflate(R.layout.dialog_system_loading,null,false);

        dialog.setContentView(mRootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is consumed, so together with setCancelable(false) the dialog stays until
        // dismiss is called.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return keyCode==KeyEvent.KEYCODE_BACK; //禁用返回键
        });
        Window window=dialog.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // A fixed 70dp square; at three pixels per dp this is 210 by 210 px.
        params.width=CommonUtils.dip2px(mContext,70);
        params.height=CommonUtils.dip2px(mContext,70);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);

        Bundle arguments=getArguments();
        if(arguments!=null){
            String content=arguments.getString("content");
            // Null or empty content leaves the layout's own text in place.
            if(!TextUtils.isEmpty(content)){
                mContentTxt.setText(content);
            }
        }
    }
}

/*
 * Shows a popup that cannot be cancelled and counts uploaded images as "current/total". It reuses
 * the dialog_up_img layout but binds only its num view. onAttach stores the context and inflater,
 * and onCreateDialog builds the dialog and root view from them. onActivityCreated binds the view
 * and reads both counts from the arguments that getBunble builds. The total it reads is kept in
 * mAllNo, so later setNowImgNo calls show the new current count over that same total.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class UpImgDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @BindView(R.id.num)
    TextView mNumTxt;

    /**
     * Shown exactly as stored. onActivityCreated replaces it with the argument value, which may be
     * null or empty.
     */
    private String mAllNo="0";//上传全部的图片的个数eg：0
    private String mHasNo="0";//上传第几个图片eg:0

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public static Bundle getBunble(String allNum, String hasnum) {
        Bundle bundle = new Bundle();
        bundle.putString("allNum", allNum);
        bundle.putString("hasnum", hasnum);
        return bundle;
    }

    /**
     * Shows num over the stored total: 3 with a total of "5" gives "3/5". Call it only after
     * onActivityCreated, because it writes to mNumTxt directly.
     */
    public void setNowImgNo(int num) {
        String text = num + "/" + mAllNo;
        mNumTxt.setText("" + text);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog2);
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle getbun = getArguments();
        if (getbun != null) {
            mAllNo = getbun.getString("allNum");
            mHasNo = getbun.getString("hasnum");
            // Empty or null counts are shown as 0, so hasnum "2" with no allNum gives "2/0".
            // mAllNo itself keeps the raw value, which setNowImgNo then shows as it is.
            String text = (TextUtils.isEmpty(mHasNo)?"0":mHasNo)+"/"+(TextUtils.isEmpty(mAllNo)?"0":mAllNo);
            mNumTxt.setText(""+text);
        } else {
            mNumTxt.setText("0/0");
        }
    }
}

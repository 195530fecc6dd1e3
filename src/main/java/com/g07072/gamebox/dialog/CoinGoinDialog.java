/*
 * Shows a full-image promotional dialog that can be closed with its close icon. The image comes
 * from mImgStr through GlideUtils, or from a bundled drawable when no string is given. Tapping the
 * image closes the dialog and then calls one of the two listener callbacks, chosen by the global
 * login flag in Constant.
 */
package com.g07072.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;

public class CoinGoinDialog extends AlertDialog {


    private XuanFuLister mLister;
    private ImageView imageView;
    private Context mContext;
    private ImageView image_close;
    private String mImgStr;

    public CoinGoinDialog(Context context, String imgStr, XuanFuLister mLister) {
        super(context, R.style.dialog_pys_2);
        mContext = context;
        mImgStr = imgStr;
        this.mLister = mLister;
    }

    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_activity);

        image_close = findViewById(R.id.image_close);
        image_close.setOnClickListener((v) -> {
            dismiss();
        });

        imageView = findViewById(R.id.image_bg);
        // A null or empty string skips the loader and shows the bundled drawable directly.
        // Otherwise the same drawable is also passed to the loader call.
        if (!TextUtils.isEmpty(mImgStr)) {
            GlideUtils.loadImg(mContext, imageView, mImgStr,
                    R.mipmap.wancms_coin_goin_bg);
        } else {
            imageView.setImageResource(R.mipmap.wancms_coin_goin_bg);
        }
        imageView.setOnClickListener((v) -> {
            // The dialog is dismissed before the callback runs, so the callback acts after the
            // dialog has closed. With a null listener the tap only closes the dialog.
            dismiss();
            if(mLister != null){
                if (Constant.mIsLogined){
                    mLister.click();
                } else {
                    mLister.stepLogin();
                }
            }
        });
    }

    /**
     * click is used when the user is logged in, and stepLogin when they are not.
     */
    public interface XuanFuLister{
        void click();
        void stepLogin();
    }
}

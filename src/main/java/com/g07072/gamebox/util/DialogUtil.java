/*
 * Shows and hides one non-cancelable progress dialog whose message is fixed at construction; the
 * dialog object is built on the first showProgress and reused after that.
 */
package com.g07072.gamebox.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog with a fixed message; made when first shown, so it can be created before the
 * activity has a window.
 */
public class DialogUtil {
    private final Context mContext;
    private final String mMessage;
    private ProgressDialog mDialog;

    public DialogUtil(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    /**
     * Later calls show the same dialog again rather than building a second one.
     */
    public void showProgress() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mMessage);
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }

    public void dismissProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

/*
 * Builds two kinds of dialog: a styled loading dialog inflated from a layout, and a two-button
 * AlertDialog that routes each button to a Callback.
 */
package com.g07072.gamebox.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.g07072.gamebox.R;

public class DialogUtils {

    /**
     * Receives the very dialog that was clicked, so a handler can act on it without keeping its
     * own reference.
     */
    public interface Callback {
        void confirm(Dialog dialog);

        void cancel(Dialog dialog);
    }

    /**
     * A loading dialog showing text (its TextView is R.id.text); canBack says whether BACK closes
     * it. The caller shows it.
     */
    public static Dialog getDialogLoading(Context context, String text, boolean canBack) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_utils_loading);
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        dialog.setCancelable(canBack);
        // Outside touches never close it, even when canBack lets BACK do so.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A two-button question; each button hands the dialog to its callback. The caller shows it.
     */
    public static Dialog confirmDialog(Context context, String title, String message, String sure,
                                       String cancel, boolean cancelable, Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .create();
        // The lambdas pass the outer AlertDialog rather than the DialogInterface d; callback must
        // be non-null, or a click throws.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, sure, (d, which) -> callback.confirm(dialog));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> callback.cancel(dialog));
        return dialog;
    }
}

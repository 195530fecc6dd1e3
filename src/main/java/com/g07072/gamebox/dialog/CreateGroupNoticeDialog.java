/*
 * Shows the group-creation rules page in a centred dialog, with one button that closes it. The
 * dialog, its size and the web view's request for HttpUrl.GROUP_XIEYI are all set up in
 * onCreateDialog. So the page is requested again each time the fragment builds a new dialog, for
 * example after a configuration change.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.R;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;

/** The group-creation rules (Chat/groupCreateRule) in a web view, shown before creating a group. */
public class CreateGroupNoticeDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context, R.style.dialog_pys_2);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_create_group_notice, null, false);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the screen width less 60dp, which leaves 30dp of margin on each side once
        // the dialog is centred. The height follows the content.
        attributes.width = CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // The button only dismisses the dialog and reports nothing back, so the host cannot tell
        // whether the rules were read.
        root.findViewById(R.id.sure_btn).setOnClickListener(v -> dismiss());
        ((WebView) root.findViewById(R.id.web_view)).loadUrl(HttpUrl.GROUP_XIEYI);
        return dialog;
    }
}

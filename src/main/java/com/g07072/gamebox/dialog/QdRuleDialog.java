/*
 * Shows the sign-in rules page from HttpUrl.QIANDAO_RULE in a centred dialog. It reports the
 * page's loading state to a LoadPartLister, which must be set with setLoadLister before the dialog
 * is built. The page's start and finish events are forwarded through a WebViewClient. Dismissal,
 * including a tap outside, always reports true, so the host's loading view is cleared even if the
 * page never finished.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.R;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;

/**
 * The sign-in rules (CheckIn/rule) in a web view. The host shows its loading view while the page
 * loads: loadSure(false) when loading starts, loadSure(true) when it ends or the dialog closes.
 */
public class QdRuleDialog extends DialogFragment {
    private Context mContext;
    private LoadPartLister mLister;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_qd_rule, null, false);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        root.findViewById(R.id.sure_btn).setOnClickListener(v -> dismiss());
        WebView webView = root.findViewById(R.id.web_view);
        // Without this client, the page events would never reach the listener and the host's
        // loading view would not change.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLister.loadSure(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLister.loadSure(true);
            }
        });
        webView.loadUrl(HttpUrl.QIANDAO_RULE);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mLister.loadSure(true);
    }

    public void setLoadLister(LoadPartLister lister) {
        mLister = lister;
    }

    public interface LoadPartLister {
        void loadSure(boolean isFirst);
    }
}

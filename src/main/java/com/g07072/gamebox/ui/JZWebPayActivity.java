/*
 * Builds the pay page address from HttpUrl.DEAL_PAY, the signed-in uid and the order extras, then
 * loads it in a JavaScript-enabled WebView under a 支付 title.
 */
package com.g07072.gamebox.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.g07072.gamebox.R;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;

/**
 * 网页支付: opens the server's pay page for the order described by the extras (MODEL, TYPE
 * zfb/wx, USERNAME, PRICE, PRODUCTNAME, PRODUCTDESC, DEALID); the caller learns the end from
 * onActivityResult.
 */
public class JZWebPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("支付");
        Uri.Builder url = Uri.parse(HttpUrl.DEAL_PAY).buildUpon()
                .appendQueryParameter("uid", Constant.mId)
                .appendQueryParameter("model", String.valueOf(getIntent().getIntExtra("MODEL", 1)));
        // Each key is sent lowercased, so PRODUCTNAME goes out as productname=.... A missing extra
        // is sent as an empty value rather than left out, and Uri.Builder encodes every value.
        String[] keys = {"TYPE", "USERNAME", "PRICE", "PRODUCTNAME", "PRODUCTDESC", "DEALID"};
        for (String key : keys) {
            String value = getIntent().getStringExtra(key);
            url.appendQueryParameter(key.toLowerCase(), value == null ? "" : value);
        }
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.build().toString());
    }
}

/*
 * Shows a web page inside the app. startSelf packs the address into the url extra, and onCreate
 * loads it into a JavaScript-enabled WebView under a 资讯详情 title.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.APPUtil;

/**
 * 资讯详情: the news or activity page whose address comes in the "url" extra, opened inside the
 * screen.
 */
public class MessageDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("资讯详情");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public static void startSelf(Context context, String url) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        // onCreate reads back only this key, so both sides must use the name url.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}

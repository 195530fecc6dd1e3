/*
 * Screen that shows a WebViewView built from a url, a title, an integer type and a share image url
 * passed as extras, with no presenter or model. After the layout is inflated it keeps the view's
 * WebView, so the back key can be routed to the view instead of closing the activity.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.WebViewView;

public class WebViewActivity extends BaseActivity{

    private WebView mWebView;
    private WebViewView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_web_new));
        // This is kept only for onKeyDown's null check; while it is null, back falls through to
        // the default handling.
        mWebView = mView.getWeb();
    }

    @Override
    protected void initPresenters(){
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        final String title = intent.getStringExtra("title");
        // The view receives -1 when no type extra was supplied.
        final int type = intent.getIntExtra("type", -1);
        final String shareImgUrl = intent.getStringExtra("shareImgUrl");
        mView = new WebViewView(this, url, title, type, shareImgUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the key, so the default back handling is skipped and any
            // navigation is up to backWay.
            mView.backWay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void startSelf(Context context, String url, String title, int type, String shareImgUrl){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("shareImgUrl", shareImgUrl);
        context.startActivity(intent);
    }

}

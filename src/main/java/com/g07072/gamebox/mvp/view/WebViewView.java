/*
 * Hosts a WebView page. The constructor stores the URL, title, page type and share image. initData
 * then adds a share button for some page types, sets the top-bar title, and configures and loads
 * the WebView. Titles reported by the loaded page fill in the share description, and they also
 * fill in the top-bar and share titles when no title was passed in. backWay goes back through the
 * WebView history and finishes the activity once there is nothing left to go back to.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.weight.TopView;

public class WebViewView extends BaseView {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.top)
    TopView mTopView;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;

    private String mTitle;
    private String mShareImgUrl;
    private String mUrl;
    private int mType;
    /**
     * Filled from the page's reported title; shareShow uses "暂无简介" while it is empty.
     */
    private String mDesH5;
    private FragmentManager mFragmentManager;
    private ShareDialog mShareDialog;
    /**
     * mTitle keeps the title passed in and decides whether page titles may replace the heading.
     * mTitleStr starts equal to it and is the title used for sharing, and it changes to a page
     * title only when mTitle is empty.
     */
    private String mTitleStr;

    public WebViewView(Context context, String url, String title, int type,String shareImgUrl) {
        super(context);
        this.mUrl = url;
        this.mTitle = title;
        this.mTitleStr = title;
        this.mType = type;
        this.mShareImgUrl = shareImgUrl;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        // The fragment manager is fetched first, because the share button added next shows its
        // dialog through it.
        mFragmentManager = mActivity.getSupportFragmentManager();
        initZiXun();//初始化资讯
        if (!TextUtils.isEmpty(mTitle)) {
            mTopView.setCenterTxt(mTitle);
        }
        initWeb();
    }

    // 资讯类页面显示分享按钮
    private void initZiXun() {
        // Types -2, 1, 2, 3, 4 and 7 get a share button. initWeb repeats the same list to decide
        // whether to add the uid parameter, so the two checks have to change together.
        if (mType == -2 || mType == 1
        || mType == 2 || mType == 3 ||
        mType == 4 || mType == 7){
            mTopView.setRightImagReourse(R.drawable.icon_share_right);
            int padding = CommonUtils.dip2px(mContext, 10);
            mTopView.setRightImgPadding(padding, padding, padding, padding);
            mTopView.setRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareShow();
                }
            });
        }
    }

    private void shareShow() {
        // One dialog is reused. Its arguments are rebuilt on every tap so that it carries the
        // latest title and description, and the isAdded check stops a second show while it is
        // already attached.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }
        Bundle bundle = ShareDialog.getBundle(mTitleStr, TextUtils.isEmpty(mDesH5) ? "暂无简介" : mDesH5,
                mShareImgUrl, mUrl, 0);
        mShareDialog.setArguments(bundle);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mFragmentManager, "shareDialog");
        }
    }

    private void initWeb() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView. Returning true tells WebView that the
                // navigation has been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    //证书校验失败的网页不再加载
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles containing "http" are skipped, which filters out titles that are just an
                // address.
                if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                    mDesH5 = title;
                }
                if (TextUtils.isEmpty(mTitle)) {
                    if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                        mTitleStr = title;
                        mTopView.setCenterTxt(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//使用WebViewChromClient类监听网页的进度
                mProgressBar.setProgress(newProgress);//实时动态进度
                if (newProgress < 100) {                      //当进度小于100，使horizontalProgressBar可见
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {             //当进度等于100，表示网页加载完毕，隐藏horizontalProgressBar
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //AndroidLOLLIPOP、AndroidLOLLIPOPMR1以上设置混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);// 使网页适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存，只从网络获取数据
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // An empty URL loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(mUrl)) {
            if (mType == -2 || mType == 1
                    || mType == 2 || mType == 3 ||
                    mType == 4 || mType == 7) {
                // The uid parameter is always added with "?", so for example mUrl "page.html" with
                // mId 42 loads "page.html?uid=42".
                String replace = mUrl + "?uid=" + Constant.mId;
                mWebView.loadUrl(replace);
            } else {
                mWebView.loadUrl(mUrl);
            }
        }
    }

    public WebView getWeb(){
        return mWebView;
    }

    public void backWay() {
        // Does nothing when the WebView is not bound, for example after unbind.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void viewClick(View view) {
    }
}

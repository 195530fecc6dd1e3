/*
 * Opens a payment either inside the bound WebView or in another app, depending on the type passed
 * in. The constructor stores the URL and type, and initData picks the path. Type 1 loads the URL
 * in the WebView, but only if isInstallApp finds the package it checks. Any other type starts an
 * ACTION_VIEW intent for the URL. Inside the WebView, links that are not http or https go to the
 * system as intents, and every click handler finishes the host, so mContext must be an Activity
 * for these casts to work.
 */
package com.g07072.gamebox.mvp.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.PayResultContract
import com.g07072.gamebox.mvp.presenter.PayResultPresenter
import com.g07072.gamebox.util.CommonUtils

class PayResultView : BaseKotView, PayResultContract.View {

    constructor(context: Context, mUrl: String, mType: Int) : super(context) {
        this.mUrl = mUrl
        this.mType = mType
    }

    /**
     * URL to open, fixed at construction and read only by initData.
     */
    val mUrl: String
    /**
     * Payment type: 1 takes the WebView path, and any other value opens mUrl outside the app.
     */
    val mType: Int
    private var mPresenter: PayResultPresenter? = null

    @BindView(R.id.webview)
    lateinit var mWebView: WebView

    @BindView(R.id.top_right)
    lateinit var mTopRight: TextView

    @BindView(R.id.tv_notice)
    lateinit var mNoticeTxt: TextView

    override fun checkOrderStatusSuccess(payStatus: Int, payType: String) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        // All three views start hidden, and on the type-1 path the page loads into the hidden
        // WebView.
        mWebView.visibility = View.GONE
        mTopRight.visibility = View.GONE
        mNoticeTxt.visibility = View.GONE

        if (mType == 1) {//微信支付
            // If the package is missing, only a toast is shown and nothing is loaded.
            if (CommonUtils.isInstallApp(mContext, "com.tencent.mm")) {
                mWebView.settings.javaScriptEnabled = true
                mWebView.settings.loadsImagesAutomatically = true
                mWebView.settings.setAppCacheEnabled(false)
                mWebView.settings.domStorageEnabled = true
                mWebView.webViewClient = object : WebViewClient() {
                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        super.onReceivedSslError(view, handler, error)
                    }

                    // Returning true stops the WebView from loading the URL itself. For example, a
                    // tel: URL goes to startActivity and returns true, while an https URL or a
                    // null or empty one returns false and the WebView handles it.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        if (!url.isNullOrEmpty()) {
                            // The prefix check is case-sensitive, so a URL starting with HTTPS: is
                            // also sent out as an intent.
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                (mContext as Activity).startActivity(intent)
                                return true
                            }
                        }
                        return false
                    }
                }
                mWebView.loadUrl(mUrl)
            } else {
                showToast("请安装微信后再进行付款！")
            }
        } else {
            // Other types skip the install check, and startActivity throws
            // ActivityNotFoundException if no app handles the URL.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mUrl))
            (mContext as Activity).startActivity(intent)
        }
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast throws if presenter is null or of another type.
        this.mPresenter = presenter as PayResultPresenter
    }

    @OnClick(R.id.top_return, R.id.top_right, R.id.sure_txt)
    override fun viewClick(view: View?) {
        // view!! throws on a null view, and all three ids close the Activity.
        when (view!!.id) {
            R.id.top_return -> {
                (mContext as Activity).finish()
            }
            R.id.top_right -> {
                (mContext as Activity).finish()
            }
            R.id.sure_txt -> {
                (mContext as Activity).finish()
            }
        }
    }
}

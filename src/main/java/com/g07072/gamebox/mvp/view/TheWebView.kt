/*
 * Hosts a WebView that loads the mUrl given at construction, with JavaScript enabled and caching
 * off. It exposes an AndroidJs bridge that lets the page close the hosting activity. An mType of 1
 * hides the mFram container, and no presenter is used.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import butterknife.BindView

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.util.MainHandler

class TheWebView(context: Context, val mUrl: String, val mType: Int)
    : BaseKotView(context) {

    @BindView(R.id.webview)
    lateinit var mWebView: WebView
    @BindView(R.id.fram)
    lateinit var mFram: FrameLayout

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {

    }

    override fun initData() {
        initWeb()
    }

    private fun initWeb() {
        if (mType == 1) mFram.visibility = View.GONE
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        // Every load goes to the network instead of using cached responses.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        mWebView.addJavascriptInterface(AndroidJs(), "AndroidJs")
        mWebView.loadUrl(mUrl)
    }

    override fun viewClick(view: View?) {

    }

    inner class AndroidJs {
        @JavascriptInterface
        fun stopCloudPhone() {
            MainHandler.getInstance().post {
                mActivity?.finish()
            }
        }
    }
}

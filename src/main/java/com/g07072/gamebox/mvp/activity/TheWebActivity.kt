/*
 * Shows a URL in a web screen, taking the address and an integer display type from the launch
 * intent. initPresenters reads the type, and type 1 switches the window to full screen with no
 * title. It then builds the view, and onCreate sets that view's layout. Unlike the other screens
 * here, it creates no presenter or model.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.TheWebView

class TheWebActivity : BaseKotActivity() {
    companion object {
        @JvmStatic
        fun startSelf(context: Context, url: String, type: Int) {
            val intent = Intent(context, TheWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSelfForResult(
            context: Context, url: String, type: Int,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, TheWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            launcher.launch(intent)
        }
    }

    var mView: TheWebView? = null

    override fun initPresenters() {
        val url = intent.getStringExtra("url")
        val type = intent.getIntExtra("type", 0)
        // type 1 shows the page full screen without a title bar
        if (type == 1) {
            setStatusBar(false)
            // requestWindowFeature only works before content is set, so it has to run here in
            // initPresenters, ahead of setContentView in onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // A launch without the "url" extra throws here, even though the read above accepts null.
        mView = TheWebView(this, url!!, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_web_new))
    }
}

/*
 * Shows a view-only screen with no presenter or model: initPresenters creates the view and
 * onCreate uses it to inflate the layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.KeFuKotView

import kotlin.jvm.JvmStatic

class KeFuKotActivity : BaseKotActivity() {
    var mView: KeFuKotView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With ?. a null mView yields null here rather than an exception; the view is assigned
        // only in initPresenters.
        setContentView(mView?.obtainRootView(R.layout.activity_kefu_kot))
    }

    override fun initPresenters() {
        mView = KeFuKotView(this)
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, KeFuKotActivity::class.java)
            context.startActivity(intent)
        }
    }
}

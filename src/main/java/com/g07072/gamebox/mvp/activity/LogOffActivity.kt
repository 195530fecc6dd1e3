/*
 * Shows a view-only screen with no presenter or model; initPresenters creates the view and
 * onCreate inflates the layout through it.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.LogOffView

import kotlin.jvm.JvmStatic

class LogOffActivity : BaseKotActivity() {
    var mView: LogOffView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is set only in initPresenters; if it is still null, the ?. hands null to
        // setContentView instead of throwing.
        setContentView(mView?.obtainRootView(R.layout.activity_logoff))
    }

    override fun initPresenters() {
        mView = LogOffView(this)
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            val intent = Intent(context, LogOffActivity::class.java)
            context.startActivity(intent)
        }
    }
}

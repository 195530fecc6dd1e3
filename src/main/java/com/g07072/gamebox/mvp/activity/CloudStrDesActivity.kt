/*
 * Shows a detail screen for a list of CloudStrBean.Item passed as a parcelable array list.
 * initPresenters reads the list and builds the view from it. onCreate inflates the view's layout
 * and makes the status bar translucent.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.CloudStrDesView
import kotlin.jvm.JvmStatic
import qiu.niorgai.StatusBarCompat

class CloudStrDesActivity : BaseKotActivity() {
    var mView: CloudStrDesView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because of the ?., a null mView is not caught on this line; mView is set only in
        // initPresenters.
        setContentView(mView?.obtainRootView(R.layout.activity_cloud_str_des))
        StatusBarCompat.translucentStatusBar(this, true)
    }

    override fun initPresenters() {
        setStatusBar(false)
        // The key data must match the one written in startSelf; if the extra is absent, the !! on
        // the next line throws.
        val data = intent.getParcelableArrayListExtra<CloudStrBean.Item>("data")
        mView = CloudStrDesView(this, data!!)
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, data: ArrayList<CloudStrBean.Item>) {
            val intent = Intent(context, CloudStrDesActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}

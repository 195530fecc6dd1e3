/*
 * Hosts a list screen driven wholly by ReduceListView, with no presenter attached here. The view
 * is created in initPresenters and must exist before onCreate asks it for the root layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.ReduceListView

class ReduceListActivity : BaseKotActivity() {

    var mView: ReduceListView? = null

    override fun initPresenters() {
        mView = ReduceListView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_reduce_list))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, ReduceListActivity::class.java))
        }
    }

}

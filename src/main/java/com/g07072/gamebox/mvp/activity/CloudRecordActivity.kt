/*
 * Opens a cloud record screen that takes no arguments. initPresenters creates the view, the
 * presenter and the model, gives each of view and presenter a reference to the other, and attaches
 * the model last. onCreate then shows the view's layout.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.CloudRecordModel
import com.g07072.gamebox.mvp.presenter.CloudRecordPresenter
import com.g07072.gamebox.mvp.view.CloudRecordView

class CloudRecordActivity : BaseKotActivity() {
    companion object {
        fun startSelf(context: Context) {
            val intent = Intent(context, CloudRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    var mView: CloudRecordView? = null
    var mPresenter: CloudRecordPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on initPresenters having set mView during super.onCreate; if it has not, the !!
        // throws.
        setContentView(mView!!.obtainRootView(R.layout.activity_cloud_record))
    }

    override fun initPresenters() {
        mView = CloudRecordView(this)
        mPresenter = CloudRecordPresenter().apply {
            setContext(this@CloudRecordActivity)
        }
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, CloudRecordModel())
    }
}

/*
 * Shows a payment result screen that is started through an ActivityResultLauncher, so the caller's
 * registered callback receives the result when it finishes. startSelf writes the url and type
 * extras. initPresenters reads them back and hands them to the view, then wires the view to a
 * presenter and a model.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.PayResultModel
import com.g07072.gamebox.mvp.presenter.PayResultPresenter
import com.g07072.gamebox.mvp.view.PayResultView

class PayResultActivity : BaseKotActivity() {

    var mView: PayResultView? = null
    var mPresenter: PayResultPresenter? = null

    override fun initPresenters() {
        // The "url" extra is required: the !! below throws if it is missing, while a missing
        // "type" falls back to 0.
        val url = intent.getStringExtra("url")
        val type = intent.getIntExtra("type", 0)
        mView = PayResultView(this, url!!, type)
        mPresenter = PayResultPresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, PayResultModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_pay_result))

    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, url: String, type: Int, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, PayResultActivity::class.java).putExtra("url", url).putExtra("type", type))
        }
    }

}

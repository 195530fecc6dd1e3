/*
 * Shows an address picker started through an ActivityResultLauncher, so its result goes back to
 * the launching caller's callback. The whole screen lives in SelectAddressView, which also
 * receives the activity's resume, pause and destroy callbacks.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.SelectAddressView

class SelectAddressActivity : BaseKotActivity() {

    var mView: SelectAddressView? = null

    override fun initPresenters() {
        mView = SelectAddressView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_select_address))

    }

    /**
     * Each lifecycle hook calls the view first and then super, so the view acts before the base
     * activity handles the event.
     */
    override fun onResume() {
        mView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, SelectAddressActivity::class.java))
        }
    }

}

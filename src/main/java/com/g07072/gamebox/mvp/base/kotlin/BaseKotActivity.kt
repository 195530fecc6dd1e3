/*
 * Base activity for the Kotlin screens. On creation it calls the subclass's initPresenters, passes
 * itself to MyApplication.addActivity, adds the shared IM event listener and may apply a grey
 * screen. On destroy it hands itself to finishActivity before the framework teardown. On Android M
 * and later, every onStart paints the status bar white and switches it to light mode unless
 * setStatusBar(false) was called earlier.
 */
package com.g07072.gamebox.mvp.base.kotlin

import android.os.Build
import android.os.Bundle
import com.g07072.gamebox.MyApplication
import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.tencent.qcloud.tim.uikit.TUIKit
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import qiu.niorgai.StatusBarCompat

abstract class BaseKotActivity : RxAppCompatActivity() {
    /**
     * This flag is read on each onStart, so a change applies the next time the activity starts,
     * not immediately.
     */
    private var mStatusBar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenters()
        MyApplication.getInstance().addActivity(this)
        TUIKit.addIMEventListener(Constant.mIMEventListener)
        // Any nonzero value of Constant.mIsHomeGrey turns the grey screen on.
        if (Constant.mIsHomeGrey != 0) {
            CommonUtils.initGrayScreen(this)
        }
    }

    protected abstract fun initPresenters()

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mStatusBar) {
                StatusBarCompat.setStatusBarColor(
                    this,
                    CommonUtils.getColor(R.color.button_white)
                )
                StatusBarCompat.changeToLightStatusBar(this)
            }
        }
    }

    fun setStatusBar(mStatusBar: Boolean) {
        this.mStatusBar = mStatusBar
    }

    fun changeToLightStatusBar() {
        StatusBarCompat.changeToLightStatusBar(this)
    }

    fun setStatusBarColor(color: Int) {
        StatusBarCompat.setStatusBarColor(this, CommonUtils.getColor(color))
    }

    override fun onDestroy() {
        MyApplication.getInstance().finishActivity(this)
        super.onDestroy()
    }

}

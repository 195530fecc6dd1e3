/*
 * Shows a user's page built from four extras: head image URL, nickname, user id and VIP flag.
 * initPresenters reads them and passes them to UserCenterView, which is then linked with a
 * UserCenterPresenter and a UserCenterModel. The fields are lateinit, so onCreate throws
 * UninitializedPropertyAccessException unless initPresenters has run first. After the layout is
 * set, the status bar is made translucent with dark icons.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.UserCenterModel
import com.g07072.gamebox.mvp.presenter.UserCenterPresenter
import com.g07072.gamebox.mvp.view.UserCenterView
import qiu.niorgai.StatusBarCompat

class UserCenterActivity : BaseKotActivity() {
    lateinit var mView: UserCenterView
    lateinit var mPresenter: UserCenterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView.obtainRootView(R.layout.activity_user_center))
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
    }

    override fun initPresenters() {
        setStatusBar(false)
        // A missing extra comes back null, and Kotlin's toString on null returns the text "null",
        // so a launch without "nickName" passes "null" to the view rather than crashing.
        val headUrl = intent.getStringExtra("headUrl")
        val nickName = intent.getStringExtra("nickName")
        val userId = intent.getStringExtra("userId")
        // This is false when the extra is absent.
        val isVip = intent.getBooleanExtra("isVip", false)
        mView = UserCenterView(this, headUrl.toString(), nickName.toString(), userId.toString(), isVip)
        mPresenter = UserCenterPresenter()
        mPresenter.setContext(this)
        mView.setPresenter(mPresenter)
        mPresenter.setViewAndModel(mView, UserCenterModel())
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, headUrl: String, nickName: String, userId: String, isVip: Boolean) {
            val intent = Intent(context, UserCenterActivity::class.java)
            intent.putExtra("headUrl", headUrl)
            intent.putExtra("nickName", nickName)
            intent.putExtra("userId", userId)
            intent.putExtra("isVip", isVip)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts a user search screen. initPresenters links a UserSearchView, a UserSearchPresenter and a
 * UserSearchModel, and onCreate inflates the view's root layout. The starter opens the screen
 * through the caller's result launcher, so the caller can receive whatever result the screen sets.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.UserSearchModel
import com.g07072.gamebox.mvp.presenter.UserSearchPresenter
import com.g07072.gamebox.mvp.view.UserSearchView

class UserSearchActivity : BaseKotActivity() {
    var mView: UserSearchView? = null
    var mPresenter: UserSearchPresenter? = null
    override fun initPresenters() {
        mView = UserSearchView(this)
        mPresenter = UserSearchPresenter()
        mPresenter?.setContext(this)
        mView?.setPresenter(mPresenter)
        mPresenter?.setViewAndModel(mView!!, UserSearchModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here !! throws NullPointerException when initPresenters has not set mView, where the
        // sibling screens pass null instead.
        setContentView(mView!!.obtainRootView(R.layout.activity_user_search))
    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, UserSearchActivity::class.java)
            launcher.launch(intent)
        }
    }
}

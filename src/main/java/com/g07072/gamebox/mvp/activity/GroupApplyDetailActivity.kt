/*
 * Opens a detail screen for one V2TIMGroupApplication passed as a serializable extra. It is
 * launched through an ActivityResultLauncher so that the caller can receive a result.
 * initPresenters reads the extra, builds the view around it and links the view, the presenter and
 * a new GroupApplyDetailModel, and onCreate then sets the view's root as content.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupApplyDetailModel
import com.g07072.gamebox.mvp.presenter.GroupApplyDetailPresenter
import com.g07072.gamebox.mvp.view.GroupApplyDetailView
import com.tencent.imsdk.v2.V2TIMGroupApplication

class GroupApplyDetailActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(
            context: Context, launcher: ActivityResultLauncher<Intent>,
            application: V2TIMGroupApplication
        ) {
            val intent = Intent(context, GroupApplyDetailActivity::class.java)
            // It is stored under "application", the same key that initPresenters reads back with
            // getSerializableExtra.
            intent.putExtra("application", application)
            launcher.launch(intent)
        }
    }

    var mView: GroupApplyDetailView? = null
    var mPresenter: GroupApplyDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_group_apply_detail))
    }

    override fun initPresenters() {
        // Casting to a non-null type throws when the extra is missing or holds another type.
        val application = intent.getSerializableExtra("application") as V2TIMGroupApplication
        mView = GroupApplyDetailView(this, application)
        mPresenter = GroupApplyDetailPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupApplyDetailModel())
    }
}

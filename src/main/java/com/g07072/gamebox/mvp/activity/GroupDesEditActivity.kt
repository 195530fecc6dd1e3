/*
 * Edits text for one group. startSelf packs the group id and the current text into the intent and
 * launches it through an ActivityResultLauncher, so that the caller gets a result back.
 * initPresenters reads both extras, builds a GroupDesEditView from them and wires up the view, the
 * presenter and a GroupDesEditModel, and onCreate then installs the view's root.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.model.GroupDesEditModel
import com.g07072.gamebox.mvp.presenter.GroupDesEditPresenter
import com.g07072.gamebox.mvp.view.GroupDesEditView

class GroupDesEditActivity : BaseKotActivity() {

    companion object {
        @JvmStatic
        fun startSelf(
            context: Context,
            groupId: String,
            contentStr: String,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, GroupDesEditActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("contentStr", contentStr)
            launcher.launch(intent)
        }
    }

    private var mView: GroupDesEditView? = null
    private var mPresenter: GroupDesEditPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_group_des_edit))
    }

    override fun initPresenters() {
        val groupId = intent.getStringExtra("groupId")
        val contentStr = intent.getStringExtra("contentStr")
        // Both !! throw if either extra is absent. startSelf always supplies them, because its
        // parameters are non-null.
        mView = GroupDesEditView(this, groupId!!,contentStr!!)
        mPresenter = GroupDesEditPresenter()
        mPresenter!!.setContext(this)
        mView!!.setPresenter(mPresenter)
        mPresenter!!.setViewAndModel(mView!!, GroupDesEditModel())
    }
}

/*
 * Screen for asking to join an instant-messaging group. It fills in a greeting as the verification
 * message and keeps a live character count next to it. On send it checks the message, then calls
 * the Tencent IM SDK joinGroup. When that succeeds it asks the presenter to record the
 * application. When the presenter reports back through updateUserChatInfoReturn, the activity
 * closes with result code 888. setPresenter has to run before any join can succeed, because the
 * success callback dereferences mPresenter with !!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ApplyJoinGroupContract
import com.g07072.gamebox.mvp.presenter.ApplyJoinGroupPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.MainHandler
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 申请加群
 */
class ApplyJoinGroupView(context: Context, val mGroupId: String) : BaseKotView(context), ApplyJoinGroupContract.View {

    @BindView(R.id.content_edit)
    lateinit var mContentTxt: EditText

    @BindView(R.id.txt_num)
    lateinit var mTxtNum: TextView
    var mPresenter: ApplyJoinGroupPresenter? = null

    override fun setPresenter(presenter: BaseKotPresenter<*,*>?) {
        // The cast throws if a presenter of another type is passed in.
        mPresenter = presenter as ApplyJoinGroupPresenter
    }

    override fun initData() {
        // When Constant.mRole is empty, the text from CommonUtils.operatePhone applied to
        // Constant.mUserName is used instead.
        val role = if (TextUtils.isEmpty(Constant.mRole)) {
            "" + CommonUtils.operatePhone(Constant.mUserName)
        } else {
            Constant.mRole
        }
        mContentTxt.setText("我是 $role")
        // Puts the cursor after the prefilled text, so the user's typing is appended to it.
        mContentTxt.setSelection(mContentTxt.text.length)
        // The counter reads "current/30". For example, "我是 " (3 characters) followed by a
        // 4-character role shows "7/30". The watcher below keeps it up to date on every edit.
        mTxtNum.text = mContentTxt.text.length.toString() + "/" + "30"
        mContentTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                mTxtNum.text = s.length.toString() + "/" + "30"
            }
        })
    }


    /**
     * 更新服务器加群信息返回
     */
    override fun updateUserChatInfoReturn(groupId: String?) {
        val intent = Intent()
        // Sends result code 888 with an empty intent to the starting activity. mActivity must not
        // be null here.
        mActivity!!.setResult(888, intent)
        mActivity!!.finish()
    }

    /**
     * 申请入群
     *
     * @param groupId 群id
     * @param content 申请内容
     */
    private fun joinGroup(groupId: String, content: String) {
        // An empty group id stops here, before the SDK is called.
        if (TextUtils.isEmpty(groupId)) {
            showToast("获取群信息失败，请稍后重试")
            return
        }
        V2TIMManager.getInstance().joinGroup(groupId, content, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                // The toast is posted to the main thread because it touches the UI. An empty error
                // description shows nothing.
                MainHandler.getInstance().post {
                    if (!TextUtils.isEmpty(desc)) {
                        showToast(desc)
                    }
                }
            }

            override fun onSuccess() {
                // This is not posted to the main thread, so the presenter call runs on the SDK
                // callback's thread. It passes the fixed type "apply".
                mPresenter!!.updateUserChatInfo(groupId,"apply")
            }
        })
    }

    @OnClick(R.id.btn_send)
    override fun viewClick(v: View?) {
        when (v!!.id) {
            R.id.btn_send -> {
                val content = mContentTxt.text.toString()
                // Messages under 3 characters are rejected. For example, "ab" shows the toast and
                // nothing is sent.
                if (TextUtils.isEmpty(content) || content.length < 3) {
                    showToast("请至少输入3个字符的验证信息")
                    return
                }
                joinGroup(mGroupId, content)
            }
        }
    }

}

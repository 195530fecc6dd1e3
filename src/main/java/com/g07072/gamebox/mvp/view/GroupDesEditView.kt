/*
 * Lets the user edit a group's description in a prefilled field that shows a live character count
 * against 30. The top-right button sends the text through TxImUtils.setGroupDes once it has at
 * least 3 characters. On success it shows a toast, returns the text to the calling activity and
 * closes the screen.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupDesEditContract
import com.g07072.gamebox.mvp.presenter.GroupDesEditPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.TxImUtils

class GroupDesEditView : BaseKotView, GroupDesEditContract.View {
    @BindView(R.id.num_des_txt)
    lateinit var mNumTxt: TextView

    @BindView(R.id.des_edit)
    lateinit var mDesEdit: EditText

    private var mPresenter: GroupDesEditPresenter? = null
    val mGroupId: String
    private val mContentStr: String

    constructor(context: Context, mGroupId: String, mContentStr: String) : super(context) {
        this.mGroupId = mGroupId
        this.mContentStr = mContentStr
    }

    override fun setPresenter(presenter: BaseKotPresenter<*,*>?) {
        mPresenter = presenter as GroupDesEditPresenter
    }

    override fun initData() {
        mDesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter shows the current length against 30; for example, 12 characters shows
            // "12/30".
            override fun afterTextChanged(s: Editable?) {
                val num = s?.length
                mNumTxt.text = "$num/30"
            }
        })
        // The text is set after the watcher is added so the prefilled text also updates the
        // counter, and the cursor then moves to the end. When the content is empty, this code does
        // not touch the counter.
        if (mContentStr.isNotEmpty()) {
            mDesEdit.setText(mContentStr)
            mDesEdit.setSelection(mContentStr.length)
        }
    }

    @OnClick(R.id.top_return,R.id.top_right)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.top_return -> mActivity!!.finish()
            R.id.top_right -> {
                // The save goes ahead only when isFastClick returns true and the text has at least
                // 3 characters; for example, "ab" shows a toast and sends nothing.
                if (CommonUtils.isFastClick()) {
                    if (mDesEdit.text.toString().length < 3) {
                        showToast("请至少输入3个字符")
                    } else {
                        TxImUtils.getInstance().setGroupDes(mGroupId, mDesEdit.text.toString(), object : TxImUtils.GroupDesLister {
                            override fun setGroupDesSuccess() {
                                showToast("设置群简介成功")
                                // The caller gets result code 333 with the saved text under
                                // "desStr". The text is read from the field when the success
                                // callback runs.
                                val intent = Intent()
                                intent.putExtra("desStr", mDesEdit.text.toString())
                                mActivity!!.setResult(333,intent)
                                mActivity!!.finish()
                            }
                        })
                    }
                }
            }
        }
    }
}

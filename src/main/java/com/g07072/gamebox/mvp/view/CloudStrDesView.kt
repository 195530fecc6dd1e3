/*
 * Shows cloud-save items as a horizontal list and fills three text fields with the title, describe
 * and content of whichever item is tapped. The click listener keeps the text fields and the
 * adapter's highlighted position in step, using mOldSelect to skip repeat taps. initData also
 * pushes the top bar below the status bar.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CloudStrDesAdapter
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.weight.TopView

/**
 * 云存档说明界面
 */
class CloudStrDesView(context: Context, val mListUse: ArrayList<CloudStrBean.Item>) : BaseKotView(context) {

    @BindView(R.id.topview)
    lateinit var mTopView: TopView

    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.title_txt)
    lateinit var mTitleTxt : TextView

    @BindView(R.id.des_txt)
    lateinit var mDesTxt : TextView

    @BindView(R.id.content_txt)
    lateinit var mContentTxt : TextView

    /**
     * Starts at -1, a position no item can have, so the first tap on any item, including position
     * 0, passes the repeat check.
     */
    var mOldSelect =-1
    var mAdapter: CloudStrDesAdapter? = null

    override fun initData() {
        // The top bar's top margin is set to the status bar height so the bar is not drawn under
        // it.
        val lin = mTopView.layoutParams as ConstraintLayout.LayoutParams
        lin.topMargin = CommonUtils.getStatusBarHeight(mContext)
        mAdapter = CloudStrDesAdapter(mListUse)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mOldSelect == position) {
                return@setOnItemClickListener
            }
            mOldSelect = position
            // Appending an empty string gives each text field a plain String, whatever the type of
            // the bean field.
            mTitleTxt.text = mListUse[position].title+""
            mDesTxt.text= mListUse[position].describe+""
            mContentTxt.text= mListUse[position].content+""
            // The adapter is told the new position so its highlight matches the text shown above.
            mAdapter!!.setPosition(position)
        }
        mRecycle.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecycle.adapter = mAdapter
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
    }

    override fun viewClick(view: View?) {
    }

}

/*
 * Help screen that shows a list of question-and-answer items. initData sets up the top bar's right
 * button to open BackActivity and builds the adapter over the shared mListUse. It then asks the
 * presenter for the list. The presenter's result replaces the contents of mListUse in place, and
 * the adapter is then notified. Tapping an item shows or hides its answer directly on the row's
 * views. The bottom button opens KeFuActivity.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CloudLearnAdapter
import com.g07072.gamebox.bean.CloudLearnBean
import com.g07072.gamebox.mvp.activity.BackActivity
import com.g07072.gamebox.mvp.activity.KeFuActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.CloudLearnContract
import com.g07072.gamebox.mvp.presenter.CloudLearnPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.weight.TopView

class CloudLearnView(context: Context) : BaseKotView(context), CloudLearnContract.View {

    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.topview)
    lateinit var mTopView: TopView
    var mPresenter: CloudLearnPresenter? = null
    var mAdapter: CloudLearnAdapter? = null
    /**
     * The adapter holds this same list instance. It must be changed in place, never reassigned, or
     * the adapter keeps showing the old list.
     */
    var mListUse = ArrayList<CloudLearnBean.Item>()
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as CloudLearnPresenter
    }

    override fun initData() {
        mTopView.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // BackActivity opens only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    BackActivity.startSelf(mContext)
                }
            }
        })
        mAdapter = CloudLearnAdapter(mListUse)
        // 点击条目展开或收起答案
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Expanded or collapsed state is kept only on the row's views, not in
                // CloudLearnBean.Item. The arrow icon changes along with it.
                val answerGroup: Group = view.findViewById(R.id.anser_group)
                val arrow: ImageView = view.findViewById(R.id.arrow)
                if (answerGroup.visibility == View.GONE) {
                    answerGroup.visibility = View.VISIBLE
                    arrow.setImageResource(R.drawable.icon_kefu_arrow_1)
                } else {
                    answerGroup.visibility = View.GONE
                    arrow.setImageResource(R.drawable.icon_kefu_arrow)
                }
            }
        })
        mRecycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRecycle.adapter = mAdapter
        // The fetch starts after the adapter is attached, so the result fills a list that is
        // already bound. A null presenter means nothing is loaded.
        mPresenter?.getLearnList()

    }

    override fun getLearnListSuccess(list: ArrayList<CloudLearnBean.Item>) {
        // Clearing first means an empty result empties the screen. For example, 5 old items and an
        // empty result leave 0 rows.
        mListUse.clear()
        if (list.isNotEmpty()) {
            mListUse.addAll(list)
        }
        mAdapter?.notifyDataSetChanged()
    }

    @OnClick(R.id.btn)
    override fun viewClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.btn -> {
                KeFuActivity.startSelf(mContext)
            }
        }
    }
}

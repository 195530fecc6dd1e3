/*
 * Hosts three order list pages in a ViewPager2, with three text tabs and a sliding indicator line
 * under them. initData builds the pages, and both tab clicks and swipes go through setSelect,
 * which recolours the tabs, moves the indicator and keeps the pager in sync. mOldPosition and
 * mOldX carry the selected index and the indicator's last x between calls.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.MyViewPager2Adapter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.fragment.OrderFragment
import com.g07072.gamebox.util.CommonUtils

class MyOrderView(context: Context) : BaseKotView(context) {
    @BindView(R.id.part_1)
    lateinit var mPart1: TextView

    @BindView(R.id.part_2)
    lateinit var mPart2: TextView

    @BindView(R.id.part_3)
    lateinit var mPart3: TextView

    @BindView(R.id.inditor_line_view)
    lateinit var mTheLineView: View

    @BindView(R.id.viewpager)
    lateinit var mViewPager: ViewPager2

    /**
     * Pages are keyed 0 to 2, and each key matches the argument passed to
     * OrderFragment.getInstance.
     */
    private val mSparseArray = SparseArray<Fragment>()

    /**
     * -1 means nothing is selected yet, so the first setSelect(0) only highlights a tab and has no
     * previous tab to grey out.
     */
    private var mOldPosition = -1

    /**
     * Last x of the indicator line; it is fed back into CommonUtils.switchPart so each move starts
     * where the previous one ended.
     */
    var mOldX = 0f

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
    }

    override fun initData() {
        initViewPager()
    }

    private fun initViewPager() {
        mSparseArray.clear()
        mSparseArray.put(0, OrderFragment.getInstance(0))
        mSparseArray.put(1, OrderFragment.getInstance(1))
        mSparseArray.put(2, OrderFragment.getInstance(2))
        val adapter = MyViewPager2Adapter(mActivity!! as FragmentActivity, mSparseArray)
        // The limit equals the page count (3), so all three fragments stay alive while swiping.
        mViewPager.offscreenPageLimit = mSparseArray.size()
        mViewPager.adapter = adapter
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes go into setSelect. When the page change came from setSelect itself,
            // mOldPosition already equals position, so the call returns at once and does not loop.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setSelect(position)
            }
        })
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        })
        setSelect(0)
    }

    private fun setSelect(position: Int) {
        // Reselecting the current tab does nothing, which also stops the round trip through
        // onPageSelected after currentItem is set.
        if (mOldPosition == position) {
            return
        }
        when (position) {
            0 -> {
                mPart1.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
            }
            1 -> {
                mPart2.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
            }
            2 -> {
                mPart3.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
            }
        }

        // Greys out the previously selected tab; for the initial -1 no branch matches.
        when (mOldPosition) {
            0 -> {
                mPart1.setTextColor(CommonUtils.getColor(R.color.color_select_9))
            }
            1 -> {
                mPart2.setTextColor(CommonUtils.getColor(R.color.color_select_9))
            }
            2 -> {
                mPart3.setTextColor(CommonUtils.getColor(R.color.color_select_9))
            }
        }
        mOldPosition = position
        // Passes the previous x, a part count of 3 and a 30dp width, and keeps the returned x for
        // the next move.
        mOldX = CommonUtils.switchPart(position, mOldX, 3f, CommonUtils.dip2px(mContext, 30f).toFloat(), mTheLineView)
        mViewPager.currentItem = position
    }

    /**
     * All three tabs share this handler, and each maps to its page index.
     */
    @OnClick(R.id.part_1, R.id.part_2, R.id.part_3)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.part_1 -> {
                setSelect(0)
            }
            R.id.part_2 -> {
                setSelect(1)
            }
            R.id.part_3 -> {
                setSelect(2)
            }
        }
    }
}

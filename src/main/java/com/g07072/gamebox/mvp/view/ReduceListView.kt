/*
 * Hosts two ReduceAboutFragment pages, created with types "0" and "1", in a ViewPager with a tab
 * indicator. initData builds the fragments, sets the pager adapter with matching titles and then
 * binds the indicator; no presenter is used.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.util.SparseArray
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.MyPagerAdapter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.fragment.ReduceAboutFragment
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator

class ReduceListView(context: Context) : BaseKotView(context) {
    @BindView(R.id.dynamic_pager_indicator)
    lateinit var mDynamicPagerIndicator: DynamicPagerIndicator
    @BindView(R.id.viewpager)
    lateinit var mViewPager: ViewPager

    /**
     * Keys are page indexes and match the order of the title array.
     */
    private val mSparseArray = SparseArray<Fragment>()
    public override fun initData() {
        mSparseArray.clear()
        mSparseArray.put(0, ReduceAboutFragment.getInstance("0"))
        mSparseArray.put(1, ReduceAboutFragment.getInstance("1"))
        // The limit equals the page count, so both fragments stay alive when switching tabs.
        mViewPager.offscreenPageLimit = mSparseArray.size()
        mViewPager.adapter = MyPagerAdapter(mActivity!!.supportFragmentManager, mSparseArray,
            arrayOf<String?>("我的还价", "买家还价"))
        mViewPager.currentItem = 0
        // Bound after the adapter is set, so the indicator sees both pages.
        mDynamicPagerIndicator.setViewPager(mViewPager)
    }

    override fun viewClick(view: View?) {}
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {}
}

/*
 * Feeds ViewPager2 fragments that are already built and held in a SparseArray. The page count is
 * the array's size, and each position is looked up as a key, so the keys must run from 0 to size
 * minus 1.
 */
package com.g07072.gamebox.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyViewPager2Adapter(
	activity: FragmentActivity,
	private val sparseArray: SparseArray<Fragment>
) :
	FragmentStateAdapter(activity) {

	override fun getItemCount(): Int {
		return sparseArray.size()
	}

	override fun createFragment(position: Int): Fragment {
		return sparseArray[position]!!
	}

}

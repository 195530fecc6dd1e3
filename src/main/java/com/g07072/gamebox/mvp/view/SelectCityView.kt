/*
 * Builds a city picker screen: it reads a city list from a bundled JSON asset, assigns each city
 * an initial letter, sorts the list, and shows it in a RecyclerView with letter headers and a side
 * letter bar for jumping. Typing in the search box filters the cities by Chinese name. Several
 * lists share state. mAllUse holds the sorted cities, mCityUse holds those plus a top placeholder
 * item, mHotUse holds the hot cities, and mListUse is the live list the adapter and decoration
 * display, refilled in place from the others. Picking a city sets result code 100 with the bean
 * under "cityBean" and finishes the activity.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.SelectCityAdapter
import com.g07072.gamebox.bean.CityBean
import com.g07072.gamebox.bean.CityListBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.util.PinyinComparator
import com.g07072.gamebox.util.TitleItemDecoration
import com.g07072.gamebox.weight.WaveSideBar
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class SelectCityView(context: Context, private val mCity: String?) : BaseKotView(context) {

    @BindView(R.id.recycle_view)
    lateinit var mRecycle: RecyclerView
    @BindView(R.id.sideBar)
    lateinit var mWaveSideBar: WaveSideBar
    @BindView(R.id.search_edit)
    lateinit var mSearchEdit: EditText
    @BindView(R.id.delete_img)
    lateinit var mDeleteImg: ImageView
    /**
     * The same list object is handed to both the adapter and TitleItemDecoration, so it is only
     * ever changed with clear/addAll and never reassigned; otherwise the two would keep drawing a
     * stale list.
     */
    var mListUse: MutableList<CityBean> = ArrayList()
    var mAdapter: SelectCityAdapter? = null
    var mManager: LinearLayoutManager? = null
    var mComparator: PinyinComparator? = null
    var mDecoration: TitleItemDecoration? = null
    /**
     * True while the search text is non-empty. In that state mListUse has no top item, so position
     * 0 is a real city.
     */
    var mIsSearchStatus = false
    var mHotUse: MutableList<CityBean> = ArrayList()
    var mCityUse: MutableList<CityBean> = ArrayList()
    var mAllUse: MutableList<CityBean> = ArrayList()
    override fun initData() {
        mSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Runs after every edit, including the programmatic setText("") in viewClick, which is
            // how clearing the box restores the full list.
            override fun afterTextChanged(editable: Editable?) {
                // 这个方法会在i监听输入的过程中多次被调用
                // 这个s是输入框中的字符串
                val s = editable?.toString()
                // 调用过滤方法
                filterData(s)
            }
        })
        // This placeholder top item leaves mListUse with exactly one entry, and getCityData treats
        // that size as "no data loaded yet".
        val ba = CityBean()
        ba.cityEn = "##"
        ba.letter = "#"
        ba.type = CityBean.ITEM_TOP
        mListUse.add(0, ba)
        mComparator = PinyinComparator()
        mAdapter = SelectCityAdapter(mContext, mListUse, mCity)
        mAdapter!!.addChildClickViewIds(
            R.id.part_1,
            R.id.part_2,
            R.id.part_3,
            R.id.part_4,
            R.id.part_5,
            R.id.part_6,
            R.id.part_7,
            R.id.part_8
        )
        // The clicked child's text is matched against cityZh in mHotUse, and the first matching
        // bean is returned. If no hot city matches, the click does nothing.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val city = (view as TextView).text.toString()
            if (mHotUse.isNotEmpty()) {
                for (bean: CityBean in mHotUse) {
                    if (bean.cityZh == city) {
                        val intent = Intent()
                        intent.putExtra("cityBean", bean)
                        mActivity?.setResult(100, intent)
                        mActivity?.finish()
                        return@setOnItemChildClickListener
                    }
                }
            }
        }
        // In browse mode position 0 is the placeholder top item, so it is skipped. In search mode
        // every position is a city.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            //当输入框隐藏显示，第一个需要过滤掉
            if (mIsSearchStatus || position != 0) {
                val bean = mListUse[position]
                val intent = Intent()
                intent.putExtra("cityBean", bean)
                mActivity?.setResult(100, intent)
                mActivity?.finish()
            }
        }
        mManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRecycle.layoutManager = mManager
        mRecycle.adapter = mAdapter
        mDecoration = TitleItemDecoration(mContext, mListUse)
        mRecycle.addItemDecoration(mDecoration!!)

        //WaveSideBar的字母变化监听
        mWaveSideBar.setOnTouchLetterChangeListener { letter ->
                val position = mAdapter!!.getPositionForSection(letter!![0].code) //根据字母获取指定城市的首字母位置
                // The adapter is given the letter's character code (for example 'B' gives 66) and
                // returns -1 when no section starts with it, in which case the list stays where it
                // is.
                if (position != -1) {
                    mManager!!.scrollToPositionWithOffset(position, 0) //滚动到指定的位置
                }
            }
        // This is called last so that the adapter is already attached when notifyDataSetChanged
        // runs after loading.
        getCityData()
    }

    private fun getCityData() {
        //当数据为空时读取本地数据
        if (mListUse.size == 1) {
            // The file's lines are concatenated without separators, which Gson tolerates for JSON.
            val builder = StringBuilder()
            try {
                val inputStream = mContext.applicationContext.assets.open("china-city-list.json")
                val buffer = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                var line: String? = ""
                while ((buffer.readLine().also { line = it }) != null) {
                    builder.append(line)
                }
                val cityListBean = Gson().fromJson(builder.toString(), CityListBean::class.java)
                if (cityListBean != null) {
                    // Hot cities are replaced only when the asset supplies a non-empty list.
                    if (cityListBean.hotCity != null && cityListBean.hotCity!!.isNotEmpty()) {
                        mHotUse.clear()
                        mHotUse.addAll(cityListBean.hotCity!!)
                    }
                    if (cityListBean.allCity != null && cityListBean.allCity!!.isNotEmpty()) {
                        val mSortList = filledData(cityListBean.allCity!!)
                        // 数据处理，筛选 字母城市
                        Collections.sort(mSortList, mComparator)
                        // Clearing here also drops the earlier placeholder. mAllUse is filled
                        // before the top item is re-added, so it holds cities only and search
                        // results never include the placeholder.
                        mListUse.clear()
                        mAllUse.clear()
                        mListUse.addAll(mSortList)
                        mAllUse.addAll(mSortList)
                        // 加置顶item
                        val ba = CityBean()
                        ba.cityEn = "##"
                        ba.letter = "#"
                        ba.type = CityBean.ITEM_TOP
                        mListUse.add(0, ba)
                        mCityUse.clear()
                        // This snapshot, with the top item, is what filterData restores when the
                        // search text becomes empty.
                        mCityUse.addAll(mListUse)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a missing asset or malformed JSON, is only printed. The
                // list then stays at the lone placeholder, and the next call to this method would
                // try again.
                e.printStackTrace()
            }
        }
    }

    /**
     * Modifies the given beans in place by setting letter from the first character of cityEn, then
     * returns them in a new list. For example, "beijing" becomes "B", while a name starting with a
     * digit or a non-Latin character gets "#".
     */
    private fun filledData(date: List<CityBean>): List<CityBean> {
        val mSortList: MutableList<CityBean> = ArrayList()
        val citySize = date.size

        for (i in 0 until citySize) {
            val sortModel = date[i]
            //取出拼音的首字母，并将其大写
            val sortString = sortModel.cityEn!!.substring(0, 1).uppercase(Locale.ROOT)
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]".toRegex())) {
                // 把拼音首字母大写后赋值给对象
                val toUpperCase = sortString.uppercase(Locale.ROOT)
                sortModel.letter = toUpperCase
            } else {
                sortModel.letter = "#"
            }
            mSortList.add(sortModel)
        }
        return mSortList
    }

    /**
     * 根据城市名称筛选城市
     */
    private fun filterData(cityName: String?) {
        // An empty or null query switches back to browse mode and shows the full list, top item
        // included.
        if (cityName.isNullOrEmpty()) {
            // 没有搜索的时候，把所有的首字母定位item都加上
            mIsSearchStatus = false
            //去掉删除左边✖️
            mDeleteImg.visibility = View.GONE
            mListUse.clear()
            mListUse.addAll(mCityUse)
            if (mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }
            return
        }
        mIsSearchStatus = true
        //恢复左边✖️
        mDeleteImg.visibility = View.VISIBLE

        // 在数据源中过滤出每一个含此字符串的城市
        val filterDateList: MutableList<CityBean> = ArrayList()
        // Does a case-sensitive substring match on cityZh over mAllUse, so the results keep their
        // sorted order. For example, "州" matches every name that contains that character.
        for (sortModel: CityBean in mAllUse) {
            if (sortModel.cityZh!!.contains(cityName)) {
                filterDateList.add(sortModel)
            }
        }

        // 在adapter中根据筛选的数据重新填充数据
        mListUse.clear()
        mListUse.addAll(filterDateList)
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * ButterKnife sends clicks on both views to this method.
     */
    @OnClick(R.id.top_return, R.id.delete_img)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.delete_img -> {
                mDeleteImg.visibility = View.GONE
                // Clearing the text fires afterTextChanged, and filterData then restores the full
                // list, so this branch only needs to hide the icon and drop focus.
                mSearchEdit.setText("")
                mSearchEdit.clearFocus()
            }
        }
    }

    /**
     * Left empty: this view loads its data directly and never uses a presenter.
     */
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {

    }
}

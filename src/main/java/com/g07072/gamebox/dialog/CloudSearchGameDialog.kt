/*
 * Shows a bottom sheet dialog where the user searches a paged list of cloud games for one computer
 * and picks a game to start hanging on it or to open its details. Fetching is handed to the Lister
 * through getList, which gets the refresh layout, page number and current keyword, and setGameData
 * takes each page of results back into mListUse. mPage and mFlagStr are shared by the refresh,
 * load-more and search paths, so they decide which page and keyword the next request uses. The
 * computer's id, name, expiry and position come from the arguments built by getBundle and are
 * passed on to startHang.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CloudGameAdapter
import com.g07072.gamebox.bean.CloudGameBean
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList

class CloudSearchGameDialog : DialogFragment() {
    private lateinit var mRootView: View //布局视图
    /**
     * Holds the next page to request, which setGameData moves to page + 1 only after a non-empty
     * page arrives.
     */
    var mPage = 1 //当前游戏列表页码
    var mListUse = ArrayList<CloudGameBean.Item>() //游戏列表数据
    private var mLinNoData /* 数据为空布局 */: LinearLayout? = null
    private var mInflater /* 视图解析器 */: LayoutInflater? = null

    @BindView(R.id.edit_txt)
    lateinit var mEditView //游戏搜索输入框
            : EditText

    @BindView(R.id.refresh)
    lateinit var mRefreshView //下拉刷新
            : SmartRefreshLayout

    @BindView(R.id.recycle)
    lateinit var mRecyclerView //游戏列表视图
            : RecyclerView

    @BindView(R.id.search_txt)
    lateinit var mSearchTxt //搜索按钮
            : TextView

    var mAdapter: CloudGameAdapter? = null //列表适配器
    var mLister: Lister? = null //外部监听事件
    /**
     * Starts empty, so pressing search with an empty box before any search only shows the
     * unchanged toast.
     */
    var mFlagStr = "" //游戏搜索的关键字

    var mExpireTime //挂机到期时间
            : Long = 0
    var mCloudId //电脑id
            : String? = null
    var mCloudName //电脑名称
            : String? = null
    var mPosition //电脑位置
            = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        // Integer math takes three fifths of the screen height, so a 2000 px screen gives a 1200
        // px dialog pinned to the bottom.
        lp.height = CommonUtils.getScreenHeight(context) * 3 / 5 //高度
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the inflater saved in onAttach rather than the parameter; onAttach runs before
        // onCreateView, so it is already set here.
        mRootView = mInflater!!.inflate(R.layout.dialog_cloud_search_game, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView)
        mCloudId = arguments?.getString("cloud_id")
        // Both this line and the position read below assert non-null on the arguments, so the
        // dialog must be given a Bundle, such as one from getBundle, before it is shown.
        mExpireTime = arguments?.getLong("expire_time", 0)!!
        mCloudName = arguments?.getString("cloud_Name")
        mPosition = arguments?.getInt("position")!!
        mAdapter = CloudGameAdapter(mListUse)
        mAdapter!!.addChildClickViewIds(R.id.hang_txt)
        mAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val cloudHang = mListUse[position].cloud_hang
                // A null or empty cloud_hang becomes an empty app id, so startHang always gets a
                // non-null string.
                val appId = if (cloudHang.isNullOrEmpty()) "" else cloudHang
                if (mCloudId == null || mCloudId!!.isEmpty()) {
                    mCloudId = ""
                }
                // An item with no id shows a toast and leaves the dialog open; otherwise the
                // dialog closes before the listener is told to start hanging.
                if (mListUse[position].id == null || mListUse[position].id!!.isEmpty()) {
                    CommonUtils.showToast("获取游戏数据失败，请稍后重试")
                    return
                }
                dismiss()
                if (mLister != null) {
                    mLister!!.startHang(
                        mListUse[position].id!!,
                        appId,
                        mCloudId!!,
                        mExpireTime,
                        mCloudName,
                        mPosition
                    )
                }
            }
        })
        mAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val gid = mListUse[position].id
                if (gid == null) {
                    CommonUtils.showToast("获取游戏数据失败，请稍后重试")
                    return
                }
                if (mLister != null) {
                    mLister!!.stepGameInfo(gid)
                }
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mRefreshView.setOnRefreshListener {
            mPage = 1
            mLister?.getList(mRefreshView, mPage, mFlagStr, false)
        }
        mRefreshView.setOnLoadMoreListener {
            // If mPage is still 1, no non-empty page has arrived since the last reset, so
            // load-more just ends the footer with no request; after ten items on page 1, mPage is
            // 2 and page 2 is requested.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefreshView)
            } else {
                if (mLister != null) {
                    mLister!!.getList(mRefreshView, mPage, mFlagStr, false)
                }
            }
        }
        // Starts a refresh at once, which runs the refresh listener above and loads page 1 with
        // the current keyword.
        mRefreshView.autoRefresh()
    }

    @OnClick(R.id.search_txt, R.id.delete_img)
    fun viewClick(view: View) {
        when (view.id) {
            R.id.delete_img -> dismiss()
            R.id.search_txt -> {
                val text = mEditView.text.toString()
                // Repeating the same keyword is refused with a toast, so the list is not reloaded
                // for an unchanged search.
                if (mFlagStr == text) {
                    CommonUtils.showToast("搜索内容未改变")
                    return
                }
                mFlagStr = text
                // A new keyword restarts at page 1 and passes true for show, where the refresh
                // paths pass false.
                mPage = 1
                if (mLister != null) {
                    mLister!!.getList(mRefreshView, mPage, mFlagStr, true)
                }

            }
        }
    }

    /**
     * 回调数据接收
     *
     * @param page 页码
     * @param list 游戏列表数据
     */
    fun setGameData(page: Int, list: ArrayList<CloudGameBean.Item>) {
        // Page 1 replaces the list and later pages append to it; an empty later page keeps mPage
        // unchanged, so load-more asks for the same page again.
        if (page == 1) {
            mListUse.clear()
        }
        if (list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage = page + 1
        }
        // The empty view is chosen from the whole accumulated list, not the page just received.
        if (mListUse.size == 0) {
            showNoData(true)
        } else {
            showNoData(false)
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 显示或隐藏数据为空视图
     *
     * @param noData 数据是否为空
     */
    private fun showNoData(noData: Boolean) {
        // A ViewStub leaves the hierarchy once inflated, so it is found and inflated only on the
        // first call, and later calls get null and skip it.
        val stub = mRootView.findViewById<ViewStub>(R.id.viewstub)
        stub?.inflate()
        if (mLinNoData == null) {
            // Looked up once and cached; this relies on the stub's layout holding a view with id
            // lin_nodata.
            mLinNoData = mRootView.findViewById(R.id.lin_nodata)
        }
        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 外部监听
     *
     */
    interface Lister {
        /**
         * 获取游戏列表
         */
        fun getList(
            refresh: SmartRefreshLayout,
            page: Int,
            gamename: String,
            show: Boolean
        )

        //开始挂机
        fun startHang(
            gid: String,
            appid: String,
            cloud_id: String,
            expire: Long,
            cloud_Name: String?,
            position: Int
        )

        //前往游戏详情
        fun stepGameInfo(gid: String)
    }

    fun setLister(lister: Lister) {
        mLister = lister
    }

    companion object {
        /**
         * 初始化fragment的bundle
         *
         * @param cloud_id    电脑id
         * @param expire_time 电脑到期时间
         * @param cloud_Name  电脑名称
         * @param position    电脑位置
         * @return 得到的bundle
         */
        @JvmStatic
        fun getBundle(
            cloud_id: String,
            expire_time: Long,
            cloud_Name: String?,
            position: Int
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("cloud_id", cloud_id)
            bundle.putLong("expire_time", expire_time)
            bundle.putString("cloud_Name", cloud_Name)
            bundle.putInt("position", position)
            return bundle
        }
    }
}

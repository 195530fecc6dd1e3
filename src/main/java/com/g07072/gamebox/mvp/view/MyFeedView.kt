/*
 * Shows the user's own feedback entries with pull-to-refresh, paged loading in pages of 10, and an
 * edit mode for deleting several entries at once. The SmartRefreshLayout listeners ask
 * MyFeedPresenter for a page, and the presenter answers through getMyFeedListSuccess or
 * deleteMyFeedSelect. Both callbacks change mListUse in place, and the adapter displays that same
 * list. Edit mode is stored as "yes"/"no" in the top view's contentDescription. initData needs
 * setPresenter to have run first, because the listeners dereference mPresenter with !!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.MyFeedAdapter
import com.g07072.gamebox.bean.MyFeedBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.MyFeedContract
import com.g07072.gamebox.mvp.presenter.MyFeedPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.weight.TopView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyFeedView(context: Context):BaseKotView(context),MyFeedContract.View {
    /**
     * The next page to request. It moves forward only when a non-empty page arrives, so it stays 1
     * until the first page has loaded rows.
     */
    var mPage=1

    @BindView(R.id.recycle_view)
    lateinit var mRecycle:RecyclerView
    @BindView(R.id.refresh)
    lateinit var mRefresh:SmartRefreshLayout
    @BindView(R.id.bottom_rel)
    lateinit var mBottomRel:RelativeLayout
    @BindView(R.id.all_select_lin)
    lateinit var mAllSelectLin:LinearLayout
    @BindView(R.id.img_select)
    lateinit var mImgSelect:ImageView
    @BindView(R.id.delete_lin)
    lateinit var mDeleteLin:LinearLayout

    @BindView(R.id.top_view)
    lateinit var mTopView:TopView
    var mPresenter: MyFeedPresenter?=null
    private var mLinNoData:LinearLayout?=null
    /**
     * A sticky select-all flag. getMyFeedListSuccess also applies it to rows that load later.
     */
    var mAllSelect=false
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast throws if the presenter is null or of another type.
        mPresenter=presenter as MyFeedPresenter
    }

    /**
     * The adapter holds this same list, so callers change it in place and then notify the adapter.
     */
    val mListUse=ArrayList<MyFeedBean.Bean>()
    var mAdapter:MyFeedAdapter?=null

    override fun initData() {


        mTopView.rightView.setOnClickListener {
            showEditView()
        }

        mRecycle.layoutManager= LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mAdapter= MyFeedAdapter(mListUse)
        mRecycle.adapter=mAdapter
        mRefresh.setOnRefreshListener {
            mPage=1
            mPresenter!!.getMyFeedList(mPage,10,mRefresh)
        }
        mRefresh.setOnLoadMoreListener {
            // While mPage is still 1, no page has loaded rows yet. Load-more then just finishes
            // instead of asking for page 1 a second time.
            when (mPage) {
                1 -> {
                    CommonUtils.refreshComplete(2, mRefresh)
                }
                else -> {
                    mPresenter!!.getMyFeedList(mPage,10,mRefresh)
                }
            }
        }
        // This fires the refresh listener, so the first page is fetched as soon as the view
        // initializes.
        mRefresh.autoRefresh()

        mAdapter!!.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // the top view's contentDescription holds the edit state ("yes"/"no")
                val contentDescription=mTopView.contentDescription
                // Outside edit mode, tapping an item does nothing.
                if(contentDescription=="yes") {
                    mListUse[position].select = !mListUse[position].select
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        })

    }

    fun showEditView() {
        // Only the exact value "no" enters edit mode. Any other value, including an unset one,
        // takes the else branch.
        if(mTopView.contentDescription=="no"){
            mTopView.contentDescription="yes"
            mBottomRel.visibility=View.VISIBLE
            mTopView.rightView.text="完成"
            mAdapter?.setEditStatus(true)
        }else{
            mTopView.contentDescription="no"
            mBottomRel.visibility=View.GONE
            mTopView.rightView.text="编辑"
            mAdapter?.setEditStatus(false)
        }

    }

    override fun getMyFeedListSuccess(
        list: ArrayList<MyFeedBean.Bean>,
        page: Int,
        refresh: SmartRefreshLayout
    ) {
        // Page 1 replaces the list and later pages are appended. For example, page 1 with 10 rows
        // moves mPage to 2. An empty page 3 leaves mPage at 3, so the next load-more asks for page
        // 3 again.
        if(page==1){
            mListUse.clear()
        }
        if(list.isNotEmpty()){
            mListUse.addAll(list)
            mPage++
        }

        if(mAllSelect){
            mListUse.forEach {
                it.select=true
            }
        }
        mAdapter!!.notifyDataSetChanged()
        // The empty view is chosen from the whole list, not from the page that just arrived.
        if(mListUse.size>0){
            showNoData(false)
        }else{
            showNoData(true)
        }
    }

    override fun deleteMyFeedSelect(tid: ArrayList<String>) {
        // Keeps only the rows whose id is not in tid. An empty tid leaves the list untouched.
        if(tid.size>0){
            val list=ArrayList<MyFeedBean.Bean>()
            mListUse.forEach {
                if(!tid.contains(it.id)){
                    list.add(it)
                }
            }
            mListUse.clear()
            mListUse.addAll(list)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun showNoData(noData:Boolean){
        // Once inflated, the ViewStub is replaced in the hierarchy, so this lookup returns null
        // afterwards and inflation happens only once.
        val stub=mView!!.findViewById<ViewStub>(R.id.viewstub)
        if(stub!=null){
            stub.inflate()
        }
        // The lookup is cached after the stub's layout exists.
        if(mLinNoData==null){
            mLinNoData=mView!!.findViewById(R.id.lin_nodata)
        }
        if(noData){
            mLinNoData!!.visibility=View.VISIBLE
            mRecycle.visibility=View.GONE
        }else{
            mLinNoData!!.visibility=View.GONE
            mRecycle.visibility=View.VISIBLE
        }
    }

    @OnClick(R.id.delete_lin, R.id.all_select_lin)
    override fun viewClick(view: View?) {
        when(view?.id){

            R.id.delete_lin->{
                // Deletion goes ahead only when CommonUtils.isFastClick() returns true.
                if(CommonUtils.isFastClick()){
                    val list=ArrayList<String>()
                    mListUse.forEach {
                        if(it.select){
                            list.add(it.id)
                        }
                    }

                    // Nothing is sent to the presenter when no row is selected.
                    if(list.size<=0){
                        showToast("请还未选择需要删除的反馈")
                        return
                    }
                    mPresenter?.deleteMyFeed(list)
                }
            }
            R.id.all_select_lin->{
                // Toggles the flag and its icon, then applies the new state to every loaded row.
                // This overwrites any selections the user made one by one.
                if(mAllSelect){
                    mAllSelect=false
                    mImgSelect.setImageResource(R.drawable.icon_oval_no)
                    mListUse.forEach {
                        it.select=false
                    }
                }else{
                    mAllSelect=true
                    mImgSelect.setImageResource(R.drawable.icon_oval_yes)
                    mListUse.forEach {
                        it.select=true
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }
}

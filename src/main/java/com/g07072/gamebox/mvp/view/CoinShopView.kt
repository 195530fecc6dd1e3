/*
 * Runs a coin shop screen that shows the user's coin balance, a two-column list of shop items
 * loaded page by page, and a three-tab sort bar with a sliding underline. initData wires the top
 * bar, the refresh and load-more listeners and the adapter, then calls autoRefresh so the refresh
 * listener asks the presenter for page 1. Results come back through getShopListSuccess and
 * getCoinMoneySuccess. mPage, mOrder and mListUse are shared by the listeners, select and that
 * callback: select changes mOrder and refreshes, and the callback fills the list and advances
 * mPage. setPresenter must run before initData, because the listeners dereference mPresenter with
 * !!.
 */
package com.g07072.gamebox.mvp.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CoinShopAdapter
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.dialog.ShopQuestionDialog
import com.g07072.gamebox.mvp.activity.MyOrderActivity
import com.g07072.gamebox.mvp.activity.ShopDetailActivity
import com.g07072.gamebox.mvp.activity.ShopSearchActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.CoinShopContract
import com.g07072.gamebox.mvp.presenter.CoinShopPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.weight.TopView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CoinShopView(context: Context): BaseKotView(context), CoinShopContract.View {

    @BindView(R.id.top_view)
    lateinit var mTopView: TopView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.recycle)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @BindView(R.id.txt_3)
    lateinit var mTxt3: TextView

    @BindView(R.id.line_view)
    lateinit var mLineView: View

    @BindView(R.id.coin_txt)
    lateinit var mCoinTxt: TextView

    @BindView(R.id.img_2)
    lateinit var mImg2: ImageView

    @BindView(R.id.img_3)
    lateinit var mImg3: ImageView

    var mPosition = 0

    var mPresenter: CoinShopPresenter? = null

    /**
     * Casts unchecked, so any presenter that is not a CoinShopPresenter throws ClassCastException
     * here.
     */
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as CoinShopPresenter
    }

    /**
     * The adapter is built before autoRefresh is requested, so mAdapter is ready for
     * getShopListSuccess.
     */
    override fun initData() {
        mPresenter?.getCoinMoney()
        mTopView.setRightClick { showQuestionDialog() }
        mTopView.setRightImgPadding(0,CommonUtils.dip2px(mContext,8f),CommonUtils.dip2px(mContext,5f),CommonUtils.dip2px(mContext,8f))
        translate(0)
        mRefresh.setOnLoadMoreListener {
            // mPage stays 1 until some page returns items, so load-more only closes the footer
            // until the first page has data.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
                return@setOnLoadMoreListener
            }
            mPresenter!!.getShopList(mPage,10,mOrder,"",mRefresh)
        }

        mRefresh.setOnRefreshListener {
            // Resetting to 1 makes getShopListSuccess clear the old items before adding the new
            // page.
            mPage = 1
            mPresenter!!.getShopList(mPage,10,mOrder,"",mRefresh)
        }
        initAdapter()
        mRefresh.autoRefresh()
    }

    var mQuestionDialog: ShopQuestionDialog? = null

    /**
     * Builds a new dialog on each tap and shows it through the host activity's fragment manager,
     * which needs mActivity to be non-null.
     */
    private fun showQuestionDialog(){
        mQuestionDialog = ShopQuestionDialog()
        if (!mQuestionDialog!!.isAdded) {
            mQuestionDialog!!.show(mActivity!!.supportFragmentManager, "ShopQuestionDialog")
        }
    }
    
    var mLinNoData: LinearLayout? = null

    var mAdapter: CoinShopAdapter? = null
    /**
     * The adapter and the item-click handler share this list, and the handler indexes it by
     * adapter position.
     */
    var mListUse: ArrayList<ShopListBean.Item>? = ArrayList()

    private fun initAdapter(){
        mAdapter = CoinShopAdapter(mListUse!!)
        val manager=StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps the two-column manager from moving items across spans to fill
        // gaps.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRecycleView.layoutManager = manager
        mRecycleView.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { _, _, position ->
            var shopId = mListUse!![position].id
            // An item with a null or empty id shows a toast and does not open the detail screen.
            if (TextUtils.isEmpty(shopId)){
                showToast("获取商品信息失败，请稍后重试")
                return@setOnItemClickListener
            }
            ShopDetailActivity.startSelf(mContext,shopId)
        }
    }

    /**
     * Tab 0 sorts by "create_time desc", tab 1 by price and tab 2 by create_time. Tapping the
     * active tab flips the direction only on tabs 1 and 2, and tab 0 ignores it. For example,
     * tapping tab 1 again while on "price asc" sets "price desc", shows the down arrow and
     * refreshes.
     */
    fun select(position: Int){
        if (position == mPosition){
            if (position == 1){
                if (mOrder == "price asc"){
                    mOrder = "price desc"
                    mImg2.setImageResource(R.drawable.icon_sorting_down)
                }else{
                    mOrder = "price asc"
                    mImg2.setImageResource(R.drawable.icon_sorting_up)
                }
                mRefresh.autoRefresh()
            }else if (position == 2){
                if (mOrder == "create_time asc"){
                    mOrder = "create_time desc"
                    mImg3.setImageResource(R.drawable.icon_sorting_down)
                }else{
                    mOrder = "create_time asc"
                    mImg3.setImageResource(R.drawable.icon_sorting_up)
                }
                mRefresh.autoRefresh()
            }
            return
        }
        // Resets the old tab to grey normal text and, on tabs 1 and 2, to the neutral arrow.
        when(mPosition){
            0 -> {
                mTxt1.setTextColor(CommonUtils.getColor(R.color.color_select_3))
                mTxt1.setTypeface(null,Typeface.NORMAL)
            }
            1 -> {
                mTxt2.setTextColor(CommonUtils.getColor(R.color.color_select_3))
                mTxt2.setTypeface(null,Typeface.NORMAL)
                mImg2.setImageResource(R.drawable.icon_sorting_no)
            }
            2 -> {
                mTxt3.setTextColor(CommonUtils.getColor(R.color.color_select_3))
                mTxt3.setTypeface(null,Typeface.NORMAL)
                mImg3.setImageResource(R.drawable.icon_sorting_no)
            }
        }
        // Highlights the new tab, applies its default order and refreshes. mPosition is updated
        // last, so the reset above still sees the old tab.
        when(position){
            0 -> {
                mTxt1.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mTxt1.setTypeface(null,Typeface.BOLD)
                mOrder = "create_time desc"
                mRefresh.autoRefresh()
            }
            1 -> {
                mTxt2.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mTxt2.setTypeface(null,Typeface.BOLD)
                mImg2.setImageResource(R.drawable.icon_sorting_up)
                mOrder = "price asc"
                mRefresh.autoRefresh()
            }
            2 -> {
                mTxt3.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mTxt3.setTypeface(null,Typeface.BOLD)
                mImg3.setImageResource(R.drawable.icon_sorting_up)
                mOrder = "create_time asc"
                mRefresh.autoRefresh()
            }
        }
        translate(position)
        mPosition = position
    }

    
    /**
     * Each tab spans a quarter of the screen width, so tab k is centred at width/8 + k·width/4.
     * Tab 2 adds width/2, and half of the 20dp line is subtracted. For example, at width 1080 px
     * with 20dp = 60 px, the offsets are 105, 375 and 645.
     */
    fun translate(position: Int){
        var mTranX = 0f
        when(position){
            0 -> {
                mTranX = CommonUtils.getScreenWith(mContext)/8f - CommonUtils.dip2px(mContext,20f)/2
            }
            1 -> {
                mTranX = CommonUtils.getScreenWith(mContext)/8f - CommonUtils.dip2px(mContext,20f)/2 + CommonUtils.getScreenWith(mContext)/4
            }
            2 -> {
                mTranX = CommonUtils.getScreenWith(mContext)/8f - CommonUtils.dip2px(mContext,20f)/2 + CommonUtils.getScreenWith(mContext)/2
            }
        }
        // Animates from the line's current translationX to the target over 300 ms. initData calls
        // this with 0 to place the line under tab 0.
        val animator = ObjectAnimator.ofFloat(mLineView, "translationX",*floatArrayOf(mTranX))
        animator.duration = 300
        animator.start()
    }

    /**
     * The next page to request, and 1 during a refresh.
     */
    var mPage = 1
    /**
     * The sort string passed to getShopList. select only ever sets "create_time desc",
     * "create_time asc", "price asc" or "price desc".
     */
    var mOrder = "create_time desc" //price asc price desc
    override fun getShopListSuccess(
        page: Int,
        list: ArrayList<ShopListBean.Item>?
    ) {
        // Page 1 replaces the list and later pages append to it. mPage advances only when items
        // arrive, so after an empty page the next load-more asks for the same page again.
        if (page == 1) mListUse!!.clear()
        if (list != null && list.isNotEmpty()){
            mListUse!!.addAll(list)
            mPage = page+1
        }
        // The empty state depends on the merged list, so an empty later page still leaves earlier
        // items showing.
        if (mListUse!!.size == 0){
            showNoData(true)
        }else{
            showNoData(false)
        }
        mAdapter!!.notifyDataSetChanged()
    }

    override fun getCoinMoneySuccess(money: Float) {
        // Formats with two decimals using the default locale.
        mCoinTxt.text = String.format("%.2f",money)
    }

    /**
     * 显示无数据
     */
    private fun showNoData(no:Boolean){
        // After inflate the ViewStub leaves the hierarchy, so this lookup returns null from then
        // on and inflate runs only once. The inflated lin_nodata is then cached in mLinNoData.
        val viewStub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        viewStub?.inflate()
        if (mLinNoData==null) mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        if (no){
            mLinNoData!!.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        }else{
            mLinNoData!!.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.txt_1,R.id.lin_2,R.id.lin_3,R.id.lin_4,R.id.detail_txt)
    override fun viewClick(view: View?) {
        // The three sort tabs map to positions 0–2, lin_4 opens search, and detail_txt opens
        // orders when logged in or starts the login flow otherwise.
        when(view!!.id){
            R.id.txt_1 -> {
                select(0)
            }
            R.id.lin_2 -> {
                select(1)
            }
            R.id.lin_3 -> {
                select(2)
            }
            R.id.lin_4 -> {
                ShopSearchActivity.startSelf(mContext)
            }
            R.id.detail_txt -> {
                if (Constant.mIsLogined){
                    MyOrderActivity.startSelf(mContext)
                }else{
                    LoginUtils.loginClick(mActivity, this)
                }
            }
        }
    }

    /**
     * 积分刷新
     */
    fun jfRefresh(){
        // Asks the presenter for the balance again, and the value arrives through
        // getCoinMoneySuccess.
        mPresenter?.getCoinMoney()
    }

}

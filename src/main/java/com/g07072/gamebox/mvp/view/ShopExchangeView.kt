/*
 * Shows an exchange screen that converts vouchers to points or points to vouchers, with mType
 * choosing the direction. Calls to the presenter fetch the points balance and the list for the
 * current mode. The results come back through getCoinMoneySuccess and getDjqYuESuccess, which fill
 * mListUse, the list the adapter also reads. Tapping an item opens ExchangeCoinDialog, whose
 * confirm callback calls the presenter's exchange method for that mode. exchangeSuccess then
 * reloads the balance and the list and posts a refresh event on RxBus. setPresenter must run
 * before initData, because initData dereferences mPresenter with !!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.ShopExchangeAdapter
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.DjqYuEBean
import com.g07072.gamebox.dialog.ExchangeCoinDialog
import com.g07072.gamebox.dialog.ShopQuestionDialog
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ShopExchangeContract
import com.g07072.gamebox.mvp.presenter.ShopExchangePresenter
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.weight.BaseImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList

class ShopExchangeView(context: Context) : BaseKotView(context), ShopExchangeContract.View {

    @BindView(R.id.recycle)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.user_img)
    lateinit var mUserImg: BaseImageView

    @BindView(R.id.btn_name)
    lateinit var mBtnName: TextView

    @BindView(R.id.top_title)
    lateinit var mTopTitle: TextView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt: TextView

    var mType: Int = 0 // 0:代金券兑换积分  1:积分兑换代金券
    var mPresenter: ShopExchangePresenter? = null
    var mAdapter: ShopExchangeAdapter? = null
    val mListUse = ArrayList<DjqYuEBean.Item>()
    /**
     * Latest points balance from getCoinMoneySuccess. In mode 1 it is the amount offered for every
     * item.
     */
    var mCoinMoney: Float = 0F

    var mLinNoData: LinearLayout? = null
    var mDialog: ExchangeCoinDialog? = null
    var mQuestionDialog: ShopQuestionDialog? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as ShopExchangePresenter
    }

    override fun initData() {
        mPresenter!!.getCoinMoney()

        // The adapter wraps mListUse itself, so later clear and addAll calls on that list change
        // what the adapter shows.
        mAdapter = ShopExchangeAdapter(mListUse)
        mAdapter?.setType(mType)
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // In mode 0 the dialog gets the tapped item's money parsed as a float, so "10"
                // becomes 10.0. In mode 1 it gets the whole balance, regardless of which item was
                // tapped.
                var buyMoney = if (mType == 0) {
                    mListUse[position].money.toFloat()
                } else {
                    mCoinMoney
                }
                val ktid = mListUse[position].gid
                showDialog(buyMoney, ktid)
            }
        })
        mRecycleView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecycleView.adapter = mAdapter

        // Both pull-to-refresh and load-more are turned off, so reloads happen only through
        // refreshTypeStatus and exchangeSuccess.
        mRefresh.setEnableLoadMore(false)
        mRefresh.setEnableRefresh(false)

        // Starts the first list request for the initial mode.
        refreshTypeStatus()

        if (!TextUtils.isEmpty(Constant.mHeadImgUrl)) {
            GlideUtils.loadImg(mContext, mUserImg, Constant.mHeadImgUrl, R.drawable.default_head)
        } else {
            mUserImg.setImageResource(R.drawable.default_head)
        }
    }

    override fun getDjqYuESuccess(list: ArrayList<DjqYuEBean.Item>) {
        // The incoming list replaces the old contents rather than being added to them.
        mListUse.clear()
        if (list.size > 0) {
            mListUse.addAll(list)
        }

        if (mListUse.size > 0) {
            showNoData(false)
        } else {
            showNoData(true)
        }
        // Without this notify the adapter would not redraw after mListUse changes.
        mAdapter!!.notifyDataSetChanged()
    }

    override fun getCoinMoneySuccess(money: Float) {
        mCoinMoney = money
        mMoneyTxt.text = money.toString()
    }

    override fun exchangeSuccess() {
        // Reloads the balance and the list for the current mode after a completed exchange.
        mPresenter!!.getCoinMoney()
        refreshTypeStatus()

        if (mDialog != null && mDialog!!.dialog!!.isShowing) {
            mDialog!!.dismiss()
        }

        val busBean = BusBean()
        busBean.setTag(RxBus.PTB_REFRESH)
        RxBus.getInstance().post(busBean)
    }

    private fun showNoData(isNoData: Boolean) {
        // The ViewStub is only found on the first call, because inflating replaces it in the
        // layout; later lookups return null and the safe call skips them.
        mView!!.findViewById<ViewStub>(R.id.viewstub)?.inflate()

        // The empty-state layout is looked up once and then cached for later calls.
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        }

        if (isNoData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        }
    }

    private fun refreshTypeStatus() {
        // Clears the shared list without notifying the adapter; the new rows appear when
        // getDjqYuESuccess calls notifyDataSetChanged.
        mListUse.clear()
        mAdapter?.setType(mType)
        if (mType == 0) {
            mBtnName.text = "券换积分"
            mTopTitle.text = "券换积分"
            mPresenter?.getDjqGameList()
        } else {
            mBtnName.text = "积分换券"
            mTopTitle.text = "积分换券"
            mPresenter?.getAllGameList()
        }
    }

    /**
     * Builds a fresh dialog on each tap, replacing mDialog, which exchangeSuccess later dismisses.
     */
    fun showDialog(money: Float, gid: String) {
        mDialog = ExchangeCoinDialog()
        mDialog!!.setLister(object : ExchangeCoinDialog.Lister {
            override fun exchange(type: Int, money: String, gid: String) {
                // The type passed back by the dialog picks the call: 0 trades vouchers for points,
                // and any other value trades points for vouchers.
                if (type == 0) {
                    mPresenter!!.djqExchangeCoin(money, gid)
                } else {
                    mPresenter!!.coinExchangeDjq(money, gid)
                }
            }
        })
        // The bundle carries the amount, the current mode and the item id, so the dialog can pass
        // type, money and gid back through the listener.
        val bundle = ExchangeCoinDialog.getBundle(money, mType, gid)
        mDialog?.arguments = bundle

        if (!mDialog!!.isAdded) {
            mDialog!!.show(mActivity!!.supportFragmentManager, "ExchangeCoinDialog")
        }
    }

    @OnClick(R.id.top_return, R.id.btn_bottom, R.id.top_right_img)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.top_right_img -> {
                showQuestionDialog()
            }
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.btn_bottom -> {
                // Flips the mode between 0 and 1, then reloads the labels and the list for the new
                // mode.
                mType = if (mType == 0) {
                    1
                } else {
                    0
                }
                refreshTypeStatus()
            }
        }
    }

    fun showQuestionDialog() {
        mQuestionDialog = ShopQuestionDialog()
        if (!mQuestionDialog!!.isAdded) {
            mQuestionDialog!!.show(mActivity!!.supportFragmentManager, "ShopQuestionDialog")
        }
    }
}

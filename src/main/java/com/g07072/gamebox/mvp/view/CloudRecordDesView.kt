/*
 * Fills a detail screen for one cloud-record purchase from the item passed to the constructor. The
 * text views are bound by id and filled once in initData, and clicks and the presenter are
 * ignored. Name and count are joined to an empty string so that non-string values become text. The
 * amount gets a yuan sign in front. The expiry and payment times go through
 * CommonUtils.getDateToStringTime1 before display.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.util.CommonUtils

class CloudRecordDesView(context: Context, val mBean: CloudRecordBean.Item) : BaseKotView(context) {

    @BindView(R.id.name_txt)
    lateinit var mNameTxt : TextView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt : TextView

    @BindView(R.id.txt_1_2)
    lateinit var mNumTxt : TextView

    @BindView(R.id.txt_2_2)
    lateinit var mPayWayTxt : TextView

    @BindView(R.id.txt_3_2)
    lateinit var mBuyNewTxt : TextView

    @BindView(R.id.txt_4_2)
    lateinit var mTimeUserTxt : TextView

    @BindView(R.id.txt_5_2)
    lateinit var mOrderTxt : TextView

    @BindView(R.id.txt_6_2)
    lateinit var mBuyTimeTxt : TextView

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {

    }

    override fun viewClick(view: View?) {
    }

    override fun initData() {
        if(mBean != null){
            mNameTxt.setText(""+mBean.productname)
            mMoneyTxt.setText("￥"+mBean.pay_money)
            mNumTxt.setText(""+mBean.num)
            mPayWayTxt.setText(mBean.paytype)
            // A null is_new leaves the purchase-type view untouched. The value "1" shows the
            // new-purchase label, and any other value shows the renewal label.
            mBean.is_new?.let {
                if(it.equals("1")){
                    mBuyNewTxt.setText("新购")
                }else{
                    mBuyNewTxt.setText("续费")
                }
            }
            mTimeUserTxt.setText(CommonUtils.getDateToStringTime1(mBean.expiry_time))
            mOrderTxt.setText(mBean.orderid)
            mBuyTimeTxt.setText(CommonUtils.getDateToStringTime1(mBean.pay_time))
        }
    }
}

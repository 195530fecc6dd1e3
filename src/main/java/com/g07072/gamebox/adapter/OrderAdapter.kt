/*
 * Binds order entries into item_order rows showing image, price, quantity, total, name, spec text,
 * an optional action button and the pay time. A card code shows the code with a copy button. A
 * tracking number shows a logistics button whose tap is passed to the adapter's child click. With
 * neither, both views are hidden.
 */
package com.g07072.gamebox.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.OrderBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class OrderAdapter(val list: ArrayList<OrderBean.Item>) : BaseQuickAdapter<OrderBean.Item, BaseViewHolder>(R.layout.item_order, list){
	override fun convert(holder: BaseViewHolder, item: OrderBean.Item) {
		val img = holder.getView<BaseImageView>(R.id.img)
		val moneyTxt = holder.getView<TextView>(R.id.money_txt)
		val numTxt = holder.getView<TextView>(R.id.num_txt)
		val moneyBottomTxt = holder.getView<TextView>(R.id.money_bottom_txt)
		val nameTxt = holder.getView<TextView>(R.id.name_txt)
		val desTxt = holder.getView<TextView>(R.id.des_txt)
		val logisticsTxt = holder.getView<TextView>(R.id.logistics_txt)
		val timeTxt = holder.getView<TextView>(R.id.time_txt)
		val cardIdTxt = holder.getView<TextView>(R.id.card_id_txt)
		GlideUtils.loadImg(context, img, item.image, R.drawable.default_img)
		moneyTxt.text = item.price
		numTxt.text = "X "+item.num
		moneyBottomTxt.text = item.total_price.toString()
		nameTxt.text = item.name
		desTxt.text = item.suk
		// If both values are empty, the button and the card text are hidden. When both are
		// present, the product value wins over the tracking number.
		if (item.tracking_number.isNullOrEmpty() && item.product.isNullOrEmpty()) {
			logisticsTxt.visibility = View.GONE
			cardIdTxt.visibility = View.GONE
		} else {
			if (!item.product.isNullOrEmpty()) {
				cardIdTxt.text = item.product
				logisticsTxt.visibility = View.VISIBLE
				cardIdTxt.visibility = View.VISIBLE
				logisticsTxt.text = "复制卡号"
				logisticsTxt.setOnClickListener(object : View.OnClickListener {
					override fun onClick(v: View?) {
						CommonUtils.copyContent(item.product)
					}
				})
			} else if (!item.tracking_number.isNullOrEmpty()) {
				// The position passed to the child click subtracts headerLayoutCount, so listeners
				// get an index into the data list.
				logisticsTxt.visibility = View.VISIBLE
				cardIdTxt.visibility = View.GONE
				logisticsTxt.text = "查看物流"
				// A recycled card row leaves its copy listener here, so the tap goes back to the child click.
				logisticsTxt.setOnClickListener { setOnItemChildClick(it, holder.adapterPosition - headerLayoutCount) }
			} else {
				logisticsTxt.visibility = View.GONE
				cardIdTxt.visibility = View.GONE
			}
		}
		// The pay time is hidden when it is missing or formats to empty text. Otherwise it is
		// shown, and the view is made visible again because a recycled row may have hidden it.
		if (item.pay_time == null || CommonUtils.getDateToStringTime(item.pay_time!!).isNullOrEmpty()){
			timeTxt.visibility = View.GONE
		}else{
			timeTxt.text = ""+CommonUtils.getDateToStringTime(item.pay_time!!)
			timeTxt.visibility = View.VISIBLE
		}
	}
}

/*
 * Binds each feed entry into an item_myfeed row with its time, title, body, status line, an
 * optional selection marker and a thumbnail block chosen by image count. A shared edit flag
 * decides whether rows show the selection icon, which comes from the bean's select field.
 * setEditStatus changes the flag and redraws every row. Tapping a thumbnail opens
 * ImagePreviewActivity at that image's index.
 */
package com.g07072.gamebox.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.MyFeedBean
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView

/**
 * The list passed in is both the adapter's data and what convert reads, by absolute adapter
 * position, to get the entry it binds.
 */
class MyFeedAdapter(val list: ArrayList<MyFeedBean.Bean>) : BaseQuickAdapter<MyFeedBean.Bean, BaseViewHolder>(R.layout.item_myfeed, list) {

	/**
	 * Read on every bind, so change it through setEditStatus, which also refreshes rows already on
	 * screen.
	 */
	var mEdit = false

	fun setEditStatus(edit: Boolean) {
		mEdit = edit
		notifyDataSetChanged()
	}

	override fun convert(holder: BaseViewHolder, item: MyFeedBean.Bean) {
		val bean = list[holder.absoluteAdapterPosition]
		val selectImg = holder.getView<ImageView>(R.id.select_img)
		val timeTxt = holder.getView<TextView>(R.id.time_txt)
		val contentTxt = holder.getView<TextView>(R.id.content_txt)
		val desTxt = holder.getView<TextView>(R.id.des_txt)
		val statusTxt = holder.getView<TextView>(R.id.status_txt)
		val imgFram = holder.getView<FrameLayout>(R.id.img_fram)
		val oneImg = holder.getView<BaseImageView>(R.id.one_img)
		val twoImg = holder.getView<ShadeImageView>(R.id.two_img)
		val threeImg = holder.getView<ShadeImageView>(R.id.three_img)
		val twoImgLin = holder.getView<LinearLayout>(R.id.two_img_lin)
		val threeImgLin = holder.getView<LinearLayout>(R.id.three_img_lin)
		val threeImg1 = holder.getView<ShadeImageView>(R.id.three_img_1)
		val threeImg2 = holder.getView<ShadeImageView>(R.id.three_img_2)
		val threeImg3 = holder.getView<ShadeImageView>(R.id.three_img_3)
		val threeMoreView = holder.getView<View>(R.id.three_more_view)
		val threeMoreText = holder.getView<TextView>(R.id.three_more_text)
		val gfTxt = holder.getView<TextView>(R.id.gf_txt)
		// Every optional block is hidden first because rows are recycled: a holder last bound to
		// an entry with images or a remark would otherwise keep showing them.
		imgFram.visibility = View.GONE
		twoImgLin.visibility = View.GONE
		threeImgLin.visibility = View.GONE
		oneImg.visibility = View.GONE
		gfTxt.visibility = View.GONE
		if (mEdit) {
			selectImg.visibility = View.VISIBLE
			if (bean.select) {
				selectImg.setImageResource(R.drawable.icon_oval_yes)
			} else {
				selectImg.setImageResource(R.drawable.icon_oval_no)
			}
		} else {
			selectImg.visibility = View.GONE
		}
		if (bean != null) {
			timeTxt.text = CommonUtils.getTimeBefore(bean.create_time)
			contentTxt.text = ""+bean.title
			desTxt.text = ""+bean.content
			// A non-empty remark takes the status slot and also shows gfTxt; otherwise the examine
			// status is shown there.
			if (!TextUtils.isEmpty(bean.remark)){
				gfTxt.visibility = View.VISIBLE
				statusTxt.text = bean.remark
			}else{
				statusTxt.text = bean.examine_status
			}
			if (bean.image != null && bean.image!!.size > 0) {
				imgFram.visibility = View.VISIBLE
				if (bean.image!!.size == 1) {
					oneImg.visibility = View.VISIBLE
					val layoutParams = oneImg.layoutParams as FrameLayout.LayoutParams
					// The square side is a third of the screen width less 90dp. For example, on a
					// 1080px screen where 90dp is 270px, the side is (1080 - 270) / 3 = 270px.
					layoutParams.height = (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 90f)) / 3
					layoutParams.width = layoutParams.height
					oneImg.setCircle(false).setOtherType(null).setOval(false).setCornerType(BaseImageView.CornerType.ALL).reDraw()
					GlideUtils.loadImg(context, oneImg, bean.image!![0], R.drawable.default_img)
					// The preview gets a one-element list, so it shows only this image.
					oneImg.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							val img1 = ArrayList<String>()
							img1.add(bean.image!![0])
							ImagePreviewActivity.startSelf(context, img1, 0)
						}
					})
				} else if (bean.image!!.size == 2) {
					twoImgLin.visibility = View.VISIBLE
					val i = (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 90f)) / 3
					// The row is one thumbnail tall and as wide as the screen less 82dp. With the
					// same numbers (82dp is 246px), that is 834px by 270px.
					twoImgLin.layoutParams = FrameLayout.LayoutParams(CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 82f), i)
					GlideUtils.loadImg(context, twoImg, bean.image!![0], R.drawable.default_img)
					GlideUtils.loadImg(context, threeImg, bean.image!![1], R.drawable.default_img)
					// Both thumbnails share this two-element list; the index passed decides which
					// image the preview opens on.
					val img1 = ArrayList<String>()
					img1.add(bean.image!![0])
					img1.add(bean.image!![1])
					twoImg.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							ImagePreviewActivity.startSelf(context, img1, 0)
						}
					})
					threeImg.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							ImagePreviewActivity.startSelf(context, img1, 1)
						}
					})
				} else if (bean.image!!.size >= 3) {
					// Only the first three images get thumbnails, but each tap passes the full
					// image list, so the preview can reach the hidden ones too.
					threeImgLin.visibility = View.VISIBLE
					val i = (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 90f)) / 3
					threeImgLin.layoutParams = FrameLayout.LayoutParams(CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 82f), i)
					// Exactly three hides the overlay. This has to be set explicitly because a
					// recycled row may still show it.
					if (bean.image!!.size == 3) {
						threeMoreView.visibility = View.GONE
						threeMoreText.visibility = View.GONE
					} else {
						// The overlay shows how many images are hidden; for example, five images
						// gives "+2".
						threeMoreView.visibility = View.VISIBLE
						threeMoreText.visibility = View.VISIBLE
						threeMoreText.text = "+"+(bean.image!!.size - 3)
					}
					GlideUtils.loadImg(context, threeImg1, bean.image!![0], R.drawable.default_img)
					GlideUtils.loadImg(context, threeImg2, bean.image!![1], R.drawable.default_img)
					GlideUtils.loadImg(context, threeImg3, bean.image!![2], R.drawable.default_img)
					threeImg1.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							ImagePreviewActivity.startSelf(context, bean.image!!, 0)
						}
					})
					threeImg2.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							ImagePreviewActivity.startSelf(context, bean.image!!, 1)
						}
					})
					threeImg3.setOnClickListener(object : View.OnClickListener {
						override fun onClick(v: View?) {
							ImagePreviewActivity.startSelf(context, bean.image!!, 2)
						}
					})
				}
			}
		} else {
			timeTxt.text = ""
			contentTxt.text = ""
			desTxt.text = ""
			statusTxt.text = ""
		}
	}
}

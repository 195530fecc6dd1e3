/*
 * Binds each post to a full-row SmallVideoView showing author, text, like count and comment count,
 * and links a bottom SeekBar to the player. Binding queues the post's video URL with
 * PreloadManager under its adapter position. Detaching a row removes that task, so preloading
 * follows the rows that are currently attached. The row root carries its holder as a tag, for code
 * that starts from the view.
 */
package com.g07072.gamebox.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.cache.PreloadManager
import com.g07072.gamebox.weight.SmallVideoView
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView

class SmallVideoAdapter(val list: ArrayList<CircleListBean.Item>) :
    BaseQuickAdapter<CircleListBean.Item, BaseViewHolder>(R.layout.item_small_video, list) {

    override fun convert(holder: BaseViewHolder, item: CircleListBean.Item) {
        val position = holder.absoluteAdapterPosition
        // Data is read from list by the holder's absolute position instead of from the item
        // argument.
        val data = list[position]
        //自定义控制器
        val mVideoView = holder.getView<SmallVideoView>(R.id.small_video_view);
        val outCons = holder.getView<ConstraintLayout>(R.id.out_cons)
        val bottomProgress = holder.getView<SeekBar>(R.id.bottom_progress)
        val headImg = mVideoView.findViewById<ShadeImageView>(R.id.head_img)
        val nameTxt =  mVideoView.findViewById<TextView>(R.id.name_txt)
        val contentTxt = mVideoView.findViewById<TextView>(R.id.content_txt)
        val userFlagImg = mVideoView.findViewById<ImageView>(R.id.user_flag_img)
        val zanImg = mVideoView.findViewById<ImageView>(R.id.zan_img)
        val zanTxt = mVideoView.findViewById<TextView>(R.id.zan_txt)
        val commentTxt = mVideoView.findViewById<TextView>(R.id.comment_txt)
        // The player receives the seek bar so it can drive it, and the listener below sends user
        // drags back to the player.
        mVideoView.mSeekBar = bottomProgress
        outCons.tag = holder
        // A post without a video is preloaded under an empty URL.
        val videoURL: String = data.video?.url ?: ""
        PreloadManager.getInstance(context)
            .addPreloadTask(videoURL, holder.absoluteAdapterPosition)
        // The avatar is clipped with a 35 dp radius and drawn with a 0.5 dp white border. A
        // missing avatar loads the local default image with the same border.
        headImg.setRadius(CommonUtils.dip2px(context,35f))
        if (data.avatar.isNullOrEmpty()){
            GlideUtils.loadBorderImgLocal(context,headImg,R.drawable.default_img,R.drawable.default_img,CommonUtils.dip2px(context,0.5f),CommonUtils.getColor(R.color.colorWhite))
        } else {
            GlideUtils.loadBorderImg(context,headImg,data.avatar,R.drawable.default_img,CommonUtils.dip2px(context,0.5f),CommonUtils.getColor(R.color.colorWhite))
        }
        // A null nickname gives just "@", while a nickname of "abc" gives "@abc".
        if (data.nicename.isNullOrEmpty()){
            nameTxt.text = "@"
        } else {
            nameTxt.text = "@" + data.nicename
        }
        if (data.content.isNullOrEmpty()){
            contentTxt.text = ""
        } else {
            contentTxt.text = data.content
        }
        if (data.vip == 1){
            userFlagImg.visibility = View.VISIBLE
        } else {
            userFlagImg.visibility = View.GONE
        }
        // When is_good is 1, the like icon gets the first tint and the description "yes". Any
        // other value gives the second tint and "no", so the view also records its own like state
        // as text.
        if (data.is_good == 1) {
            zanImg.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF3B30"));
            zanImg.contentDescription = "yes";
        } else {
            zanImg.imageTintList = ColorStateList.valueOf(Color.parseColor("#d7d7d7"))
            zanImg.contentDescription = "no";
        }
        zanTxt.text = data.good.toString();
        commentTxt.text = data.comment_count.toString();

        // Each bind replaces the previous listener, so a recycled seek bar only reports to this
        // row's player.
        bottomProgress.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mVideoView.onProgressChanged(seekBar,progress,fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mVideoView.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mVideoView.onStopTrackingTouch(seekBar)
            }

        })
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.absoluteAdapterPosition
        // After a removal the position can be -1 or past the end of the list. getOrNull then
        // yields null, and the method returns without touching the preloader.
        val data = list.getOrNull(position) ?: return
        val videoURL: String = data.video?.url ?: ""
        PreloadManager.getInstance(holder.itemView.context).removePreloadTask(videoURL)
    }

}

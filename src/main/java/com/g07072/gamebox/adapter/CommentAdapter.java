/*
 * Fills one item_video_comment row per VideoCommentBean.Iteam: avatar, nickname, formatted
 * creation time, content, the like count with its liked styling, and a VIP badge chosen from the
 * member level string. The Context passed to the constructor is used only for the avatar image
 * load, while the rounding radius uses the adapter's own getContext(). Every branch writes each
 * view, so a recycled row carries nothing over from an earlier item.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<VideoCommentBean.Iteam, BaseViewHolder>{
    private Context mContext;
    public CommentAdapter(Context context, @Nullable ArrayList<VideoCommentBean.Iteam> data) {
        super(R.layout.item_video_comment, data);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VideoCommentBean.Iteam item) {
        SynthesizedImageView imageView = helper.getView(R.id.head);
        // The head image is rounded with a radius of 80dp converted to pixels, recomputed on every
        // bind.
        imageView.setRadius(CommonUtils.dip2px(getContext(), 80));
        TextView nameTxt = helper.getView(R.id.nick_name);
        ImageView vipImg = helper.getView(R.id.vip_img);
        TextView timeTxt = helper.getView(R.id.time);
        ImageView zanImg = helper.getView(R.id.zan_img);
        TextView commNumTxt = helper.getView(R.id.zan_txt);
        TextView contentTxt = helper.getView(R.id.comtent);
        if (item != null){
            // Is_likes equal to 1 shows the filled icon and red count text; any other value,
            // including 0, shows the empty icon and the color_select_6 text color.
            if (item.getIs_likes() == 1){// 点赞
                zanImg.setImageResource(R.drawable.icon_like_in_yes);
                commNumTxt.setTextColor(Color.parseColor("#E1453C"));
            } else {
                zanImg.setImageResource(R.drawable.icon_like_in_no);
                commNumTxt.setTextColor(CommonUtils.getColor(R.color.color_select_6));
            }
            commNumTxt.setText(item.getGood() == null ? "" : item.getGood());
            GlideUtils.loadImg(mContext, imageView, item.getAvatar() == null ? "" : item.getAvatar(), R.drawable.default_head);
            nameTxt.setText(item.getUser_nicename() == null ? "" : item.getUser_nicename());
            // The time conversion runs twice, once for the null check and once for the text that
            // is shown.
            timeTxt.setText(CommonUtils.getDateToStringTime(item.getCreatetime()) == null ? "" : CommonUtils.getDateToStringTime(item.getCreatetime()));
            contentTxt.setText(item.getContent() != null ? item.getContent() : "");
            // An empty or null level hides the badge; levels "0" to "5" map in order to wan_vip_1
            // through wan_vip_6, so "2" shows wan_vip_3, and any other string also hides it.
            if (!TextUtils.isEmpty(item.getSupermemberlevel())){// VIP
                vipImg.setVisibility(View.VISIBLE);
                switch (item.getSupermemberlevel()){
                    case "0":
                        vipImg.setImageResource(R.mipmap.wan_vip_1);
                        break;
                    case "1":
                        vipImg.setImageResource(R.mipmap.wan_vip_2);
                        break;
                    case "2":
                        vipImg.setImageResource(R.mipmap.wan_vip_3);
                        break;
                    case "3":
                        vipImg.setImageResource(R.mipmap.wan_vip_4);
                        break;
                    case "4":
                        vipImg.setImageResource(R.mipmap.wan_vip_5);
                        break;
                    case "5":
                        vipImg.setImageResource(R.mipmap.wan_vip_6);
                        break;
                    default:
                        vipImg.setVisibility(View.GONE);
                        break;
                }
            } else {
                vipImg.setVisibility(View.GONE);
            }
        } else {
            imageView.setImageResource(R.mipmap.wancms_box_icon);
            nameTxt.setText("");
            timeTxt.setText("");
            contentTxt.setText("");
            commNumTxt.setText("0");
            vipImg.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds rows of a game's discussion list. Each CommentsResult.CBean.ListsBean fills an avatar, a
 * name, a friendly time, the comment text, a level badge and a like control. The game id and the
 * ZanLister given to the constructor are shared by every row. Tapping the like icon passes that
 * id, the comment's id and the row's own icon and count views to the listener, so the listener can
 * update them directly. A null item resets the row to blank text and the default avatar.
 */
package com.g07072.gamebox.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {
    /**
     * Called on each like tap; the click handler invokes it directly, so a listener must be
     * supplied whenever rows can be tapped.
     */
    private DiscussAdapter.ZanLister mZanLister;
    /**
     * Game id sent with every like callback; it is the same for all rows.
     */
    private String mGid;


    public DiscussAdapter(int layoutResId,  List<CommentsResult.CBean.ListsBean> data,String gid,DiscussAdapter.ZanLister zanLister) {
        super(layoutResId, data);
        this.mZanLister = zanLister;
        this.mGid = gid;
    }


    @Override
    protected void convert(BaseViewHolder helper, final CommentsResult.CBean.ListsBean item) {
        SimpleDraweeView headIcon = helper.getView(R.id.icon_head);
        TextView name = helper.getView(R.id.name);
        ImageView level = helper.getView(R.id.level);
        TextView time = helper.getView(R.id.time);
        TextView content = helper.getView(R.id.content);
        ImageView zan_img = helper.getView(R.id.zan_img);
        TextView zan_num = helper.getView(R.id.zan_num);
        if(item!=null){
            // The listener is set again on each bind, replacing the one left by whatever item the
            // recycled row showed before, so a tap always reports the current item's id.
            zan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mZanLister.zan(mGid,item.getId(),zan_img,zan_num);
                }
            });

            // An empty or null avatar URL falls back to the bundled default head image.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                headIcon.setImageURI(Uri.parse(item.getAvatar()));
            } else {
                headIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.default_head));
            }

            // Only the exact value "1" marks the comment as liked and disables the icon. Any other
            // value, including empty or null, shows the unliked image and re-enables clicks, which
            // a recycled row may need.
            String good = item.getIsgood();
            if (!TextUtils.isEmpty(good)) {
                if (good.equals("1")) {
                    zan_img.setClickable(false);
                    zan_img.setEnabled(false);
                    zan_img.setImageResource(R.mipmap.icon_zan_yes);
                } else {
                    zan_img.setClickable(true);
                    zan_img.setEnabled(true);
                    zan_img.setImageResource(R.mipmap.icon_zan_no);
                }
            } else {
                zan_img.setClickable(true);
                zan_img.setEnabled(true);
                zan_img.setImageResource(R.mipmap.icon_zan_no);
            }
            // An empty or null count shows "0" rather than blank text.
            zan_num.setText(TextUtils.isEmpty(item.getGood()) ? "0" : item.getGood());
            name.setText(item.getFull_name());
            String mytime = CommonUtils.getFriendlyTime(item.getCreatetime());
            time.setText(TextUtils.isEmpty(mytime) ? "" : mytime);
            content.setText(item.getContent() != null ? item.getContent() : "");
            // The badge is made visible first because a recycled row may have been hidden by the
            // default branch. Levels "0" to "5" map one step up to wan_vip_1 to wan_vip_6, so "2"
            // shows wan_vip_3; any other value hides the badge.
            level.setVisibility(View.VISIBLE);
            switch (item.getSupermemberlevel()) {
                case "0":
                    level.setImageResource(R.mipmap.wan_vip_1);
                    break;
                case "1":
                    level.setImageResource(R.mipmap.wan_vip_2);
                    break;
                case "2":
                    level.setImageResource(R.mipmap.wan_vip_3);
                    break;
                case "3":
                    level.setImageResource(R.mipmap.wan_vip_4);
                    break;
                case "4":
                    level.setImageResource(R.mipmap.wan_vip_5);
                    break;
                case "5":
                    level.setImageResource(R.mipmap.wan_vip_6);
                    break;
                default:
                    level.setVisibility(View.GONE);
                    break;
            }
        }else{
            // Clears the fields so a recycled row shows nothing from its previous item; the like
            // icon and count are left as they were.
            headIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.default_head));
            name.setText("");
            content.setText("");
            time.setText("");
            level.setVisibility(View.GONE);
        }
    }


    public interface ZanLister {
        void zan(String gid, String id, ImageView imageView, TextView textView);
    }
}

/*
 * Binds game-detail comment rows: name, content and time, a VIP level icon chosen from
 * supermemberlevel, the avatar, a super-member badge, praise and reply counts, and a coin reward
 * label shown only when coins are set. Tapping the like icon starts an AsyncTask that sends the
 * adapter's game id and the comment id through GetDataImpl.likeCommentUrl off the main thread,
 * then shows a toast with the result on the main thread. LoadMoreModule gives the adapter the list
 * library's load-more support.
 */
package com.g07072.gamebox.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.domain.WriteCommentResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.Util;

import java.util.List;

public class GameDetailsCommentsAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> implements LoadMoreModule  {

    /**
     * Game id set once in the constructor and sent with every like request from every row.
     */
    private String gid;

    public GameDetailsCommentsAdapter(int layoutResId, List<CommentsResult.CBean.ListsBean> data, String gid) {
        super(layoutResId, data);
        this.gid = gid;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentsResult.CBean.ListsBean item) {

        holder.setText(R.id.rv_comments_tv_username, item.getFull_name());
        //评论内容
        holder.setText(R.id.rv_comments_tv_comments, item.getContent());
        // 评论时长
        holder.setText(R.id.rv_comments_tv_time, item.getCreatetime());

        // Level strings "0" to "5" map to icons wan_vip_1 to wan_vip_6, so level n shows icon n +
        // 1. Any other value hides the icon, and setVisible(false) makes it INVISIBLE so it keeps
        // its space. A switch on a null String throws, so the level must be non-null.
        switch (item.getSupermemberlevel()){
            case "0":
                holder.setImageResource(R.id.vip_img,R.mipmap.wan_vip_1);
                break;
            case "1":
                holder.setImageResource(R.id.vip_img,R.mipmap.wan_vip_2);
                break;
            case "2":
                holder.setImageResource(R.id.vip_img,R.mipmap.wan_vip_3);
                break;
            case "3":
                holder.setImageResource(R.id.vip_img,R.mipmap.wan_vip_4);
                break;
            case "4":
                holder.setImageResource(R.id.vip_img,R.mipmap.wan_vip_5);
                break;
            case "5":
                holder.setImageResource(R.id.vip_img,R.mipmap.wan_vip_6);
                break;
            default:
                holder.setVisible(R.id.vip_img,false);
                break;
        }

        SimpleDraweeView sd_userIcon = holder.getView(R.id.rv_comments_iv_usericon);
        //显示用户图标资源
        GlideUtils.loadImg(getContext(), sd_userIcon, item.getAvatar(), 0);
        ImageView iv_vip = holder.getView(R.id.rv_comments_iv_vip);
        // Only the exact string "1" shows the super-member badge; otherwise it is INVISIBLE, which
        // keeps the row layout from shifting.
        if ("1".equals(item.getSuperX())) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.INVISIBLE);
        }
        //赞赏
        holder.setText(R.id.rv_comments_tv_praise, item.getGood());
        holder.setText(R.id.rv_comments_tv_comments_count, item.getNumber_reply());

        TextView rv_comments_tv_reward = holder.getView(R.id.rv_comments_tv_reward);
        TextView rv_comments_tv_coin = holder.getView(R.id.rv_comments_tv_coin);
        // The reward label and coin amount show only when the coin is set and not "0".
        if (item.getCoin() != null && !"0".equals(item.getCoin())) {
            rv_comments_tv_coin.setText(item.getCoin());
            rv_comments_tv_reward.setVisibility(View.VISIBLE);
            rv_comments_tv_coin.setVisibility(View.VISIBLE);

        } else {
            rv_comments_tv_coin.setVisibility(View.GONE);
            rv_comments_tv_reward.setVisibility(View.GONE);
        }

        ImageView iv_like = holder.getView(R.id.rv_comments_iv_like);
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doInBackground runs the network request on a worker thread so the click never
                // blocks the UI.
                new AsyncTask<Void, Void, WriteCommentResult>() {
                    @Override
                    protected WriteCommentResult doInBackground(Void... params) {
                        return GetDataImpl
                                .getInstance(getContext())
                                .likeCommentUrl(gid, item.getId());
                    }

                    @Override
                    protected void onPostExecute(WriteCommentResult result) {
                        super.onPostExecute(result);
                        // onPostExecute runs on the main thread, so the result text from getB()
                        // can be shown as a toast here.
                        Util.toast(getContext(), result.getB());
                    }
                }.execute();
            }
        });
    }
}

/*
 * Binds a user's posts into feed cards. A card can show an avatar, name, role badge and play time,
 * an optional title and body with a show-all marker, an image grid or a video cover, like and
 * comment counts, a game name and an admin reply. convert first resets every optional view, then
 * shows only what the item's data calls for, so a recycled card never keeps parts of the previous
 * post. Grid and video sizes come from widths computed once in the constructor. Each item caches
 * whether its body text overflows, so that measurement runs once per item.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.ArrayList;

/**
 * 用户的帖子
 *
 */
public class UserCircleAdapter extends BaseQuickAdapter<CircleListBean.Item, BaseViewHolder> {

    /**
     * Used to load images and to launch ImagePreviewActivity. It is also the source of the screen
     * width used in the constructor.
     */
    private Context mContext;
    /**
     * Each cell's side length, in pixels. mPartWith is for two images (screen width minus 44dp,
     * halved) and mItemWith is for three (screen width minus 48dp, divided by 3). mVideoWith is
     * the video frame width (screen width minus 80dp). For example, a 1080px screen at 3x density
     * gives 474, 312 and 840.
     */
    private int mPartWith, mItemWith, mVideoWith;

    public UserCircleAdapter(Context context, ArrayList<CircleListBean.Item> data) {
        super(R.layout.item_game_infos, data);
        mContext = context;
        mPartWith = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 44)) / 2;
        mItemWith = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 48)) / 3;
        mVideoWith = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleListBean.Item item) {
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

        TextView title_tj = holder.findView(R.id.title_tj);
        BaseImageView head_img = holder.findView(R.id.head_img);
        TextView user_name_txt = holder.findView(R.id.user_name_txt);
        ImageView user_flag_img = holder.findView(R.id.user_flag_img);
        TextView user_flag_txt = holder.findView(R.id.user_flag_txt);
        TextView user_game_time = holder.findView(R.id.user_game_time);

        TextView title_txt = holder.findView(R.id.title_txt);
        TextView content_txt = holder.findView(R.id.content_txt);

        FrameLayout img_fram = holder.findView(R.id.img_fram);

        LinearLayout two_img_lin = holder.findView(R.id.two_img_lin);
        BaseImageView one_img = holder.findView(R.id.one_img);
        ShadeImageView two_img = holder.findView(R.id.two_img);
        ShadeImageView three_img = holder.findView(R.id.three_img);

        ImageView thumb = holder.findView(R.id.thumb);
        FrameLayout play_fram = holder.findView(R.id.play_fram);

        TextView all_txt = holder.findView(R.id.all_txt);

        LinearLayout three_img_lin = holder.findView(R.id.three_img_lin);
        ShadeImageView three_img_1 = holder.findView(R.id.three_img_1);
        ShadeImageView three_img_2 = holder.findView(R.id.three_img_2);
        ShadeImageView three_img_3 = holder.findView(R.id.three_img_3);
        View three_more_view = holder.findView(R.id.three_more_view);
        TextView three_more_text = holder.findView(R.id.three_more_text);

        TextView time_circle_txt = holder.findView(R.id.time_circle_txt);

        ImageView praise_img = holder.findView(R.id.praise_img);
        TextView praise_txt = holder.findView(R.id.praise_txt);
        TextView comment_txt = holder.findView(R.id.comment_txt);
        TextView game_txt = holder.findView(R.id.game_txt);

        LinearLayout more_tj_lin = holder.findView(R.id.more_tj_lin);
        View line_more = holder.findView(R.id.line_more);


        TextView gf_return_txt = holder.findView(R.id.gf_return_txt);
        FrameLayout gf_part = holder.findView(R.id.gf_part);

        View line_1 = holder.findView(R.id.line_1);
        View line_2 = holder.findView(R.id.line_2);

        // Every optional part starts hidden and divider line_1 starts visible, because holders are
        // reused and the branches below only ever make views visible.
        title_tj.setVisibility(View.GONE);
        user_flag_img.setVisibility(View.GONE);
        user_flag_txt.setVisibility(View.GONE);
        title_txt.setVisibility(View.GONE);
        content_txt.setVisibility(View.GONE);
        img_fram.setVisibility(View.GONE);
        two_img_lin.setVisibility(View.GONE);
        one_img.setVisibility(View.GONE);
        play_fram.setVisibility(View.GONE);
        all_txt.setVisibility(View.GONE);
        three_img_lin.setVisibility(View.GONE);
        more_tj_lin.setVisibility(View.GONE);
        line_more.setVisibility(View.GONE);
        gf_part.setVisibility(View.GONE);
        line_1.setVisibility(View.VISIBLE);
        line_2.setVisibility(View.GONE);


        // Writes the row's absolute adapter position onto the video frame as text, for example "4"
        // for the fifth card.
        play_fram.setContentDescription("" + absoluteAdapterPosition);

        game_txt.setVisibility(View.GONE);

        // Gives 6dp rounded corners to every multi-image cell. The single image view is not
        // included.
        int normalRadius = CommonUtils.dip2px(mContext, 6);
        two_img.setRadius(normalRadius);
        three_img.setRadius(normalRadius);
        three_img_1.setRadius(normalRadius);
        three_img_2.setRadius(normalRadius);
        three_img_3.setRadius(normalRadius);


        if (item != null) {
            // The admin reply section appears only when the reply is non-empty.
            if (!TextUtils.isEmpty(item.getAdmin_reply())) {
                gf_part.setVisibility(View.VISIBLE);
                gf_return_txt.setText(item.getAdmin_reply());
            }

            // The time text ends with a separator dot only when a game name follows it; without a
            // game name the time stands alone.
            String pointTxt = "";
            if (!TextUtils.isEmpty(item.getGamename())) {
                pointTxt = " \u00B7 ";
                game_txt.setText(item.getGamename());
                game_txt.setVisibility(View.VISIBLE);
            }
            time_circle_txt.setText(CommonUtils.getTimeBefore(item.getUpdata_time()) + pointTxt);

            // is_good of 1 means the viewer liked the post: the filled icon plus a highlight
            // color. Any other value uses the plain icon and grey text.
            if (item.getIs_good() == 1) {
                praise_img.setImageResource(R.drawable.gd_praise_yes);
                praise_txt.setTextColor(Color.parseColor("#FF3B30"));
            } else {
                praise_img.setImageResource(R.drawable.gd_praise_no);
                praise_txt.setTextColor(Color.parseColor("#999999"));
            }
            praise_txt.setText("" + item.getGood());
            // A null or empty comment count is shown as "0".
            comment_txt.setText(TextUtils.isEmpty(item.getComment_count()) ? "0" : item.getComment_count());

            GlideUtils.loadImg(mContext, head_img, item.getAvatar(), R.drawable.default_head);
            user_name_txt.setText(item.getNicename() == null ? "" : item.getNicename());


            // An identity of 1 or 2 selects the admin or member badge; other values leave the
            // badge hidden. showFlag records whether a badge is shown, which decides if the play
            // time gets a leading separator.
            boolean showFlag = false;
            if (item.getIdentity() == 1) {
                user_flag_img.setVisibility(View.VISIBLE);
                user_flag_txt.setVisibility(View.VISIBLE);
                user_flag_img.setImageResource(R.drawable.gd_flag_admin);
                user_flag_txt.setText("社区管理");
                showFlag = true;
            } else if (item.getIdentity() == 2) {
                user_flag_img.setVisibility(View.VISIBLE);
                user_flag_txt.setVisibility(View.VISIBLE);
                user_flag_img.setImageResource(R.drawable.gd_flag_vip);
                user_flag_txt.setText("会员");
                showFlag = true;
            }
            if (showFlag) {
                // For example, a total_time of 12 gives " · 游戏时长12小时" after a badge and "游戏时长12小时"
                // without one.
                user_game_time.setText(" \u00B7 游戏时长" + item.getTotal_time() + "小时");
            } else {
                user_game_time.setText("游戏时长" + item.getTotal_time() + "小时");
            }

            if (!TextUtils.isEmpty(item.getTitle())) {
                title_txt.setText("" + item.getTitle());
                title_txt.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(item.getContent())) {
                content_txt.setText("" + item.getContent());
                content_txt.setVisibility(View.VISIBLE);

                // Expand status has three states cached on the item: -1 means not yet measured, 1
                // means the text is truncated and 0 means it fits. Only a -1 item is measured.
                if (item.getExpandStatus() == -1) {
                    // Posted so it runs after the TextView is laid out, since getLayout can return
                    // null before layout. A positive ellipsis count on the last displayed line
                    // means the text was cut. In that case the show-all marker appears and 1 is
                    // stored, so later binds take the cached branches below without waiting for
                    // layout.
                    content_txt.post(() -> {
                        Layout layout = content_txt.getLayout();
                        int ellipsisCount = layout.getEllipsisCount(content_txt.getLineCount() - 1);
                        if (ellipsisCount > 0) {
                            item.setExpandStatus(1);
                            all_txt.setVisibility(View.VISIBLE);
                        } else {
                            item.setExpandStatus(0);
                            all_txt.setVisibility(View.GONE);
                        }
                    });

                } else if (item.getExpandStatus() == 1) {
                    all_txt.setVisibility(View.VISIBLE);
                } else {
                    all_txt.setVisibility(View.GONE);
                }

            }


            // The media frame becomes visible for any non-empty post type, even one that matches
            // neither branch below.
            if (!TextUtils.isEmpty(item.getPost_type())) {
                img_fram.setVisibility(View.VISIBLE);

                if (item.getPost_type().equals("image")) {
                    // A null or empty image list leaves the frame visible with all of its children
                    // hidden.
                    if (item.getImage() != null && item.getImage().size() > 0) {

                        // With one image, only the single view is used, and a tap opens the
                        // preview with a one-element list at index 0.
                        if (item.getImage().size() == 1) {
                            one_img.setVisibility(View.VISIBLE);
                            GlideUtils.loadImg(mContext, one_img, item.getImage().get(0), R.drawable.default_img);
                            one_img.setOnClickListener(v -> {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(item.getImage().get(0));
                                ImagePreviewActivity.startSelf(mContext, images, 0);
                            });

                        } else if (item.getImage().size() == 2) {
                            // Two images sit side by side in a row mPartWith tall, so each cell is
                            // close to square. Both taps open the same two-image list, at index 0
                            // or 1.
                            two_img_lin.setVisibility(View.VISIBLE);
                            two_img_lin.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPartWith));
                            GlideUtils.loadImg(mContext, two_img, item.getImage().get(0), R.drawable.default_img);
                            GlideUtils.loadImg(mContext, three_img, item.getImage().get(1), R.drawable.default_img);

                            ArrayList<String> images = new ArrayList<>();
                            images.add(item.getImage().get(0));
                            images.add(item.getImage().get(1));
                            two_img.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, images, 0));
                            three_img.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, images, 1));

                        } else if (item.getImage().size() >= 3) {
                            // With three or more images, only the first three are drawn, in a row
                            // mItemWith tall. The overlay counts the rest, so 5 images show "+2".
                            three_img_lin.setVisibility(View.VISIBLE);
                            three_img_lin.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemWith));

                            if (item.getImage().size() == 3) {
                                three_more_view.setVisibility(View.GONE);
                                three_more_text.setVisibility(View.GONE);
                            } else {
                                three_more_view.setVisibility(View.VISIBLE);
                                three_more_text.setVisibility(View.VISIBLE);
                                three_more_text.setText("+" + (item.getImage().size() - 3));
                            }
                            GlideUtils.loadImg(mContext, three_img_1, item.getImage().get(0), R.drawable.default_img);
                            GlideUtils.loadImg(mContext, three_img_2, item.getImage().get(1), R.drawable.default_img);
                            GlideUtils.loadImg(mContext, three_img_3, item.getImage().get(2), R.drawable.default_img);

                            // Here the preview receives the full image list, so from any of the
                            // three cells the user can page through every image, including the
                            // hidden ones.
                            three_img_1.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, item.getImage(), 0));
                            three_img_2.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, item.getImage(), 1));
                            three_img_3.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, item.getImage(), 2));
                        }
                    }
                } else if (item.getPost_type().equals("video") && item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getUrl())) {
                    // The video frame is mVideoWith wide and half as tall, a 2:1 box. It is shown
                    // only when the video and its URL are present, and only the cover image is
                    // loaded.
                    play_fram.setLayoutParams(new FrameLayout.LayoutParams(mVideoWith, mVideoWith / 2));
                    play_fram.setVisibility(View.VISIBLE);

                    initVideoPart(item.getVideo().getImage(), thumb);

                }
            }


        } else {
            // For a null item, only the avatar, name and time fields are cleared; everything else
            // stays in the hidden state set above.
            head_img.setImageResource(R.drawable.default_head);
            user_name_txt.setText("");

            user_game_time.setText("");
            time_circle_txt.setText("");
        }


    }

    /**
     * Loads the video cover into the thumbnail, using a landscape placeholder.
     */
    private void initVideoPart(String pic, ImageView thumb) {
        GlideUtils.loadImg(mContext, thumb, pic, R.drawable.default_img_heng);
    }


}

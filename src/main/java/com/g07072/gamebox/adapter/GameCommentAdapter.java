/*
 * Binds each comment item to a list row showing the avatar, nickname, poster and identity badges,
 * content, floor and relative time, praise state and counts, and up to three image thumbnails with
 * a "+N" overlay. Replies are nested under the comment by inflating one reply layout per reply
 * into a container. Every convert call first hides the optional views, because rows are recycled
 * and would otherwise keep the previous item's badges, images or text. Reply actions (praise, more
 * replies, tap, long press) are not handled here; they go to the BtnClickLister given to the
 * constructor, along with the views, ids and row position it needs. Praise state is stored as
 * "yes" or "no" in the praise icon's content description so a click handler can read it back from
 * the view.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleCommentBean;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.RoundBackgroundColorSpan;
import com.g07072.gamebox.weight.BaseImageView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.ArrayList;

public class GameCommentAdapter extends BaseQuickAdapter<CircleCommentBean.Item, BaseViewHolder> {

    private Context mContext;
    /**
     * Receives every reply interaction from the lambdas built in convert; it is called directly,
     * so it must be non-null by the time any reply is clicked.
     */
    private BtnClickLister mBtnClickLister;
    /**
     * Created once from the constructor's context and reused to inflate one reply view per reply
     * in every convert call.
     */
    private LayoutInflater mInflater;

    public GameCommentAdapter(Context mContext, ArrayList<CircleCommentBean.Item> data, BtnClickLister btn) {
        super(R.layout.item_game_comment, data);
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mBtnClickLister = btn;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommentBean.Item item) {

        // Captured as final so the reply lambdas can use it: it hides the top divider on the first
        // row and is passed to moreComment as the row position.
        final int i = helper.getAbsoluteAdapterPosition();

        View lineTop = helper.getView(R.id.line_top);
        ShadeImageView logo = helper.getView(R.id.head_img);
        TextView name = helper.getView(R.id.user_name_txt);
        TextView flagLand = helper.getView(R.id.flag_land);
        ImageView userFlagImg = helper.getView(R.id.user_flag_img);
        TextView userFlagTxt = helper.getView(R.id.user_flag_txt);
        TextView gameTimeTxt = helper.getView(R.id.user_game_time);
        TextView contentTxt = helper.getView(R.id.content_txt);
        TextView timeCircleTxt = helper.getView(R.id.time_circle_txt);
        ImageView praiseImg = helper.getView(R.id.praise_img);
        TextView praiseTxt = helper.getView(R.id.praise_txt);
        TextView commentTxt = helper.getView(R.id.comment_txt);
        FrameLayout imgFram = helper.getView(R.id.img_fram);
        BaseImageView oneImg = helper.getView(R.id.one_img);
        ShadeImageView twoImg1 = helper.getView(R.id.two_img);
        ShadeImageView twoImg2 = helper.getView(R.id.three_img);
        LinearLayout twoImgLin = helper.getView(R.id.two_img_lin);
        // Unlike getView, findView returns null when the id is missing, so the item layout must
        // contain these ids or the calls below throw.
        LinearLayout threeImgLin = helper.findView(R.id.three_img_lin);
        ShadeImageView threeImg1 = helper.findView(R.id.three_img_1);
        ShadeImageView threeImg2 = helper.findView(R.id.three_img_2);
        ShadeImageView threeImg3 = helper.findView(R.id.three_img_3);
        View threeMoreView = helper.findView(R.id.three_more_view);
        TextView threeMoreText = helper.findView(R.id.three_more_text);
        LinearLayout replyLins = helper.findView(R.id.reply_lin);

        logo.setRadius(CommonUtils.dip2px(mContext, 38f));
        // Reset every optional view to GONE; the branches below turn on only what the current item
        // needs, so a recycled row shows no leftovers.
        flagLand.setVisibility(View.GONE);
        userFlagImg.setVisibility(View.GONE);
        userFlagTxt.setVisibility(View.GONE);
        contentTxt.setVisibility(View.GONE);
        imgFram.setVisibility(View.GONE);
        twoImgLin.setVisibility(View.GONE);
        threeImgLin.setVisibility(View.GONE);
        oneImg.setVisibility(View.GONE);

        // The first row has no divider above it; every later row shows one.
        if (i == 0) {
            lineTop.setVisibility(View.GONE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
        }

        // A null item skips all of this and falls to the else branch at the end, which puts
        // default text and images in the main fields.
        if (item != null) {
            //显示发帖人头像
            GlideUtils.loadImg(mContext, logo, item.getAvatar(), R.drawable.default_head);
            //显示发帖人昵称
            name.setText(item.getNicename() == null ? "" : item.getNicename());

            //是不是楼主
            if (item.getLandlord() == 1) {
                flagLand.setVisibility(View.VISIBLE);
            }

            //内容
            if (!TextUtils.isEmpty(item.getContent())) {
                contentTxt.setText(item.getContent());
                contentTxt.setVisibility(View.VISIBLE);
            }

            //时间楼层
            String time_floor = item.getFloor();
            // A non-empty floor gets the "楼·" suffix: floor "3" gives "3楼·" followed by the
            // relative time, while an empty or null floor gives just the time.
            time_floor = TextUtils.isEmpty(time_floor) ? "" : time_floor + "楼·";
            timeCircleTxt.setText(time_floor + CommonUtils.getTimeBefore(item.getCreate_time()));

            //赞赏
            if (item.getIs_good() == 1) {
                // Same "yes"/"no" content-description scheme as the reply praise icons, where the
                // click handler reads the tag to decide whether to praise or cancel.
                praiseImg.setContentDescription("yes");
                praiseImg.setImageResource(R.drawable.gd_praise_yes);
                praiseTxt.setTextColor(Color.parseColor("#FF3B30"));
            } else {
                praiseImg.setContentDescription("no");
                praiseImg.setImageResource(R.drawable.gd_praise_no);
                praiseTxt.setTextColor(Color.parseColor("#999999"));
            }
            //赞赏
            praiseTxt.setText(item.getGood() + "");
            //次数评论数
            commentTxt.setText(item.getComment_count() + "");

            //是否显示用户身份
            boolean isShowFlag = false;
            // Identity 1 shows the admin badge and 2 the member badge; any other value leaves both
            // hidden from the reset above, and isShowFlag stays false.
            if (item.getIdentity() == 1) {
                isShowFlag = true;
                userFlagImg.setVisibility(View.VISIBLE);
                userFlagTxt.setVisibility(View.VISIBLE);
                userFlagImg.setImageResource(R.drawable.gd_flag_admin);
                userFlagTxt.setText("社区管理");
            } else if (item.getIdentity() == 2) {
                isShowFlag = true;
                userFlagImg.setVisibility(View.VISIBLE);
                userFlagTxt.setVisibility(View.VISIBLE);
                userFlagImg.setImageResource(R.drawable.gd_flag_vip);
                userFlagTxt.setText("会员");
            }
            //显示游戏时长
            if (isShowFlag) {
                gameTimeTxt.setText(" · 游戏时长" + item.getTotal_time() + "小时");
            } else {
                gameTimeTxt.setText("游戏时长" + item.getTotal_time() + "小时");
            }

            //评论图片
            if (item.getImage() != null && item.getImage().size() > 0) {
                imgFram.setVisibility(View.VISIBLE);
                if (item.getImage().size() == 1) {
                    oneImg.setVisibility(View.VISIBLE);
                    // The shape is set again on every bind (no circle, no oval, all corners
                    // rounded) and reDraw applies it, so the recycled view never keeps an earlier
                    // shape.
                    oneImg.setCircle(false).setOtherType(null).setOval(false).setCornerType(BaseImageView.CornerType.ALL).reDraw();
                    GlideUtils.loadImg(mContext, oneImg, item.getImage().get(0), R.drawable.default_img);
                    // The preview gets a one-element list holding just this image, opened at index
                    // 0.
                    oneImg.setOnClickListener(v -> {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(item.getImage().get(0));
                        ImagePreviewActivity.startSelf(mContext, strings, 0);
                    });
                } else if (item.getImage().size() == 2) {
                    twoImgLin.setVisibility(View.VISIBLE);
                    // The two-image row height equals one square cell: (screen width - 92dp) / 2.
                    // On a 1080px screen at density 3 this is (1080 - 276) / 2 = 402px.
                    int ww = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 92f)) / 2;
                    // Replaces the row's layout params so its height is the computed cell size and
                    // its width fills the frame.
                    twoImgLin.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ww));
                    GlideUtils.loadImg(mContext, twoImg1, item.getImage().get(0), R.drawable.default_img);
                    GlideUtils.loadImg(mContext, twoImg2, item.getImage().get(1), R.drawable.default_img);
                    // Both tap handlers share this two-element list and open the preview at the
                    // index of the tapped image.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(item.getImage().get(0));
                    strings.add(item.getImage().get(1));
                    twoImg1.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, strings, 0));
                    twoImg2.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, strings, 1));

                } else if (item.getImage().size() >= 3) {
                    threeImgLin.setVisibility(View.VISIBLE);

                    // Three cells share the width after 96dp of margins: on a 1080px screen at
                    // density 3 this is (1080 - 288) / 3 = 264px, used as the row height.
                    int ww = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 96f)) / 3;
                    threeImgLin.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ww));

                    if (item.getImage().size() == 3) {
                        threeMoreView.setVisibility(View.GONE);
                        threeMoreText.setVisibility(View.GONE);
                    } else {
                        threeMoreView.setVisibility(View.VISIBLE);
                        threeMoreText.setVisibility(View.VISIBLE);
                        // Only three thumbnails are shown, so the overlay counts the rest: five
                        // images show "+2".
                        threeMoreText.setText("+" + (item.getImage().size() - 3));
                    }

                    GlideUtils.loadImg(mContext, threeImg1, item.getImage().get(0), R.drawable.default_img);
                    GlideUtils.loadImg(mContext, threeImg2, item.getImage().get(1), R.drawable.default_img);
                    GlideUtils.loadImg(mContext, threeImg3, item.getImage().get(2), R.drawable.default_img);
                    // The preview gets the full image list rather than the three shown, so images
                    // hidden behind "+N" can still be reached from any thumbnail.
                    threeImg1.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, item.getImage(), 0));
                    threeImg2.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, item.getImage(), 1));
                    threeImg3.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, item.getImage(), 2));
                }
            }
            //显示回复
            ArrayList<CircleCommentBean.ReplyBean> replyBeans = item.getReply();
            if (replyBeans != null && replyBeans.size() > 0) {
                // Old reply views from a recycled row are removed before the new ones are added,
                // or replies from earlier items would pile up.
                replyLins.removeAllViews();
                replyLins.setVisibility(View.VISIBLE);
                for (int t = 0; t < replyBeans.size(); t++) {
                    CircleCommentBean.ReplyBean replyBean = replyBeans.get(t);
                    if (replyBean != null) {
                        // A reply with empty content gets no view; when that reply is the last
                        // one, the "more replies" check below is skipped too, so the link is not
                        // shown.
                        if (TextUtils.isEmpty(replyBean.getContent())) continue;
                        //单条回复
                        View replyView = mInflater.inflate(R.layout.layout_reply, null);
                        //内容
                        TextView contentTxt1 = replyView.findViewById(R.id.reply_content);
                        //时间
                        TextView timeTxt = replyView.findViewById(R.id.reply_time);
                        //赞赏
                        TextView praiseTxt1 = replyView.findViewById(R.id.reply_praise_txt);
                        ImageView praiseImg1 = replyView.findViewById(R.id.reply_praise_img);
                        //赞赏点击
                        LinearLayout praiseLin = replyView.findViewById(R.id.reply_praise_lin);
                        //查看更多回复
                        LinearLayout moreReplyLin = replyView.findViewById(R.id.more_reply_lin);
                        // The link goes only under the last reply, and only while reply count + 1
                        // is below the comment count: 3 replies with comment_count 5 gives 4 < 5
                        // and shows it, while comment_count 4 hides it.
                        if (t == replyBeans.size() - 1 && replyBeans.size() + 1 < item.getComment_count()) {
                            moreReplyLin.setVisibility(View.VISIBLE);
                            moreReplyLin.setOnClickListener(v -> {
                                // The page to request is read from the link's content description,
                                // which must hold an integer string or parseInt throws; the
                                // listener also gets the link view and row position i.
                                int page = Integer.parseInt(moreReplyLin.getContentDescription().toString());
                                mBtnClickLister.moreComment(item.getId(), page, moreReplyLin, i);
                            });
                        } else {
                            //查看更多回复 隐藏掉
                            moreReplyLin.setVisibility(View.GONE);
                        }
                        //显示内容
                        contentTxt1.setOnClickListener(view -> {
                            // Tapping a reply sends the parent comment id, type "comment", the
                            // reply id, and a "回复：" prefix with the reply's nickname, or an empty
                            // string when the reply has no nickname.
                            String content = TextUtils.isEmpty(replyBean.getNicename()) ? "" : "回复：" + replyBean.getNicename();
                            mBtnClickLister.contentClick(item.getId(), "comment", replyBean.getId(), content);
                        });
                        contentTxt1.setOnLongClickListener(v -> {
                            mBtnClickLister.contentLongClick(item.getId(), replyBean.getContent(), replyBean.getAvatar(), replyBean.getNicename());
                            // Returning true consumes the long press, so the reply click does not
                            // also fire on release.
                            return true;
                        });

                        //赞赏点击
                        praiseLin.setOnClickListener(v -> {
                            if (CommonUtils.isFastClick()) {
                                //赞赏
                                String tags = praiseImg1.getContentDescription().toString();
                                // The tag set further down decides the request: "no" sends is_good
                                // 1 to praise, and anything else sends 0 to cancel.
                                int is_good = 0;
                                if (tags.equals("no")) {
                                    is_good = 1;
                                }
                                //当前的赞赏次数
                                String s = praiseTxt1.getText().toString();
                                // The current count is parsed from the shown text, written further
                                // down from getGood(), and empty text counts as 0; the listener
                                // gets the icon, the text and this count.
                                int num = 0;
                                if (!TextUtils.isEmpty(s)) {
                                    num = Integer.parseInt(s);
                                }
                                mBtnClickLister.zanClick(replyBean.getId(), is_good, praiseImg1, praiseTxt1, num);
                            }
                        });
                        //时间
                        timeTxt.setText(CommonUtils.getTimeBefore(replyBean.getCreate_time()));
                        //赞赏
                        if (replyBean.getIs_good() == 1) {
                            praiseImg1.setContentDescription("yes");
                            praiseImg1.setImageResource(R.drawable.gd_praise_yes);
                            praiseTxt1.setTextColor(Color.parseColor("#FF3B30"));
                        } else {
                            praiseImg1.setContentDescription("no");
                            praiseImg1.setImageResource(R.drawable.gd_praise_no);
                            praiseTxt1.setTextColor(Color.parseColor("#999999"));
                        }
                        //赞赏
                        praiseTxt1.setText(replyBean.getGood() + "");

                        //多级回复
                        String temp = "";
                        //一级楼
                        if (!TextUtils.isEmpty(replyBean.getNicename())) {
                            temp += replyBean.getNicename();
                        }
                        //楼主
                        if (replyBean.getLandlord() == 1) {
                            temp += " 楼主";
                        }
                        //多级楼
                        if (!TextUtils.isEmpty(replyBean.getPnicename())) {
                            temp += " 回复 ";
                            temp += replyBean.getPnicename();
                        }
                        //多级楼主
                        if (replyBean.getPlandlord() == 1) {
                            temp += " 楼主";
                        }
                        //内容
                        temp += " ：" + replyBean.getContent();
                        //设置评论颜色
                        SpannableString spannable = new SpannableString(temp);

                        // temp1 is built piece by piece in the same order only to track where each
                        // part starts and ends; all spans go on spannable, which is built from
                        // temp.
                        String temp1 = "";
                        //一级楼
                        if (!TextUtils.isEmpty(replyBean.getNicename())) {
                            temp1 += replyBean.getNicename();
                            // The nickname is blue from offset 0 to its length; with nickname
                            // "Ann" the span covers 0 to 3.
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3085DC")), 0, temp1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        //楼主
                        if (replyBean.getLandlord() == 1) {
                            int length = temp1.length();
                            temp1 += " 楼主";
                            // length + 1 skips the leading space, so the rounded yellow background
                            // and the 8sp size cover only the two badge characters: after "Ann",
                            // temp1 becomes "Ann 楼主" and the spans cover 4 to 6.
                            spannable.setSpan(new RoundBackgroundColorSpan(CommonUtils.getColor(R.color.color_all_yellow), CommonUtils.getColor(R.color.colorWhite)), length + 1, temp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2pxInt(mContext, 8f)), length + 1, temp1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        //多级楼
                        if (!TextUtils.isEmpty(replyBean.getPnicename())) {
                            int length = temp1.length();
                            temp1 += " 回复 ";
                            // " 回复 " is grey and the target's nickname after it is blue, each span
                            // starting where the previous part ended.
                            spannable.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_select_9)), length, temp1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                            length = temp1.length();
                            temp1 += replyBean.getPnicename();
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3085DC")), length, temp1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        //多级楼主
                        if (replyBean.getPlandlord() == 1) {
                            int length = temp1.length();
                            temp1 += " 楼主 ";
                            // Here temp1 gets a trailing space, so the end offset is reduced by
                            // one to keep the badge background and size on the two characters
                            // only.
                            spannable.setSpan(new RoundBackgroundColorSpan(CommonUtils.getColor(R.color.color_all_yellow), CommonUtils.getColor(R.color.colorWhite)), length + 1, temp1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new AbsoluteSizeSpan(CommonUtils.sp2pxInt(mContext, 8f)), length + 1, temp1.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        //内容
                        int len = temp1.length();
                        temp1 += "：" + replyBean.getContent();
                        // The content span runs from the end of the name part to the end of temp1
                        // in the primary text colour.
                        spannable.setSpan(new ForegroundColorSpan(CommonUtils.getColor(R.color.color_select_3)), len, temp1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                        contentTxt1.setText(spannable);
                        replyLins.addView(replyView);
                    }
                }
            } else {
                //没有回复时清掉复用的旧回复
                replyLins.removeAllViews();
                replyLins.setVisibility(View.GONE);
            }


        } else {
            // A null item gets the default avatar, the unpraised icon and colour, empty name and
            // content, and zero counts; the optional views are already hidden by the reset above.
            logo.setImageResource(R.drawable.default_head);
            praiseImg.setImageResource(R.drawable.gd_praise_no);
            praiseTxt.setTextColor(Color.parseColor("#999999"));
            name.setText("");
            contentTxt.setText("");
            commentTxt.setText("0");
            praiseTxt.setText("0");
        }
    }


    //自定义点击
    public interface BtnClickLister {
        //赞赏点击
        void zanClick(String cid, int type, ImageView img, TextView textView, int num);

        //更多回复
        void moreComment(String cid, int page, LinearLayout lin, int pos);

        //内容点击
        void contentClick(String comment_id, String type, String id, String content);

        //内容长按事件
        void contentLongClick(String cid, String content, String logo, String nickname);
    }
}

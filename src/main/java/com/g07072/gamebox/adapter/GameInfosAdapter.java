/*
 * Binds a list of circle posts into two row kinds: type 1 is a compact top row showing a title or
 * content line, and type 0 is a full post card with author, badges, text, media, likes, comments
 * and an admin reply. The card's section headers and its collapse/expand footer come from position
 * arithmetic. That arithmetic treats positions 0 to mTopSize-1 as top rows, the next mTjSize rows
 * as recommended and the rest as latest. The caller sets these counts and the footer state through
 * the setters, which only store values, so the list must be refreshed after changing them.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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
 * Item type 0 maps to the card layout and type 1 to the top-row layout; each item's getItemType
 * picks which one convert fills.
 */
public class GameInfosAdapter extends BaseMultiItemQuickAdapter<CircleListBean.Item, BaseViewHolder> {
    private Context mContext;
    /**
     * Height of the two-image row, half the screen width less 44dp of margins; on a 1080px screen
     * at density 3 this is (1080 - 132) / 2 = 474px.
     */
    private int mPartWith;
    /**
     * Height of the three-image row, a third of the screen width less 48dp; on the same screen
     * (1080 - 144) / 3 = 312px.
     */
    private int mItemWith;
    /**
     * Width of the video frame, the screen less 80dp, with height set to half of it: 1080 - 240 =
     * 840px wide, 420px tall.
     */
    private int mVideoWith;
    /**
     * Number of recommended cards that follow the top rows; used to find the last recommended card
     * and the first latest card.
     */
    private int mTjSize;
    private int mMoreStatus = -1; //0收起 1更多推荐 -1不显示
    /**
     * When true, cards get section headers; when false, no header is shown and every card shows
     * its bottom divider instead of the top one.
     */
    private boolean mIsAll = true;
    /**
     * Number of top rows at the head of the list; all card positions are offset by it.
     */
    private int mTopSize = 0;

    public GameInfosAdapter(Context context, ArrayList<CircleListBean.Item> data) {
        super(data);
        addItemType(0, R.layout.item_game_infos);
        addItemType(1, R.layout.item_game_info_top);
        mContext = context;
        // The three sizes are computed once from the screen width here and are not recomputed if
        // the width changes later.
        mPartWith = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 22 * 2)) / 2;
        mItemWith = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 48)) / 3;
        mVideoWith = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40 * 2);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleListBean.Item item) {
        // The absolute adapter position drives every divider, header and footer decision below, so
        // those depend on the list order described by mTopSize and mTjSize.
        int position = holder.getAbsoluteAdapterPosition();
        if (item.getItemType() == 1) {
            View line1 = holder.findView(R.id.line_1);
            View line2 = holder.findView(R.id.line_2);
            TextView contentTxt = holder.findView(R.id.content_txt);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            // The first row gets the upper divider and the last top row gets the lower one; with
            // mTopSize of 1, position 0 takes the first branch, so it gets only the upper divider.
            if (position == 0) {
                line1.setVisibility(View.VISIBLE);
            } else if (position == mTopSize - 1) {
                line2.setVisibility(View.VISIBLE);
            }
            // The title is preferred over the content, and an empty string is set when both are
            // empty so a recycled view drops the previous item's text.
            if (TextUtils.isEmpty(item.getTitle())) {
                if (!TextUtils.isEmpty(item.getContent())) {
                    contentTxt.setText(item.getContent());
                } else {
                    contentTxt.setText("");
                }
            } else {
                contentTxt.setText(item.getTitle());
            }
        } else {
            TextView titleTjTxt = holder.findView(R.id.title_tj);
            BaseImageView headImg = holder.findView(R.id.head_img);
            TextView userNameTxt = holder.findView(R.id.user_name_txt);
            ImageView userFlagImg = holder.findView(R.id.user_flag_img);
            TextView userFlagTxt = holder.findView(R.id.user_flag_txt);
            TextView userGameTime = holder.findView(R.id.user_game_time);
            TextView titleTxt = holder.findView(R.id.title_txt);
            TextView contentTxt = holder.findView(R.id.content_txt);
            FrameLayout imgFram = holder.findView(R.id.img_fram);
            LinearLayout twoImgLin = holder.findView(R.id.two_img_lin);
            BaseImageView oneImg = holder.findView(R.id.one_img);
            ShadeImageView twoImg1 = holder.findView(R.id.two_img);
            ShadeImageView twoImg2 = holder.findView(R.id.three_img);
            ImageView threeImg1 = holder.findView(R.id.thumb);
            FrameLayout playFrame = holder.findView(R.id.play_fram);
            TextView allTxt = holder.findView(R.id.all_txt);
            LinearLayout threeImgLin = holder.findView(R.id.three_img_lin);
            ShadeImageView threeImg4 = holder.findView(R.id.three_img_1);
            ShadeImageView threeImg5 = holder.findView(R.id.three_img_2);
            ShadeImageView threeImg6 = holder.findView(R.id.three_img_3);
            View threeMoreView = holder.findView(R.id.three_more_view);
            TextView threeImgTotal = holder.findView(R.id.three_more_text);
            TextView timeCircleTxt = holder.findView(R.id.time_circle_txt);
            ImageView praiseImg = holder.findView(R.id.praise_img);
            TextView praiseTxt = holder.findView(R.id.praise_txt);
            TextView commentTxt = holder.findView(R.id.comment_txt);
            TextView moreTxt = holder.findView(R.id.more_txt);
            ImageView moreImg = holder.findView(R.id.more_img);
            LinearLayout moreLin = holder.findView(R.id.more_tj_lin);
            View moreLine = holder.findView(R.id.line_more);
            TextView gfReturnTxt = holder.findView(R.id.gf_return_txt);
            FrameLayout gfView = holder.findView(R.id.gf_part);
            View line1 = holder.findView(R.id.line_1);
            View line2 = holder.findView(R.id.line_2);
            // Holders are reused, so every optional view is hidden and the top divider shown
            // before binding; the steps below only turn on what this item needs.
            titleTjTxt.setVisibility(View.GONE);
            userFlagImg.setVisibility(View.GONE);
            userFlagTxt.setVisibility(View.GONE);
            titleTxt.setVisibility(View.GONE);
            contentTxt.setVisibility(View.GONE);
            imgFram.setVisibility(View.GONE);
            twoImgLin.setVisibility(View.GONE);
            oneImg.setVisibility(View.GONE);
            playFrame.setVisibility(View.GONE);
            allTxt.setVisibility(View.GONE);
            threeImgLin.setVisibility(View.GONE);
            moreLin.setVisibility(View.GONE);
            moreLine.setVisibility(View.GONE);
            gfView.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);

            // Tags the play frame with this row's position as text, for example "7" for position
            // 7.
            playFrame.setContentDescription(position + "");
            // The footer sits only on the last recommended card: with mTopSize 2 and mTjSize 3
            // that is position 4. A status of -1 leaves it hidden from the reset above.
            if (position == mTopSize + mTjSize - 1) {
                if (mMoreStatus == 0) {
                    moreLin.setVisibility(View.VISIBLE);
                    moreLine.setVisibility(View.VISIBLE);
                    moreTxt.setText("收起");
                    moreImg.setImageResource(R.drawable.arrow_theme_up);
                } else if (mMoreStatus == 1) {
                    moreLin.setVisibility(View.VISIBLE);
                    moreLine.setVisibility(View.VISIBLE);
                    moreTxt.setText("更多推荐");
                    moreImg.setImageResource(R.drawable.arrow_theme_down);
                }
            }
            // The 6dp corner radius is reapplied to every grid image on each bind.
            int corner = CommonUtils.dip2px(mContext, 6);
            twoImg1.setRadius(corner);
            twoImg2.setRadius(corner);
            threeImg4.setRadius(corner);
            threeImg5.setRadius(corner);
            threeImg6.setRadius(corner);
            if (item != null) {
                // The official reply panel appears only when the reply text is non-empty.
                if (!TextUtils.isEmpty(item.getAdmin_reply())) {
                    gfView.setVisibility(View.VISIBLE);
                    gfReturnTxt.setText(item.getAdmin_reply());
                }
                timeCircleTxt.setText(CommonUtils.getTimeBefore(item.getUpdata_time()));
                if (item.getIs_good() == 1) {
                    praiseImg.setImageResource(R.drawable.gd_praise_yes);
                    praiseTxt.setTextColor(Color.parseColor("#FF3B30"));
                } else {
                    praiseImg.setImageResource(R.drawable.gd_praise_no);
                    praiseTxt.setTextColor(Color.parseColor("#999999"));
                }
                praiseTxt.setText(item.getGood() + "");
                // An empty comment count shows as "0" rather than a blank.
                commentTxt.setText(TextUtils.isEmpty(item.getComment_count()) ? "0" : item.getComment_count());
                GlideUtils.loadImg(mContext, headImg, item.getAvatar(), R.drawable.default_head);
                userNameTxt.setText(item.getNicename() == null ? "" : item.getNicename());
                // Set for identity 1 or 2, which show a badge; the play-time text then gets a
                // leading " · " so it reads as a continuation after the badge text.
                boolean isHZ = false;
                if (item.getIdentity() == 1) {
                    isHZ = true;
                    userFlagImg.setVisibility(View.VISIBLE);
                    userFlagTxt.setVisibility(View.VISIBLE);
                    userFlagImg.setImageResource(R.drawable.gd_flag_admin);
                    userFlagTxt.setText("社区管理");
                } else if (item.getIdentity() == 2) {
                    isHZ = true;
                    userFlagImg.setVisibility(View.VISIBLE);
                    userFlagTxt.setVisibility(View.VISIBLE);
                    userFlagImg.setImageResource(R.drawable.gd_flag_vip);
                    userFlagTxt.setText("会员");
                }
                if (isHZ) {
                    userGameTime.setText(" · 游戏时长" + item.getTotal_time() + "小时");
                } else {
                    userGameTime.setText("游戏时长" + item.getTotal_time() + "小时");
                }
                if (!TextUtils.isEmpty(item.getTitle())) {
                    titleTxt.setText(item.getTitle() + "");
                    titleTxt.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    contentTxt.setText(item.getContent() + "");
                    contentTxt.setVisibility(View.VISIBLE);
                    // Status -1 means the text has not been measured yet. The check is posted so
                    // it runs after layout, and the result is cached on the item: 1 if the last
                    // line is ellipsized, which shows the "all" label, otherwise 0. Later binds
                    // then take the cheaper branches below. A null layout counts as not
                    // ellipsized.
                    if (item.getExpandStatus() == -1) {
                        // 文本布局完成后判断内容是否被省略
                        contentTxt.post(() -> {
                            int lineCount = contentTxt.getLineCount();
                            Layout layout = contentTxt.getLayout();
                            int ellipsisCount = layout != null ? layout.getEllipsisCount(lineCount - 1) : 0;
                            if (ellipsisCount > 0) {
                                item.setExpandStatus(1);
                                allTxt.setVisibility(View.VISIBLE);
                            } else {
                                item.setExpandStatus(0);
                                allTxt.setVisibility(View.GONE);
                            }
                        });
                    } else if (item.getExpandStatus() == 1) {
                        allTxt.setVisibility(View.VISIBLE);
                    } else {
                        allTxt.setVisibility(View.GONE);
                    }
                }
                // Any non-empty post type shows the media frame, but only "image" and "video" fill
                // it; other values leave it visible and empty.
                if (!TextUtils.isEmpty(item.getPost_type())) {
                    imgFram.setVisibility(View.VISIBLE);
                    if (item.getPost_type().equals("image")) {
                        if (item.getImage() != null && item.getImage().size() > 0) {
                            if (item.getImage().size() == 1) {
                                // BaseImageView keeps its own shape settings, so they are reset to
                                // plain rounded corners and redrawn before loading the single
                                // image.
                                oneImg.setCircle(false).setOtherType(null).setOval(false).setCornerType(BaseImageView.CornerType.ALL).reDraw();
                                oneImg.setVisibility(View.VISIBLE);
                                GlideUtils.loadImg(mContext, oneImg, item.getImage().get(0), R.drawable.default_img);
                                oneImg.setOnClickListener(v -> {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(item.getImage().get(0));
                                    ImagePreviewActivity.startSelf(mContext, list, 0);
                                });
                            } else if (item.getImage().size() == 2) {
                                twoImgLin.setVisibility(View.VISIBLE);
                                // The two images share a row whose height is mPartWith; tapping
                                // one opens the preview at index 0 or 1 of a two-item list.
                                twoImgLin.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mPartWith));
                                GlideUtils.loadImg(mContext, twoImg1, item.getImage().get(0), R.drawable.default_img);
                                GlideUtils.loadImg(mContext, twoImg2, item.getImage().get(1), R.drawable.default_img);
                                ArrayList<String> list = new ArrayList<>();
                                list.add(item.getImage().get(0));
                                list.add(item.getImage().get(1));
                                twoImg1.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, list, 0));
                                twoImg2.setOnClickListener(v -> ImagePreviewActivity.startSelf(mContext, list, 1));
                            } else if (item.getImage().size() >= 3) {
                                threeImgLin.setVisibility(View.VISIBLE);
                                threeImgLin.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mItemWith));
                                if (item.getImage().size() == 3) {
                                    threeMoreView.setVisibility(View.GONE);
                                    threeImgTotal.setVisibility(View.GONE);
                                } else {
                                    threeMoreView.setVisibility(View.VISIBLE);
                                    threeImgTotal.setVisibility(View.VISIBLE);
                                    threeImgTotal.setText("+" + (item.getImage().size() - 3));
                                }
                                GlideUtils.loadImg(mContext, threeImg4, item.getImage().get(0), R.drawable.default_img);
                                GlideUtils.loadImg(mContext, threeImg5, item.getImage().get(1), R.drawable.default_img);
                                GlideUtils.loadImg(mContext, threeImg6, item.getImage().get(2), R.drawable.default_img);
                                threeImg4.setOnClickListener(v -> {
                                    ImagePreviewActivity.startSelf(mContext, item.getImage(), 0);
                                });
                                threeImg5.setOnClickListener(v -> {
                                    ImagePreviewActivity.startSelf(mContext, item.getImage(), 1);
                                });
                                threeImg6.setOnClickListener(v -> {
                                    ImagePreviewActivity.startSelf(mContext, item.getImage(), 2);
                                });
                            }
                        }
                    } else if (item.getPost_type().equals("video")) {
                        // A video shows only when it has a non-empty URL; the frame displays the
                        // video's thumbnail image, not the video itself.
                        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getUrl())) {
                            playFrame.setLayoutParams(new FrameLayout.LayoutParams(mVideoWith, mVideoWith / 2));
                            playFrame.setVisibility(View.VISIBLE);
                            initVideoPart(item.getVideo().getImage(), threeImg1);
                        }
                    }
                }
                if (mIsAll) {
                    // The first card after the top rows is labelled "推荐" when recommendations
                    // exist, otherwise "最新". When mTjSize is 0 both conditions match the same
                    // position and this first branch wins. The top divider is hidden wherever a
                    // header is shown.
                    if (position == mTopSize) {
                        titleTjTxt.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.GONE);
                        if (mTjSize > 0) {
                            titleTjTxt.setText("推荐");
                        } else {
                            titleTjTxt.setText("最新");
                        }
                    } else if (position == mTopSize + mTjSize) {
                        titleTjTxt.setVisibility(View.VISIBLE);
                        line1.setVisibility(View.GONE);
                        titleTjTxt.setText("最新");
                    }
                } else {
                    titleTjTxt.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
            } else {
                // A null item clears the author fields; every other view stays as the reset left
                // it.
                headImg.setImageResource(R.drawable.default_head);
                userNameTxt.setText("");
                userGameTime.setText("");
                timeCircleTxt.setText("");
            }
        }
    }

    private void initVideoPart(String thumb, ImageView view) {
        // Uses the wide placeholder because the video frame is twice as wide as it is tall.
        GlideUtils.loadImg(mContext, view, thumb, R.drawable.default_img_heng);
    }

    /**
     * Stores the count only; rows already bound keep their headers and footer until the list is
     * refreshed.
     */
    public void setTjSize(int size) {
        mTjSize = size;
    }

    /**
     * Expects 0 (show "收起"), 1 (show "更多推荐") or -1 (no footer); other values also leave the footer
     * hidden.
     */
    public void setTjMoreStatus(int status) {
        mMoreStatus = status;
    }

    public void setmIsAll(boolean isAll) {
        mIsAll = isAll;
    }

    public boolean ismIsAll() {
        return mIsAll;
    }

    public void setTopSize(int size) {
        mTopSize = size;
    }
}

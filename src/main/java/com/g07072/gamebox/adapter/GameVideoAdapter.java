/*
 * Binds each video list entry to a full-screen row showing the game icon and name, the share,
 * comment and like counts, an excerpt, a type and download line, up to three colored tag labels
 * and a scrolling comment overlay. convert fills the views and installs a like handler that passes
 * the tap to the ClickLister given at construction, unless the item is already liked. For the
 * overlay, initDanMu builds a DanmakuContext into the field mDanmakuContext and prepares the
 * DanmakuView with an empty parser. When the view reports prepared, startDanmu starts it, and
 * initDanmu and addDanmaku queue one scrolling entry per comment. addDanmaku reads
 * mDanmakuContext, so it uses the context from the latest initDanMu call on this adapter.
 */
package com.g07072.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.ui.video.BackgroundCacheStuffer;
import com.g07072.gamebox.ui.video.VideoResult;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.video.TikTokView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more module to this adapter,
 * so paging can be driven from outside.
 */
public class GameVideoAdapter extends BaseQuickAdapter<VideoResult.CBean.ListsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Must be non-null for like taps, since the click handler calls it without a check.
     */
    private ClickLister mClickLister;

    public GameVideoAdapter(List<VideoResult.CBean.ListsBean> listsBeans, ClickLister clickLister) {
        super(R.layout.item_video_list, listsBeans);
        this.mClickLister = clickLister;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoResult.CBean.ListsBean t) {
        TextView tvContent = helper.getView(R.id.content);
        TextView gameType = helper.getView(R.id.game_type);
        TextView flag1 = helper.getView(R.id.game_flag_1);
        TextView flag2 = helper.getView(R.id.game_flag_2);
        TextView flag3 = helper.getView(R.id.game_flag_3);
        ImageView likeImg = helper.getView(R.id.like_img);
        TextView tv_share = helper.getView(R.id.tv_share);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_like = helper.getView(R.id.tv_like);
        LinearLayout likeLin = helper.getView(R.id.like_lin);
        SynthesizedImageView logo = helper.getView(R.id.game_img);
        // The 16dp corner radius is converted to pixels for the current screen density on every
        // bind.
        logo.setRadius(CommonUtils.dip2px(getContext(), 16));
        TikTokView tikTokView = helper.getView(R.id.tiktok_View);
        ImageView iv_thumb = tikTokView.findViewById(R.id.iv_thumb);
        if (t != null) {
            // Runs on every bind, so a recycled row's DanmakuView is prepared again with a new
            // context and this item's comments.
            initDanMu(helper.getView(R.id.danmu), t.getComments());
            GlideUtils.loadImg(getContext(), logo, t.getGameicon(), R.drawable.default_head);
            // Null counts become empty text, so a recycled row never keeps the previous item's
            // numbers.
            tv_share.setText(t.getShare() == null ? "" : t.getShare());
            tv_comment.setText(t.getComresnum() == null ? "" : t.getComresnum());
            tv_like.setText(t.getGood() == null ? "" : t.getGood());
            helper.setText(R.id.game_name, t.getGamename() == null ? "" : t.getGamename());
            // The listener is set again on each bind and captures this t, so a recycled row always
            // acts on the item it currently shows.
            likeLin.setOnClickListener(v -> {
                // An is_good of "1" only shows the already-liked toast; any other value, including
                // null, passes the tap on.
                if (t.getIs_good() != null && t.getIs_good().equals("1")) {
                    CommonUtils.showToast("已点赞");
                } else {
                    // The like count is parsed for the caller: "12" gives 12, while null or a
                    // non-numeric string such as "1.2k" throws NumberFormatException, which is
                    // caught, so 0 is passed.
                    int goodNumber = 0;
                    try {
                        goodNumber = Integer.parseInt(t.getGood());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mClickLister.likeClick(tv_like, t.getId(), likeImg, goodNumber, t);
                }
            });
            // The icon uses the same "1" test as the click handler, so the highlighted icon and
            // the already-liked toast always agree.
            if (t.getIs_good() != null && t.getIs_good().equals("1")) {
                likeImg.setImageResource(R.drawable.ic_video_good_primary);
            } else {
                likeImg.setImageResource(R.drawable.ic_video_good);
            }
            // A null or empty excerpt hides the view and also clears its text.
            if (!TextUtils.isEmpty(t.getExcerpt())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(t.getExcerpt());
            } else {
                tvContent.setVisibility(View.GONE);
                tvContent.setText("");
            }
            // Builds the type line. Gametype "RPG" with downloadnum "10k" gives "RPG | 10k". With
            // only the download number it gives "10k", because the separator is appended only when
            // something is already in the builder. With neither it gives "".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(t.getGametype())) {
                stringBuilder.append(t.getGametype());
            }
            if (!TextUtils.isEmpty(t.getDownloadnum())) {
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(t.getDownloadnum());
            }
            gameType.setText(stringBuilder.toString());
            List<MainGameList.FuliBean> fuliBeans = t.getFuli_color();
            // All three labels are hidden first, and the loop then shows one label for each of
            // indexes 0 to 2. Entries past the third are ignored, and a null or nameless entry
            // leaves its label hidden.
            if (fuliBeans != null && fuliBeans.size() > 0) {
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
                for (int i = 0; i < fuliBeans.size(); i++) {
                    MainGameList.FuliBean fuliBean = fuliBeans.get(i);
                    if (i == 0) {
                        if (fuliBean == null || TextUtils.isEmpty(fuliBean.getName())) {
                            flag1.setVisibility(View.GONE);
                        } else {
                            flag1.setVisibility(View.VISIBLE);
                            if (fuliBean != null && !TextUtils.isEmpty(fuliBean.getColor())) {
                                try {
                                    // mutate() gives this label its own drawable state, so the
                                    // color change does not spread to other views that share the
                                    // same background resource. A background that is not a
                                    // GradientDrawable, or a color string Color.parseColor cannot
                                    // read, throws an exception that is caught, and the label
                                    // keeps the color its background already has.
                                    GradientDrawable gradientDrawable = (GradientDrawable) flag1.getBackground().mutate();
                                    gradientDrawable.setColor(Color.parseColor(fuliBean.getColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            flag1.setText(fuliBean.getName());
                        }

                    } else if (i == 1) {
                        if (fuliBean == null || TextUtils.isEmpty(fuliBean.getName())) {
                            flag2.setVisibility(View.GONE);
                        } else {
                            flag2.setVisibility(View.VISIBLE);
                            if (fuliBean != null && !TextUtils.isEmpty(fuliBean.getColor())) {
                                try {
                                    GradientDrawable gradientDrawable = (GradientDrawable) flag2.getBackground().mutate();
                                    gradientDrawable.setColor(Color.parseColor(fuliBean.getColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            flag2.setText(fuliBean.getName());
                        }
                    } else if (i == 2) {
                        if (fuliBean == null || TextUtils.isEmpty(fuliBean.getName())) {
                            flag3.setVisibility(View.GONE);
                        } else {
                            flag3.setVisibility(View.VISIBLE);
                            if (fuliBean != null && !TextUtils.isEmpty(fuliBean.getColor())) {
                                try {
                                    GradientDrawable gradientDrawable = (GradientDrawable) flag3.getBackground().mutate();
                                    gradientDrawable.setColor(Color.parseColor(fuliBean.getColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            flag3.setText(fuliBean.getName());
                        }
                    }
                }
            } else {
                flag1.setVisibility(View.GONE);
                flag2.setVisibility(View.GONE);
                flag3.setVisibility(View.GONE);
            }
        } else {
            // A null item hides all tags and the excerpt and blanks the texts.
            flag1.setVisibility(View.GONE);
            flag2.setVisibility(View.GONE);
            flag3.setVisibility(View.GONE);
            helper.setText(R.id.tv_share, "").setText(R.id.tv_comment, "").setText(R.id.tv_like, "").setText(R.id.game_name, "");
            tvContent.setVisibility(View.GONE);
            gameType.setText("");
        }
    }

    /**
     * Package-private and replaced by each initDanMu call. addDanmaku creates entries from
     * whatever context is stored here at that moment.
     */
    DanmakuContext mDanmakuContext;

    public void initDanMu(DanmakuView danmakuView, List<String> comments) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) danmakuView.getLayoutParams();
        // Places the overlay 40dp below the status bar. The context must be an Activity because of
        // the cast.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight((Activity) getContext()) + CommonUtils.dip2px(getContext(), 40);//topMargin单位：像素px
        // A null comment list becomes empty, so the overlay still prepares and simply adds no
        // entries.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // Right-to-left scrolling entries are limited to 3 lines, and overlap prevention is turned
        // on for scrolling and fixed-top entries.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mDanmakuContext = DanmakuContext.create();
        // Sets a stroked text style of width 3, keeps duplicate merging off so repeated identical
        // comments each appear, and scales scroll speed and text size by 1.2 with a 40 margin
        // between entries.
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new BackgroundCacheStuffer(getContext()), new BaseCacheStuffer.Proxy() {
                    @Override
                    public void prepareDrawing(BaseDanmaku danmu, boolean fromWorkerThread) {
                    }

                    @Override
                    public void releaseResource(BaseDanmaku danmu) {
                        // 弹幕回收时释放富文本内容
                        if (danmu.text instanceof Spanned) {
                            danmu.text = "";
                        }
                    }
                })
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        if (danmakuView != null) {
            List<String> finalComments = comments;
            // Only prepared() does work. Entries are added only after preparation, because
            // startDanmu does nothing while the view is not prepared.
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    startDanmu(danmakuView, finalComments);
                }
            });
            // The parser returns an empty Danmakus, so nothing is loaded at prepare time and every
            // entry comes from addDanmaku.
            danmakuView.prepare(createParser(), mDanmakuContext);
            danmakuView.showFPS(false); //是否显示性能监控
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 创建解析器对象，返回空的弹幕集合
     *
     * @return 解析器
     */
    private BaseDanmakuParser createParser() {
        // Supplies an empty Danmakus collection; the overlay is filled only by later addDanmaku
        // calls.
        return new BaseDanmakuParser() {
            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
    }

    private void startDanmu(DanmakuView danmakuView, List<String> comments) {
        // Starts the view before adding entries, so the times computed in addDanmaku are measured
        // from the running timer.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.start();
            initDanmu(comments, danmakuView);
        }
    }

    private void initDanmu(List<String> comments, DanmakuView danmakuView) {
        // The list index becomes a delay, so entries appear one second apart in list order.
        for (int i = 0; i < comments.size(); i++) {
            addDanmaku(comments.get(i), i, danmakuView);
        }
    }

    /**
     * 向弹幕View中添加一条弹幕
     *
     * @param content     弹幕的具体内容
     * @param number      弹幕序号，每条依次延后1秒出现
     * @param danmakuView 弹幕View
     */
    private void addDanmaku(String content, int number, DanmakuView danmakuView) {
        // The entry is created from the shared context as a right-to-left scrolling entry. A null
        // entry or view adds nothing.
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mDanmakuContext);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = false;
        // With a current time of 5000 ms, entries 0, 1 and 2 are scheduled at 5000, 6000 and 7000
        // ms.
        danmaku.setTime(danmakuView.getCurrentTime() + number * 1000);
        danmaku.textSize = 25f;
        danmaku.textColor = Color.WHITE;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * likeClick gets the row's views so the caller can update the count and icon. likeCount is the
     * parsed like count, or 0 when that fails.
     */
    public interface ClickLister {
        void likeClick(TextView likeTextView, String actid, ImageView likeImageView, int likeCount, VideoResult.CBean.ListsBean clickBean);
    }


}

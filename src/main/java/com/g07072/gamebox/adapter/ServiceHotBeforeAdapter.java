/*
 * Binds ServiceBeforeBean.Item rows, each with an icon, a name, a description, the yvyue_txt
 * button, up to two coloured flags and a horizontal strip. The strip holds an optional video tile
 * followed by photo tiles. convert fills the fixed views and then calls initPhotoView, which
 * clears the strip, lets initVideo add the video tile and then adds the photos. The two helpers
 * share a flag kept in the scroll view's content description: initPhotoView sets it to "no",
 * either helper sets it to "yes" when it adds a tile, and initPhotoView reads it at the end to
 * show or hide the strip.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.ServiceBeforeBean;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

public class ServiceHotBeforeAdapter extends BaseQuickAdapter<ServiceBeforeBean.Item, BaseViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Video tile width in pixels: screen width minus 60dp. Each photo tile is a third of this
     * value plus 5dp.
     */
    private int mVideoWith;
    /**
     * Receives button clicks and play taps. convert and initVideo call it without a null check, so
     * it must not be null.
     */
    private YvYueLister mYvYueLister;

    public ServiceHotBeforeAdapter(List<ServiceBeforeBean.Item> data, Context context, YvYueLister yvYueLister) {
        super(R.layout.item_service_hot_before, data);
        mYvYueLister = yvYueLister;
        mInflater = LayoutInflater.from(context);
        mVideoWith = CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 60);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBeforeBean.Item item) {
        SynthesizedImageView game_img = helper.getView(R.id.game_img);
        game_img.setRadius(CommonUtils.dip2px(getContext(), 16));
        TextView game_flag_1 = helper.getView(R.id.game_flag_1);
        TextView game_flag_2 = helper.getView(R.id.game_flag_2);
        LinearLayout game_video_lin = helper.getView(R.id.game_video_lin);
        HorizontalScrollView scrollView = helper.getView(R.id.scrollview);
        TextView yvyue_txt = helper.getView(R.id.yvyue_txt);
        // The position is looked up from the item and also stored as text in the strip's content
        // description. The click handlers below capture this value at bind time.
        int pos = getItemPosition(item);
        game_video_lin.setContentDescription(pos + "");

        if (item != null) {
            GlideUtils.loadImg(MyApplication.getContext(), game_img, item.getPic1(), R.drawable.default_head);
            helper.setText(R.id.game_name, item.getGamename() == null ? "" : item.getGamename());
            helper.setText(R.id.des, item.getContent() != null ? item.getContent() : "");

            initPhotoView(item, game_video_lin, scrollView, pos);

            ServiceBeforeBean.Server server = item.getServer();
            if (server != null) {
                // An is_remind of 1 shows the "已预约" state with grey styling. Any other value shows
                // "预约" in the yellow style.
                if (server.getIs_remind() == 1) {
                    yvyue_txt.setText("已预约");
                    yvyue_txt.setTextColor(CommonUtils.getColor(R.color.color_select_9));
                    yvyue_txt.setBackgroundResource(R.drawable.shap_f5f5f5_8);
                } else {
                    yvyue_txt.setText("预约");
                    yvyue_txt.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                    yvyue_txt.setBackgroundResource(R.drawable.shap_yellow_8);
                }

                yvyue_txt.setOnClickListener(view -> {
                    // The listener receives the game name, the server id, the position and the
                    // current is_remind, and decides what to do. This adapter changes no state
                    // itself on click.
                    mYvYueLister.yvyueClick(item.getGamename() == null ? "" : item.getGamename(), server.getId(), pos, server.getIs_remind());
                });
                yvyue_txt.setVisibility(View.VISIBLE);
            } else {
                yvyue_txt.setVisibility(View.GONE);
            }

            List<MainGameList.FuliBean> fuli_color = item.getFuli_color();
            // Only the first two entries are used. An entry that is null or has an empty name
            // leaves its flag hidden.
            if (fuli_color != null && fuli_color.size() > 0) {
                // Flags are hidden before the loop so that a recycled row keeps no old flag.
                game_flag_1.setVisibility(View.GONE);
                game_flag_2.setVisibility(View.GONE);

                for (int i = 0; i < fuli_color.size(); i++) {

                    MainGameList.FuliBean fuliBean = fuli_color.get(i);

                    if (i == 0) {
                        if (fuliBean != null && !TextUtils.isEmpty(fuliBean.getName())) {
                            game_flag_1.setVisibility(View.VISIBLE);

                            if (fuliBean != null) {
                                try {
                                    if (!TextUtils.isEmpty(fuliBean.getColor())) {
                                        // mutate() keeps the colour change on this view's
                                        // background only. A bad colour string or a background
                                        // that is not a GradientDrawable throws and is caught,
                                        // leaving the default look while the name is still set.
                                        GradientDrawable myGrad = (GradientDrawable) game_flag_1.getBackground().mutate();
                                        myGrad.setColor(Color.parseColor(fuliBean.getColor()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            game_flag_1.setText(fuliBean.getName());
                        }
                    } else if (i == 1) {
                        if (fuliBean != null && !TextUtils.isEmpty(fuliBean.getName())) {
                            game_flag_2.setVisibility(View.VISIBLE);
                            if (fuliBean != null) {
                                try {
                                    if (!TextUtils.isEmpty(fuliBean.getColor())) {
                                        GradientDrawable myGrad = (GradientDrawable) game_flag_2.getBackground().mutate();
                                        myGrad.setColor(Color.parseColor(fuliBean.getColor()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            game_flag_2.setText(fuliBean.getName());
                        }
                    }
                }
            } else {
                game_flag_1.setVisibility(View.GONE);
                game_flag_2.setVisibility(View.GONE);
            }

        } else {
            yvyue_txt.setVisibility(View.GONE);
            game_flag_1.setVisibility(View.GONE);
            game_flag_2.setVisibility(View.GONE);
            game_img.setImageResource(R.drawable.default_head);
            helper.setText(R.id.game_name, "");
            helper.setText(R.id.des, "");
        }

    }

    /**
     * Fills the horizontal strip with the optional video and the photos, hiding it when there is nothing to show.
     *
     * @param item
     * @param game_video_lin
     * @param scrollView
     * @param pos            定位
     */
    private void initPhotoView(ServiceBeforeBean.Item item, LinearLayout game_video_lin, HorizontalScrollView scrollView, int pos) {
        // Resets the flag to "no" before any tile is added. Without this, a recycled row would
        // keep the previous item's "yes" and show an empty strip.
        scrollView.setContentDescription("no");
        // Old tiles are removed because rows are reused.
        game_video_lin.removeAllViews();
        initVideo(item, scrollView, game_video_lin, pos);

        List<ServiceBeforeBean.PhotoItem> photo = item.getPhoto();
        if (photo != null) {


            int size = photo.size();

            if (size > 0) {

                // Collects only non-empty URLs. The same list object is given to every photo
                // tile's preview click, so by the time of a click it holds all the URLs from this
                // bind.
                ArrayList<String> list = new ArrayList<>();
                list.clear();

                for (int i = 0; i < size; i++) {
                    ServiceBeforeBean.PhotoItem photoItem = photo.get(i);
                    if (photoItem != null) {
                        String img_url = photoItem.getUrl();
                        if (!TextUtils.isEmpty(img_url)) {
                            list.add(img_url);

                            scrollView.setContentDescription("yes");
                            View inflate = mInflater.inflate(R.layout.layout_video_img, null);
                            // This is the index of the URL within the filtered list. For example,
                            // photos [a, null, b] give the list [a, b], and the tile for b opens
                            // the preview at index 1.
                            int finalI = list.size() - 1;
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The preview index is the URL's index in list.
                                    ImagePreviewActivity.startSelf(getContext(), list, finalI);
                                }
                            });

                            ImageView img = inflate.findViewById(R.id.img);
                            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideUtils.loadImg(getContext(), img, photoItem.getUrl(), 0);
                            // Example at 1080px and 3px per dp: mVideoWith is 1080 - 180 = 900, so
                            // a photo tile is 900 / 3 + 15 = 315px wide, with 7.5px margins on
                            // each side.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mVideoWith / 3 + CommonUtils.dip2px(getContext(), 5), ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.leftMargin = CommonUtils.dip2px(getContext(), 2.5f);
                            layoutParams.rightMargin = CommonUtils.dip2px(getContext(), 2.5f);
                            game_video_lin.addView(inflate, layoutParams);

                        }
                    }
                }
            }

        }

        // The strip is visible only if initVideo or the photo loop added a tile.
        if (scrollView.getContentDescription().toString().equals("yes")) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }

    }

    /**
     * Adds a video tile as the first tile in the strip, but only when the item has a video with a
     * non-empty URL. The thumbnail loads from the video's pic, with a wide placeholder. Tapping
     * start_play reports the row position to playVideo and leaves playback to the listener.
     */
    private void initVideo(ServiceBeforeBean.Item item, HorizontalScrollView scrollView, LinearLayout game_video_lin, int pos) {
        ServiceBeforeBean.VideoItem videos = item.getVideos();
        if (videos != null) {
            if (!TextUtils.isEmpty(videos.getUrl())) {
                scrollView.setContentDescription("yes");
                View videoView = mInflater.inflate(R.layout.layout_video_auto, null);

                PrepareView prepareView = videoView.findViewById(R.id.prepare_view);
                ImageView thumb = prepareView.findViewById(R.id.thumb);
                ImageView start_play = prepareView.findViewById(R.id.start_play);
                start_play.setOnClickListener(view -> {
                    mYvYueLister.playVideo(pos);
                });
                GlideUtils.loadImg(getContext(), thumb, videos.getPic(), R.drawable.default_img_heng);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mVideoWith, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.rightMargin = CommonUtils.dip2px(getContext(), 2.5f);
                game_video_lin.addView(videoView, layoutParams);
            }
        }
    }


    /**
     * Callbacks to the adapter's owner. yvyueClick is called for the yvyue_txt button with the
     * game name, server id, row position and current is_remind. playVideo is called with the row
     * position of a tapped video tile.
     */
    public interface YvYueLister {
        void yvyueClick(String gamename, String serverId, int pos, int is_remid);

        void playVideo(int pos);
    }


}

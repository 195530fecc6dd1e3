/*
 * Binds game search results into rows showing a cover image, the name, an opening-time and
 * player-count line, one label image and up to three coloured flags. Each of these views is reset
 * or hidden before it is filled, so a recycled row shows nothing left from the item it held
 * before. A null item gives a blank row with the default cover.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;

import java.util.List;

public class SearchGameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder> {

    public SearchGameAdapter(int layoutResId, List<AllGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
        BaseImageView gameImg = helper.getView(R.id.game_img);
        ImageView img1 = helper.getView(R.id.img_1);

        if (item != null) {
            GlideUtils.loadImg(MyApplication.getContext(), gameImg, item.getPic1(), R.drawable.default_img);
            helper.setText(R.id.game_name, item.getGamename() == null ? "" : item.getGamename());
            // Stays empty unless the server start time formats to a non-empty string. In that case
            // it becomes that time followed by "开服 | " and is placed in front of the player count.
            String beginStr = "";
            if (item.getServer() != null) {
                String timeSD = CommonUtils.getDateJustTime(item.getServer().getStart_time());
                if (!TextUtils.isEmpty(timeSD)) {
                    beginStr = timeSD + "开服 | ";
                }
            }

            // When the download count is null the text is just "0". Otherwise the count is
            // followed by "人在玩", so a count of 120 gives "120人在玩".
            String renstr = item.getDownloadnum() == null ? "0" : item.getDownloadnum() + "人在玩";

            // Example: a formatted start time T and a count of 120 give "T开服 | 120人在玩". With no
            // usable start time the line is only "120人在玩".
            helper.setText(R.id.game_num, beginStr + renstr);

            List<String> game_label = item.getGame_label();
            // Only the first label is shown, loaded with no placeholder. The image stays hidden
            // when the list is null or empty, or when its first entry is empty.
            img1.setVisibility(View.GONE);
            if (game_label != null) {
                if (game_label != null) {
                    if (game_label.size() > 0) {
                        String img = game_label.get(0);
                        if (!TextUtils.isEmpty(img)) {
                            GlideUtils.loadImg(getContext(), img1, img, 0);
                            img1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            List<MainGameList.FuliBean> fuli_color = item.getFuli_color();
            TextView game_flag_1 = helper.getView(R.id.game_flag_1);
            TextView game_flag_2 = helper.getView(R.id.game_flag_2);
            TextView game_flag_3 = helper.getView(R.id.game_flag_3);
            // All three flags are hidden up front, so only entries that pass the checks below
            // become visible. Entries that are null or have an empty name leave their flag hidden.
            game_flag_1.setVisibility(View.GONE);
            game_flag_2.setVisibility(View.GONE);
            game_flag_3.setVisibility(View.GONE);

            if (fuli_color != null) {
                if (fuli_color.size() > 0) {
                    // Entry i fills flag i+1. With more than three entries the method returns at
                    // the fourth, which ends binding because nothing else follows the loop.
                    for (int i = 0; i < fuli_color.size(); i++) {
                        if (i == 0) {
                            MainGameList.FuliBean fu1 = fuli_color.get(0);
                            if (fu1 != null && !TextUtils.isEmpty(fu1.getName())) {
                                game_flag_1.setVisibility(View.VISIBLE);
                                try {
                                    if (!TextUtils.isEmpty(fu1.getColor())) {
                                        // mutate() gives this view its own copy of the drawable,
                                        // so the colour set here does not reach other views
                                        // sharing the same background state. A colour string that
                                        // Color.parseColor rejects, or a background that is not a
                                        // GradientDrawable, throws and is caught. In that case the
                                        // flag keeps its default background but still shows its
                                        // text.
                                        GradientDrawable myGrad = (GradientDrawable) game_flag_1.getBackground().mutate();
                                        myGrad.setColor(Color.parseColor(fu1.getColor()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                game_flag_1.setText(fu1.getName());
                            } else {
                                game_flag_1.setVisibility(View.GONE);
                            }

                        } else if (i == 1) {
                            MainGameList.FuliBean fu2 = fuli_color.get(1);
                            if (fu2 != null && !TextUtils.isEmpty(fu2.getName())) {
                                game_flag_2.setVisibility(View.VISIBLE);
                                try {
                                    if (!TextUtils.isEmpty(fu2.getColor())) {
                                        GradientDrawable myGrad = (GradientDrawable) game_flag_2.getBackground().mutate();
                                        myGrad.setColor(Color.parseColor(fu2.getColor()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                game_flag_2.setText(fu2.getName());

                            } else {
                                game_flag_2.setVisibility(View.GONE);
                            }

                        } else if (i == 2) {
                            MainGameList.FuliBean fu3 = fuli_color.get(2);
                            if (fu3 != null && !TextUtils.isEmpty(fu3.getName())) {
                                game_flag_3.setVisibility(View.VISIBLE);
                                try {
                                    if (!TextUtils.isEmpty(fu3.getColor())) {
                                        GradientDrawable myGrad = (GradientDrawable) game_flag_3.getBackground().mutate();
                                        myGrad.setColor(Color.parseColor(fu3.getColor()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                game_flag_3.setText(fu3.getName());
                            } else {
                                game_flag_3.setVisibility(View.GONE);
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        } else {
            // A null item clears the name and count, hides the label and shows the default cover.
            img1.setVisibility(View.GONE);
            gameImg.setImageResource(R.drawable.default_img);
            helper.setText(R.id.game_name, "");
            helper.setText(R.id.game_num, "");
        }


    }

}

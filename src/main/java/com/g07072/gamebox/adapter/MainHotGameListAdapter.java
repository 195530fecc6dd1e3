/*
 * Shows hot games with load-more support. Each row has the cover, the name, a line that joins the
 * server opening time and the player count, and up to three welfare tags tinted with a color
 * string sent per tag. The three tag views are hidden first and then shown one by one for the
 * first three list entries; later entries are ignored. A null item resets the image, the texts and
 * all three tags.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;

import java.util.List;

public class MainHotGameListAdapter extends BaseQuickAdapter<MainGameList.GameItem, BaseViewHolder> implements LoadMoreModule {


    public MainHotGameListAdapter(List<MainGameList.GameItem> data) {
        super(R.layout.item_main_game, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainGameList.GameItem item) {
        BaseImageView gameImg = holder.getView(R.id.game_img);

        if (item != null) {
            // Loads the cover through the application context rather than the adapter's
            // getContext.
            GlideUtils.loadImg(MyApplication.getContext(), gameImg, item.getPic1(), R.drawable.default_img);
            holder.setText(R.id.game_name, item.getGamename() == null ? "" : item.getGamename());

            // The opening-time prefix is added only when the server object exists and the
            // formatted time is non-empty. For example, a formatted "10:00" yields "10:00开服 | "
            // before the count.
            String time = "";
            if (item.getServer() != null) {
                String timeStr = CommonUtils.getDateJustTime(item.getServer().getStart_time());
                if (!TextUtils.isEmpty(timeStr)) {
                    time = timeStr + "开服 | ";
                }
            }

            // Only the non-null branch gets the players suffix. A count of 1200 gives "10:00开服 |
            // 1200人在玩", while a null count gives "10:00开服 | 0" with no suffix.
            holder.setText(R.id.game_num, time + (item.getDownloadnum() == null ? "0" : item.getDownloadnum() + "人在玩"));

            List<MainGameList.FuliBean> fuliBeans = item.getFuli_color();

            TextView fuli1 = holder.getView(R.id.game_flag_1);
            TextView fuli2 = holder.getView(R.id.game_flag_2);
            TextView fuli3 = holder.getView(R.id.game_flag_3);
            // All tags are reset on every bind so that a recycled row never keeps tags from the
            // game it showed before.
            fuli1.setVisibility(View.GONE);
            fuli2.setVisibility(View.GONE);
            fuli3.setVisibility(View.GONE);


            if (fuliBeans != null && fuliBeans.size() > 0) {

                // Index 0, 1 and 2 each map to one tag view, and index 3 or higher breaks out. A
                // tag becomes visible only when its bean is non-null with a non-empty name, so a
                // list like [A, null, C] shows the first and third tags.
                for (int i = 0; i < fuliBeans.size(); i++) {
                    if (i == 0) {
                        MainGameList.FuliBean fuli = fuliBeans.get(0);
                        if (fuli != null && !TextUtils.isEmpty(fuli.getName())) {
                            fuli1.setVisibility(View.VISIBLE);
                            fuli1.setText(fuli.getName());
                            try {
                                // mutate gives this view its own drawable state, so tinting one
                                // tag does not recolor other views that share the same background
                                // resource. A color string that parseColor rejects, or a
                                // background that is not a GradientDrawable, throws inside the
                                // try. The tag then keeps its current color but stays visible with
                                // its name.
                                if (!TextUtils.isEmpty(fuli.getColor()))
                                    ((GradientDrawable) fuli1.getBackground().mutate()).setColor(Color.parseColor(fuli.getColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            fuli1.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        MainGameList.FuliBean fuli = fuliBeans.get(1);
                        if (fuli != null && !TextUtils.isEmpty(fuli.getName())) {
                            fuli2.setVisibility(View.VISIBLE);
                            fuli2.setText(fuli.getName());
                            try {
                                if (!TextUtils.isEmpty(fuli.getColor()))
                                    ((GradientDrawable) fuli2.getBackground().mutate()).setColor(Color.parseColor(fuli.getColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            fuli2.setVisibility(View.GONE);
                        }
                    } else if (i == 2) {
                        MainGameList.FuliBean fuli = fuliBeans.get(2);
                        if (fuli != null && !TextUtils.isEmpty(fuli.getName())) {
                            fuli3.setVisibility(View.VISIBLE);
                            fuli3.setText(fuli.getName());
                            try {
                                // Same tinting as the first tag. A failure here only skips the
                                // color of the third tag.
                                if (!TextUtils.isEmpty(fuli.getColor()))
                                    ((GradientDrawable) fuli3.getBackground().mutate()).setColor(Color.parseColor(fuli.getColor()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            fuli3.setVisibility(View.GONE);
                        }
                    } else {
                        break;
                    }
                }
            }

        } else {
            gameImg.setImageResource(R.drawable.default_img);
            holder.setText(R.id.game_name, "");
            holder.setText(R.id.game_num, "");
            ((TextView) holder.getView(R.id.game_flag_1)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.game_flag_2)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.game_flag_3)).setVisibility(View.GONE);
        }
    }
}

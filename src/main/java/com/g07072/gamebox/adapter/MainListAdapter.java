/*
 * Shows two game lists in one RecyclerView: every mListTop entry first as a MyTopVm row, then
 * every mListBottom entry as a MyVm row. getItemViewType and onBindViewHolder both split positions
 * at mListTop.size(), and bottom rows subtract that size to index into their own list. Both lists
 * are held by reference and swapped together by setData. Game taps in either row open
 * GameInfosActivity with the item's id, while chat taps in top rows go to the ClickLister
 * registered through setLister.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<MainGameList.GameItem> mListTop;
    private List<MainGameList.GameItem> mListBottom;
    private Context mContext;
    private final int HEAD = 1;
    private final int BOTTOM = 2;
    /**
     * Receives chat taps from top rows; setLister has to be called before such a tap on an item
     * with a non-empty id, since the click handler calls this directly.
     */
    private ClickLister mClickLister;

    /**
     * Both lists must be non-null, because getItemCount and the binding code call size() on them.
     */
    public MainListAdapter(Context context, List<MainGameList.GameItem> mListTop, List<MainGameList.GameItem> mListBottom) {
        this.mContext = context;
        this.mListTop = mListTop;
        this.mListBottom = mListBottom;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces both lists at once and refreshes every row, so the top/bottom split is recomputed
     * from the new sizes.
     */
    public void setData(List<MainGameList.GameItem> mListTop, List<MainGameList.GameItem> mListBottom){
        this.mListTop = mListTop;
        this.mListBottom = mListBottom;
        notifyDataSetChanged();
    }

    public void setLister(ClickLister mClickLister){
        this.mClickLister = mClickLister;
    }

    /**
     * Gets the game id of the tapped top row, as MyTopVm passes gameItem.getId() here despite the
     * parameter name url.
     */
    public interface ClickLister{
        void intoChatGroup(String url);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only ever returns HEAD or BOTTOM; any other value falls through to null.
        if (viewType== HEAD){
            // The top layout is inflated without a parent, so its root takes no layout params from
            // the RecyclerView; the bottom layout below is inflated against parent.
            View view = mInflater.inflate(R.layout.item_top_game, null, false);
            return new MyTopVm(view);
        }else if (viewType == BOTTOM){
            View view = mInflater.inflate(R.layout.item_main_game, parent, false);
            return new MyVm(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Worked split with 2 top and 5 bottom items: 7 rows, positions 0 and 1 bind mListTop, and
        // position 3 binds mListBottom index 1. The casts rely on getItemViewType using the same
        // test.
        if (mListTop.size()>0&&position<mListTop.size()){
            MyTopVm vm = (MyTopVm) holder;
            vm.setData(position);
        }else if (mListBottom.size()>0&&position>=mListTop.size()){
            MyVm vm = (MyVm) holder;
            vm.setData(position-mListTop.size());
        }
    }

    @Override
    public int getItemCount() {
        return mListTop.size()+mListBottom.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When mListTop is empty every position is BOTTOM, starting at mListBottom index 0.
        if (mListTop.size() > 0 && position < mListTop.size()) {
            return HEAD;
        } else {
            return BOTTOM;
        }
    }

    /**
     * Row holder for mListBottom entries; ButterKnife fills its fields through the generated MyVm
     * binding.
     */
    public class MyVm extends RecyclerView.ViewHolder {
        @BindView(R.id.game_img)
        BaseImageView game_img;
        @BindView(R.id.game_flag_1)
        TextView flag_1;
        @BindView(R.id.game_flag_2)
        TextView flag_2;
        @BindView(R.id.game_flag_3)
        TextView flag_3;
        @BindView(R.id.game_name)
        TextView game_name;
        @BindView(R.id.game_num)
        TextView game_num;
        @BindView(R.id.all_const)
        ConstraintLayout all_const;
        @BindView(R.id.img_1)
        ImageView img_1;

        public MyVm(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Takes an index already shifted into mListBottom. A null entry resets the row to blanks
         * and the default_head image; otherwise each view is set from the item, with optional
         * parts hidden first because holders are reused for other items.
         */
        public void setData(int position) {
            MainGameList.GameItem gameItem = mListBottom.get(position);
            if (gameItem!=null){
                List<String> game_label = gameItem.getGame_label();
                // Only the first label URL is shown; the icon stays hidden when the list is null
                // or empty or its first entry is empty.
                img_1.setVisibility(View.GONE);
                if (game_label!=null&&game_label.size()>0){
                    String url = game_label.get(0);
                    if (!TextUtils.isEmpty(url)){
                        GlideUtils.loadImg(mContext, img_1, url, 0);
                        img_1.setVisibility(View.VISIBLE);
                    }
                }

                // A new listener on each bind captures the current item, so a reused row opens the
                // right game.
                all_const.setOnClickListener(v -> {
                    GameInfosActivity.startSelf(mContext, gameItem.getId());
                });

                // 75dp converted to pixels serves as both width and height of the image request.
                int img_size = CommonUtils.dip2px(mContext, 75);
                GlideUtils.loadImgWith(mContext, game_img, gameItem.getPic1(), R.drawable.default_img, img_size, img_size);
                game_name.setText(gameItem.getGamename() == null ? "" : gameItem.getGamename());

                String startTime ="";
                if (gameItem.getServer()!=null){
                    // startTime stays empty unless the item has a server whose start time formats
                    // to a non-empty string; then it becomes that text plus "开服 | ".
                    String opTime = CommonUtils.getDateJustTime(gameItem.getServer().getStart_time());
                    if (!TextUtils.isEmpty(opTime)){
                        startTime=opTime+"开服 | ";
                    }
                }

                // For downloadnum "1200" this gives "1200人在玩", or with a formatted start time T,
                // "T开服 | 1200人在玩"; a null count puts just "0" after the prefix.
                String num1 = gameItem.getDownloadnum() == null ? "0" : gameItem.getDownloadnum()+"人在玩";
                String num = startTime+num1;
                game_num.setText(num);


                List<MainGameList.FuliBean> fuli_color = gameItem.getFuli_color();
                // Tags are hidden first and reshown by count: 1 entry shows flag_1, 2 show flag_1
                // and flag_2, 3 or more show all three; entries past the third get no branch in
                // the loop below.
                flag_1.setVisibility(View.GONE);
                flag_2.setVisibility(View.GONE);
                flag_3.setVisibility(View.GONE);
                // With no fuli entries the method ends here, leaving all three tags hidden.
                if (fuli_color == null || fuli_color.size() <= 0)return;
                flag_1.setVisibility(View.VISIBLE);
                if (fuli_color.size()>1){
                    flag_2.setVisibility(View.VISIBLE);
                }
                if (fuli_color.size()>2){
                    flag_3.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < fuli_color.size(); i++) {
                    MainGameList.FuliBean bean = fuli_color.get(i);
                    if (i==0){
                        try {
                            if (bean!=null&&!TextUtils.isEmpty(bean.getColor())) {
                                // mutate() gives this tag its own drawable, so recoloring it does
                                // not change other views sharing the same background. A color
                                // string that Color.parseColor rejects, or a background that is
                                // not a GradientDrawable, throws into the catch and leaves the
                                // tag's color as it was.
                                GradientDrawable drawable = (GradientDrawable) flag_1.getBackground().mutate();
                                int color = Color.parseColor(bean.getColor());
                                drawable.setColor(color);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The name is set outside the try, so the text still updates when the
                        // color step fails; a null bean or empty name shows blank.
                        flag_1.setText(bean == null || TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                    }else if (i==1){
                        // Same steps as the first tag, applied to flag_2, and below to flag_3.
                        try {
                            if (bean!=null&&!TextUtils.isEmpty(bean.getColor())) {
                                GradientDrawable drawable = (GradientDrawable) flag_2.getBackground().mutate();
                                int color = Color.parseColor(bean.getColor());
                                drawable.setColor(color);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        flag_2.setText(bean == null || TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                    }else if (i==2){
                        try {
                            if (bean!=null&&!TextUtils.isEmpty(bean.getColor())) {
                                GradientDrawable drawable = (GradientDrawable) flag_3.getBackground().mutate();
                                int color = Color.parseColor(bean.getColor());
                                drawable.setColor(color);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        flag_3.setText(bean == null || TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                    }
                }
            }else{
                flag_1.setVisibility(View.GONE);
                flag_2.setVisibility(View.GONE);
                flag_3.setVisibility(View.GONE);
                img_1.setVisibility(View.GONE);
                game_img.setImageResource(R.drawable.default_head);
                game_name.setText("");
                game_num.setText("");
            }
        }
    }

    /**
     * Row holder for mListTop entries, bound through the generated MyTopVm binding.
     */
    public class MyTopVm extends RecyclerView.ViewHolder {
        @BindView(R.id.tuijian_name)
        TextView tuijian_name;
        @BindView(R.id.tuijian_des)
        TextView tuijian_des;
        @BindView(R.id.tuijian_game_img)
        BaseImageView tuijian_game_img;
        @BindView(R.id.tuijian_num_lin)
        LinearLayout tuijian_num_lin;
        @BindView(R.id.flag_txt)
        TextView flag_txt;
        @BindView(R.id.back_view)
        View back_view;
        @BindView(R.id.chat_lin)
        LinearLayout chat_lin;
        @BindView(R.id.const_all)
        ConstraintLayout mConstAll;

        public MyTopVm(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // Widens the container to the full screen width on every bind; the cast requires
            // mConstAll's parent in item_top_game to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mConstAll.getLayoutParams();
            int scWidth = CommonUtils.getScreenWith(mContext);
            lp.width = scWidth;
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            MainGameList.GameItem gameItem = mListTop.get(position);
            // Set even for a null item: a tap then shows the failure toast instead of reaching
            // mClickLister, as does an item with an empty id.
            chat_lin.setOnClickListener(v ->{
                if (gameItem==null||TextUtils.isEmpty(gameItem.getId())){
                    CommonUtils.showToast("获取群信息失败，请稍后重试");
                    return;
                }
                mClickLister.intoChatGroup(gameItem.getId());
            });
            if (gameItem != null) {
                back_view.setOnClickListener(v -> {
                    GameInfosActivity.startSelf(mContext, gameItem.getId());
                });
                tuijian_name.setText(gameItem.getGamename() == null ? "" : gameItem.getGamename());
                tuijian_des.setText(gameItem.getContent() == null ? "" : gameItem.getContent());

                int icon_size = CommonUtils.dip2px(mContext, 90);
                GlideUtils.loadImgWith(mContext, tuijian_game_img, gameItem.getPic1(), R.drawable.default_img, icon_size, icon_size);

                // downloadnum drives the digit strip below; null or empty hides the whole strip.
                String num = gameItem.getDownloadnum();
                if (TextUtils.isEmpty(num)) {
                    tuijian_num_lin.setVisibility(View.GONE);
                } else {
                    try {
                        // The title is set inside the same try, so a color that fails to parse, or
                        // a background that is not a GradientDrawable, also leaves flag_txt's old
                        // text.
                        GradientDrawable drawable = (GradientDrawable) flag_txt.getBackground().mutate();
                        int color = Color.parseColor(gameItem.getColor());
                        drawable.setColor(color);
                        flag_txt.setText(gameItem.getTitle());
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    tuijian_num_lin.setVisibility(View.VISIBLE);
                    // Clearing first matters because the holder is reused; without it digits from
                    // earlier binds would pile up.
                    tuijian_num_lin.removeAllViews();
                    // One boxed TextView per character: "305" becomes boxes for '3', '0' and '5',
                    // followed by the suffix label.
                    char[] chars = num.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        TextView tv = new TextView(mContext);
                        tv.setText(chars[i]+"");
                        tv.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        int padding_5 = CommonUtils.dip2px(mContext, 5);
                        tv.setPadding(padding_5, padding_5, padding_5, padding_5);
                        tv.setBackgroundResource(R.drawable.shap_num_back);

                        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Margins of 1dp give 2dp between neighbours: the first box gets only a
                        // right margin, the last only a left one, middle boxes both. A
                        // one-character count takes the first branch, so it gets just the right
                        // margin.
                        if (i==0){
                            int rm = CommonUtils.dip2px(mContext, 1);
                            lpp.rightMargin = rm;
                        }else if (i==chars.length-1){
                            int lm = CommonUtils.dip2px(mContext, 1);
                            lpp.leftMargin = lm;
                        }else{
                            int lrm = CommonUtils.dip2px(mContext, 1);
                            lpp.rightMargin = lrm;
                            lpp.leftMargin = lrm;
                        }

                        tuijian_num_lin.addView(tv, lpp);
                    }
                    // Suffix label after the digits, as tall as the strip and bottom-aligned, cut
                    // to one line with an ellipsis if space runs out.
                    TextView textView = new TextView(mContext);
                    textView.setText("人正在玩");
                    textView.setTextColor(Color.parseColor("#da376b"));
                    textView.setMaxLines(1);
                    textView.setGravity(Gravity.BOTTOM);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    int lm = CommonUtils.dip2px(mContext, 1);
                    lpp.leftMargin = lm;
                    tuijian_num_lin.addView(textView, lpp);
                }
            }else{
                tuijian_name.setText("");
                tuijian_des.setText("");
                tuijian_num_lin.setVisibility(View.GONE);
                tuijian_game_img.setImageResource(R.drawable.default_head);
                // The tag background is made transparent so no earlier item's color remains; this
                // path has no try, so it expects a GradientDrawable background.
                GradientDrawable drawable = (GradientDrawable) flag_txt.getBackground().mutate();
                drawable.setColor(Color.parseColor("#00000000"));
                flag_txt.setText("");
            }
        }
    }
}

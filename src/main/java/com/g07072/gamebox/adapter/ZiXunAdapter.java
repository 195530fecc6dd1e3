/*
 * Binds article list items to item_zixun rows through BaseQuickAdapter. The label and background
 * colour of the category tag come from the type fixed at construction. For every type except 1,
 * all rows share the same tag. For type 1, each row's tag depends on whether CommonUtils.isToday
 * accepts that item's post title. The title and date are then written, and an unread marker shows
 * when is_hits is 0.
 */
package com.g07072.gamebox.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class ZiXunAdapter extends BaseQuickAdapter<ArticleDatasResult.ListsBean, BaseViewHolder> {
    /**
     * Category code set once by the caller and read by the switch in convert. Codes 1, 2, 3, 4, 5,
     * 7 and -2 set a tag; other values leave the tag text and colour untouched.
     */
    private int mType;

    public ZiXunAdapter(List<ArticleDatasResult.ListsBean> data, int type) {
        super(R.layout.item_zixun, data);

        mType = type;

    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleDatasResult.ListsBean o) {
        TextView flag = holder.getView(R.id.flag);
        ImageView unReadImage = holder.getView(R.id.unread_img);
        // mutate() gives this row's background its own drawable state, so setColor below recolours
        // only this tag and not other views sharing the same drawable. The cast requires the
        // flag's background to be a GradientDrawable, otherwise it throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) flag.getBackground().mutate();
        switch (mType){
            case 4:
                flag.setText("游戏活动");
                drawable.setColor(Color.parseColor("#469895"));
                break;
            case 2:
                flag.setText("公告");
                drawable.setColor(Color.parseColor("#507CA4"));
                break;
            case 7:
                flag.setText("名人堂");
                drawable.setColor(Color.parseColor("#8F76AE"));
                break;
            // Type 1 passes the item's post title to isToday. A match gives '今日推荐' (today's pick).
            // Anything else, including a null item, gives '往日推荐'.
            case 1:
                if(o!= null && CommonUtils.isToday(o.getPost_title())){
                    drawable.setColor(Color.parseColor("#D06C6E"));
                    flag.setText("今日推荐");
                }else{
                    drawable.setColor(Color.parseColor("#7ddc87"));
                    flag.setText("往日推荐");
                }
                break;
            case 3:
                flag.setText("封挂");
                drawable.setColor(Color.parseColor("#E2A551"));
                break;
            // Codes -2 and 5 produce the same '资讯' tag and colour.
            case -2:
                flag.setText("资讯");
                drawable.setColor(Color.parseColor("#8F76AE"));
                break;
            case 5:
                flag.setText("资讯");
                drawable.setColor(Color.parseColor("#8F76AE"));
                break;
        }
        if(o != null) {
            holder.setText(R.id.content, o.getPost_title());
            holder.setText(R.id.time, o.getPost_date());
            // is_hits 0 marks the article as unread and shows the unread image. Any other value
            // hides it.
            if(o.getIs_hits() == 0){
                unReadImage.setVisibility(View.VISIBLE);
            }else {
                unReadImage.setVisibility(View.GONE);
            }
        }else{
            // Null item: title and date are emptied and the unread image is hidden.
            holder.setText(R.id.content, "");
            holder.setText(R.id.time, "");
            unReadImage.setVisibility(View.GONE);
        }
    }

}

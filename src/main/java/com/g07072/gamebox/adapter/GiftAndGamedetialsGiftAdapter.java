/*
 * Lists gift packs from one of two sources, chosen once by the type string. "1" selects
 * NoviceResult entries, and any other value selects the game-detail gift list. Only the matching
 * list is stored, and getItemCount and onBindViewHolder branch on the same test. Each row shows
 * the card image, name, remaining count and excerpt. The button shows 已领取 in gray once claimed,
 * and otherwise the text and colors from its layout, which each holder saves when it is created.
 * An optional listener receives row taps with no arguments and button taps with the bound
 * position.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.NoviceResult;
import com.g07072.gamebox.util.LogUtils;

import java.util.List;

/**
 * 礼包
 */
public class GiftAndGamedetialsGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Checked only while binding; it must be set before rows are bound for those rows to get click
     * handlers.
     */
    private OnClickItemLitener onClickItemLitener;

    public void setOnClickItemLitener(OnClickItemLitener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }
    public interface OnClickItemLitener {

        void onItemOnClick();
        void onButtonClick(View view, int position);
    }
    /**
     * Fixed at construction and compared with "1" using equals, so it must be non-null.
     */
    private String type;
    private List<NoviceResult.ListsBean> data1;
    List<GameDetialGiftBag.CBean.ListsBean> data2;
    public GiftAndGamedetialsGiftAdapter(Context context, List<NoviceResult.ListsBean> data1, String type, List<GameDetialGiftBag.CBean.ListsBean> data2) {
        this.context = context;
        // The list not chosen by type is dropped here, so the caller may pass null for the unused
        // one, for example type "1" with data2 null.
        if(type.equals("1")){
            this.data1 = data1;
        }else {
            this.data2 = data2;
        }
        this.type = type;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_hotbag_item, parent, false);
        return new ItemViewHolder(view);
    }



    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            // Same test as in the constructor, so for any type other than "1" only data2 is read
            // here.
            if(type.equals("1")){
                ((ItemViewHolder) holder).game_item_sdv.setImageURI(Uri.parse(data1.get(position).getCard_image()));
                ((ItemViewHolder) holder).tv.setText(data1.get(position).getName());
                ((ItemViewHolder) holder).tv3.setText("剩余：" +data1.get(position).getRemain_num());
                ((ItemViewHolder) holder).tv2.setText(data1.get(position).getExcerpt());
                // In this branch the status is an int and 1 marks the gift as claimed. In the
                // other branch it is a String compared with "1".
                if(data1.get(position).getStatus() == 1){
                    ((ItemViewHolder) holder).btn.setText("已领取");
                    ((ItemViewHolder) holder).btn.setTextColor(context.getResources().getColor(R.color.common_text_gray_l));
                }else {
                    ((ItemViewHolder) holder).btn.setText(((ItemViewHolder) holder).btnText);
                    ((ItemViewHolder) holder).btn.setTextColor(((ItemViewHolder) holder).btnColors);
                }


            }else {
                LogUtils.e("礼包数据" +data2.get(position).getCard_image());
                ((ItemViewHolder) holder).game_item_sdv.setImageURI(Uri.parse(data2.get(position).getCard_image()));
                ((ItemViewHolder) holder).tv.setText(data2.get(position).getName());
                ((ItemViewHolder) holder).tv3.setText("剩余：" +data2.get(position).getRemain_num());
                ((ItemViewHolder) holder).tv2.setText(data2.get(position).getExcerpt());
                // Status is a String here and is compared with "1" using equals, so it must be
                // non-null.
                if(data2.get(position).getStatus().equals("1")){
                    ((ItemViewHolder) holder).btn.setText("已领取");
                    ((ItemViewHolder) holder).btn.setTextColor(context.getResources().getColor(R.color.common_text_gray_l));
                }else {
                    ((ItemViewHolder) holder).btn.setText(((ItemViewHolder) holder).btnText);
                    ((ItemViewHolder) holder).btn.setTextColor(((ItemViewHolder) holder).btnColors);
                }

            }

            /*
             这里加个判断监听是否设置了监听器，然后都添加了监听器，将点击事件暴露给开发者
             注意第一个参数为：holder.itemView 也就是RecyclerView的item视图对象
            */
            if (onClickItemLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Row taps carry no position or data, so the listener cannot tell from
                        // this call which row was tapped.
                        onClickItemLitener.onItemOnClick();
                    }
                });

                ((ItemViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position given to this bind call, which is the row's index
                        // when it was last bound.
                        onClickItemLitener.onButtonClick(holder.itemView,position);
                    }
                });
            }
        }
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // The count comes from the list chosen by type, and that list must be non-null.
        if(type.equals("1")){
            return data1.size();
        }else {
            return data2.size();
        }
    }


    //内部类，继承ViewHolder
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv,tv2, tv3;
        Button btn;
        CharSequence btnText;
        ColorStateList btnColors;
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_content);
            tv2 = (TextView) view.findViewById(R.id.game_tv_content);
            tv3 = (TextView) view.findViewById(R.id.game_tv_size);
            btn = view.findViewById(R.id.btn_download);
            game_item_sdv = view.findViewById(R.id.game_item_sdv);
            // Saves the button's text and colors as defined in the layout, before any bind changes
            // them. Binds restore these for unclaimed gifts.
            btnText = btn.getText();
            btnColors = btn.getTextColors();

        }
    }
}

/*
 * Lists gift packs with one footer row appended after them. getItemCount adds the footer only when
 * there is data, getItemViewType gives that last position TYPE_FOOTER, and onBindViewHolder tells
 * the two holders apart by class. Item rows show image, name, code and validity, and report taps
 * on the row and on its copy button to an OnItemClickListener. The footer switches to an
 * end-of-list message once the public flag is true.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MyGift;

import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when the footer binds, so setting it takes effect after that row is rebound.
     */
    public boolean flag = false;
    private Context context;
    private List<MyGift.CBean.ListsBean> datas;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onClickItemLitener;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    public MyGiftAdapter(List<MyGift.CBean.ListsBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnClickItemLitener(OnItemClickListener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 gifts the count is 4, so position 3 is the footer and 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflated with no parent, so layout params from the XML root are not applied; the
            // explicit MATCH_PARENT width set next makes the row span the list.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gift_hotbag_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.game_item_foot, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // datas.get(position) is in range here because the footer, the only extra position,
            // never reaches this branch.
            itemViewHolder.game_item_sdv.setImageURI(datas.get(position).getCard_image());
            itemViewHolder.tv.setText(datas.get(position).getName());

            itemViewHolder.tv3.setText("礼包码：" + datas.get(position).getCard_info());
            itemViewHolder.tv3.setTextColor(Color.parseColor("#ec3a3e"));
            itemViewHolder.tv2.setText(datas.get(position).getTime());
            itemViewHolder.btn.setText("复制");
            // The copy button and the whole row report the same bind-time position, but to
            // different callbacks: onButtonClick and onItemClick.
            itemViewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemLitener != null) {
                        onClickItemLitener.onButtonClick(position, holder.itemView);
                    }
                }
            });
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemLitener != null) {
                        onClickItemLitener.onItemClick(position, holder.itemView);
                    }
                }
            });
        }
        if (holder instanceof FooterViewHolder) {
            // While flag is false the footer text is not touched and keeps what the layout, or an
            // earlier bind, gave it.
            if (flag) {
                ((FooterViewHolder) holder).textView.setText("没有更多的数据了");
            }
        }
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows, so no lone footer appears; 5 gifts give 6 rows.
        return datas.size() == 0 ? 0 : datas.size() + 1;
    }

    /**
     * Views are looked up once per holder in the constructor and reused across binds.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv; //礼包类型
        TextView tv2;//有效期
        TextView tv3;//礼包码
        Button btn;
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(final View view) {
            super(view);
            tv = view.findViewById(R.id.tv_content);
            tv2 = view.findViewById(R.id.game_tv_content);
            tv3 = view.findViewById(R.id.game_tv_size);
            btn = view.findViewById(R.id.btn_download);
            game_item_sdv = view.findViewById(R.id.game_item_sdv);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FooterViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.tv_refresh);
        }
    }

    /**
     * Both calls receive the adapter position and the row's root view, even for the button tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
        void onButtonClick(int position, View view);
    }
}

/*
 * Shows emoji strings in grid cells whose height is one seventh of the screen width. That height
 * is computed once in the constructor and applied with MATCH_PARENT width to each cell's frame at
 * bind time. A null entry shows empty text.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    Context mContext;
   int mHeight;


    public EmojiAdapter(Context context,List<String> data) {
        super(R.layout.item_emoji, data);
        this.mContext = context;
        int width = CommonUtils.getScreenWith(mContext);
        // Integer division truncates; for example, a 1080px-wide screen gives 154px cells.
        mHeight = width/7;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        helper.getView(R.id.flag_fram).setLayoutParams(layoutParams);
        helper.setText(R.id.flag_txt,item==null?"":item);
    }
}

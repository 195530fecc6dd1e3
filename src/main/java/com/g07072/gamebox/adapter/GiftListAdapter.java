/*
 * Binds NoviceResult gift entries into a layout chosen by the caller. It registers btn_download as
 * a child click view, so BaseQuickAdapter reports taps on it through its child click listener.
 * Each row shows the image, name, remaining count and excerpt. The button shows 已领取 in gray for
 * claimed entries and its layout defaults otherwise.
 */
package com.g07072.gamebox.adapter;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.NoviceResult;

import java.util.List;

/**
 * 详情页礼包
 */
public class GiftListAdapter extends BaseQuickAdapter<NoviceResult.ListsBean, BaseViewHolder> {
    public GiftListAdapter(int layoutResId, List<NoviceResult.ListsBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.btn_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceResult.ListsBean item) {
        TextView tv = helper.getView(R.id.tv_content);
        TextView game_tv_size = helper.getView(R.id.game_tv_size);
        TextView game_tv_content = helper.getView(R.id.game_tv_content);
        SimpleDraweeView game_item_sdv = helper.getView(R.id.game_item_sdv);
        Button btn_download = helper.getView(R.id.btn_download);

        game_item_sdv.setImageURI(Uri.parse(item.getCard_image()));
        tv.setText(item.getName());
        game_tv_size.setText("剩余："+item.getRemain_num()+"");
        game_tv_content.setText(item.getExcerpt());
        // On the first bind of a given button view, its layout text and colors are stored as a tag
        // keyed by its own id. Later binds of the recycled view reuse that pair to undo the
        // claimed look.
        if (btn_download.getTag(R.id.btn_download) == null) {
            btn_download.setTag(R.id.btn_download, new Object[]{btn_download.getText(), btn_download.getTextColors()});
        }
        if(item.getStatus()==1){
            btn_download.setText("已领取");
            btn_download.setTextColor(getContext().getResources().getColor(R.color.common_text_gray_l));
        } else {
            // Element 0 is the text and element 1 the ColorStateList, matching the array built
            // above.
            Object[] defaults = (Object[]) btn_download.getTag(R.id.btn_download);
            btn_download.setText((CharSequence) defaults[0]);
            btn_download.setTextColor((ColorStateList) defaults[1]);
        }



    }
}

/*
 * Fills item_main_game rows from HotgameBean entries. Each row gets an icon, a name, a
 * description, a download-count line and up to two tag labels taken from the fuli list. Null
 * fields fall back to empty text or "0", and a null item shows the placeholder icon with blank
 * text fields. For a non-null item, both tags are hidden before being filled, so a recycled row
 * does not keep tags from its previous entry.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MainDataResult;
import com.g07072.gamebox.util.MyApplication;

import java.util.List;

public class MainGameListAdapter extends BaseQuickAdapter<MainDataResult.HotgameBean, BaseViewHolder> {

        public MainGameListAdapter(List<MainDataResult.HotgameBean> data) {
            super(R.layout.item_main_game, data);
        }

    @Override
    protected void convert(BaseViewHolder helper, MainDataResult.HotgameBean item) {

        ImageView gameIcon = helper.getView(R.id.game_img);

        if(item != null){
            Glide.with(MyApplication.getContext())
                    .load(item.getPic1())
                    .error(R.mipmap.no_png)
                    .into(gameIcon);
            helper.setText(R.id.game_name,item.getGamename()==null?"":item.getGamename());
            helper.setText(R.id.des,item.getContent()!=null?item.getContent():"");
            // A null count shows just "0"; otherwise the count gets the 人在玩 suffix, so "120"
            // becomes "120人在玩".
            helper.setText(R.id.game_num,item.getDownloadnum()==null?"0":item.getDownloadnum()+"人在玩");
            List<String> fuli = item.getFuli();
            TextView tag1 = helper.getView(R.id.game_flag_1);
            TextView tag2 = helper.getView(R.id.game_flag_2);
            // Both tags start hidden, so a null or empty fuli list leaves them hidden.
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
            if(fuli!=null&&fuli.size()>0){
                for (int i=0;i<fuli.size();i++){
                    // Index 0 fills the first tag and index 1 the second. At index 2 the default
                    // case returns from convert, so at most two entries are shown. For example,
                    // ["A", "", "C"] shows only tag1 with A: tag2 stays hidden because its entry
                    // is empty, and C is never reached.
                    switch (i){
                        case 0:
                            String zt = fuli.get(0);
                            if (TextUtils.isEmpty(zt)) {
                                tag1.setVisibility(View.GONE);
                            } else {
                                tag1.setVisibility(View.VISIBLE);
                                tag1.setText(zt);
                            }
                            break;
                        case 1:
                            String redu = fuli.get(1);
                            if (TextUtils.isEmpty(redu)) {
                                tag2.setVisibility(View.GONE);
                            } else {
                                tag2.setVisibility(View.VISIBLE);
                                tag2.setText(redu);
                            }
                            break;
                            default:return;
                    }
                }
            }
        }else {
            // A null item shows the placeholder image and blanks the name, description and count.
            gameIcon.setImageResource(R.mipmap.no_png);
            helper.setText(R.id.game_name,"");
            helper.setText(R.id.des,"");
            helper.setText(R.id.game_num,"");
        }




    }
}

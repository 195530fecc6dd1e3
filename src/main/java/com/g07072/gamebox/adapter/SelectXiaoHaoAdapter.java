/*
 * Binds XiaoHaoBean.Item rows with a selection icon, a masked account name, a nickname and two
 * amounts whose numbers are coloured. A null item shows the same labels with zero amounts.
 */
package com.g07072.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.XiaoHaoBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class SelectXiaoHaoAdapter extends BaseQuickAdapter<XiaoHaoBean.Item, BaseViewHolder> {

    /**
     * The list is raw, so its element type is not checked here. convert expects XiaoHaoBean.Item
     * elements.
     */
    public SelectXiaoHaoAdapter(List data) {
        super(R.layout.item_xiaohao, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, XiaoHaoBean.Item item) {
        TextView cz_txt = helper.getView(R.id.cz_txt);
        TextView djq_txt = helper.getView(R.id.djq_txt);
        ImageView xh_img = helper.getView(R.id.status_img);
        TextView zh_name = helper.getView(R.id.zzh_name);
        if (item != null) {
            if (item.isSelect()) {
                xh_img.setImageResource(R.drawable.icon_xiaohao_yes);
            } else {
                xh_img.setImageResource(R.drawable.icon_xiaohao_no);
            }
            zh_name.setText(item.getUsername_hide() != null ? "子账号：" + item.getUsername_hide() : "子账号：");
            helper.setText(R.id.xh_name, item.getNickname() != null ? item.getNickname() : "");

            String czr = "充值：" + (item.getHint() != null ? item.getHint() : "0");
            // Colouring starts at index 3, right after the three-character prefix "充值：", and runs
            // to the end of the string, so only the amount is coloured.
            CommonUtils.setTextDiffCollor(cz_txt, czr, 3, czr.length(), R.color.color_all_yellow);

            String djqStr = "返还代金券金额：" + (item.getDjq() != null ? item.getDjq() : "0");
            // The prefix "返还代金券金额：" is eight characters long, so index 8 is where the amount
            // starts.
            CommonUtils.setTextDiffCollor(djq_txt, djqStr, 8, djqStr.length(), R.color.common_red);
        } else {
            zh_name.setText("子账号：");
            xh_img.setImageResource(R.drawable.icon_xiaohao_no);
            helper.setText(R.id.xh_name, "");


            String czr = "充值：0";
            // "充值：0" has length 4, so the range 3 to 4 covers just the "0".
            CommonUtils.setTextDiffCollor(cz_txt, czr, 3, 4, R.color.color_all_yellow);

            String djqStr = "返还代金券金额：0";
            CommonUtils.setTextDiffCollor(djq_txt, djqStr, 8, 9, R.color.common_red);
        }
    }
}

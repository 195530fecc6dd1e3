/*
 * Lists text entries from KuaiJieBean.Item in the item_kuaijie layout, each with its content and a
 * formatted creation time. A null item or a null content clears the text.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.KuaiJieBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class KuaiJieAdapter extends BaseQuickAdapter<KuaiJieBean.Item, BaseViewHolder> {

    public KuaiJieAdapter(List<KuaiJieBean.Item> data) {
        super(R.layout.item_kuaijie, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KuaiJieBean.Item item) {
        TextView content = helper.findView(R.id.content);
        TextView time = helper.findView(R.id.time);
        if (item != null) {
            content.setText(item.getContent()==null?"":item.getContent());
            // The creation time is formatted with false as the second argument. An empty result
            // clears the label rather than showing the prefix alone.
            String dateToStringTimeForm = CommonUtils.getDateToStringTimeForm(item.getCreate_time(),false);
            if(TextUtils.isEmpty(dateToStringTimeForm)){
                time.setText("");
            }else {
                time.setText("创建时间："+dateToStringTimeForm);
            }
        } else {
            // Both texts are cleared so a recycled row shows nothing from its previous item.
            content.setText("");
            time.setText("");
        }
    }
}

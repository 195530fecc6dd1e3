/*
 * Binds announcement entries to item_gonggao_show rows with the same rules as the list rows but
 * without a time. The title shows only when non-empty, the content is always set with null turned
 * into empty text, and step_lin is visible only when the entry has a URL. A null item hides both
 * the title and the link row.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GongGaoBean;

import java.util.List;

public class GonGaoShowAdapter extends BaseQuickAdapter<GongGaoBean.GgBean, BaseViewHolder> {
    public GonGaoShowAdapter(List<GongGaoBean.GgBean> data) {
        super(R.layout.item_gonggao_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGaoBean.GgBean item) {
        TextView gg_title = helper.findView(R.id.gg_title);
        TextView gg_content = helper.findView(R.id.gg_content);
        LinearLayout step_lin = helper.findView(R.id.step_lin);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                gg_title.setText(item.getTitle());
                gg_title.setVisibility(View.VISIBLE);
            } else {
                gg_title.setVisibility(View.GONE);
            }
            // Content is set even when null, as empty text, so a recycled row does not keep an
            // older announcement's body.
            gg_content.setText(item.getContent() == null ? "" : item.getContent());
            if (!TextUtils.isEmpty(item.getUrl())) {
                step_lin.setVisibility(View.VISIBLE);
            } else {
                step_lin.setVisibility(View.GONE);
            }
        } else {
            gg_title.setVisibility(View.GONE);
            step_lin.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds announcement entries to item_gonggao rows. The title shows only when it is non-empty, the
 * content is always set with null turned into empty text, and the publish time is formatted only
 * for a positive create_time. The step_lin row is visible only when the entry has a URL. A null
 * item hides the title and the link row and clears the time.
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
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class GonGaoListAdapter extends BaseQuickAdapter<GongGaoBean.GgBean, BaseViewHolder> {
    public GonGaoListAdapter(List<GongGaoBean.GgBean> data) {
        super(R.layout.item_gonggao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGaoBean.GgBean item) {
        TextView gg_title = helper.findView(R.id.gg_title);
        TextView gg_content = helper.findView(R.id.gg_content);
        LinearLayout step_lin = helper.findView(R.id.step_lin);
        TextView time = helper.findView(R.id.time);
        if (item != null) {
            // A zero or negative create_time clears the time text, so a recycled row never keeps
            // an older entry's date. Otherwise the value goes through CommonUtils.getDateToString
            // and gets the publish-time label in front.
            if (item.getCreate_time() > 0) {
                time.setText("发布时间：" + CommonUtils.getDateToString(item.getCreate_time()));
            } else {
                time.setText("");
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                gg_title.setText(item.getTitle());
                gg_title.setVisibility(View.VISIBLE);
            } else {
                gg_title.setVisibility(View.GONE);
            }
            // Content is set even when null, as empty text, so a recycled row does not show the
            // previous announcement's body.
            gg_content.setText(item.getContent() == null ? "" : item.getContent());
            if (!TextUtils.isEmpty(item.getUrl())) {
                step_lin.setVisibility(View.VISIBLE);
            } else {
                step_lin.setVisibility(View.GONE);
            }
        } else {
            gg_title.setVisibility(View.GONE);
            step_lin.setVisibility(View.GONE);
            time.setText("");
        }
    }
}

/*
 * Binds novice task beans into item_task rows through BaseQuickAdapter, calling convert once per
 * visible item. convert sets the texts and maps the finished code to the button's label,
 * background and text colour.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.NoviceTaskListResult;

import java.util.List;

public class TaskNoviceListAdapter extends BaseQuickAdapter<NoviceTaskListResult.CBean, BaseViewHolder> {

    public TaskNoviceListAdapter(List<NoviceTaskListResult.CBean> list) {
        super(R.layout.item_task, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceTaskListResult.CBean item) {
        // Unlike the other task lists, the progress text pairs tips with title, so a tips of "1"
        // and a title of "3" give "(1/3)".
        helper.setText(R.id.task_title, item.getTitle()).setText(R.id.task_excerpt, item.getExcerpt()).setText(R.id.task_reword, item.getScore())
                .setText(R.id.task_jindu_text, "(" + item.getTips() + "/" + item.getTitle() + ")");
        TextView mTextView = helper.getView(R.id.task_button);
        // The finished code must not be null. Codes other than "1", "-1" and "0" leave the button
        // unchanged from its last bind.
        if (item.getFinished().equals("1")) {
            helper.setText(R.id.task_button, "已完成");
            mTextView.setBackgroundResource(R.mipmap.task_item_finish);
            mTextView.setTextColor(0xFFA3A3A3);
        } else if (item.getFinished().equals("-1")) {
            helper.setText(R.id.task_button, "进行中");
            mTextView.setTextColor(0xFFFF8E3E);
            mTextView.setBackgroundResource(R.mipmap.task_item_ing);
        } else if (item.getFinished().equals("0")) {
            helper.setText(R.id.task_button, "领取");
            helper.getView(R.id.task_button).setBackgroundResource(R.drawable.round_corner_backgroud);
            mTextView.setTextColor(0xFFFFFFFF);
        }
    }
}

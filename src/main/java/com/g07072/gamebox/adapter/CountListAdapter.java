/*
 * Lists plain strings in item_count_list rows and, when a row's btn view is tapped, passes that
 * row's string to the LoginCountLister given to the constructor.
 */
package com.g07072.gamebox.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CountListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private LoginCountLister mLoginCountLister;
    public CountListAdapter(@Nullable List<String> data, LoginCountLister loginCountLister) {
        super(R.layout.item_count_list, data);
        mLoginCountLister = loginCountLister;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.txt);
        textView.setText(item == null ? "" : item);
        // The listener receives the raw item, which may be null even though the row shows an empty
        // string for it.
        helper.getView(R.id.btn).setOnClickListener(v -> {
            mLoginCountLister.loginCount(item);
        });
    }

    public interface LoginCountLister{
        void loginCount(String name);
    }
}

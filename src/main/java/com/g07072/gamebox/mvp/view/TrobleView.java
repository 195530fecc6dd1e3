/*
 * Shows a list of question items in a RecyclerView, where a tap opens one item and closes the
 * rest. The constructor copies the given items into mDtata, TrobleView_ViewBinding fills
 * mRecycler, initData creates the adapter and tap handler, and hideAll closes every item. hideAll
 * needs initData to have run first, because it uses mAdapter. The item objects are shared with the
 * caller, so open flags set here change the caller's objects.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.TrobleAdapter;
import com.g07072.gamebox.bean.KeFuBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.KeFuFragment;

import java.util.ArrayList;
import java.util.List;

public class TrobleView extends BaseView {

    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    private KeFuFragment mKeFuFragment;
    private List<KeFuBean.QuestionItem> mDtata = new ArrayList<>();
    private TrobleAdapter mAdapter;

    /**
     * A null or empty questionItems leaves the list empty; the list object is new, but its items
     * are the caller's references.
     */
    public TrobleView(Context context, ArrayList<KeFuBean.QuestionItem> questionItems, KeFuFragment keFuFragment) {
        super(context);
        mKeFuFragment = keFuFragment;
        mDtata.clear();
        if (questionItems != null && questionItems.size() > 0)
            mDtata.addAll(questionItems);

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void initData() {
        mAdapter = new TrobleAdapter(R.layout.item_troble, mDtata);
        // Example with item A open and item B closed: tapping B closes A and opens B, and tapping
        // B again closes it, leaving all closed. Null items are skipped, and when mKeFuFragment is
        // set it is told to hide its view on every tap.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mKeFuFragment != null)
                mKeFuFragment.hideKefuView();
            for (int i = 0; i < mDtata.size(); i++) {
                KeFuBean.QuestionItem item = mDtata.get(i);
                if (i == position) {
                    if (item != null) {
                        item.setOpen(!item.isOpen());
                    }
                } else {
                    if (item != null)
                        item.setOpen(false);
                }
            }
            // The whole list is redrawn because any row may have changed its open flag.
            mAdapter.notifyDataSetChanged();
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Closes every non-null item and redraws; it must run after initData, which creates mAdapter.
     */
    public void hideAll() {
        for (int i = 0; i < mDtata.size(); i++) {
            KeFuBean.QuestionItem item = mDtata.get(i);
            if (item != null) {
                item.setOpen(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Subclasses supply getView(int). The BaseAdapter form forwards to it and ignores convertView and
 * parent, so no old view is handed on for reuse.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The adapter of a FlowViewGroup: one tag view per position. notifyDataSetChanged makes the
 * group build its tags again.
 */
public abstract class TagFlowAdapter extends BaseAdapter {

    public abstract View getView(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position);
    }
}

/*
 * Binds report reasons from SelectBean items into rows that each show a selection icon and the
 * reason text. The "其他" row also shows an input box, but only while that row is selected. The text
 * typed there is pushed to the TextChangeLister given to the constructor, or an empty string when
 * the row is not selected, so the owner keeps the latest extra text without reading the view.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.SelectBean;

import java.util.ArrayList;

public class ReportAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Receives every change of the extra text. It must not be null, because convert calls it
     * without a check.
     */
    private TextChangeLister mTextChangeLister;

    public ReportAdapter(Context context, ArrayList<SelectBean> list, TextChangeLister lister) {
        super(R.layout.item_report, list);
        mContext = context;
        mTextChangeLister = lister;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        TextView selectTxt = helper.getView(R.id.select_txt);
        EditText extraEdit = helper.getView(R.id.extra_edit);
        // Hidden first so that a recycled row never keeps the box from another item. Only the
        // selected "其他" row shows it again.
        extraEdit.setVisibility(View.GONE);

        if (item.isSelect()) {
            selectImg.setImageResource(R.drawable.icon_select_yes);
        } else {
            selectImg.setImageResource(R.drawable.icon_select_no);
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            if (item.getContent().equals("其他")) {
                if (item.isSelect()) {
                    extraEdit.setVisibility(View.VISIBLE);
                    extraEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // A null editable is reported as an empty string, so the listener
                            // never receives null.
                            String txt = "";
                            if (editable != null) {
                                if (editable.toString() != null) {
                                    txt = editable.toString();
                                }
                            }
                            mTextChangeLister.textChange(txt);
                        }
                    });

                } else {
                    // An unselected "其他" row resets the reported text to empty, so text typed
                    // before deselecting is not kept by the owner.
                    mTextChangeLister.textChange("");
                }
            }
        }

        selectTxt.setText(item.getContent() != null ? item.getContent() : "");

    }

    /**
     * Callback through which the adapter hands the extra text to its owner.
     */
    public interface TextChangeLister {
        void textChange(String txt);
    }

}

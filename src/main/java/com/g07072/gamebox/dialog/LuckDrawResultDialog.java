/*
 * Centered dialog that shows the result of a draw from a list of LuckDrawBean passed under "list"
 * via getBundle. onActivityCreated binds the views, then either shows the empty image and a fixed
 * title when the list is empty, or fills a vertical list whose btn_txt clicks send the entry's
 * price id and position to a BtnLister. The caller can then call refreshPosition to mark that
 * entry with type "1" and redraw it. A click on the btn view dismisses the dialog.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.LuckDrawResultAdapter;
import com.g07072.gamebox.bean.LuckDrawBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.ArrayList;

public class LuckDrawResultDialog extends DialogFragment {
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.empty_luck)
    ImageView mEmptyImg;
    private LuckDrawResultAdapter mAdapter;
    private BtnLister mBtnLister;
    /**
     * Copy of the argument list that the adapter displays; both the click handler and
     * refreshPosition index into it, so it must stay in step with the adapter.
     */
    private ArrayList<LuckDrawBean> mListUse = new ArrayList<>();

    public static Bundle getBundle(ArrayList<LuckDrawBean> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        return bundle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);

        mRootView = mInflater.inflate(R.layout.dialog_luckdraw_result, null, false);
        dialog.setContentView(mRootView);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is the screen width minus dip2px(60); if that call returns 180 on a 1080px-wide
        // screen, the dialog is 900px wide and centered.
        attributes.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ButterKnife.bind(this, mRootView);

        Bundle arguments = getArguments();

        // addAll appends, so clearing first keeps entries from an earlier run of this method from
        // appearing twice.
        mListUse.clear();
        ArrayList<LuckDrawBean> list = arguments.getParcelableArrayList("list");
        // An empty list shows the empty image in place of the recycler; otherwise every entry is
        // copied into mListUse and displayed.
        if (list != null && list.size() <= 0) {
            mEmptyImg.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
            mTitleTxt.setText("哎呦,未中奖");
        } else {
            mListUse.addAll(list);
            mAdapter = new LuckDrawResultAdapter(mListUse);
            mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycle.setAdapter(mAdapter);
            mAdapter.addChildClickViewIds(R.id.btn_txt);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                LuckDrawBean result = mListUse.get(position);
                if (result != null && !TextUtils.isEmpty(result.getPrice_id())) {
                    // mBtnLister must be set through setLister before the user taps an item
                    // button.
                    mBtnLister.luckLing(result.getPrice_id(), position);
                } else {
                    CommonUtils.showToast("获取礼品信息失败，请前往中奖纪录领取");
                }
            });

            mEmptyImg.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
            mTitleTxt.setText("恭喜中奖");
        }
    }

    @OnClick(R.id.btn)
    public void viewClick(View view) {
        if (view.getId() == R.id.btn) {
            dismiss();
        }
    }

    public void setLister(BtnLister lister) {
        mBtnLister = lister;
    }

    public void refreshPosition(int position) {
        // mRecycle is null before binding and after unbind, so calls outside that window do
        // nothing. An out-of-range position is also ignored, e.g. position 3 when the list has 3
        // entries.
        if (mRecycle == null) {
            return;
        }
        if (mListUse.size() > position) {
            mListUse.get(position).setType("1");
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface BtnLister {
        void luckLing(String price_id, int position);
    }
}

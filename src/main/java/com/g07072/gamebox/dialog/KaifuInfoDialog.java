/*
 * Bottom sheet that shows a two-column list of NewServerResult entries taken from the "data"
 * argument and lets the user act on one entry through a ClickLister. onActivityCreated binds the
 * views, builds a ServiceOpenAdapter over the list and routes child clicks on all_view, past
 * CommonUtils.isFastClick, to itemClick. itemClick requires login and a bound phone before handing
 * the entry's name, id, position and remind flag to the listener. noticeReturn lets the caller
 * write the new remind state back and redraw the list.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ServiceOpenAdapter;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;

import java.util.ArrayList;

public class KaifuInfoDialog extends DialogFragment {
    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    private ClickLister mClickLister;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    private ArrayList<NewServerResult> mServiceList;
    private ServiceOpenAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setLister(ClickLister clickLister) {
        mClickLister = clickLister;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);

        mRootView = mInflater.inflate(R.layout.dialog_service_open, null, false);
        dialog.setContentView(mRootView);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

        int height = CommonUtils.getScreenHeight(mContext);
        // Height is four fifths of the screen height, multiplied before dividing so integer
        // rounding happens once: 2340px gives 4*2340/5 = 1872px.
        attributes.height = 4 * height / 5;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ButterKnife.bind(this, mRootView);

        Bundle arguments = getArguments();
        // mServiceList and mAdapter are set only in this branch, and noticeReturn and itemClick
        // read them, so the dialog must be shown with arguments.
        if (arguments != null) {
            mServiceList = arguments.getParcelableArrayList("data");

            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new ServiceOpenAdapter(mServiceList);
            mAdapter.addChildClickViewIds(R.id.all_view);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.all_view) {
                    if (CommonUtils.isFastClick()) {
                        itemClick(position);
                    }
                }
            });
        }
    }

    /**
     * position indexes mServiceList, the same list the adapter displays, so notifying the adapter
     * redraws the changed remind state.
     */
    public void noticeReturn(int isNotice, int position) {
        mServiceList.get(position).setIs_remind(isNotice);
        mAdapter.notifyDataSetChanged();
    }

    public void itemClick(int position) {
        // Login is checked first. A logged-out user triggers stepLogin (when a listener is set)
        // and a toast, and the dialog stays open, whereas the phone-binding case dismisses it.
        if (!Constant.mIsLogined) {
            if (mClickLister != null) {
                mClickLister.stepLogin();
            }
            CommonUtils.showToast("您还未登录，请先登录");
            return;
        }

        //判断手机是否绑定
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            mClickLister.phoneBindStep();
            dismiss();
            return;
        }

        NewServerResult result = mServiceList.get(position);
        // An entry that is null or has an empty id is not forwarded; a toast is shown instead.
        if (result != null && !TextUtils.isEmpty(result.getId())) {
            mClickLister.itemClick(result.getGamename(), result.getId(), position, result.getIs_remind());
        } else {
            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
        }
    }

    @OnClick(R.id.icon_return_x)
    public void viewClick(View view) {
        if (view.getId() == R.id.icon_return_x) {
            dismiss();
        }
    }

    public interface ClickLister {
        void phoneBindStep();

        void itemClick(String name, String id, int position, int is_notice);

        void stepLogin();
    }
}

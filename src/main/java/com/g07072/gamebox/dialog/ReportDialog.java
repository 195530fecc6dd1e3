/*
 * A bottom sheet that shows an avatar, a name and a content line from its arguments, lists
 * selectable reasons, and sends the chosen reasons to a ClickLister. getBundle builds the
 * arguments, and onActivityCreated reads them, turns each reason into an unselected SelectBean and
 * appends an extra free-text entry. The adapter toggles selection and reports typed text back
 * through textChange. The confirm entry runs reportClick, which gathers the selection and calls
 * the listener, while cancel only dismisses.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ReportAdapter;
import com.g07072.gamebox.bean.SelectBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.ArrayList;

public class ReportDialog extends DialogFragment implements ReportAdapter.TextChangeLister {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.head_img)
    ShadeImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;

    /**
     * One SelectBean per reason in display order; adapter positions index straight into it, and
     * reportClick reads it back.
     */
    private ArrayList<SelectBean> mList = new ArrayList<>();

    private ClickLister mClickLister;
    private ReportAdapter mAdapter;

    /**
     * Latest text from the adapter's input, starting empty; it counts as a reason only when the
     * appended extra entry is selected, and is also passed whole to report.
     */
    private String mExtraStr="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }



    public void setLister( ClickLister clickLister) {
        mClickLister = clickLister;
    }

    /**
     * These keys must match those read in onActivityCreated; a null list means no reason list is
     * shown.
     */
    public static Bundle getBundle(ArrayList<String> list, String head_url, String name, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("head_url", head_url);
        bundle.putString("name", name);
        bundle.putString("content", content);
        bundle.putStringArrayList("list", list);
        return bundle;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_report, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        // Full width and two thirds of the screen height in integer math, so a 1920px screen gives
        // 1920 * 2 / 3 = 1280px.
        Window window = dialog.getWindow();
        //获得dialog的window窗口
        WindowManager.LayoutParams lp = window.getAttributes();
        //获得window窗口的属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口宽度为充满全屏
        lp.height = CommonUtils.getScreenHeight(mContext) * 2 / 3;
        //设置窗口高度为屏幕高度的三分之二
        lp.gravity = Gravity.BOTTOM;
        //将属性设置给窗口
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        // Expects arguments built by getBundle to have been set on the fragment before it is
        // shown.
        Bundle bundle = getArguments();
        String head_url = bundle.getString("head_url");
        String name = bundle.getString("name");
        String content;
        content = bundle.getString("content");
        ArrayList<String> list = bundle.getStringArrayList("list");
        // The extra entry is appended to the argument list itself, so a non-null list always has
        // at least one item and the size check below passes.
        if (list != null) {
            list.add("其他");
        }
        mList.clear();
        if (list!=null&&list.size()>0){
            for (String it: list){
                SelectBean selectBean = new SelectBean();
                selectBean.setContent(it);
                selectBean.setSelect(false);
                mList.add(selectBean);
            }


            mAdapter = new ReportAdapter(mContext, mList,this);
            // Tapping a row flips its flag in mList and redraws only that row; any number of rows
            // can be selected at once.
            mAdapter.setOnItemClickListener(( adapter,  view, position) -> {
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
            });
            mRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mRecycle.setAdapter(mAdapter);

        }

        // 头像
        mHeadImg.setRadius(CommonUtils.dip2px(mContext,25));
        GlideUtils.loadImg(mContext, mHeadImg, head_url, R.drawable.default_head);
        if (name == null) {
            name = "";
        }
        mNameTxt.setText(name);
        if (content == null) {
            content = "";
        }
        mContentTxt.setText(content);

    }

    @Override
    public void textChange(String content) {
        mExtraStr =content;
    }

    /**
     * Ordinary selected entries contribute their own text, while the appended extra entry
     * contributes mExtraStr only when it is non-empty. For example, selecting A and the extra
     * entry with no typed text yields [A], and selecting only the extra entry with no text yields
     * an empty list, so the toast appears and the listener is not called.
     */
    private void reportClick() {
        ArrayList<String> list = new ArrayList<>();
        for (SelectBean selectBean:mList){
            if (selectBean!=null&&selectBean.isSelect()&&!TextUtils.isEmpty(selectBean.getContent())){
                if (selectBean.getContent().equals("其他")) {
                    if (!TextUtils.isEmpty(mExtraStr)){
                        list.add(mExtraStr);
                    }
                }else{
                    list.add(selectBean.getContent());
                }
            }
        }
        if (list.size()==0){
            CommonUtils.showToast("请选择或填写具体原因");
            return;
        }
        // The dialog stays open after reporting, and mClickLister must have been set through
        // setLister before confirm is pressed.
        mClickLister.report(list,mExtraStr);
    }

    @OnClick({R.id.cancle_txt, R.id.sure_txt})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_txt:
                dismiss();
                break;
            case R.id.sure_txt:
                reportClick();
                break;
        }
    }

    public interface ClickLister {
        void report(ArrayList<String> list, String content);

    }
}

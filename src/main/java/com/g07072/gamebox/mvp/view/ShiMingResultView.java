/*
 * Shows the result of a real-name check from the bean passed at construction: the name, the
 * id-card text processed by CommonUtils, and a status image, label and colour. initData hides the
 * retry button and shows it again only for status 3; statuses other than 1, 2 and 3 leave the
 * image and label as laid out. Clicks arrive through viewClick from the binding, which either
 * closes the screen or reopens ShiMingActivity with the same bean and then closes.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.CommonUtils;

/**
 * 实名认证结果页面
 */
public class ShiMingResultView extends BaseView {

    @BindView(R.id.result_img)
    ImageView mResultImg;
    @BindView(R.id.txt_status)
    TextView mResultStatus;
    @BindView(R.id.txt_real_name)
    TextView mShiMingName;
    @BindView(R.id.txt_id_card)
    TextView mShiMingId;

    @BindView(R.id.btn)
    TextView mBtn;

    /**
     * May be null, in which case initData only hides the button.
     */
    private CheckShiMingBean mBean;

    public ShiMingResultView(Context context, CheckShiMingBean bean) {
        super(context);
        mBean = bean;
    }

    @Override
    public void initData() {
        mBtn.setVisibility(View.GONE);

        if (mBean != null) {
            mShiMingName.setText("" + mBean.getRealname());
            mShiMingId.setText(CommonUtils.cardIdOperate(mBean.getId_card()));
            int status = mBean.getStatus();
            if (status == 1) {
                //状态：1认证成功，2认证中，3审核失败
                mResultImg.setImageResource(R.drawable.shiming_1);
                mResultStatus.setText("\u5ba1\u6838\u6210\u529f");
                mResultStatus.setTextColor(CommonUtils.getColor(R.color.color_success));
            } else if (status == 2) {
                //状态：1认证成功，2认证中，3审核失败
                mResultImg.setImageResource(R.drawable.shiming_2);
                mResultStatus.setText("\u5ba1\u6838\u4e2d");
                mResultStatus.setTextColor(CommonUtils.getColor(R.color.color_ing));
            } else if (status == 3) {
                //状态：1认证成功，2认证中，3审核失败
                mResultImg.setImageResource(R.drawable.shiming_3);
                mResultStatus.setText("\u5ba1\u6838\u5931\u8d25");
                mBtn.setVisibility(View.VISIBLE);
                mResultStatus.setTextColor(CommonUtils.getColor(R.color.color_fail));
            }
        }

    }

    @Override
    @OnClick({R.id.top_return, R.id.btn})
    public void viewClick(View view) {
        // Returns early when CommonUtils.isFastClick() is false, on top of the binding's own
        // debouncing.
        if (!CommonUtils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.btn:
                ShiMingActivity.startSelf(mActivity, mBean);
                // Finishing after the start means going back skips this result screen.
                mActivity.finish();
                break;
            default:

        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }
}

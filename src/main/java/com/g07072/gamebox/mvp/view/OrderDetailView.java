/*
 * Order detail screen that picks labels, icon and section visibility from the order type passed
 * in, asks the presenter for the record, and fills the text rows from the first item of the
 * returned list. Types 2 and 4 are spending records and call getConsumList, and type 3 is a
 * platform-coin top-up and calls getChongList. Any other type only sets the platform-coin icon and
 * requests nothing. The view fields are assigned by OrderDetailView_ViewBinding, and the presenter
 * must be set before initData runs because each handled branch calls it.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.OrderDetailContract;
import com.g07072.gamebox.mvp.presenter.OrderDetailPresenter;

// 订单详情页VIEW层
public class OrderDetailView extends BaseView implements OrderDetailContract.View {

    @BindView(R.id.detail_img)
    ImageView mDetailImg;
    @BindView(R.id.detail_name)
    TextView mDetailName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.part_1_2)
    TextView mPart_1_2;
    @BindView(R.id.part_2_1)
    TextView mPart_2_1;
    @BindView(R.id.part_2_2)
    TextView mPart_2_2;
    @BindView(R.id.part_3_1)
    TextView mPart_3_1;
    @BindView(R.id.part_3_2)
    TextView mPart_3_2;
    @BindView(R.id.part_4_1)
    TextView mPart_4_1;
    @BindView(R.id.part_4_2)
    TextView mPart_4_2;
    @BindView(R.id.group_7)
    Group mGroup7;
    @BindView(R.id.group_4)
    Group mGroup4;
    @BindView(R.id.part_5_2)
    TextView mPart_5_2;
    @BindView(R.id.part_6_2)
    TextView mPart_6_2;
    @BindView(R.id.part_7_2)
    TextView mPart_7_2;
    @BindView(R.id.part_8_2)
    TextView mPart_8_2;
    @BindView(R.id.part_9_2)
    TextView mPart_9_2;

    private OrderDetailPresenter mPresenter;
    /**
     * Payment type and id go unchanged into the presenter request. mType picks the branch in
     * initData and the sign of the amount in getConsumListSuccess.
     */
    private String mPayType, mPayId;
    private int mType;

    public OrderDetailView(Context context, String payType, String payId, int type) {
        super(context);
        mPayType = payType;
        mPayId = payId;
        mType = type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (OrderDetailPresenter) presenter;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void initData() {
        // Type 4 is voucher spending, with the voucher icon, purchase-time and purchase-method
        // labels, the small-account row label, and both optional groups shown.
        if (mType == 4) {
            mPresenter.getConsumList(mPayType, mPayId);
            mDetailImg.setImageResource(R.drawable.icon_detail_djq);
            mDetailName.setText("代金券消费金额");
            mPart_2_1.setText("购买时间");
            mPart_3_1.setText("购买方式");
            mPart_4_1.setText("充值小号");
            mGroup4.setVisibility(View.VISIBLE);
            mGroup7.setVisibility(View.VISIBLE);
        } else {
            mDetailImg.setImageResource(R.drawable.icon_detail_ptb);
            // Type 2 sets the same labels and groups as type 4 and differs only in the icon and
            // the title, which reads platform-coin spending amount.
            if (mType == 2) {
                mPresenter.getConsumList(mPayType, mPayId);
                mDetailName.setText("平台币消费金额");
                mPart_2_1.setText("购买时间");
                mPart_3_1.setText("购买方式");
                mPart_4_1.setText("充值小号");
                mGroup4.setVisibility(View.VISIBLE);
                mGroup7.setVisibility(View.VISIBLE);
            } else if (mType == 3) {
                mPresenter.getChongList(mPayType, mPayId);
                mDetailName.setText("平台币充值金额");
                mPart_2_1.setText("充值时间");
                mPart_3_1.setText("充值方式");
                mGroup4.setVisibility(View.GONE);
                mGroup7.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the first list entry is shown. A null bean, null success part, null or empty list, or
     * null first item leaves every field unchanged.
     */
    @Override
    public void getConsumListSuccess(OrderDetailBean bean) {
        if (bean != null && bean.getSuccess() != null) {
            if (bean.getSuccess().getList() != null && bean.getSuccess().getList().size() > 0) {
                OrderDetailBean.Item item = bean.getSuccess().getList().get(0);
                if (item != null) {
                    // The sign follows the type. An amount of "10" shows "+10" for type 3 and
                    // "-10" for types 2 and 4, and an empty or null amount shows "0" with no sign.
                    if (mType == 3) {
                        mMoney.setText(!TextUtils.isEmpty(item.getAmount()) ? "+" + item.getAmount() : "0");
                    } else {
                        mMoney.setText(!TextUtils.isEmpty(item.getAmount()) ? "-" + item.getAmount() : "0");
                    }
                    // Each null field is shown as empty text.
                    mPart_1_2.setText(item.getState() == null ? "" : item.getState());
                    mPart_2_2.setText(item.getCreate_time() == null ? "" : item.getCreate_time());
                    mPart_3_2.setText(item.getPaytype() == null ? "" : item.getPaytype());
                    mPart_4_2.setText(item.getXiaohao() == null ? "" : item.getXiaohao());
                    mPart_5_2.setText(item.getUsername() == null ? "" : item.getUsername());
                    mPart_6_2.setText(item.getOrderid() == null ? "" : item.getOrderid());
                    mPart_7_2.setText(item.getProductname() == null ? "" : item.getProductname());
                    mPart_8_2.setText(item.getGame() == null ? "" : item.getGame());
                    mPart_9_2.setText(item.getProductdesc() != null ? item.getProductdesc() : "");
                }
            }
        }
    }
}

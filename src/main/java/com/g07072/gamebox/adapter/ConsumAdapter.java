/*
 * Binds OrderDetailBean.Item records into one item_consum layout whose meaning depends on the type
 * passed in: types 2, 3 and 4 show amount, creation time, order id, pay type and product name,
 * while type 1 reuses the same five value views and relabels four captions for another record
 * kind. The two Group widgets show or hide blocks of the layout per type. Tapping the bottom area
 * of a type 2, 3 or 4 row opens OrderDetailActivity with the item id and type; a tap on a type 1
 * row does nothing.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.OrderDetailBean;
import com.g07072.gamebox.mvp.activity.OrderDetailActivity;
import com.g07072.gamebox.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ConsumAdapter extends BaseQuickAdapter<OrderDetailBean.Item, BaseViewHolder> {
    /**
     * Selects the row layout; a value outside 1 to 4 fills only the status text and leaves both
     * groups as the layout sets them.
     */
    private int mType;
    public ConsumAdapter(@Nullable List<OrderDetailBean.Item> data, int type) {
        super(R.layout.item_consum, data);
        mType = type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderDetailBean.Item item) {
        Group group = helper.getView(R.id.group);
        Group group1 = helper.getView(R.id.group_1);
        if (item != null){
            helper.setText(R.id.status, item.getState() == null ? "" : item.getState());
            if (mType == 2 || mType == 3 || mType == 4){
                helper.setText(R.id.money, item.getAmount() == null ? "" : item.getAmount());
                helper.setText(R.id.time, item.getCreate_time() == null ? "" : item.getCreate_time());
                helper.setText(R.id.dingdanhao, item.getOrderid() == null ? "" : item.getOrderid());
                helper.setText(R.id.pay_way, item.getPaytype() == null ? "" : item.getPaytype());
                helper.setText(R.id.object_name, item.getProductname() != null ? item.getProductname() : "");
                // Type 3 hides the first group, while types 2 and 4 show both.
                if (mType == 3){
                    group.setVisibility(View.GONE);
                    group1.setVisibility(View.VISIBLE);
                } else if (mType == 2 || mType == 4){
                    group.setVisibility(View.VISIBLE);
                    group1.setVisibility(View.VISIBLE);
                }
            } else if (mType == 1){
                ConstraintLayout constraintLayout = helper.getView(R.id.const_all);
                TextView textView = helper.getView(R.id.part_5_1);
                // Type 1 adds 20dp of bottom padding to the whole row and puts values in views
                // whose ids name other fields: money holds the money field, time holds ptb,
                // dingdanhao holds the creation time, pay_way holds zfbuser and object_name holds
                // the username.
                constraintLayout.setPadding(0, 0, 0, CommonUtils.dip2px(getContext(), 20));
                helper.setText(R.id.money, item.getMoney() == null ? "" : item.getMoney());
                helper.setText(R.id.part_1_1, "平台币：");
                helper.setText(R.id.time, item.getPtb() == null ? "" : item.getPtb());
                helper.setText(R.id.part_2_1, "回收时间：");
                helper.setText(R.id.dingdanhao, item.getCreate_time() == null ? "" : item.getCreate_time());
                helper.setText(R.id.part_3_1, "支付宝账号：");
                helper.setText(R.id.pay_way, item.getZfbuser() == null ? "" : item.getZfbuser());
                helper.setText(R.id.part_4_1, "账户名称：");
                helper.setText(R.id.object_name, item.getUsername() != null ? item.getUsername() : "");
                group.setVisibility(View.VISIBLE);
                group1.setVisibility(View.GONE);
                // The remark line part_5_1 appears only when the remark is non-empty.
                if (TextUtils.isEmpty(item.getRemark())){
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(item.getRemark());
                    textView.setVisibility(View.VISIBLE);
                }
            }
            // Types 2 and 3 both pass "ptb" and type 4 passes "djq" as the first detail argument,
            // and the type is passed along as well.
            helper.getView(R.id.bottom_cons).setOnClickListener(v -> {
                if (mType == 2){
                    OrderDetailActivity.startSelf(getContext(), "ptb", item.getId(), mType);
                } else if (mType ==3){
                    OrderDetailActivity.startSelf(getContext(), "ptb", item.getId(), mType);
                }else if (mType == 4){
                    OrderDetailActivity.startSelf(getContext(), "djq", item.getId(), mType);
                }
            });
        } else {
            helper.setText(R.id.status, "");
            helper.setText(R.id.money, "0");
            helper.setText(R.id.time, "");
            helper.setText(R.id.dingdanhao, "");
            helper.setText(R.id.pay_way, "");
            helper.setText(R.id.object_name, "");
            if (mType == 1){
                group.setVisibility(View.VISIBLE);
                group1.setVisibility(View.GONE);
                helper.setText(R.id.part_1_1, "平台币：");
                helper.setText(R.id.part_2_1, "回收时间：");
                helper.setText(R.id.part_3_1, "支付宝账号：");
                helper.setText(R.id.part_4_1, "账户名称：");
            } else if (mType == 3){
                group.setVisibility(View.GONE);
                group1.setVisibility(View.VISIBLE);
            } else if (mType == 2 || mType == 4){
                group.setVisibility(View.VISIBLE);
                group1.setVisibility(View.VISIBLE);
            }
        }
    }
}

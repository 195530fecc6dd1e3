/*
 * Renders game gift rows. Each bind first resets the row to its non-VIP look, then applies VIP
 * styling. It sets the claim button's text and enabled state from the claim status and the
 * remaining count. Button and whole-row clicks are forwarded to the BtnLister supplied at
 * construction, together with the item's position.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.util.ToastUtil;

import java.util.List;

/**
 * @description 描述 游戏礼包适配器
 */
public class GameGiftAdapter extends BaseQuickAdapter<GameDetialGiftBag.CBean.ListsBean, BaseViewHolder> {
    /**
     * The lister is called on every click without a null check, so it must be non-null.
     */
    public GameGiftAdapter(int layoutResId, List<GameDetialGiftBag.CBean.ListsBean> data, BtnLister lister) {
        super(layoutResId, data);
        this.mBtnLister = lister;
    }

    /**
     * click receives the fields needed to claim one gift; allClick receives the whole item for row
     * taps.
     */
    public interface BtnLister {
        void click(String gid, String id, String status, int isVip, int pos);

        void allClick(GameDetialGiftBag.CBean.ListsBean item, int pos);
    }

    private BtnLister mBtnLister;

    @Override
    protected void convert(BaseViewHolder helper, GameDetialGiftBag.CBean.ListsBean item) {
        TextView btn = helper.getView(R.id.btn);
        ConstraintLayout all_cons = helper.getView(R.id.all_cons);
        ImageView vip_img = helper.getView(R.id.vip_img);

        // Rows are recycled, so the VIP badge and background are reset here; otherwise a previous
        // VIP item's styling would remain on a non-VIP row.
        vip_img.setVisibility(View.GONE);
        all_cons.setBackgroundResource(R.drawable.shap_white_8);

        // The position is looked up once at bind time and captured by both click handlers.
        final int pos = getItemPosition(item);//点击条目位置
        btn.setOnClickListener(v -> {
            // A missing item or id shows a toast and does not reach the lister.
            if (item == null || TextUtils.isEmpty(item.getId())) {
                ToastUtil.toastShort("获取礼包信息失败，请稍后重试");
                return;
            }
            mBtnLister.click(item.getGid(), item.getId(), item.getStatus(), item.getIs_vip(), pos);
        });
        all_cons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the button, the row click passes the item unchecked, so the lister may
                // receive null.
                mBtnLister.allClick(item,pos);
            }
        });
        if (item != null) {
            if (item.getIs_vip()==1) {
                vip_img.setVisibility(View.VISIBLE);
                all_cons.setBackgroundResource(R.drawable.shap_vip_8);
            }
            // Status "1" shows the claimed label and disables the button, whatever the remaining
            // count.
            if (item.getStatus() != null && item.getStatus().equals("1")) {
                btn.setText("已领取");
                btn.setAlpha(0.5f);
                btn.setClickable(false);
                btn.setEnabled(false);
            } else {
                // The remaining count decides the button: "5" enables it with the share-to-claim
                // label, "0" or "-1" disables it with the all-taken label, and an empty or
                // non-numeric value such as "abc" leaves it enabled.
                if (!TextUtils.isEmpty(item.getRemain_num())) {
                    try {
                        if (Integer.parseInt(item.getRemain_num()) > 0) {
                            btn.setText("分享领取");
                            btn.setAlpha(1f);
                            btn.setClickable(true);
                            btn.setEnabled(true);
                        } else {
                            btn.setText("已领完");
                            btn.setAlpha(0.5f);
                            btn.setClickable(false);
                            btn.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        btn.setText("分享领取");
                        btn.setAlpha(1f);
                        btn.setClickable(true);
                        btn.setEnabled(true);
                    }
                } else {
                    btn.setText("分享领取");
                    btn.setAlpha(1f);
                    btn.setClickable(true);
                    btn.setEnabled(true);
                }
            }
            // Null name or excerpt is shown as empty text, and the excerpt is trimmed.
            helper.setText(R.id.name, item.getName() == null ? "" : item.getName());
            helper.setText(R.id.detail, item.getExcerpt() == null ? "" : item.getExcerpt().trim());
            // The count label shows "剩余：5" for "5", "剩余：0" for "-2" or an empty value; a
            // non-numeric value leaves the text from the recycled row.
            if (!TextUtils.isEmpty(item.getRemain_num())) {
                try {
                    if (Integer.parseInt(item.getRemain_num()) >= 0) {
                        helper.setText(R.id.num, "剩余：" + item.getRemain_num());
                    } else {
                        helper.setText(R.id.num, "剩余：0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                helper.setText(R.id.num, "剩余：0");
            }
            helper.getView(R.id.btn);
        } else {
            // A null item blanks all three text fields.
            helper.setText(R.id.name, "");
            helper.setText(R.id.detail, "");
            helper.setText(R.id.num, "");
        }

    }
}

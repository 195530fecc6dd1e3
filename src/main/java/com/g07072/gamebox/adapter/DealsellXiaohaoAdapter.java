/*
 * Lists DealsellXiaohao.ListsBean rows with a nickname, a hint formatted into the 累计充值%s元 text,
 * and a check mark that is filled only for the row whose xiaohao_id equals the id set through
 * setCheckXiaohao.
 */
package com.g07072.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.DealsellXiaohao;

import java.util.List;

public class DealsellXiaohaoAdapter extends BaseQuickAdapter<DealsellXiaohao.ListsBean,BaseViewHolder> {

    //选中的小号
    private String checkXiaohao="";

    public DealsellXiaohaoAdapter(int layoutResId, List data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellXiaohao.ListsBean item) {
        if (item.getXiaohao_id().equals(checkXiaohao)){
            helper.setImageResource(R.id.image_check,R.mipmap.deal_check1);
        }else {
            helper.setImageResource(R.id.image_check,R.mipmap.deal_check2);
        }
        helper.setText(R.id.text_nickname,item.getNickname());
        helper.setText(R.id.text_hint,String.format("累计充值%s元",item.getHint()));
    }

    /**
     * Only stores the id; rows show the new check state once the caller notifies the adapter and
     * they are rebound.
     */
    public void setCheckXiaohao(String xiaohao_id){
        checkXiaohao=xiaohao_id;
    }
}

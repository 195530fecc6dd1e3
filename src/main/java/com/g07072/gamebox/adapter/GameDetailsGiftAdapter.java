/*
 * Binds gift-bag items to rows with name, excerpt and validity, plus a receive text that claims
 * the gift code. claimedItems records items claimed through this adapter, so a recycled row shows
 * the claimed look only for those items. The receive view's original text and colour are saved in
 * a view tag on first bind and restored for all other items. A click checks the login flag and
 * fetches the code through GetDataImpl in an AsyncTask. It then shows a WancmsDialog, whose
 * confirm callback marks the item claimed, restyles the view and copies the code with pasteGift.
 */
package com.g07072.gamebox.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.view.WancmsDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameDetailsGiftAdapter extends BaseQuickAdapter<GameDetialGiftBag.CBean.ListsBean, BaseViewHolder> {

    /**
     * This set lives only in memory for the adapter's lifetime and uses the bean's equals and
     * hashCode for membership.
     */
    private final Set<GameDetialGiftBag.CBean.ListsBean> claimedItems = new HashSet<>();

    public GameDetailsGiftAdapter(int layoutResId, List<GameDetialGiftBag.CBean.ListsBean> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder holder, final GameDetialGiftBag.CBean.ListsBean item) {
        holder.setText(R.id.game_name,item.getName());
        holder.setText(R.id.gift_content,item.getExcerpt());
        holder.setText(R.id.gift_deadline,"有效期:"+item.getEnd_time());
        // convert restores this view's layout text and colour, or the claimed look for claimed items.
        TextView tvReceive = holder.getView(R.id.receive_bar);
        // The tag is written only when absent, so it captures the layout's own text and colour
        // before any claimed styling. For example, a row that showed "已领取" and is rebound to an
        // unclaimed item gets its saved text and colour back.
        if (tvReceive.getTag(R.id.receive_bar) == null) {
            tvReceive.setTag(R.id.receive_bar, new Object[]{tvReceive.getText(), tvReceive.getTextColors()});
        }
        Object[] receiveDefaults = (Object[]) tvReceive.getTag(R.id.receive_bar);
        // Both branches set text and colour, which keeps recycled rows consistent with the current
        // item.
        if (claimedItems.contains(item)) {
            tvReceive.setText("已领取");
            tvReceive.setTextColor(getContext().getResources().getColor(R.color.common_text_gray_l));
        } else {
            tvReceive.setText((CharSequence) receiveDefaults[0]);
            tvReceive.setTextColor((ColorStateList) receiveDefaults[1]);
        }
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Constant.mIsLogined){
                    new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... params) {
                            // This runs off the main thread and passes the item id together with
                            // the shared Constant.mId.
                            return GetDataImpl.getInstance(getContext()).getCodeUrl(item.getId(), Constant.mId);
                        }

                        @Override
                        protected void onPostExecute(GiftCode response) {
                            super.onPostExecute(response);
                            // A response counts as success only when getA() is 1; every other
                            // value shows the failure toast.
                            if(response.getA()==1){
                                //弹窗复制
                                final WancmsDialog loginDialog = new WancmsDialog(getContext(), response.getC().getCode(), 1);
                                // Touching outside cannot close the dialog, so it closes only
                                // through the cancel or bind callbacks.
                                loginDialog.setCanceledOnTouchOutside(false);
                                loginDialog.show();

                                //自定义弹框接口回调，用来处理确定和取消点击事件的处理。
                                loginDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {

                                    @Override
                                    public void doCancel() {
                                        loginDialog.dismiss();
                                    }

                                    @Override
                                    public void doBind(String gameCode) {
                                        // The item is added to the set before the view is
                                        // restyled, so later binds of this item keep the claimed
                                        // look. The code copied is the one from the response.
                                        claimedItems.add(item);
                                        tvReceive.setText("已领取");
                                        tvReceive.setTextColor( getContext().getResources().getColor(R.color.common_text_gray_l));
                                        pasteGift(response.getC().getCode());
                                        loginDialog.dismiss();
                                    }
                                });


                            }else{
                                String message="领取失败";
                                // The server message is used only when it is non-null and
                                // non-empty; otherwise the default text stays.
                                if(response.getB()!= null && !response.getB().equals("")){
                                    message= response.getB();
                                }
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }else{
                    // Without login no request is made and only this toast shows.
                    Toast.makeText(getContext(), "领取礼包前请先登录", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
    /**
     * Copies the string to the system clipboard and toasts. Above SDK 11 it uses ClipData, older
     * levels use the android.text manager. It relies on getContext() being set.
     */
    public void pasteGift(String gift) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器：
            ClipData clipData = ClipData.newPlainText("simple text", gift);
            clip.setPrimaryClip(clipData);
            Toast.makeText(getContext(), "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(gift);//添加数据
            Toast.makeText(getContext(), "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }
}

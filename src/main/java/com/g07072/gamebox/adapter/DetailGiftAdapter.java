/*
 * Binds gift-bag items to rows that show the name, excerpt, validity end and remaining count, and
 * makes each row's hint button claim a gift code. A click checks the item's status and then the
 * shared login flag in Constant. When the user is logged in, an AsyncTask fetches a GiftCode
 * through GetDataImpl off the main thread. On the main thread it then shows either a dialog with
 * the code or a failure toast. The dialog's close view copies the code to the clipboard before
 * dismissing.
 */
package com.g07072.gamebox.adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;

import java.util.List;

public class DetailGiftAdapter extends BaseQuickAdapter<GameDetialGiftBag.CBean.ListsBean, BaseViewHolder>{
    public DetailGiftAdapter(int layoutResId, List<GameDetialGiftBag.CBean.ListsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder,final GameDetialGiftBag.CBean.ListsBean item) {
        // Each field is set on every bind, so a recycled row never keeps an earlier item's text.
        holder.setText(R.id.game_name,item.getName());
        holder.setText(R.id.gift_content,item.getExcerpt());
        // A fixed label is prepended to the raw end time and remaining count; neither value is
        // formatted.
        holder.setText(R.id.gift_deadline,"有效期："+item.getEnd_time());
        holder.setText(R.id.gift_num,"剩余："+item.getRemain_num());
        View kefuHint = holder.getView(R.id.kf_hint_btn);
        kefuHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of "1" leads to no request or message on click. equals is called on
                // getStatus(), so the status must be non-null.
                if(item.getStatus().equals("1")){
                   //领取了....
                } else{
                    // Constant.mIsLogined and Constant.mId are static state shared across the app,
                    // read at click time rather than at bind time.
                    if(Constant.mIsLogined){
                        new AsyncTask<Void, Void,GiftCode>() {
                            @Override
                            protected GiftCode doInBackground(Void... params) {
                                // This runs on a worker thread and passes the item's id together
                                // with Constant.mId.
                                return GetDataImpl.getInstance(getContext()).getCodeUrl(item.getId(), Constant.mId);
                            }

                            @Override
                            protected void onPostExecute(GiftCode response) {
                                super.onPostExecute(response);
                                // Only getA() == 1 counts as success; every other value falls
                                // through to the toast branch.
                                if (response.getA() == 1) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    // The view is inflated with a null parent, so it gets no
                                    // parent layout params; the dialog decides its size.
                                    View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_code, null);
                                    builder.setView(mView);
                                    builder.setCancelable(true);
                                    final TextView gift_code = mView.findViewById(R.id.dialog_code_code);
                                    gift_code.setText(response.getC().getCode());
                                    builder.create();
                                    // The dialog returned by show() is kept in a final local so
                                    // the close listener can dismiss that same instance.
                                    final AlertDialog  customAlert=builder.show();
                                    View mTextView = mView.findViewById(R.id.dialog_gift_close);
                                    mTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Above SDK 11 the code is copied with the content
                                            // ClipboardManager and ClipData, and older levels use
                                            // android.text.ClipboardManager. Both paths toast and
                                            // dismiss, so closing always copies the code.
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                                android.content.ClipboardManager clip= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                                clip.setPrimaryClip(ClipData.newPlainText("simple text",response.getC().getCode()));//clipData对象
                                                Toast.makeText(getContext(), "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
                                                customAlert.dismiss();
                                            }else{
                                                android.text.ClipboardManager clip = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                                clip.setText(response.getC().getCode());//添加数据
                                                Toast.makeText(getContext(), "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
                                                customAlert.dismiss();
                                            }
                                        }
                                    });
                                } else {
                                    String message="领取失败";
                                    // The server message replaces the default text only when it is
                                    // non-null and non-empty.
                                    if(response.getB()!= null && !response.getB().equals("")){
                                        message= response.getB();
                                    }
                                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();

                    }else{
                        // An unauthenticated click only shows this toast and sends no request.
                        CommonUtils.showToast("需要登陆后才能领取礼包哦");
                    }
                }
            }
        });





    }
}

/*
 * Shows a price-change dialog that cannot be cancelled. It reads display text, prices and ids from
 * the arguments built by getBundle. It shows the current price and a notice with the original
 * price in red, and turns each typed price into a platform-coin amount. The host supplies a
 * ChangeMoneyLister through setLister; tapping the minimum-price label asks the host for the
 * minimum, and the host pushes it back through setMinMoney. Confirming is refused until a minimum
 * has arrived and the typed price reaches it; then sure hands the price, coins and transaction id
 * to the host.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class MoneyChangeDialog extends DialogFragment {
    @BindView(R.id.img)
    SynthesizedImageView mImag;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.money_txt)
    TextView mMoneyTxt;
    @BindView(R.id.notice)
    TextView mNoticeTxt;
    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.ptb_txt)
    TextView mPtbTxt;
    @BindView(R.id.get_des)
    TextView mGetDes;
    @BindView(R.id.get_money)
    TextView mGetMoney;
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Coin amount derived from the last typed price, ten per unit; it is sent to the host on
     * confirm.
     */
    private int mPtb=0;
    /**
     * Last typed price after clamping: 0 when the field is empty, otherwise at least 5.
     */
    private int mInputMoney=0;
    /**
     * The minimum and its received flag live in fields, so setMinMoney can run before the views
     * exist and still be shown once onActivityCreated binds them.
     */
    private int mMinMoney=0;
    private boolean mHasGet=false;
    private ChangeMoneyLister mChangeMoneyLister;
    private String mTransactionId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext=context;
        mInflater= LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog=new Dialog(mContext, R.style.dialog);
        mRootView=mInflater.inflate(R.layout.dialog_money_change, null, false);
        dialog.setContentView(mRootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it. Together with setCancelable(false), the
        // dialog can then only be closed through cancel or by the host.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return keyCode==KeyEvent.KEYCODE_BACK; //禁用返回键
        });
        Window window=dialog.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // Width is the screen width less 80dp in total, and height follows the content.
        params.width=CommonUtils.getScreenWith(mContext)-CommonUtils.dip2px(mContext, 80);
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    /**
     * Packs every dialog input into a Bundle for setArguments. The keys must match those read in
     * onActivityCreated, for example "transaction_id".
     */
    public Bundle getBundle(String imgUrl,String titleTxt,String contentTxt,String money,String oldMoney,String transactionId
            ,String gid,String xiaohao){
        Bundle bundle=new Bundle();
        bundle.putString("imgUrl",imgUrl);
        bundle.putString("titleTxt",titleTxt);
        bundle.putString("contentTxt",contentTxt);
        bundle.putString("money",money);
        bundle.putString("oldMoney",oldMoney);
        bundle.putString("transaction_id",transactionId);
        bundle.putString("gid",gid);
        bundle.putString("xiaohao",xiaohao);
        return bundle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here, after onCreateDialog has inflated mRootView; until then every
        // @BindView field is null.
        ButterKnife.bind(this, mRootView);

        // The arguments are used without a null check, so the dialog must be given a Bundle from
        // getBundle before it is shown.
        Bundle arguments=getArguments();
        String imgUrl=arguments.getString("imgUrl");
        String titleTxt=arguments.getString("titleTxt");
        String contentTxt=arguments.getString("contentTxt");
        String money=arguments.getString("money");
        String oldMoney=arguments.getString("oldMoney");
        mTransactionId=arguments.getString("transaction_id");
        String gid=arguments.getString("gid");
        String xiaohao=arguments.getString("xiaohao");

        mImag.setRadius(CommonUtils.dip2px(mContext, 5));
        if(!TextUtils.isEmpty(imgUrl)){
            GlideUtils.loadImg(mContext, mImag, imgUrl, R.drawable.default_head);
        }else{
            mImag.setImageResource(R.drawable.default_head);
        }

        mTitleTxt.setText(titleTxt==null?"":titleTxt);
        mContentTxt.setText(contentTxt==null?"":contentTxt);
        String oldMoneyTxt="";
        try{
            // A price with a decimal point is rounded to whole units, so "99.60" shows as ￥100. A
            // value without a point is shown as given, and a null value is shown as the text
            // "null".
            if(money!=null && money.contains(".")){
                mMoneyTxt.setText("当前售价：￥"+ String.format("%.0f",Float.parseFloat(money)));
            }else{
                mMoneyTxt.setText("当前售价：￥"+money);
            }

            if(oldMoney!=null && oldMoney.contains(".")){
                oldMoneyTxt="￥"+String.format("%.0f",Float.parseFloat(oldMoney));
            }else{
                oldMoneyTxt="￥"+oldMoney;
            }
        }catch(Exception e){
            e.printStackTrace();
            mMoneyTxt.setText("当前售价：￥"+money);
            oldMoneyTxt="￥"+oldMoney;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("注意：审核中上调价格无限制，下调价格不能超出原始价格 "+oldMoneyTxt+" 的20%");
        // Offset 27 is the length of the notice prefix, including its trailing space, so the red
        // span covers exactly the original price. With oldMoneyTxt "￥100" it runs from 27 to 31
        // and leaves " 的20%" uncoloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)),27,("注意：审核中上调价格无限制，下调价格不能超出原始价格 "+oldMoneyTxt).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNoticeTxt.setText(spannableStringBuilder);

        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    // Values below 5 are raised to 5, so typing "3" gives mInputMoney 5 and 50
                    // coins; the text in the field itself is left as typed.
                    mInputMoney=Integer.parseInt(s.toString());
                    if(mInputMoney<5){
                        mInputMoney=5;
                    }
                }else{
                    mInputMoney=0;
                }
                inputPriceContentChanged(mInputMoney);
            }
        });
        // Reapplies any minimum stored before binding, so the labels match mHasGet.
        setMinMoney(mMinMoney,mHasGet);
        mGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a minimum is held, further taps do nothing; the host answers through
                // setMinMoney.
                if(!mHasGet){
                    //获取最低售价
                    mChangeMoneyLister.getDialogMinMoney(gid,xiaohao);
                }
            }
        });
    }

    /**
     * Stores the minimum and its flag, and updates the labels only if the views are bound. For
     * example, setMinMoney(20,true) shows "￥20" after the "minimum price" label.
     */
    public void setMinMoney(int min,boolean hasGet){
        mMinMoney=min;
        mHasGet=hasGet;
        if(mGetDes!=null){
            if(hasGet){
                mGetDes.setText("最低出售价格：");
                mGetMoney.setText("￥"+min);
            }else{
                mGetDes.setText("未获取最低出售价格 ");
                mGetMoney.setText("点击获取");
            }
        }
    }

    private void inputPriceContentChanged(int inputPrice) {
        // Each price unit gives ten coins; the int product makes the floor call have no effect, so
        // 12 gives 120.
        mPtb=(int)Math.floor(inputPrice*10);
        mPtbTxt.setText(""+mPtb+"平台币");
    }

    public void setLister(ChangeMoneyLister lister){
        this.mChangeMoneyLister =lister;
    }

    private void hideSoftKeyboard(){
        if(mRootView!=null){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
            }
        }
    }

    @OnClick({R.id.cancle, R.id.sure})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // The checks run in order: the minimum must be known, then the price must not be
                // below it. An empty field gives mInputMoney 0, which fails whenever the minimum
                // is above 0.
                if(!mHasGet){
                    CommonUtils.showToast("请 点击获取 最低出售价格");
                    return;
                }
                if(mInputMoney<mMinMoney){
                    CommonUtils.showToast("出售价格不能低于 "+mMinMoney+"元");
                    return;
                }
                // The dialog stays open after sure; in this class only cancel calls dismiss.
                mChangeMoneyLister.sure(""+mInputMoney,""+mPtb,mTransactionId);
                hideSoftKeyboard();
                break;
            case R.id.cancle:
                hideSoftKeyboard();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks the host implements: getDialogMinMoney fetches the minimum using the gid and
     * xiaohao values, and sure submits the change.
     */
    public interface ChangeMoneyLister{
        void getDialogMinMoney(String gid,String xiaohao);
        void sure(String money,String ptb,String transactionId);
    }
}

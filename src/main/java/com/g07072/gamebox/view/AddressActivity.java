/*
 * Screen where the user enters a name, phone number and address and submits them for the item
 * identified by the launch intent's "lid" extra. The confirm button checks the input locally
 * first. If it passes, it sends the values in a background task through GetDataImpl.putAddressUrl.
 * The result's message is shown as a toast, and the screen closes only on success. The close icon
 * leaves without sending anything.
 */
package com.g07072.gamebox.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Util;

/**
 * 修改收货地址
 */

public class AddressActivity extends Activity {
    private EditText editText;
    private EditText address_et_phonenumber;
    private EditText address_et_adress;
    private ImageView address_iv;
    private Button address_btn_sure;
    /**
     * Holds this activity, used for toasts and for GetDataImpl.getInstance in the background task.
     */
    private Context context;
    private String name;
    private String tel;
    private String address;
    /**
     * Id from the "lid" intent extra, sent unchanged with the address.
     */
    private String lid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        context = this;
        lid = getIntent().getStringExtra("lid");
        editText = findViewById(R.id.address_et_name);
        address_et_phonenumber = findViewById(R.id.address_et_phonenumber);
        address_et_adress = findViewById(R.id.address_et_adress);
        address_iv = findViewById(R.id.address_iv);
        address_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        address_btn_sure = findViewById(R.id.address_btn_sure);
        address_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read into members on each click, so the background task sends
                // exactly the values that passed validation.
                name = editText.getText().toString();
                tel = address_et_phonenumber.getText().toString();
                address = address_et_adress.getText().toString();
                // Checks run in order and stop at the first failure: empty fields, then non-digit
                // phone, then length. For example "1380013800" passes the digit check but has 10
                // characters, so it fails the 11-digit check.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(tel)||TextUtils.isEmpty(address)){
                    Util.toast(context,"填写的信息不能为空！");
                }else if (!tel.matches("[0-9]+")){
                    Util.toast(context,"手机号只能为数字！");
                }else if (tel.length()!=11){
                    Util.toast(context,"手机号只能为11位！");
                }else {
                    // AsyncTask keeps the blocking network call in doInBackground, off the UI
                    // thread; onPostExecute runs back on the UI thread, where toasts and finish()
                    // are allowed.
                    new AsyncTask<Void, Void, ABCResult>(){
                        @Override
                        protected ABCResult doInBackground(Void... voids) {
                            ABCResult data = GetDataImpl.getInstance(context).putAddressUrl(Constant.mId, lid, name, tel, address);
                            return data;
                        }

                        @Override
                        protected void onPostExecute(ABCResult s) {
                            super.onPostExecute(s);
                            //解析/显示
                            Util.toast(context,s.getB());
                            String a = s.getA();
                            // Only an A value of "1" closes the screen; any other value leaves the
                            // form filled in so the user can correct it and resend.
                            if (a.equals("1")){
                                finish();
                            }
                        }
                    }.execute();
                }
            }
        });
    }
}

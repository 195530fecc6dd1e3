/*
 * Collects a code typed into a text field and redeems it through GetDataImpl.UseCoinCode on a
 * background AsyncTask. The server's message is shown as a toast. The CoinBack callback fires only
 * when the result's A field equals "1". Empty input shows a prompt toast and sends no request. The
 * dialog stays open after a submission whatever the outcome, and only the cancel button closes it.
 */
package com.g07072.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.ui.CoinLuckDraw;

/**
 * 激活码兑换
 * */

public class InvateCodeInDialog extends AlertDialog {

    private Context context;
    private EditText editText;
    private ImageView sure, cancle;
    /**
     * Written by the confirm click and read later on the background thread in getdata, so getdata
     * depends on the click having set it first.
     */
    private String code;
    private CoinLuckDraw.CoinBack coinBack;
    public InvateCodeInDialog(Context context, CoinLuckDraw.CoinBack coinBack) {
        super(context, R.style.dialogCoin);
        this.context = context;
        this.coinBack = coinBack;
    }

    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invate_code_dialog);

        editText = findViewById(R.id.edit);
        sure = findViewById(R.id.sure);
        cancle = findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = editText.getText().toString();

                // Only an exactly empty string is rejected, so input made only of spaces is still
                // sent.
                if (!code.equals("")) {
                    getdata();
                } else {
                    Toast.makeText(context, "请输入激活码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Public, but it uses the code field as set by the last confirm click.
     */
    public void getdata() {
        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... voids) {
                GetDataImpl getData = GetDataImpl.getInstance(context);
                ABCResult abcResult = getData.UseCoinCode(code);
                return abcResult;
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                // A null result shows nothing and calls nothing. Any non-null result shows its B
                // text whether or not it succeeded.
                if (abcResult != null) {
                    Toast.makeText(context, abcResult.getB(), Toast.LENGTH_SHORT).show();
                    // Only "1" counts as success and notifies the caller through coinBack.code().
                    // Any other value just leaves the message toast.
                    if ( abcResult.getA().equals("1")) {
                        coinBack.code();
                    }
                }
            }
        }.execute();

    }



}

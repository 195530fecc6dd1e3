/*
 * Shows the user's points and two exchange choices, one draw or ten, in a dialog styled with
 * dialogCoin. The points text and the CoinBack callback come in through the constructor. onCreate
 * wires three buttons: cancel only closes the dialog, while the two exchange buttons close it and
 * call jifen with false or true.
 */
package com.g07072.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.ui.CoinLuckDraw;

/**
 * 积分兑换抽奖次数: shows the user's points and exchanges them for one draw or ten; the choice goes
 * back through coinBack.jifen(isTen) and the dialog closes.
 */
public class JifenCoinDialog extends AlertDialog {

    private final CoinLuckDraw.CoinBack coinBack;
    private final String jifen;

    public JifenCoinDialog(Context context, CoinLuckDraw.CoinBack coinBack, String jifen) {
        super(context, R.style.dialogCoin);
        this.coinBack = coinBack;
        this.jifen = jifen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this call comes
        // ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jifen_coin);
        ((TextView) findViewById(R.id.jifen)).setText(jifen == null ? "0" : jifen);
        findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        findViewById(R.id.exchange_one).setOnClickListener(v -> {
            dismiss();
            // The dialog is closed before the callback runs, so the host can open its next view
            // without this one still on screen.
            coinBack.jifen(false);
        });
        findViewById(R.id.exchange_ten).setOnClickListener(v -> {
            dismiss();
            coinBack.jifen(true);
        });
    }
}

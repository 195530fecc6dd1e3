/*
 * Shows one or more text messages in a dialog whose confirm button dismisses it. When built from a
 * list with isten set, a next button steps through the messages in a loop, each prefixed with its
 * 1-based position. Otherwise only the first message is shown, without a prefix.
 */
package com.g07072.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.g07072.gamebox.R;

import java.util.ArrayList;
import java.util.List;

public class CoinFeedBackDialog extends AlertDialog {


    private TextView sure;
    private TextView next;
    private TextView textView;
    private boolean isten =false;
    /**
     * Index of the message on screen. It starts at 0 and wraps back to 0 after the last entry.
     */
    private int now = 0;
    private List<String> datas = new ArrayList<>();

    public CoinFeedBackDialog(Context context, String data) {
        super(context, R.style.dialog);
        datas.add(data);
    }
    public CoinFeedBackDialog(Context context, List<String> datas, boolean isten) {
        super(context, R.style.dialog);
        this.datas.addAll(datas);
        this.isten = isten;
    }

    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_feed_back_dialog);

        textView = findViewById(R.id.text);
        if ( isten ) {
            textView.setText("第"+(now+1) +"条:"+ datas.get(now));
        } else {
            // Needs at least one message, because get(0) on an empty list throws.
            textView.setText(datas.get(0));
        }

        next = findViewById(R.id.next);
        // The button is made visible only in list mode; otherwise it keeps whatever visibility the
        // layout gives it.
        if ( isten ) {
            next.setVisibility(View.VISIBLE);
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrap example with 3 messages: clicking while on index 2 gives 3, which equals
                // the size and is reset to 0, so the label becomes 第1条 again.
                now++;
                if ( now == datas.size() ) {
                    now = 0;
                }
                textView.setText("第"+(now+1) +"条:"+ datas.get(now));
            }
        });

        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}

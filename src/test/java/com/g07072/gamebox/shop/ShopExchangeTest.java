/*
 * Runs both directions of the exchange screen for one user. In voucher-to-points mode, part of the
 * single game's 20.00 balance is exchanged, after the empty, too-large and lone-point inputs are
 * refused. btn_bottom then switches to points-to-vouchers mode, where all 105 points go to another
 * game. The top money_txt shows points, and the dialog's money_txt shows what the chosen side can
 * give. balance() reads the store's djq_balances rows per gid for g_exchange.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.ShopExchangeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import gamebox.server.GameboxServer;

public class ShopExchangeTest extends AppTest {

    /** A game's voucher balance turns into points, then points into another game's vouchers, within what is there. */
    @Test
    public void exchangesVouchersAndPoints() {
        AppStart.login("g_exchange", "ex123456");
        FirstActivity first = AppStart.toMainScreen();
        ShopExchangeActivity.startSelf(first);
        ShopExchangeActivity exchange = Steps.next(ShopExchangeActivity.class);
        // The user starts with 100.0 points.
        Steps.shows(exchange.findViewById(R.id.money_txt), "100.0");
        Steps.shows(exchange.findViewById(R.id.top_title), "券换积分");
        RecyclerView games = exchange.findViewById(R.id.recycle);
        Steps.await(() -> games.getChildCount() == 1);
        Steps.shows(games.getChildAt(0), "星海远征|兑换积分");

        AppStart.click(games.getChildAt(0));
        View dialog = Steps.dialog(exchange, "ExchangeCoinDialog");
        Steps.shows(dialog, "兑换积分");
        Steps.shows(dialog.findViewById(R.id.money_txt), "20.00");
        AppStart.click(dialog.findViewById(R.id.exchange_txt));
        Steps.toast("请输入兑换金额");
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("30");
        AppStart.click(dialog.findViewById(R.id.exchange_txt));
        // 30 is more than the 20.00 available, so the amount is refused.
        Steps.toast("输入金额大于可兑换金额");
        // a lone decimal point is no amount
        ((EditText) dialog.findViewById(R.id.input_edit)).setText(".");
        AppStart.click(dialog.findViewById(R.id.exchange_txt));
        Steps.toast("请输入兑换金额");
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("5");
        AppStart.click(dialog.findViewById(R.id.exchange_txt));
        // Points go from 100.0 to 105.0 for 5 of voucher balance, and the game's balance drops
        // from 20.00 to 15.00.
        Steps.shows(exchange.findViewById(R.id.money_txt), "105.0");
        // Waits for the dialog to close, so that the next lookup under the same tag finds the new
        // dialog and not this one.
        Steps.await(() -> exchange.getSupportFragmentManager().findFragmentByTag("ExchangeCoinDialog") == null);
        assertEquals("15.00", balance("1"));

        AppStart.click(exchange.findViewById(R.id.btn_bottom));
        Steps.shows(exchange.findViewById(R.id.top_title), "积分换券");
        // In this mode the list shows three games instead of one.
        Steps.await(() -> games.getChildCount() == 3);
        Steps.shows(games.getChildAt(1), "剑影江湖|兑换代金券");
        AppStart.click(games.getChildAt(1));
        View back = Steps.dialog(exchange, "ExchangeCoinDialog");
        Steps.shows(back.findViewById(R.id.money_txt), "105.00");
        // allin_txt fills in the whole 105.00, which leaves 0.0 points after the exchange.
        AppStart.click(back.findViewById(R.id.allin_txt));
        AppStart.click(back.findViewById(R.id.exchange_txt));
        Steps.shows(exchange.findViewById(R.id.money_txt), "0.0");
        assertEquals("105.00", balance("2"));
        // The user's djq total of 120.00 is the 15.00 left on gid 1 plus the 105.00 now on gid 2.
        assertEquals("120.00", GameboxServer.store().userByName("g_exchange").get("djq").getAsString());
    }

    /**
     * Returns the money of g_exchange's djq_balances row for the gid, or an empty string when
     * there is none.
     */
    private static String balance(String gid) {
        for (JsonObject b : GameboxServer.store().all("djq_balances", "username", "g_exchange")) {
            if (b.get("gid").getAsString().equals(gid)) {
                return b.get("money").getAsString();
            }
        }
        return "";
    }
}

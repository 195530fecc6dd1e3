/*
 * Walks the Mine tab's voucher screen through its three ViewPager pages: balances, spends and
 * claim records. On the balance page it moves 10 of 30 to another game through SwitchDialog and
 * the shared picker, after checking the over-amount and no-target toasts. The spend page opens an
 * order detail, and the claim page deletes a record by long-press and then checks the store's
 * hidden table. Each page is selected with setCurrentItem before Steps.tab looks up its fragment,
 * because all pages hold lists under the same id.
 */
package com.g07072.gamebox.shop;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.ConsumFragment;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.MyDaiJinQuanActivity;
import com.g07072.gamebox.mvp.activity.OrderDetailActivity;
import com.g07072.gamebox.mvp.fragment.DaiJinQuanFragment;
import com.g07072.gamebox.mvp.fragment.DjqYuEFragment;
import com.g07072.gamebox.mvp.fragment.MineFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyDaiJinQuanTest extends AppTest {

    /** Mine's vouchers: part of a game's balance moves to another game; a spend opens its detail; a claim record is deleted. */
    @Test
    public void movesBalanceAndReadsRecords() {
        AppStart.login("g_wallet", "wl123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.part_5));
        AppStart.click(Steps.tab(first, MineFragment.class).findViewById(R.id.top_part_1));
        MyDaiJinQuanActivity mine = Steps.next(MyDaiJinQuanActivity.class);
        RecyclerView balances = Steps.tab(mine, DjqYuEFragment.class).findViewById(R.id.recycle);
        Steps.await(() -> balances.getChildCount() == 1);
        Steps.shows(balances.getChildAt(0), "星海远征|30.00|转移");

        AppStart.click(balances.getChildAt(0).findViewById(R.id.change_lin));
        View move = Steps.dialog(mine, "SwitchDialog");
        Steps.shows(move.findViewById(R.id.money_txt), "30.00");
        EditText amount = move.findViewById(R.id.input_money);
        // 50 is more than the 30.00 shown, so the dialog refuses it before it asks for a game.
        amount.setText("50");
        AppStart.click(move.findViewById(R.id.btn));
        Steps.toast("输入金额大于可转移金额");
        // A valid amount with no target game yet gives the second toast, which shows the amount is
        // checked before the target.
        amount.setText("10");
        AppStart.click(move.findViewById(R.id.btn));
        Steps.toast("请选择转入的游戏");
        AppStart.click(move.findViewById(R.id.new_img));
        Steps.pickGame(mine, 1);
        Steps.shows(move.findViewById(R.id.new_name), "剑影江湖");
        AppStart.click(move.findViewById(R.id.btn));
        // The move adds a second balance row: 30 minus 10 leaves 20.00 on the source game and puts
        // 10.00 on the picked game.
        Steps.await(() -> balances.getChildCount() == 2);
        Steps.shows(balances, "星海远征|20.00|转移");
        Steps.shows(balances, "剑影江湖|10.00|转移");

        ViewPager tabs = mine.findViewById(R.id.viewpager);
        // Selects the page before the fragment lookup, because Steps.tab throws when no fragment
        // of the type is held.
        tabs.setCurrentItem(1);
        RecyclerView spends = Steps.tab(mine, ConsumFragment.class).findViewById(R.id.recycle);
        Steps.await(() -> spends.getChildCount() == 1);
        Steps.shows(spends.getChildAt(0), "GB7012000000001");
        AppStart.click(spends.getChildAt(0).findViewById(R.id.bottom_cons));
        OrderDetailActivity detail = Steps.next(OrderDetailActivity.class);
        Steps.shows(detail.getWindow().getDecorView(), "代金券消费金额");
        // The spend of 8 is shown as -8 on the detail screen.
        Steps.shows(detail.findViewById(R.id.money), "-8");

        tabs.setCurrentItem(2);
        RecyclerView claims = Steps.tab(mine, DaiJinQuanFragment.class).findViewById(R.id.recycle);
        Steps.await(() -> claims.getChildCount() == 1);
        Steps.shows(claims.getChildAt(0), "星海10元代金券");
        // A long-press, not a click, opens the delete confirmation.
        claims.getChildAt(0).performLongClick();
        AppStart.click(Steps.dialog(mine, "DeleteNormalDialog").findViewById(R.id.sure));
        Steps.await(() -> claims.getAdapter().getItemCount() == 0);
        // The deletion is checked on the server as a hidden row for uid 7012 with type djqtasklog.
        assertEquals("djqtasklog", gamebox.server.GameboxServer.store().find("hidden", "uid", "7012").get("type").getAsString());
    }
}

/*
 * Runs, under Robolectric, the flows that hand a sub-account back to the platform for vouchers
 * (djq) and buy a recycled one back. Both tests start from accountManager, which reaches account
 * management from the main screen. recycled seeds a sub-account together with its recycle record,
 * and redeem opens and accepts the buy-back dialog for one row of the records list. Results are
 * checked on the user's and records' JSON rows as well as on toasts and list contents.
 */
package com.g07072.gamebox.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AccountManagerActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.MySelectGameActivity;
import com.g07072.gamebox.mvp.activity.RecycleRecordActivity;
import com.g07072.gamebox.mvp.activity.SelectXiaoHaoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Recycling a sub-account to the platform for vouchers, the records and buying one back. */
public class TradeRecycleTest extends AppTest {

    /** Main screen, Mine tab, account management. */
    private static AccountManagerActivity accountManager() {
        FirstActivity first = Steps.mainScreen();
        // part_5 in the bottom bar opens Mine, taken as the main screen's fourth fragment, whose
        // lin_6 leads to account management.
        AppStart.click(first.findViewById(R.id.fram_bottom).findViewById(R.id.part_5));
        AppStart.click(first.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.lin_6));
        return Steps.next(AccountManagerActivity.class);
    }

    /** A game, one of its sub-accounts, the notice read and the real name given: recycled for vouchers. */
    @Test
    public void recyclesSubAccountForVouchers() {
        JsonObject user = Steps.user("回收者");
        // The value 150 yields the 15 vouchers asserted below, one tenth of it.
        JsonObject xh = Steps.xiaohao(user, "2", "150");
        Steps.loginAs(user);
        AccountManagerActivity manager = accountManager();
        AppStart.click(manager.findViewById(R.id.recycle_account_cons));
        MySelectGameActivity games = Steps.next(MySelectGameActivity.class);
        RecyclerView gameList = games.findViewById(R.id.recycle);
        TestServer.await(() -> Steps.texts(gameList).contains("剑影江湖"));
        Steps.tapRow(gameList, 0);
        SelectXiaoHaoActivity accounts = Steps.next(SelectXiaoHaoActivity.class);
        RecyclerView rows = accounts.findViewById(R.id.recycle);
        TestServer.await(() -> Steps.texts(rows).contains(xh.get("nickname").getAsString()));
        // btn with no row selected only toasts "请选择回收小号" (choose a sub-account to recycle); the
        // row is then tapped and btn pressed again.
        AppStart.click(accounts.findViewById(R.id.btn));
        TestServer.await(() -> "请选择回收小号".equals(Steps.toast()));
        Steps.tapRow(rows, 0);
        AppStart.click(accounts.findViewById(R.id.btn));

        // The dialog checks in order: notice read (lin ticks it), ID number, real name. Each
        // missing step toasts at once, while the name mismatch is known only after the request and
        // is awaited.
        View ask = Steps.dialogView(accounts, "needKonew");
        assertTrue(Steps.texts(ask).contains("本次回收可得15代金券"));
        AppStart.click(ask.findViewById(R.id.sure));
        assertEquals("请阅读并知悉须知", Steps.toast());
        AppStart.click(ask.findViewById(R.id.lin));
        AppStart.click(ask.findViewById(R.id.sure));
        assertEquals("请输入绑定的身份证号", Steps.toast());
        ((EditText) ask.findViewById(R.id.card_ed)).setText("110101199003071234");
        AppStart.click(ask.findViewById(R.id.sure));
        assertEquals("请输入真实姓名", Steps.toast());
        ((EditText) ask.findViewById(R.id.name_ed)).setText("赵六");
        AppStart.click(ask.findViewById(R.id.sure));
        TestServer.await(() -> "实名信息与账号绑定的不一致".equals(Steps.toast()));
        ((EditText) ask.findViewById(R.id.name_ed)).setText("王五");
        AppStart.click(ask.findViewById(R.id.sure));

        // With the matching name the recycle goes through: the result shows 15, the user's djq
        // becomes "15" and the account leaves the picker list.
        View result = Steps.dialogView(accounts, "recycleRelut");
        assertTrue(Steps.texts(result).toString(), Steps.texts(result).contains("15"));
        assertEquals("15", user.get("djq").getAsString());
        TestServer.await(() -> !Steps.texts(rows).contains(xh.get("nickname").getAsString()));
    }

    /** The records list recycled sub-accounts; one is bought back with vouchers, one costs more than is left. */
    @Test
    public void redeemsRecycledSubAccount() {
        JsonObject user = Steps.user("赎回者");
        user.addProperty("djq", "12");
        // The user holds 12 vouchers; records worth 10 and 30 let one buy-back succeed and one
        // fail.
        JsonObject cheap = recycled(user, "10");
        JsonObject dear = recycled(user, "30");
        Steps.loginAs(user);
        AppStart.click(accountManager().findViewById(R.id.record_account_cons));
        RecycleRecordActivity records = Steps.next(RecycleRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle);
        // Both records must be loaded before any row is tapped.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Row 0 holds the 30-voucher record, added second: 12 is less than 30, so the server
        // refuses and it stays unredeemed.
        redeem(records, list, 0);
        TestServer.await(() -> "代金券余额不足，无法赎回".equals(Steps.toast()));
        assertEquals("0", dear.get("redeemed").getAsString());

        // Row 1 is the 10-voucher record: 12 - 10 leaves 2, the record is marked redeemed and
        // drops out of the list.
        redeem(records, list, 1);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", cheap.get("redeemed").getAsString());
        assertEquals("2", user.get("djq").getAsString());
    }

    private static JsonObject recycled(JsonObject user, String djq) {
        // The sub-account gets ten times the voucher value, so recycled(user, "10") passes "100",
        // the same ratio as 150 to 15 in the recycle test.
        JsonObject xh = Steps.xiaohao(user, "1", String.valueOf(Integer.parseInt(djq) * 10));
        return Steps.store().add("recycles", Steps.row("uid", Steps.id(user), "gid", "1", "xiaohao_id", Steps.id(xh),
                "djq", djq, "create_time", "1700000000", "redeemed", "0"));
    }

    private static void redeem(RecycleRecordActivity records, RecyclerView list, int row) {
        // A row's view holder exists only once the list has laid it out, so it is awaited before
        // shuhui_txt is clicked.
        TestServer.await(() -> list.findViewHolderForAdapterPosition(row) != null);
        AppStart.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.shuhui_txt));
        View ask = Steps.dialogView(records, "NormalDialog");
        // The warning says a buy-back needs a voucher balance above the recycled amount; sure
        // sends the request, whose answer the caller awaits.
        assertTrue(Steps.texts(ask).contains("小号赎回需要再代金券余额大于小号回收的金额才可成功赎回，确定赎回该小号吗？"));
        AppStart.click(ask.findViewById(R.id.sure));
    }
}

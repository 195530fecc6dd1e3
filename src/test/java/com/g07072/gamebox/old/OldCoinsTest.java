/*
 * Drives the older coin features end to end through their real screens: the novice and daily task
 * lists, daily sign-in, the gold-coin exchange and the coin wheel. Each test logs in through Old,
 * starts an activity with Robolectric, clicks views with AppStart, and waits on TestServer.await
 * until the screen reflects the server's answer. The three helpers read back what a test checks:
 * texts of the newest dialog, of one list row, or of one TextView. Gold, points and chances carry
 * over from step to step, so each test's steps must run in the order written.
 */
package com.g07072.gamebox.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.ui.CoinExchangeActivity;
import com.g07072.gamebox.ui.CoinLuckDraw;
import com.g07072.gamebox.ui.DaliyActivity;
import com.g07072.gamebox.ui.TaskEveryday;
import com.g07072.gamebox.ui.TaskNew;
import com.g07072.gamebox.ui.TasksActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import gamebox.server.Store;

/** The older tasks, sign-in, gold-coin exchange and coin wheel, started as the screens they are. */
public class OldCoinsTest extends AppTest {

    private static List<String> dialogTexts() {
        // Takes the newest dialog Robolectric recorded; it throws when no dialog has been shown
        // yet, which is why the first wait on a dialog checks for null itself.
        Dialog d = ShadowDialog.getLatestDialog();
        return AppStart.texts(d.getWindow().getDecorView());
    }

    /** The texts of a list's row, scrolled to. */
    private static List<String> row(RecyclerView list, int position) {
        // A row that is off screen has no view holder, so the list is scrolled and the main looper
        // drained before the holder is looked up.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // An unbound row yields an empty list rather than null, so a containsAll check inside an
        // await just fails and is tried again.
        return holder == null ? List.of() : AppStart.texts(holder.itemView);
    }

    private static String text(android.app.Activity a, int id) {
        // Only works for ids whose view is a TextView (or a subclass such as a Button); any other
        // view throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Novice tasks: claim gold for a bound phone, sign in for another, spend the gold on a game's vouchers. */
    @Test
    public void noviceTasksGiveGoldToExchange() {
        JsonObject user = Old.login("任务");
        TasksActivity tasks = Robolectric.buildActivity(TasksActivity.class).setup().get();
        AppStart.click(tasks.findViewById(R.id.task_re_new));
        // The intent TasksActivity fired is kept as open, because the same intent must later be
        // handed back to receiveResult so TasksActivity sees the novice screen's result.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TaskNew> screen = Robolectric.buildActivity(TaskNew.class, open).setup();
        TaskNew novice = screen.get();
        RecyclerView list = novice.findViewById(R.id.rv_tasks);
        // The novice list has four rows: row 0 is the phone binding worth 50 gold, row 2 is the
        // first sign-in, and row 3 closes the screen.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        TestServer.await(() -> row(list, 0).containsAll(List.of("领取", "绑定手机", "50")));
        TestServer.await(() -> row(list, 2).containsAll(List.of("进行中", "完成一次签到")));

        Old.tapRow(list, 0);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("领取成功，获得50金币"));
        ShadowDialog.getLatestDialog().dismiss();
        // A second tap on an already claimed row must not pay again; the dialog says the reward
        // was already taken.
        Old.tapRow(list, 0);
        TestServer.await(() -> dialogTexts().contains("奖励已领取"));
        ShadowDialog.getLatestDialog().dismiss();

        Old.tapRow(list, 2);
        // Pausing the novice screen before sign-in means the later resume is what brings row 2
        // from in progress to claimable.
        screen.pause();
        DaliyActivity daily = Old.next(DaliyActivity.class);
        AppStart.click(daily.findViewById(R.id.daliy_btn));
        // Sign-in pays 10 points, shown as 10.00, and those points are separate from the gold the
        // tasks pay.
        TestServer.await(() -> "签到成功，获得10积分".equals(Old.toast()));
        TestServer.await(() -> "10.00".equals(text(daily, R.id.daliy_tv_integral)));
        assertEquals("已签到", text(daily, R.id.daliy_btn));
        AppStart.click(daily.findViewById(R.id.daliy_btn));
        TestServer.await(() -> "今天已经签到过了".equals(Old.toast()));
        daily.finish();

        screen.resume();
        TestServer.await(() -> row(list, 2).contains("领取"));
        Old.tapRow(list, 2);
        TestServer.await(() -> dialogTexts().contains("领取成功，获得20金币"));
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.click(novice.findViewById(R.id.task_refresh_intregal));
        // 50 gold for the phone plus 20 for the sign-in task gives 70.
        TestServer.await(() -> "70".equals(text(novice, R.id.task_my_text)));

        AppStart.click(novice.findViewById(R.id.task_li_exchange));
        CoinExchangeActivity exchange = Old.next(CoinExchangeActivity.class);
        TestServer.await(() -> "70".equals(text(exchange, R.id.tv_goldcoin_content)));
        ((EditText) exchange.findViewById(R.id.rl_goldcoin_et_ptb)).setText("8");
        AppStart.click(exchange.findViewById(R.id.ptb_btn_charge));
        // Asserted at once with no wait, so the shortage is caught on the screen itself: 8 yuan of
        // vouchers needs more than the 70 gold held.
        assertEquals("你的金币不足，请确定兑换数量", Old.toast());
        ((EditText) exchange.findViewById(R.id.rl_goldcoin_et_ptb)).setText("7");
        AppStart.click(exchange.findViewById(R.id.ptb_btn_charge));
        TestServer.await(() -> "兑换成功，获得7元代金券".equals(Old.toast()));
        TestServer.await(() -> "0".equals(text(exchange, R.id.tv_goldcoin_content)));
        // 7 yuan used all 70 gold, so one yuan costs 10 gold; the change also shows on the object
        // Old.login returned.
        assertEquals("0", user.get("gold").getAsString());

        Old.tapRow(list, 3);
        // Row 3 finishes the novice screen with result code 1; handing that result to
        // TasksActivity makes it finish as well.
        assertEquals(1, shadowOf(novice).getResultCode());
        shadowOf(tasks).receiveResult(open, 1, shadowOf(novice).getResultIntent());
        assertTrue(tasks.isFinishing());
    }

    /** Daily tasks: a comment written today is claimable; unfinished ones explain themselves or open the invite page. */
    @Test
    public void dailyTasksClaimAndExplain() {
        JsonObject user = Old.login("每日");
        // The comment is stamped with the current store time so it counts as written today, which
        // is what makes the comment task claimable.
        Old.store().add("game_comments", Old.row("gid", "1", "uid", Old.id(user), "pid", "0", "content", "今天玩得很开心",
                "create_time", String.valueOf(Store.now())));
        TasksActivity tasks = Robolectric.buildActivity(TasksActivity.class).setup().get();
        AppStart.click(tasks.findViewById(R.id.task_re_everday));
        TaskEveryday daily = Old.next(TaskEveryday.class);
        RecyclerView list = daily.findViewById(R.id.rv_tasks);
        TestServer.await(() -> row(list, 1).containsAll(List.of("发表点评", "领取")));
        TestServer.await(() -> row(list, 0).containsAll(List.of("回复评论", "进行中")));

        Old.tapRow(list, 1);
        TestServer.await(() -> dialogTexts().contains("领取成功，获得20金币"));
        ShadowDialog.getLatestDialog().dismiss();
        // An unfinished task opens an explanation dialog naming the task instead of paying
        // anything.
        Old.tapRow(list, 0);
        assertTrue(dialogTexts().contains("任务名称：回复评论"));
        ShadowDialog.getLatestDialog().dismiss();
        Old.tapRow(list, 3);
        Old.next(AgentWebViewActivity.class);
        // Only the comment task paid out, so the user holds exactly its 20 gold.
        assertEquals("20", user.get("gold").getAsString());
    }

    /** Coin wheel: points buy chances (not beyond what the user holds), a draw, and a friend's invite code adds one. */
    @Test
    public void wheelBuysChancesAndTakesInviteCodes() {
        JsonObject friend = Old.login("分享");
        // The friend shares first so the server creates an invite code in lottery_cdks for them;
        // that code is read straight from the store.
        CoinLuckDraw sharer = Robolectric.buildActivity(CoinLuckDraw.class).setup().get();
        AppStart.click(sharer.findViewById(R.id.share));
        TestServer.await(() -> Old.store().find("lottery_cdks", "username", friend.get("username").getAsString()) != null);
        String code = Old.store().find("lottery_cdks", "username", friend.get("username").getAsString()).get("cdk").getAsString();
        sharer.finish();

        JsonObject user = Old.login("转盘");
        user.addProperty("coin", "120.00");
        CoinLuckDraw wheel = Robolectric.buildActivity(CoinLuckDraw.class).setup().get();
        // A fresh user starts with 3 chances.
        TestServer.await(() -> text(wheel, R.id.button2).equals("剩余抽奖次数:\n3"));
        AppStart.click(wheel.findViewById(R.id.jifen_dialog));
        assertTrue(dialogTexts().contains("120.00"));
        AppStart.click(ShadowDialog.getLatestDialog().findViewById(R.id.exchange_ten));
        // Ten chances cost 500 points and the user holds 120.00, so the exchange is refused and
        // the count stays at 3.
        TestServer.await(() -> "积分不足，兑换10次需要500积分".equals(Old.toast()));
        AppStart.click(wheel.findViewById(R.id.jifen_dialog));
        AppStart.click(ShadowDialog.getLatestDialog().findViewById(R.id.exchange_one));
        TestServer.await(() -> "兑换成功，获得1次抽奖机会".equals(Old.toast()));
        TestServer.await(() -> text(wheel, R.id.button2).equals("剩余抽奖次数:\n4"));
        // One chance cost 50 points: 120.00 minus 50 leaves 70.00, and the count goes from 3 to 4.
        assertEquals("70.00", user.get("coin").getAsString());

        AppStart.click(wheel.findViewById(R.id.code_dialog));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edit)).setText("WRONG123");
        AppStart.click(codeDialog.findViewById(R.id.sure));
        // A code that is not in the store is refused and the count stays at 4.
        TestServer.await(() -> "激活码无效".equals(Old.toast()));
        ((EditText) codeDialog.findViewById(R.id.edit)).setText(code);
        AppStart.click(codeDialog.findViewById(R.id.sure));
        // The friend's real code adds one chance, from 4 to 5.
        TestServer.await(() -> text(wheel, R.id.button2).equals("剩余抽奖次数:\n5"));
        assertEquals("兑换成功，获得1次抽奖机会", Old.toast());
        codeDialog.dismiss();

        AppStart.click(wheel.findViewById(R.id.button));
        // A draw spends one chance, from 5 back to 4.
        TestServer.await(() -> text(wheel, R.id.button2).equals("剩余抽奖次数:\n4"));
        List<String> prizes = new java.util.ArrayList<>();
        Old.store().config().getAsJsonObject("wheel").getAsJsonArray("prizes")
                .forEach(p -> prizes.add(p.getAsJsonObject().get("title").getAsString()));
        // The prize dialog is the first dialog shown after the code dialog; checking that the
        // dialog changed keeps the wait from reading the code dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != codeDialog);
        // The prize is random, so the test only checks that the shown title is one of the prizes
        // in the wheel config.
        assertTrue(prizes.contains(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString()));
    }
}

/*
 * Tests the lucky-draw wheel reached from the Mine tab's banner: single draws with a forced prize,
 * the ten-draw button's chance and emulator checks, and claiming a prize to a game through the
 * shared picker. openWheel is the common route into the wheel and is also used by
 * LuckDrawRecordTest. It logs in, so it must be the first step of a test. The first test rewrites
 * the wheel config in the server store and puts it back in finally.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.LuckDrawActivity;
import com.g07072.gamebox.mvp.fragment.MineFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import gamebox.server.GameboxServer;

public class LuckDrawTest extends AppTest {

    /** Mine's lottery banner opens the wheel; one draw wins a voucher that is claimed to a game. */
    @Test
    public void drawsAndClaimsPrizeToGame() {
        JsonArray prizes = GameboxServer.store().config().getAsJsonObject("wheel").getAsJsonArray("prizes");
        // deepCopy saves the prize list before the loop rewrites its weights, and the finally
        // block puts the copy back so that later tests see the original odds.
        JsonArray weights = prizes.deepCopy();
        for (JsonElement p : prizes) {
            // Only prize id 3 keeps weight 1 and every other prize gets 0, so the single draw has
            // one possible outcome, which the test expects to show as a 2-unit voucher.
            p.getAsJsonObject().addProperty("weight", p.getAsJsonObject().get("id").getAsString().equals("3") ? 1 : 0);
        }
        try {
            LuckDrawActivity wheel = openWheel("g_lucky", "lk123456");
            Steps.shows(wheel.findViewById(R.id.button2), "剩余抽奖次数:\n3");

            AppStart.click(wheel.findViewById(R.id.ten_coin));
            // With only three chances left, the ten-draw is refused by a toast before any draw
            // happens.
            Steps.toast("抽奖次数不足10次");

            AppStart.click(wheel.findViewById(R.id.button));
            View result = Steps.dialog(wheel, "LuckDrawResultDialog");
            Steps.shows(result, "恭喜中奖|2元代金券");
            // One draw costs one chance, taking the count from 3 to 2.
            Steps.shows(wheel.findViewById(R.id.button2), "剩余抽奖次数:\n2");

            AppStart.click(result.findViewById(R.id.btn_txt));
            Steps.pickGame(wheel, 1);
            Steps.shows(result, "已领取");
            JsonObject balance = GameboxServer.store().find("djq_balances", "username", "g_lucky");
            // The picker's index 1 is expected to credit gid 2 with 2.00.
            assertEquals("2", balance.get("gid").getAsString());
            assertEquals("2.00", balance.get("money").getAsString());

            AppStart.click(wheel.findViewById(R.id.share));
            Steps.await(() -> wheel.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
        } finally {
            GameboxServer.store().config().getAsJsonObject("wheel").add("prizes", weights);
        }
    }

    /** The wheel's ten draws: not on an emulator; ten chances go at once and every prize won is listed to claim. */
    @Test
    public void drawsTenAtOnce() {
        LuckDrawActivity wheel = openWheel("g_lucky10", "lk123456");
        Steps.shows(wheel.findViewById(R.id.button2), "剩余抽奖次数:\n12");
        // An emulator-like fingerprint makes the app refuse with a toast. Setting it back to the
        // Robolectric value lets the next click draw.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator");
        AppStart.click(wheel.findViewById(R.id.ten_coin));
        Steps.toast("模拟器暂不支持抽奖，请用手机抽奖");
        ShadowBuild.setFingerprint("robolectric");

        AppStart.click(wheel.findViewById(R.id.ten_coin));
        View result = Steps.dialog(wheel, "LuckDrawResultDialog");
        // 12 minus 10 leaves 2, so all ten chances are spent by one click.
        Steps.shows(wheel.findViewById(R.id.button2), "剩余抽奖次数:\n2");
        // The prizes are random here, so the expected row count comes from the lottery_logs rows
        // written for this user.
        int won = GameboxServer.store().all("lottery_logs", "username", "g_lucky10").size();
        RecyclerView prizes = result.findViewById(R.id.recycle);
        // With zero wins the adapter may never be set, so a null adapter passes only when won is
        // 0.
        Steps.await(() -> prizes.getAdapter() == null ? won == 0 : prizes.getAdapter().getItemCount() == won);
        Steps.shows(result, won == 0 ? "哎呦,未中奖" : "恭喜中奖");
    }

    /** Home, the Mine tab, its lottery banner: the wheel. */
    static LuckDrawActivity openWheel(String user, String password) {
        AppStart.login(user, password);
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.part_5));
        ConvenientBanner<?> banner = Steps.tab(first, MineFragment.class).findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        // The banner's first page must be bound before it can be clicked, and stopTurning keeps
        // auto-scroll from moving position 0 between the wait and the click.
        Steps.await(() -> pages.findViewHolderForAdapterPosition(0) != null);
        banner.stopTurning();
        AppStart.click(pages.findViewHolderForAdapterPosition(0).itemView);
        LuckDrawActivity wheel = Steps.next(LuckDrawActivity.class);
        return wheel;
    }
}

/*
 * Checks the lottery record screen. A lottery_logs row is added to the store directly, the wheel
 * is opened through LuckDrawTest.openWheel, and the records list is read row by row through
 * button(). The open prize is then claimed through the shared game picker, and both the log row's
 * gid and the new djq_balances row are checked.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.LuckDrawActivity;
import com.g07072.gamebox.mvp.activity.LuckDrawRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import gamebox.server.GameboxServer;
import gamebox.server.Replies;

public class LuckDrawRecordTest extends AppTest {

    /** The wheel's records list the user's prizes; one still open is claimed to a game from there. */
    @Test
    public void claimsWonPrizeFromRecords() {
        // create_time is in seconds since the epoch, so the row should print today's date as
        // today() formats it. The test later reads gid from this returned object, so it relies on
        // the store updating it in place.
        JsonObject open = GameboxServer.store().add("lottery_logs", Replies.obj("username", "g_records", "title", "3元代金券",
                "money", "3", "type", "0", "create_time", System.currentTimeMillis() / 1000));
        LuckDrawActivity wheel = LuckDrawTest.openWheel("g_records", "rc123456");
        AppStart.click(wheel.findViewById(R.id.my_record));
        LuckDrawRecordActivity records = Steps.next(LuckDrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle);
        // Expects three rows: the added open prize first, then one already claimed and one
        // expired.
        Steps.await(() -> list.getChildCount() == 3);
        assertEquals("3元代金券|" + LuckDrawRecordTest.today() + "|领取", String.join("|", AppStart.texts(list.getChildAt(0))));
        assertEquals("已领取", button(list, 1).getText());
        assertEquals("已过期", button(list, 2).getText());
        assertFalse(button(list, 2).isEnabled());

        AppStart.click(button(list, 0));
        Steps.pickGame(records, 2);
        Steps.shows(list.getChildAt(0), "已领取");
        // The picker's index 2 is expected to land the prize on gid 3, with the 3-unit prize
        // showing as 3.00 in the balance.
        assertEquals("3", open.get("gid").getAsString());
        JsonObject balance = GameboxServer.store().find("djq_balances", "username", "g_records");
        assertEquals("3.00", balance.get("money").getAsString());
    }

    private static android.widget.TextView button(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.btn_txt);
    }

    /**
     * Gives yyyy-MM-dd in the JVM's default zone, so the record row must print its date in that
     * form.
     */
    static String today() {
        return java.time.LocalDate.now().toString();
    }
}

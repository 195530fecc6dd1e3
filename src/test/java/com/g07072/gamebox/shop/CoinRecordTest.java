/*
 * Checks the Mine points records screen against an account the server already holds. The list
 * shows ten records per page, and loading more brings the eleventh. A delete needs confirmation.
 * Cancelling keeps the count at 11. Confirming removes the row from the list, while the server
 * keeps the record and marks it hidden.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.CoinRecordActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.fragment.MineFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import gamebox.server.GameboxServer;

public class CoinRecordTest extends AppTest {

    /** Mine's points records page by ten; a long press deletes one after the confirmation, a cancel keeps it. */
    @Test
    public void listsAndDeletesPointsRecords() {
        AppStart.login("g_coinlog", "cl123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.part_5));
        AppStart.click(Steps.tab(first, MineFragment.class).findViewById(R.id.top_part_3));
        CoinRecordActivity records = Steps.next(CoinRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle);
        // Waiting for both the adapter count and a bound child makes sure a row exists to read.
        Steps.await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        Steps.shows(list.getChildAt(0), "签到奖励|星海远征|+11.00");
        ((SmartRefreshLayout) records.findViewById(R.id.refresh)).autoLoadMore();
        Steps.await(() -> list.getAdapter().getItemCount() == 11);

        list.getChildAt(0).performLongClick();
        View confirm = Steps.dialog(records, "DELETE_NOTICE_DIALOG");
        Steps.shows(confirm, "此操作不可恢复，是否确定删除此项记录？");
        // Cancelling must leave all 11 records.
        AppStart.click(confirm.findViewById(R.id.cancle));
        assertEquals(11, list.getAdapter().getItemCount());
        list.getChildAt(0).performLongClick();
        AppStart.click(Steps.dialog(records, "DELETE_NOTICE_DIALOG").findViewById(R.id.sure));
        Steps.await(() -> list.getAdapter().getItemCount() == 10);
        Steps.shows(list.getChildAt(0), "兑换商品|星海远征|-10.00");
        // The deleted record still exists in the store, with hide set to 1.
        assertEquals(1, GameboxServer.store().find("coin_logs", "id", "7011").get("hide").getAsInt());
    }
}

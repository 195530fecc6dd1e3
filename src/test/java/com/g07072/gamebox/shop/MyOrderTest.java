/*
 * Checks the Mine tab's order screen. The all-orders page shows a parcel and a card whose number
 * is copied to the clipboard, and the parcels page opens a tracking page through an ACTION_VIEW
 * Intent. list() finds a page's RecyclerView by the type argument each page fragment carries. It
 * returns null until that page has a view, so the waits poll it rather than assume it exists.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.MyOrderActivity;
import com.g07072.gamebox.mvp.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyOrderTest extends AppTest {

    /** Mine's orders list all paid orders; a card's number is copied, a parcel's tab shows only parcels. */
    @Test
    public void listsOrdersByKind() {
        AppStart.login("g_orders", "od123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.part_5));
        AppStart.click(Steps.tab(first, MineFragment.class).findViewById(R.id.lin_5));
        MyOrderActivity orders = Steps.next(MyOrderActivity.class);
        Steps.shows(orders.getWindow().getDecorView(), "星海远征纪念T恤|黑色 M");
        RecyclerView all = list(orders, 0);
        // The card is the second order, and scrolling binds its holder so that
        // findViewHolderForAdapterPosition(1) below is not null.
        all.scrollToPosition(1);
        Steps.shows(all, "10元话费卡|默认|复制卡号");
        AppStart.click(all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.logistics_txt));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Robolectric's clipboard keeps the copied text, so the primary clip holds the card
        // number.
        assertEquals("CARD-M7001-123456", clip.getPrimaryClip().getItemAt(0).getText().toString());

        AppStart.click(orders.findViewById(R.id.part_3));
        // Clicking part_3 selects the parcels page, and the wait covers both the creation of that
        // page and its single row.
        Steps.await(() -> list(orders, 2) != null && list(orders, 2).getChildCount() == 1);
        assertEquals("查看物流", ((TextView) list(orders, 2).getChildAt(0).findViewById(R.id.logistics_txt)).getText().toString());
        AppStart.click(list(orders, 2).getChildAt(0).findViewById(R.id.logistics_txt));
        // The tracking link is launched as an ACTION_VIEW Intent whose query parameter nu carries
        // the parcel's number.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("SF7002", browser.getData().getQueryParameter("nu"));
    }

    /** The order list of the tab (0 all, 1 cards, 2 parcels), once its page exists. */
    private static RecyclerView list(MyOrderActivity orders, int type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Skips fragments that have no arguments or no view yet, and returns the first one
            // whose type matches.
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        return null;
    }
}

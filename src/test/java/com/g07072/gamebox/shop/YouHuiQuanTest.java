/*
 * Drives the coupon screen reached from the Mine tab: it seeds one claim row on the test server,
 * logs in, walks to the coupon screen and checks each of its three tabs in turn. The private list
 * helper finds a tab's RecyclerView by the type argument its fragment was given, so the test does
 * not depend on fragment order in the manager. A long press on an unused coupon must put up no
 * delete dialog. A long press on an expired one does, and confirming it empties that list and
 * leaves a hidden row on the server.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.YouHuiQuanActivity;
import com.g07072.gamebox.mvp.fragment.MineFragment;

import org.junit.Test;

import gamebox.server.GameboxServer;
import gamebox.server.Replies;

public class YouHuiQuanTest extends AppTest {

    /** Mine's coupons by state; an expired one is deleted after the confirmation, an unused one cannot be. */
    @Test
    public void listsCouponsByStateAndDeletesExpired() {
        // A claim row for user 7013, stamped now in epoch seconds (milliseconds divided by 1000),
        // seeded before login so the first load of the screen already sees it.
        GameboxServer.store().add("coupon_claims", Replies.obj("uid", "7013", "tid", "1", "gid", "1", "time", System.currentTimeMillis() / 1000));
        AppStart.login("g_coupon", "cp123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.part_5));
        AppStart.click(Steps.tab(first, MineFragment.class).findViewById(R.id.lin_2));
        YouHuiQuanActivity coupons = Steps.next(YouHuiQuanActivity.class);
        RecyclerView unused = list(coupons, 0);
        Steps.await(() -> unused.getChildCount() == 1);
        Steps.shows(unused.getChildAt(0), "满30元可用|满30减5|适用于《星海远征》");
        unused.getChildAt(0).performLongClick();
        // The condition is already true, so the wait ends straight away; the check below then sees
        // whether the long press put up the dialog.
        Steps.await(() -> true);
        assertNull(coupons.getSupportFragmentManager().findFragmentByTag("DeleteNormalDialog"));

        ViewPager tabs = coupons.findViewById(R.id.viewpager);
        // Tab positions 0, 1 and 2 are looked up through list(), which maps them to fragment types
        // 0, 2 and 3.
        tabs.setCurrentItem(1);
        Steps.await(() -> list(coupons, 1).getChildCount() == 1);
        Steps.shows(list(coupons, 1).getChildAt(0), "满30减5");
        tabs.setCurrentItem(2);
        RecyclerView expired = list(coupons, 2);
        Steps.await(() -> expired.getChildCount() == 1);
        Steps.shows(expired.getChildAt(0), "满100元可用|满100减20|适用于《剑影江湖》");
        expired.getChildAt(0).performLongClick();
        AppStart.click(Steps.dialog(coupons, "DeleteNormalDialog").findViewById(R.id.sure));
        Steps.await(() -> expired.getAdapter().getItemCount() == 0);
        // The deletion is checked on the server side too: a hidden row for the user whose type
        // reads yhq.
        assertEquals("yhq", GameboxServer.store().find("hidden", "uid", "7013").get("type").getAsString());
    }

    /** The list of the tab at position (types 0, 2, 3). */
    private static RecyclerView list(YouHuiQuanActivity coupons, int position) {
        // Maps a tab position to its fragment's type, for example position 2 to type 3; a position
        // above 2 throws ArrayIndexOutOfBoundsException before any fragment is searched.
        int type = new int[]{0, 2, 3}[position];
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, and the -1 default never equals a real
            // type, so a fragment with no type argument never matches.
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type) {
                return f.getView().findViewById(R.id.recycle);
            }
        }
        // Reached when no attached fragment carries the type, for example when the tab's fragment
        // has not been created yet.
        throw new AssertionError("no tab " + position);
    }
}

/*
 * Helpers for the tests of the older screens. They seed users, sub-accounts and trade listings
 * straight into the server's store, log in, and open screens from the Intent the app started. seq
 * keeps seeded usernames, nicknames and phone numbers apart within a run. next records the Intent
 * it used in lastIntent so a test can read its extras afterwards. Rows are flat JsonObjects of
 * string properties, built with row and read back by their id.
 */
package com.g07072.gamebox.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.TestServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

/** The user's steps through the older screens, and the tests' own seed rows. */
final class Old {
    /**
     * Starts from a value taken from nanoTime modulo 10000, so different runs begin from different
     * numbers.
     */
    private static int seq = (int) (System.nanoTime() % 10000);
    /** The Intent of the screen last opened by {@link #next}. */
    static Intent lastIntent;

    private Old() {
    }

    static Store store() {
        return GameboxServer.store();
    }

    /** A fresh user with a bound phone and a real name, logged in. */
    static JsonObject login(String name) {
        // Incremented before use. The phone number is "1360000" followed by seq modulo 10000 in
        // four digits, so seq 42 gives 13600000042.
        seq++;
        JsonObject u = row("username", "old" + seq, "password", "pw1234", "nicename", name + seq,
                "mobile", String.format("1360000%04d", seq % 10000), "realname", "孙七", "id_card", "110101199003071234",
                "money", "0", "coin", "0", "create_time", "1700000000");
        store().add("users", u);
        AppStart.logout();
        // Logs in with the same plain password that was written into the row.
        AppStart.login(u.get("username").getAsString(), "pw1234");
        return u;
    }

    static JsonObject xiaohao(JsonObject owner, String gid, String nickname) {
        // The sub-account's uid is the owner's id, and nanoTime keeps each seeded username
        // distinct.
        return store().add("xiaohaos", row("uid", id(owner), "gid", gid, "username", "xh" + System.nanoTime(),
                "nickname", nickname, "pay", "300", "create_time", "1690000000"));
    }

    /** A listing of the sub-account on sale (type "0") or a material (type "2", on sale once its deposit is paid). */
    static JsonObject listing(JsonObject xh, String title, String price, String type) {
        // uid and gid are copied from the sub-account, so the listing always matches the account
        // it sells. All values are strings, and time comes from Store.now().
        JsonObject t = row("uid", xh.get("uid").getAsString(), "gid", xh.get("gid").getAsString(), "xiaohao_id", id(xh),
                "title", title, "describe", "描述" + title, "prices", price, "server", "一区", "devicetype", "安卓",
                "time", String.valueOf(Store.now()), "sell", "0", "flash", "0", "status", "1", "type", type);
        return store().add("trades", t);
    }

    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        // Reads kv as key/value pairs; an odd count makes the last key's kv[i + 1] throw.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    /** The screen the app asked to start, created from the app's own Intent. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lastIntent = intent;
        // Unlike Screens.nextIntent there is no null check, so a missing start fails with a
        // NullPointerException here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // An always-true wait passes control to TestServer.await once before the screen is handed
        // back.
        TestServer.await(() -> true);
        return screen;
    }

    /**
     * A bare host screen: the context from which a test calls the app's own starter of a screen
     * that nothing current reaches, or in which it hosts such a fragment.
     */
    static FragmentActivity host() {
        // A plain FragmentActivity with no layout of its own, taken through setup.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // After scrolling, waits until the row at that position is bound before tapping it.
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        AppStart.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls the list to the row that shows the text and taps it. */
    static void tapRow(RecyclerView list, String text) {
        // Waits until the adapter has items, then scrolls to each position in turn and taps the
        // first row that shows the text.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestServer.await(() -> true);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && AppStart.texts(row.itemView).contains(text)) {
                AppStart.click(row.itemView);
                return;
            }
        }
        // Reached only after every position has been checked without a match.
        throw new AssertionError(text + " is not listed");
    }

    static View dialog(FragmentActivity screen, Class<?> type) {
        // These dialogs are found under their class's name as the tag, and the wait only needs the
        // fragment to have been added.
        TestServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getName())).getDialog()
                .getWindow().getDecorView();
    }

    static List<String> texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }
}

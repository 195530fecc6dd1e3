/*
 * Shared helpers for the trade tests, in two parts. Seed helpers add users, sub-accounts and
 * listings straight into the test server's store, chaining them by id: a user's id goes into a
 * sub-account, and the sub-account's uid, gid and id go into a listing. Step helpers act as the
 * user on the UI and wait for the app. next() consumes the activity start the app asked for,
 * records its Intent in lastIntent and builds that screen, so tests that later feed a result back
 * rely on next() having been called for that screen.
 */
package com.g07072.gamebox.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

/** The user's steps through the trade screens, and the test's own seed rows on the server. */
final class Steps {
    /**
     * One counter for the whole test run, bumped by user, xiaohao and listing, so names, nicknames
     * and listing times differ between calls.
     */
    private static int seq;
    /** The Intent of the screen last opened by {@link #next}. */
    static Intent lastIntent;

    private Steps() {
    }

    // seed rows

    /** A fresh user with a real name and a bound phone, holding coins (10 a yuan). */
    static JsonObject user(String name) {
        // The counter goes into both username and nickname, for example "卖家3", so users seeded in
        // one run never clash on the store's rows.
        seq++;
        // The phone number is "137" followed by the last eight digits of nanoTime, zero-padded: a
        // nanoTime ending in 00056789 gives "13700056789". The password is the fixed one loginAs
        // uses, and money is 2000 coins, that is 200 yuan.
        JsonObject u = row("username", name + seq, "password", "pw1234", "nicename", name + seq,
                "mobile", String.format("137%08d", System.nanoTime() % 100_000_000L), "realname", "王五",
                "id_card", "110101199003071234", "money", "2000", "djq", "0", "create_time", "1700000000");
        // The row the store returns is the handle tests keep; id() and later balance checks read
        // it.
        return store().add("users", u);
    }

    /**
     * A sub-account owned by the user, for game gid, with its recharge total in pay; a nanoTime
     * suffix keeps its username unique.
     */
    static JsonObject xiaohao(JsonObject owner, String gid, String pay) {
        return store().add("xiaohaos", row("uid", id(owner), "gid", gid, "username", "xh_" + System.nanoTime(),
                "nickname", "小号" + (++seq), "pay", pay, "create_time", "1690000000"));
    }

    /** A listing on sale now, with three screenshots. */
    static JsonObject listing(JsonObject xh, String title, String price, String bargain) {
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            // Three screenshot URLs under the base URL given by the gamebox.base_url system
            // property.
            imgs.add(System.getProperty("gamebox.base_url") + "img/shot" + i + ".png");
        }
        // The listing takes owner and game from the sub-account. Its time is the store's clock
        // plus a rising counter, so each later listing is strictly newer than the one before. The
        // server text is "七区 " followed by the title, which the browse tests look for on screen.
        JsonObject t = row("uid", xh.get("uid").getAsString(), "gid", xh.get("gid").getAsString(), "xiaohao_id", id(xh),
                "title", title, "describe", "", "prices", price, "server", "七区 " + title, "devicetype", "android",
                "time", String.valueOf(Store.now() + ++seq),
                "sell", "0", "flash", "0", "status", "1", "type", "0", "bargain", bargain, "for_user", "");
        // Added after row() because row() only builds string properties and the images are a JSON
        // array.
        t.add("images", imgs);
        return store().add("trades", t);
    }

    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        // Reads the arguments as key/value pairs. An odd count makes the last key read past the
        // end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static Store store() {
        return GameboxServer.store();
    }

    static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    /** The last SMS code the server sent to the user for the kind. */
    static String code(JsonObject user, String type) {
        String code = null;
        // Walks every code row sent to the user's mobile and keeps overwriting, so the last
        // matching row in store order wins; the result is null if none has the type.
        for (JsonObject c : store().all("sms_codes", "mobile", user.get("mobile").getAsString())) {
            if (c.get("type").getAsString().equals(type)) {
                code = c.get("code").getAsString();
            }
        }
        return code;
    }

    // the user's steps

    static void loginAs(JsonObject user) {
        // Logs out first so that whoever was logged in before is replaced.
        AppStart.logout();
        AppStart.login(user.get("username").getAsString(), "pw1234");
    }

    /** The app's start to its main screen, with no step-in page left over from an earlier test. */
    static FirstActivity mainScreen() {
        // Cleared before start so a step-in page left by an earlier test cannot appear over the
        // main screen.
        Constant.mStepBoxBean = null;
        FirstActivity first = AppStart.toMainScreen();
        // the start's checks end by showing Home, which marks its tab; a tab tapped before that is undone
        TextView home = first.findViewById(R.id.fram_bottom).findViewById(R.id.txt_1);
        // Waits until the Home label has turned the selected yellow; tapping another tab before
        // then would be undone when Home is marked.
        await(() -> home.getCurrentTextColor() == CommonUtils.getColor(R.color.color_all_yellow));
        return first;
    }

    /** Main screen, then the bottom bar's Trade tab. */
    static Fragment tradeTab(FirstActivity first) {
        AppStart.click(first.findViewById(R.id.fram_bottom).findViewById(R.id.part_2));
        // Takes the fragment at index 1 of the activity's fragment list as the Trade tab, so it
        // depends on the order in which the main screen adds its fragments.
        return first.getSupportFragmentManager().getFragments().get(1);
    }

    /** The screen the app asked to start, created from the app's own Intent. */
    static <T extends Activity> T next(Class<T> type) {
        // peek only waits for a start to be queued; the next call then removes it, so a second
        // next() needs a second start.
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lastIntent = intent;
        // Fails at once if the app started a screen other than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the app's own Intent, so its extras are the ones the app sent,
        // and setup() takes it through to resumed.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // the time a screen's pull-to-refresh waits before its first load when it is not yet shown
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return screen;
    }

    /** Waits for the condition as time passes on the main looper (a list's delayed first load). */
    static void await(java.util.function.BooleanSupplier condition) {
        // Unlike TestServer.await, this lets main-looper time pass while it waits, which delayed
        // first loads need.
        TestServer.awaitAsTimePasses(condition);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row of a list at the position once it is laid out. */
    static void tapRow(RecyclerView list, int position) {
        // Waits until adapter updates are applied and a holder exists at the position, since an
        // unlaid row has no view to tap.
        TestServer.await(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        AppStart.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static View dialogView(FragmentActivity screen, String tag) {
        TestServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The dialog's window decor view is returned so findViewById reaches the dialog's content;
        // the cast fails if the tagged fragment is not a DialogFragment.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    static List<String> texts(View v) {
        return AppStart.texts(v);
    }

    static List<String> texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }
}

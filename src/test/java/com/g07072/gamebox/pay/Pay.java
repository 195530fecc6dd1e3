/*
 * Helpers shared by the pay tests, split between acting as the user (tap, type, tab, toast) and as
 * the host that owns the server store (newUser, seed, store). A test usually calls newUser first,
 * since it adds the account and logs it in before any screen is built. After that it alternates a
 * tap with next, dialog, toast or await. Two pieces of shared state keep the steps apart. Every
 * tap clears the record of screens started so far, so next sees only what that tap opened. Every
 * matched toast resets the toast record, so the next toast call needs a fresh toast.
 */
package com.g07072.gamebox.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

/** The user's and the host's part in the pay tests. */
final class Pay {
    /**
     * Seeded from the clock so accounts made in different runs get different names. For example, a
     * clock ending in 04217 gives the first user "hp4218".
     */
    private static int serial = (int) (System.currentTimeMillis() % 100000);

    private Pay() {
    }

    static Store store() {
        return GameboxServer.store();
    }

    /** A new account with a bound phone and a real name, holding coins and VIP until vipUntil (0: none); logged in. */
    static JsonObject newUser(String money, long vipUntil) {
        // The counter is bumped before use, so each call sees a value no earlier call has used.
        serial++;
        JsonObject u = new JsonObject();
        u.addProperty("username", "hp" + serial);
        u.addProperty("password", "pw" + serial);
        u.addProperty("nicename", "钱包" + serial);
        // "1370" followed by the serial padded to seven digits, so serial 4218 gives 13700004218
        // and each account gets its own phone number.
        u.addProperty("mobile", String.format("1370%07d", serial));
        u.addProperty("realname", "赵六");
        u.addProperty("id_card", "440304199001011233");
        u.addProperty("money", money);
        u.addProperty("vip_expiry_time", vipUntil);
        // The account must be in the store before the login below can find it.
        store().add("users", u);
        // Ends whatever session is open, so the login that follows is for this new account.
        AppStart.logout();
        AppStart.login(Store.text(u, "username"), Store.text(u, "password"));
        // Clears any toast raised while logging in, so a later toast call cannot match it.
        ShadowToast.reset();
        return u;
    }

    /** Waits as time passes on the main looper. */
    static void await(BooleanSupplier condition) {
        TestServer.awaitAsTimePasses(condition);
    }

    /** Keeps a row of the user's in a server list (records the app only reads). */
    static JsonObject seed(String list, JsonObject user, Object... keyValues) {
        JsonObject row = new JsonObject();
        // The uid ties the row to the user, so the app's per-user lists include it.
        row.addProperty("uid", Store.text(user, "id"));
        row.addProperty("create_time", Store.now());
        // keyValues is read as key, value pairs, so it must have an even length. Every value is
        // stored as a string, so an int status 1 is kept as "1".
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return store().add(list, row);
    }

    /** The shown view whose text is text, or null. */
    static TextView withText(View v, String text) {
        // The search is depth-first in child order and returns the first match. Views that are not
        // shown are skipped, so a hidden page holding the same text cannot win.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows text. */
    static View row(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView, which yields the whole item view and not just
        // the text inside it. The text must therefore sit inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Dialog fragment shown by the activity under tag, its window's views. */
    static View dialog(FragmentActivity a, String tag) {
        // The dialog fragment is added by a transaction that runs later on the looper, so the
        // lookup waits until the tag resolves.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Waits for the app to start a screen, which must be of the given class, and builds it from the app's Intent. */
    static <T extends Activity> T next(Class<T> cls) {
        // A one-element array lets the lambda hand the found Intent back out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so a second call to next waits for
        // a screen started after this one.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views are ready to
        // tap.
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The user taps a button of the main screen's bottom bar. */
    static void tab(Activity first, int id) {
        tap(first.findViewById(R.id.fram_bottom).findViewById(id));
    }

    /** A user's tap (screens asked for before it are forgotten), then the looper runs on for a moment. */
    static void tap(View v) {
        // Without this clear, next could return a screen that an earlier step asked for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppStart.click(v);
        // Idling for 300 ms lets click handlers and work they post run before the test checks
        // anything.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(300));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the app has shown this toast since the last one seen. */
    static void toast(String text) {
        // The await signals a timeout by throwing AssertionError. The catch rethrows it with the
        // latest toast's text, to show what appeared instead.
        try {
            await(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast());
        }
        // Reset so that the next call waits for a new toast and not this one again.
        ShadowToast.reset();
    }

    static String shown(Activity a) {
        // Joins every text on the screen with "|", so a contains check matches text anywhere in
        // the window.
        return String.join("|", AppStart.texts(a.getWindow().getDecorView()));
    }
}

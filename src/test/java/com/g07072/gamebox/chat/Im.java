/*
 * Gathers the steps the chat tests take as a user on top of Robolectric: logging in, following
 * each activity the app starts, handing results back, and finding and tapping views by their text.
 * Every wait goes through await, which lets time pass on the main looper, so the app's network
 * answers and posted work arrive between polls. Started activities are consumed in order from the
 * shadow application. Each started screen must therefore be taken with next, or drained, before
 * the following one can be checked.
 */
package com.g07072.gamebox.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.SplashActivity;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.weight.deleteright.SwipeRevealLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the chat tests do as a user: log in as a seeded chat user, follow the app's intents, find views by text. */
final class Im {
    private Im() {
    }

    /** Waits as time passes on the main looper (refresh layouts post delayed work). */
    static void await(BooleanSupplier condition) {
        TestServer.awaitAsTimePasses(condition);
    }

    /** Lets the app run for ms of real time (for answers that must not come). */
    static void pause(long ms) {
        // Polls the wall clock rather than the looper's clock, so the app keeps running while at
        // least ms of real time go by.
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in (password chat123) through the login screen and waits for the IM sign-in. */
    static void as(String username) {
        // Logs out first so a test can switch users, and the wait ends once the IM login user
        // matches the app's own id Constant.mId.
        AppStart.logout();
        AppStart.login(username, "chat123");
        await(() -> Constant.mId.equals(V2TIMManager.getInstance().getLoginUser()));
        // Pops every activity started during login, leaving the queue empty for the next call to
        // next.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the login screen's own hand-overs are not followed here
        }
    }

    /** Waits for the app to start an activity, which must be cls, and builds it. */
    static <T extends Activity> T next(Class<T> cls) {
        // Peeks first so waiting does not consume the intent, and a null intent compares as null
        // and fails the class assertion.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        // The activity is built from the app's own intent and set up through create, start and
        // resume, and the extra await lets work it posted run before the caller looks at it.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        await(() -> true);
        return a;
    }

    /** Hands what the finished child set as its result to the parent that started it for a result. */
    static void back(Activity parent, Activity child) {
        await(child::isFinishing);
        // Passes the child's own intent as the request, so the parent's result callback runs with
        // the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        await(() -> true);
    }

    /** The app started from a link (a user's tap on a shared link); the user accepts the agreement and waits for the countdown. */
    static FirstActivity open(Uri link) {
        // Granting the phone-state permission up front keeps the splash screen from asking for it.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // The splash screen shows either the agreement dialog or the skip countdown. The agreement
        // is accepted when shown, and the main screen the splash starts is returned.
        await(() -> !dialog(splash, "xieyi_dialog").isEmpty() || splash.findViewById(R.id.tv_jump).isShown());
        if (!dialog(splash, "xieyi_dialog").isEmpty()) {
            ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog")).getDialog().findViewById(R.id.sure).performClick();
        }
        return next(FirstActivity.class);
    }

    /** From the main screen, user opens the chat of groupId. */
    static ChatActivity chat(FirstActivity home, String user, String groupId) {
        as(user);
        ChatActivity.startSelf(home, groupId, false);
        ChatActivity chat = next(ChatActivity.class);
        // The chat layout has its manager once the chat has loaded, which later calls on the
        // layout need.
        await(() -> ((ChatLayout) chat.findViewById(R.id.chat_layout)).getChatManager() != null);
        return chat;
    }

    /** The texts of the shown dialog fragment tagged tag, or nothing while it is not shown. */
    static List<String> dialog(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns an empty list while the fragment is missing, is not a dialog fragment, or has an
        // absent or hidden dialog, so await can keep polling until it appears.
        if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null || !((DialogFragment) f).getDialog().isShowing()) {
            return new ArrayList<>();
        }
        return AppStart.texts(((DialogFragment) f).getDialog().getWindow().getDecorView());
    }

    /** Waits for the dialog fragment tagged tag to show text and taps it. */
    static void tapInDialog(FragmentActivity a, String tag, String text) {
        await(() -> dialog(a, tag).contains(text));
        AppStart.click(AppStart.find(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView(), text));
    }

    /** Taps the list row that holds text in the shown dialog fragment tagged tag. */
    static void tapRowInDialog(FragmentActivity a, String tag, String text) {
        await(() -> dialog(a, tag).contains(text));
        tapRow(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView(), text);
    }

    /**
     * Does not wait, so the dialog tagged tag must already be showing.
     */
    static void typeInDialog(FragmentActivity a, String tag, int id, String text) {
        ((EditText) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id)).setText(text);
    }

    /** The sender's avatar in the chat row that shows text. */
    static View avatarOf(Activity a, String text) {
        View v = AppStart.find(root(a), text);
        // Climbs to the list row, the RecyclerView's direct child. The row's third child is the
        // message body, whose first child is taken when shown and otherwise its third.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        ViewGroup body = (ViewGroup) ((ViewGroup) v).getChildAt(2);
        return body.getChildAt(0).isShown() ? body.getChildAt(0) : body.getChildAt(2);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static boolean shows(Activity a, String text) {
        // Matches by substring, so a text also matches any longer text that contains it.
        return AppStart.texts(root(a)).stream().anyMatch(t -> t.contains(text));
    }

    static void tap(Activity a, String text) {
        View v = AppStart.find(root(a), text);
        if (v == null) {
            // The failure lists every text on the screen to show what was there instead.
            throw new AssertionError("no \"" + text + "\" in " + AppStart.texts(root(a)));
        }
        AppStart.click(v);
    }

    /** Taps the row (a list item, a settings line) that holds the text. */
    static void tapRow(Activity a, String text) {
        tapRow(root(a), text);
    }

    private static void tapRow(View root, String text) {
        View v = AppStart.find(root, text);
        // Climbs from the text view to the first ancestor with a click listener, or to the list
        // row if that comes first, and clicks it.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        AppStart.click(v);
    }

    /** The check box in the settings line labelled label. */
    static CheckBox checkBox(Activity a, String label) {
        // Looks only among the label's siblings in its row and takes the first check box.
        ViewGroup row = (ViewGroup) AppStart.find(root(a), label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) {
                return (CheckBox) row.getChildAt(i);
            }
        }
        throw new AssertionError("no check box in " + label);
    }

    /** Swipes open the list row (a SwipeRevealLayout) that shows text and taps its button. */
    static void swipe(Activity a, String text, String button) {
        SwipeRevealLayout row = swipeRow(root(a), text);
        if (row == null) {
            throw new AssertionError("no row with " + text);
        }
        // Opens the row with animation so its hidden button can be found and clicked inside that
        // row.
        row.open(true);
        AppStart.click(AppStart.find(row, button));
    }

    private static SwipeRevealLayout swipeRow(View v, String text) {
        // Depth-first, where a swipe row is either the match or skipped as a whole, so rows nested
        // in another swipe row are never searched.
        if (v instanceof SwipeRevealLayout) {
            return AppStart.find(v, text) != null ? (SwipeRevealLayout) v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SwipeRevealLayout r = swipeRow(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the row of the shown list that reads text. */
    static void pick(Activity a, String text) {
        ListView list = (ListView) AppStart.find(root(a), text).getParent();
        // The list position is the child's index plus the first visible position.
        int i = list.indexOfChild(AppStart.find(root(a), text)) + list.getFirstVisiblePosition();
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        await(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}

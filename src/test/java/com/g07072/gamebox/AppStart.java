/*
 * Drives the app in Robolectric as a user and the system would, and inspects the screens it
 * leaves. toMainScreen goes through the splash in order: permission, then the agreement dialog,
 * then the skip. It then builds the main screen from the intent the splash queued, since
 * Robolectric starts nothing itself. login and logout change the app-wide login state, shown by
 * Constant.mIsLogined, that later tests share. The view helpers walk a tree depth first, parent
 * before children.
 */
package com.g07072.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.SplashActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Does the host's and the user's part of a start: the user accepts the agreement and the device
 * permission and skips the countdown; the host starts the activity the splash asked for.
 */
public final class AppStart {
    private AppStart() {
    }

    public static FirstActivity toMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup() builds the splash, as the user's answer to the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog may not be added by the end of setup(), so the looper runs until its tag is
        // found; the cast below relies on that.
        TestServer.await(() -> splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog") != null);
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog");
        agreement.getDialog().findViewById(R.id.sure).performClick();
        TestServer.await(() -> splash.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.tv_jump).performClick();
        // getNextStartedActivity takes the intent off the application's queue; building
        // FirstActivity from that intent keeps any extras the splash set.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FirstActivity.class, next).setup().get();
    }

    /** Logs in through the app's account login screen (a user with a real name, so no dialog follows). */
    public static void login(String username, String password) {
        AcountLoginActivity login = Robolectric.buildActivity(AcountLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(username);
        ((EditText) login.findViewById(R.id.psd_edit)).setText(password);
        // xieyi_img is tapped before login_btn, each through click, so the fast-click guard sees
        // two taps far enough apart.
        click(login.findViewById(R.id.xieyi_img));
        click(login.findViewById(R.id.login_btn));
        // Returns once Constant.mIsLogined is set; with no server answer the wait fails after
        // thirty seconds.
        TestServer.await(() -> Constant.mIsLogined);
    }

    public static void logout() {
        CommonUtils.logOut(RuntimeEnvironment.getApplication());
    }

    /** A user's tap: later than the app's fast-click guard allows after the previous one. */
    public static void click(View v) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // An always-true condition still runs the looper once, so work the tap posted has run when
        // click returns.
        TestServer.await(() -> true);
    }

    /** The shown TextView under v whose text is text, or null. */
    public static View find(View v, String text) {
        return find(v, w -> w instanceof TextView && w.isShown() && text.contentEquals(((TextView) w).getText()));
    }

    /** The screen's web view. */
    public static WebView web(Activity a) {
        // A window with no WebView gives null, and casting null gives null rather than an
        // exception.
        return (WebView) find(a.getWindow().getDecorView(), w -> w instanceof WebView);
    }

    /** The first view under v, v included, that is wanted, or null. */
    public static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) {
            return v;
        }
        // The instanceof check sits in the loop condition, so a plain View runs no iterations and
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Empty texts are skipped, so blank labels never count toward callers' size checks.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}

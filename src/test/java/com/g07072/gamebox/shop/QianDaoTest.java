/*
 * Drives the sign-in page from Home. It goes through the rule dialog and the emulator refusal,
 * then QdDialog's checks in order, game first and captcha second, before a sign-in succeeds. The
 * result is checked on screen and in the store's checkins table. The captcha is read from the
 * store's captchas list, not from the screen. The second test checks that a user without a bound
 * phone gets MainBindPhone on Home.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.QianDaoActivity;
import com.g07072.gamebox.weight.TopView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import gamebox.server.GameboxServer;

public class QianDaoTest extends AppTest {

    /** Home's sign-in opens the page; the dialog asks for a game and the captcha, then gives the reward. */
    @Test
    public void signsInOnceWithGameAndCaptcha() {
        AppStart.login("g_signer", "qd123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.qd_lin));
        QianDaoActivity page = Steps.next(QianDaoActivity.class);
        Steps.shows(page.findViewById(R.id.btn_qiandao), "签到");
        AppStart.click(((TopView) page.findViewById(R.id.topview)).getRightView());
        View rule = Steps.dialog(page, "QdRuleDialog");
        // The rule dialog loads a WebView, and its shadow records the last loaded URL, which must
        // end with CheckIn/rule.
        assertTrue(shadowOf((WebView) rule.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("CheckIn/rule"));
        AppStart.click(rule.findViewById(R.id.sure_btn));

        // An emulator-like fingerprint makes the button give a toast instead of the dialog.
        // Setting it back to the Robolectric value lets the next click open QdDialog.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator");
        AppStart.click(page.findViewById(R.id.btn_qiandao));
        Steps.toast("模拟器无法签到");
        ShadowBuild.setFingerprint("robolectric");
        AppStart.click(page.findViewById(R.id.btn_qiandao));
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("QdDialog");
        // Waits until a captcha is stored, so one exists before any submit.
        Steps.await(() -> captchas().size() > 0);
        AppStart.click(dialog.getDialog().findViewById(R.id.sure_btn));
        // Submitting before a game is chosen is refused before the code is checked.
        Steps.toast("请选择绑定的游戏");

        AppStart.click(dialog.getDialog().findViewById(R.id.game_txt));
        Steps.pickGame(page, 0);
        Steps.shows(dialog.getDialog().findViewById(R.id.game_txt), "星海远征");

        ((EditText) dialog.getDialog().findViewById(R.id.code_edit)).setText("xxxx");
        AppStart.click(dialog.getDialog().findViewById(R.id.sure_btn));
        Steps.toast("验证码错误");

        // Takes the newest stored captcha, the one issued for this dialog.
        String code = captchas().get(captchas().size() - 1).getAsJsonObject().get("code").getAsString();
        ((EditText) dialog.getDialog().findViewById(R.id.code_edit)).setText(code);
        AppStart.click(dialog.getDialog().findViewById(R.id.sure_btn));
        Steps.shows(dialog.getDialog().findViewById(R.id.prize_txt), "签到成功，获得");
        Steps.shows(page.findViewById(R.id.btn_qiandao), "已签到");
        // mark_2 shows 1 after the first sign-in, and the second page of the ViewPager shows the
        // streak.
        Steps.shows(page.findViewById(R.id.mark_2), "1");
        ViewPager tabs = page.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        Steps.shows(tabs, "连续签到1天");
        // The check-in row for uid 7001 carries the gid of the game picked at index 0.
        assertEquals("1", GameboxServer.store().find("checkins", "uid", "7001").get("gid").getAsString());
    }

    /** The sign-in's gate on Home: signing in needs a bound phone. */
    @Test
    public void signInNeedsBoundPhone() {
        AppStart.login("g_nophone", "qd123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.qd_lin));
        DialogFragment bind = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("MainBindPhone");
        Steps.shows(bind.getDialog().getWindow().getDecorView(), "签到需要绑定手机号，是否立即绑定？");
    }

    /**
     * Reads all issued captchas afresh on each call, so the wait above sees new entries.
     */
    private static JsonArray captchas() {
        return GameboxServer.store().list("captchas");
    }
}

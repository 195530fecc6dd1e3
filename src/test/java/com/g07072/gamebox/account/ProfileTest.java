/*
 * Robolectric tests of the profile screens: shipping addresses with the region picker and editing,
 * the personal home page with its counts, posts, played games and background upload, and the
 * WeChat official-account binding page. The address test passes the result from the add screen
 * back to the list by hand through the shadow activity, since the list reloads on that result. The
 * binding test runs the whole WeChat SDK round trip: the bridge asks WeChat to log in, the answer
 * arrives through WXEntryActivity and its code reaches the page's script.
 */
package com.g07072.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.WeChat;
import com.g07072.gamebox.mvp.activity.AddAddressActivity;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.mvp.activity.ShopAddressActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.weight.TopView;
import com.g07072.gamebox.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.List;

import gamebox.server.Store;

public class ProfileTest extends AppTest {

    @Before
    public void loggedOut() {
        AppStart.logout();
        Ui.forgetStarted();
    }

    /** Add a shipping address with the region picker; the list shows it, and choosing it hands it back. */
    @Test
    public void shippingAddresses() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.address_rel);
        ShopAddressActivity list = Ui.next(ShopAddressActivity.class);
        TopView top = list.findViewById(R.id.top_view);
        Ui.tap(top.getRightView());
        // Edit mode is refused while the user has no address.
        Ui.toast("您还没有可编辑的地址，快去添加吧");

        Ui.tap(list, R.id.add_btn);
        AddAddressActivity add = Ui.next(AddAddressActivity.class);
        Ui.type(add, R.id.name_txt, "赵六");
        Ui.type(add, R.id.phone_txt, "13912345678");
        Ui.type(add, R.id.detail_txt, "人民路8号");
        Ui.tap(add, R.id.add_btn);
        // Saving without a region is refused even when the other fields are filled.
        Ui.toast("请输入收货人所在地区");
        Ui.tap(add, R.id.view_3);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // view_3 opens the region picker dialog; confirming its preset choice fills address_txt
        // with more than four characters.
        Ui.tap(Ui.find(picker, "确定"));
        assertTrue(Ui.text(add, R.id.address_txt).length() > 4);
        // switch_img marks the new address as default, which the stored is_default of 1 confirms.
        Ui.tap(add, R.id.switch_img);
        Ui.tap(add, R.id.add_btn);
        TestServer.await(add::isFinishing);
        JsonObject saved = Ui.store().find("addresses", "uid", Store.text(user, "id"));
        assertEquals("赵六", Store.text(saved, "realname"));
        assertEquals(1, Store.number(saved, "is_default"));

        // The add screen's result is not passed back to the list on its own, so the list gets it
        // with result code 100 and reloads.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 100, null);
        TestServer.await(() -> AppStart.texts(list.getWindow().getDecorView()).contains("赵六"));
        RecyclerView rows = list.findViewById(R.id.recycle);
        // editing keeps the stored region: only the name changes, and the list shows the new one
        Ui.tap(top.getRightView());
        // In edit mode each row's edit_img opens the add screen filled with that address.
        Ui.tap(rows.getChildAt(0).findViewById(R.id.edit_img));
        AddAddressActivity edit = Ui.next(AddAddressActivity.class);
        Ui.type(edit, R.id.name_txt, "赵七");
        Ui.tap(edit, R.id.add_btn);
        // Saving is not refused for a missing region, which shows the stored region was carried
        // into the edit screen.
        assertFalse("save refused: 请输入收货人所在地区", ShadowToast.showedToast("请输入收货人所在地区"));
        TestServer.await(edit::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 100, null);
        TestServer.await(() -> AppStart.texts(list.getWindow().getDecorView()).contains("赵七"));
        // The second right-button tap leaves edit mode, so the row tap below chooses the address
        // instead of editing it.
        Ui.tap(top.getRightView());
        Ui.tap(rows.getChildAt(0));
        assertTrue(list.isFinishing());
        // Choosing an address finishes the list with result code 100, which hands the choice back
        // to the caller.
        assertEquals(100, shadowOf(list).getResultCode());
    }

    /** The personal home page shows the user's numbers, posts and played games; a new background is uploaded. */
    @Test
    public void personalHomePage() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        String uid = Store.text(user, "id");
        // One post and one played game are seeded, so the game count reads 1 and the post list
        // shows this content.
        Ui.add("circle_posts", "gid", 1, "uid", uid, "title", "我的第一帖", "content", "今天打通了第三章。",
                "post_type", "image", "create_time", Store.now(), "image", List.of());
        Ui.add("my_games", "uid", uid, "gid", 1);

        FirstActivity first = Ui.mineTab(user);
        Ui.tap(first, R.id.top_info_cons);
        UserCenterActivity center = Ui.next(UserCenterActivity.class);
        TestServer.await(() -> Ui.text(center, R.id.game_num).equals("1"));
        assertEquals("我发布的", Ui.text(center, R.id.send_part));
        TestServer.await(() -> AppStart.texts(center.getWindow().getDecorView()).contains("今天打通了第三章。"));
        // use_part switches the page to played games, which list the name of game 1 from the
        // store.
        Ui.tap(center, R.id.use_part);
        String game = Store.text(Ui.store().find("games", "id", "1"), "gamename");
        TestServer.await(() -> AppStart.texts(center.getWindow().getDecorView()).contains(game));

        Ui.tap(center, R.id.img_edit_back);
        // Picking nothing ends in a failure toast, and no upload is made.
        Ui.pickNothing();
        Ui.toast("获取图像信息失败，请重新选择");
        Ui.pick(center);
        // The picked image is uploaded and stored as home_bg under the server's img/ path.
        TestServer.await(() -> Store.text(user, "home_bg").startsWith(HttpUrl.getMode() + "img/"));
    }

    /**
     * The WeChat official-account page opens with the user's id; its bridge asks WeChat to log
     * in, and the code of WeChat's answer is handed to the page to bind.
     */
    @Test
    public void officialAccountBinding() throws Exception {
        // Done before the page opens, so the bridge's login request can reach WeChat.
        WeChat.install();
        JsonObject user = Ui.newUser("pw1234", true, true);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.wx_rel);
        AgentWebViewActivity page = Ui.next(AgentWebViewActivity.class);
        WebView web = AppStart.web(page);
        // The page URL carries the user's id and the android device type.
        assertEquals(HttpUrl.getMode() + "OfficialAccounts/index?uid=" + Store.text(user, "id") + "&devicetype=android",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(AppStart.texts(page.getWindow().getDecorView()).contains("账号绑定"));
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidJs");
        // Invoked by name, as the page's script would call the AndroidJs bridge.
        bridge.getClass().getMethod("oauthRequest").invoke(bridge);
        // The auth request sent to WeChat asks for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", WeChat.asked().getStringExtra("_wxapi_sendauth_req_scope"));
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "wx-code-bind";
        WeChat.answer(WXEntryActivity.class, login);
        // The code from WeChat's answer is passed to the page by evaluating reminSuccess with that
        // code.
        TestServer.await(() -> "reminSuccess('wx-code-bind')".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }
}

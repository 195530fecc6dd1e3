/*
 * Exercises group chat features end to end. The app starts on its main screen, ImServer injects
 * messages, member levels and logins from outside, and the server store is changed to steer what
 * the app decides. Each test follows the screens the app opens and polls for text, since messages
 * and server replies arrive asynchronously. Messages use sender ids such as "5002" and the group
 * id "@GAME#3"; notice builds the custom admin messages for the login test.
 */
package com.g07072.gamebox.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.EditKuaiJieActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.KuaiJieReturnActivity;
import com.g07072.gamebox.mvp.activity.LevelDetailActivity;
import com.g07072.gamebox.mvp.activity.LevelPkActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.util.Constant;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import gamebox.server.GameboxServer;

public class ChatTest extends AppTest {

    /** A player opens the game's group from a trade listing (without a bound phone only a prompt), joins it, reads the notice and chats. */
    @Test
    public void joinsGameGroupFromTradeAndChats() {
        FirstActivity home = AppStart.toMainScreen();
        Im.as("e_nophone");
        // As "e_nophone", tapping back_3 on trade listing "3" only brings up the "BindPhone"
        // dialog.
        TradeDetailActivity.startSelfNoResult(home, "3");
        TradeDetailActivity noPhone = Im.next(TradeDetailActivity.class);
        Im.await(() -> Im.shows(noPhone, "农场全图鉴"));
        AppStart.click(noPhone.findViewById(R.id.back_3));
        Im.await(() -> Im.dialog(noPhone, "BindPhone").contains("加入群聊需要绑定手机号，是否立即绑定？"));

        // The same listing as "e_walker" opens the group list instead; joining shows the notice
        // dialog tagged "GongGao" before the chat.
        Im.as("e_walker");
        TradeDetailActivity.startSelfNoResult(home, "3");
        TradeDetailActivity trade = Im.next(TradeDetailActivity.class);
        Im.await(() -> Im.shows(trade, "农场全图鉴"));
        AppStart.click(trade.findViewById(R.id.back_3));
        JoinChatListActivity list = Im.next(JoinChatListActivity.class);
        Im.await(() -> Im.shows(list, "萌宠农场玩家群"));
        Im.tap(list, "加入");
        ChatActivity chat = Im.next(ChatActivity.class);
        Im.await(() -> Im.dialog(chat, "GongGao").contains("欢迎来到萌宠农场玩家群"));
        Im.tapInDialog(chat, "GongGao", "我知道了");
        Im.await(() -> Im.shows(chat, "萌宠农场玩家群") && Im.shows(chat, "路过玩家 加入了群聊"));

        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The message box is the view under the input layout whose text is empty, found before
        // anything is typed.
        EditText input = (EditText) AppStart.find(layout.getInputLayout(), "");
        input.setText("有人一起刷图吗");
        Im.tap(chat, "发送");
        Im.await(() -> Im.shows(chat, "有人一起刷图吗"));
        // A message from sender "5002" to the group arrives from outside the app and must appear
        // in the open chat.
        ImServer.send("5002", "@GAME#3", null, V2TIMManager.getMessageManager().createTextMessage("我来了"));
        Im.await(() -> Im.shows(chat, "我来了"));

        // An "@" with the cursor after it makes the chat queue the member picker; the test builds
        // it from that intent, picks a member and feeds the picker's result back by hand.
        input.setText("@");
        input.setSelection(1);
        Intent pick = shadowOf(Im.app()).getNextStartedActivity();
        StartGroupMemberSelectActivity picker = Robolectric.buildActivity(StartGroupMemberSelectActivity.class, pick).setup().get();
        Im.await(() -> Im.shows(picker, "铁杆粉丝"));
        Im.pick(picker, "铁杆粉丝");
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen name follows the "@" with a trailing space, so the appended text sends as one
        // message.
        assertEquals("@铁杆粉丝 ", input.getText().toString());
        input.append("开黑");
        Im.tap(chat, "发送");
        Im.await(() -> Im.shows(chat, "@铁杆粉丝 开黑"));
    }

    /** From the chat's "+" row a member adds a quick reply, edits it, sends it, and deletes it. */
    @Test
    public void quickRepliesAreKeptAndSent() {
        FirstActivity home = AppStart.toMainScreen();
        ChatActivity chat = Im.chat(home, "e_fan", "@GAME#3");
        // The "+" row holds the quick-reply entry; saving an empty reply is refused by toast.
        Im.tap(chat, "+");
        Im.tap(chat, "快捷回复");
        KuaiJieReturnActivity replies = Im.next(KuaiJieReturnActivity.class);
        Im.tap(replies, "添加");
        EditKuaiJieActivity edit = Im.next(EditKuaiJieActivity.class);
        Im.tap(edit, "保存");
        assertEquals("快捷回复内容不能为空", Im.toast());
        Im.type(edit, R.id.edit_content, "周末一起组队");
        Im.tap(edit, "保存");
        Im.back(replies, edit);
        Im.await(() -> Im.shows(replies, "周末一起组队"));

        Im.tap(replies, "编辑");
        edit = Im.next(EditKuaiJieActivity.class);
        assertEquals("周末一起组队", ((EditText) edit.findViewById(R.id.edit_content)).getText().toString());
        Im.type(edit, R.id.edit_content, "周末一起组队刷副本");
        Im.tap(edit, "保存");
        Im.back(replies, edit);
        Im.await(() -> Im.shows(replies, "周末一起组队刷副本"));

        // Tapping a reply in the list puts it into the chat below.
        Im.tap(replies, "周末一起组队刷副本");
        Im.back(chat, replies);
        Im.await(() -> Im.shows(chat, "周末一起组队刷副本"));

        Im.tap(chat, "快捷回复");
        KuaiJieReturnActivity again = Im.next(KuaiJieReturnActivity.class);
        Im.await(() -> Im.shows(again, "周末一起组队刷副本"));
        // Deleting asks for confirmation in a dialog tagged "deleteKuaiJie"; the reply disappears
        // once that is confirmed.
        Im.tap(again, "删除");
        Im.tapInDialog(again, "deleteKuaiJie", "确定");
        Im.await(() -> !Im.shows(again, "周末一起组队刷副本"));
    }

    private static void notice(String uid, String json) {
        // Sent from ImServer.ADMIN with no group straight to uid, as a custom message whose
        // payload is the UTF-8 bytes of json.
        ImServer.send(ImServer.ADMIN, null, uid, V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The server's login notice shows in the admin chat; from the same device nothing follows, from another the offline dialog leads to the login screen; the IM kick logs out. */
    @Test
    public void loginOnAnotherDeviceEndsSession() {
        FirstActivity home = AppStart.toMainScreen();
        Im.as("e_walker");
        ChatActivity.startSelf(home, ImServer.ADMIN, 2);
        ChatActivity admin = Im.next(ChatActivity.class);
        String login = "{\"customMsg_type\":\"loginData\",\"data\":{\"client\":\"%s\",\"ip\":\"10.0.0.8\",\"time\":1700000000}}";
        notice("5003", String.format(login, "本机"));
        Im.await(() -> Im.shows(admin, "本机"));
        // A 1500 pause gives a dialog time to show; none tagged "LoginOutNormalDialog" may appear,
        // and the session stays logged in.
        Im.pause(1500);
        assertTrue(Im.dialog(admin, "LoginOutNormalDialog").isEmpty() && Constant.mIsLogined);

        // Giving "5003" a different imei on the server makes the next notice count as a login from
        // another device.
        GameboxServer.store().user("5003").addProperty("imei", "another-device");
        notice("5003", String.format(login, "iPhone 15"));
        Im.await(() -> Im.shows(admin, "iPhone 15"));
        Im.tapInDialog(admin, "LoginOutNormalDialog", "重新登陆");
        assertFalse(Constant.mIsLogined);
        Im.next(AcountLoginActivity.class);

        // The imei is cleared and the session restored first, so the logout that follows comes
        // from loginElsewhere alone.
        GameboxServer.store().user("5003").addProperty("imei", "");
        Im.as("e_walker");
        ImServer.loginElsewhere("5003");
        Im.await(() -> !Constant.mIsLogined);
        assertEquals("您的帐号已在其它终端登录,请重新登陆", Im.toast());
    }

    /** A member's level tag in the chat opens the level comparison with the viewer, and from there the level rules. */
    @Test
    public void levelTagOpensLevelComparison() {
        FirstActivity home = AppStart.toMainScreen();
        ChatActivity fan = Im.chat(home, "e_fan", "@GAME#3");
        // The test waits until Constants.mLevelBean holds the new level before sending, so the
        // message is composed with it.
        ImServer.setLevel("5002", "{\"name\":\"白银玩家\",\"background\":\"#C0C0C0\"}");
        Im.await(() -> Constants.mLevelBean != null && "白银玩家".equals(Constants.mLevelBean.getName()));
        EditText input = (EditText) AppStart.find(((ChatLayout) fan.findViewById(R.id.chat_layout)).getInputLayout(), "");
        input.setText("白银来报到");
        Im.tap(fan, "发送");

        // A second chat as "e_chief" sees the message with its level tag; tapping the tag opens
        // the level comparison, then the rules page.
        ChatActivity chief = Im.chat(home, "e_chief", "@GAME#3");
        Im.await(() -> Im.shows(chief, "白银来报到"));
        Im.tap(chief, "白银玩家");
        LevelPkActivity pk = Im.next(LevelPkActivity.class);
        Im.await(() -> Im.shows(pk, "群主小李") && Im.shows(pk, "黄金玩家") && Im.shows(pk, "铁杆粉丝") && Im.shows(pk, "积分:640"));
        Im.tap(pk, "等级说明");
        LevelDetailActivity detail = Im.next(LevelDetailActivity.class);
        Im.await(() -> Im.shows(detail, "2600") && Im.shows(detail, "充值平台币可提升等级"));
    }
}

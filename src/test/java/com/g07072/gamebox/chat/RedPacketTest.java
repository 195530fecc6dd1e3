/*
 * Robolectric tests of the group chat's 福包 (red packet) and transfer flows. They run against an
 * in-process server whose rows the tests read through GameboxServer.store(). Each test reaches the
 * main screen with AppStart and opens group @GAME#3 as a given user. It then walks the screens
 * with the Im helpers, checking toasts, shown text and the stored rows. Paid flows go out to a
 * PayResultActivity, and the outcome seen after coming back depends on whether
 * PayHandlers.markPaid was applied to the newest order first.
 */
package com.g07072.gamebox.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.BlessActivity;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.FuBaoPay2Activity;
import com.g07072.gamebox.mvp.activity.FuBaoPayActivity;
import com.g07072.gamebox.mvp.activity.LingRedActivity;
import com.g07072.gamebox.mvp.activity.MemberDetailActivity;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.activity.RedDetailActivity;
import com.g07072.gamebox.mvp.activity.RedRecordActivity;
import com.g07072.gamebox.mvp.activity.SendHbActivity;
import com.g07072.gamebox.mvp.activity.TransparentActivity;
import com.g07072.gamebox.mvp.activity.ZhuanZhangActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import gamebox.server.GameboxServer;
import gamebox.server.PayHandlers;
import gamebox.server.Store;

public class RedPacketTest extends AppTest {

    /** The group owner sends a platform-coin lucky packet confirmed by SMS code; a member opens it and sees who got what. */
    @Test
    public void ownerSendsCoinPacketMemberOpensIt() {
        FirstActivity home = AppStart.toMainScreen();
        ChatActivity chat = Im.chat(home, "e_chief", "@GAME#3");
        Im.tap(chat, "+");
        Im.tap(chat, "福包");
        SendHbActivity send = Im.next(SendHbActivity.class);
        // The 500 shown is the owner's balance; the later check of 490 is this minus the 10 put
        // into the packet.
        Im.await(() -> Im.shows(send, "500"));
        Im.tap(send, "塞进福包");
        assertEquals("请输入单个福包金额", Im.toast());
        Im.type(send, R.id.edit_1, "300");
        Im.type(send, R.id.edit_2, "2");
        Im.tap(send, "塞进福包");
        // 300 per packet times 2 packets is 600, more than the 500 shown, so the send is refused
        // with the top-up toast.
        assertEquals("您的余额不足，请充值后重试", Im.toast());
        Im.tap(send, "改为拼手气福包");
        Im.type(send, R.id.edit_1, "10");
        Im.type(send, R.id.edit_2, "20");
        Im.tap(send, "塞进福包");
        // In lucky mode the first box holds the total, and 20 packets cannot come out of a total
        // of 10, hence the count-versus-total toast.
        assertEquals("拼手气福包个数不能大于总金额", Im.toast());
        Im.type(send, R.id.edit_2, "3");
        // The blessing field opens BlessActivity instead of taking typed text; the chosen line is
        // carried back and shown on the send form.
        AppStart.click(send.findViewById(R.id.edit_3));
        BlessActivity bless = Im.next(BlessActivity.class);
        Im.await(() -> Im.shows(bless, "一起开黑，好运连连！"));
        Im.tapRow(bless, "一起开黑，好运连连！");
        Im.tap(bless, "完成");
        Im.back(send, bless);
        assertTrue(Im.shows(send, "一起开黑，好运连连！"));
        Im.tap(send, "塞进福包");
        Im.tapInDialog(send, "InputYzmDialog", "获取验证码");
        Im.await(() -> GameboxServer.store().find("sms_codes", "mobile", "13900005001") != null);
        String code = Store.text(GameboxServer.store().find("sms_codes", "mobile", "13900005001"), "code");
        // Types a code certain to differ from the stored one: 111111 if the stored code happens to
        // be 000000, otherwise 000000.
        Im.typeInDialog(send, "InputYzmDialog", R.id.yzm_edit, "000000".equals(code) ? "111111" : "000000");
        Im.tapInDialog(send, "InputYzmDialog", "确定");
        Im.await(() -> "验证码错误".equals(Im.toast()));
        // Taps send again and enters the code the server stored for this mobile.
        Im.tap(send, "塞进福包");
        Im.typeInDialog(send, "InputYzmDialog", R.id.yzm_edit, code);
        Im.tapInDialog(send, "InputYzmDialog", "确定");
        Im.back(chat, send);
        Im.await(() -> Im.shows(chat, "一起开黑，好运连连！") && Im.shows(chat, "拼手气福包"));
        // 500 minus the 10 sent leaves 490 in user 5001's money field.
        assertEquals("490", Store.text(GameboxServer.store().user("5001"), "money"));

        ChatActivity member = Im.chat(home, "e_fan", "@GAME#3");
        Im.await(() -> Im.shows(member, "一起开黑，好运连连！"));
        Im.tapRow(member, "一起开黑，好运连连！");
        // Opening the packet passes through TransparentActivity before LingRedActivity, so both
        // are taken from the started-activity queue in that order.
        Im.next(TransparentActivity.class);
        LingRedActivity ling = Im.next(LingRedActivity.class);
        assertTrue(Im.shows(ling, "快来领取 群主小李 的福包"));
        AppStart.click(ling.findViewById(R.id.img_open));
        RedRecordActivity record = Im.next(RedRecordActivity.class);
        // 已领取1/3个 means one of the 3 packets is now claimed, and e_fan is listed as the taker.
        Im.await(() -> Im.shows(record, "e_fan") && Im.shows(record, "已存入平台币余额") && Im.shows(record, "已领取1/3个"));
        AppStart.click(record.findViewById(R.id.ptb_detail));
        RedDetailActivity mine = Im.next(RedDetailActivity.class);
        Im.await(() -> Im.shows(mine, "铁杆粉丝共收到") && Im.shows(mine, "e_chief"));
    }

    /** The pay page opened the bank's page; the user comes back from it. */
    private static void backFromPayPage(android.app.Activity payer) {
        // The pay screen hands off with an ACTION_VIEW intent; finishing it and going back leaves
        // the payer to report the order's state, which callers then wait for as a toast.
        PayResultActivity pay = Im.next(PayResultActivity.class);
        assertEquals(Intent.ACTION_VIEW, shadowOf(Im.app()).getNextStartedActivity().getAction());
        pay.finish();
        Im.back(payer, pay);
    }

    /**
     * Returns the orderid of the last row that store.all gives for this uid, the order the test
     * just created; with no orders, get(-1) throws IndexOutOfBoundsException.
     */
    private static String lastOrder(String uid) {
        List<JsonObject> orders = GameboxServer.store().all("orders", "uid", uid);
        return Store.text(orders.get(orders.size() - 1), "orderid");
    }

    /** A member sends a paid lucky packet; an unpaid order sends nothing, a paid one puts the packet in the chat. */
    @Test
    public void memberPaysForPacket() {
        FirstActivity home = AppStart.toMainScreen();
        ChatActivity chat = Im.chat(home, "e_fan", "@GAME#3");
        Im.tap(chat, "+");
        Im.tap(chat, "福包");
        FuBaoPayActivity fubao = Im.next(FuBaoPayActivity.class);
        Im.tap(fubao, "改为拼手气福包");
        Im.type(fubao, R.id.edit_1, "20");
        Im.tap(fubao, "塞进福包");
        // Lucky mode with a total but no count stops before any pay page.
        assertEquals("请输入福包个数", Im.toast());
        Im.type(fubao, R.id.edit_2, "2");
        Im.tap(fubao, "塞进福包");
        FuBaoPay2Activity pay = Im.next(FuBaoPay2Activity.class);
        assertTrue(Im.shows(pay, "2.00") && Im.shows(pay, "拼手气福包"));
        Im.tapRow(pay, "银联在线支付");
        Im.tap(pay, "确认支付");
        backFromPayPage(pay);
        // Nothing marked the order paid, so coming back reports failure and no packet reaches the
        // chat.
        Im.await(() -> "支付失败".equals(Im.toast()));

        Im.tap(pay, "确认支付");
        PayResultActivity bank = Im.next(PayResultActivity.class);
        // Takes the outgoing ACTION_VIEW intent off the queue, as backFromPayPage does, so later
        // reads of the queue see only newer intents.
        shadowOf(Im.app()).getNextStartedActivity();
        // Marks user 5002's newest order paid before returning, the one difference from the failed
        // attempt above.
        PayHandlers.markPaid(GameboxServer.store(), lastOrder("5002"));
        bank.finish();
        Im.back(pay, bank);
        Im.back(fubao, pay);
        Im.back(chat, fubao);
        // With no blessing chosen, the packet goes out with the line 恭喜发财，大吉大利！.
        Im.await(() -> Im.shows(chat, "恭喜发财，大吉大利！") && Im.shows(chat, "拼手气福包"));
    }

    /** From a member's card a player transfers money; the note dialog re-created with its screen only closes; the amount is checked (the keyboard gives whole numbers only) and the order stays unpaid. */
    @Test
    public void transferToMemberStaysUnpaid() {
        FirstActivity home = AppStart.toMainScreen();
        ChatActivity chat = Im.chat(home, "e_chief", "@GAME#3");
        // Posts a message from user 5002 into the group so the chief has that member's avatar to
        // tap.
        ImServer.send("5002", "@GAME#3", null, V2TIMManager.getMessageManager().createTextMessage("求带"));
        Im.await(() -> Im.shows(chat, "求带"));
        AppStart.click(Im.avatarOf(chat, "求带"));
        MemberDetailActivity card = Im.next(MemberDetailActivity.class);
        Im.await(() -> Im.shows(card, "转账"));
        Im.tap(card, "转账");
        ZhuanZhangActivity transfer = Im.next(ZhuanZhangActivity.class);
        assertTrue(Im.shows(transfer, "铁杆粉丝"));
        // A second ZhuanZhangActivity built from the same intent, so recreate() is exercised on it
        // while the first instance goes on to the amount checks.
        ActivityController<ZhuanZhangActivity> turned = Robolectric.buildActivity(ZhuanZhangActivity.class, transfer.getIntent()).setup();
        Im.tap(turned.get(), "添加转账说明");
        Im.await(() -> Im.dialog(turned.get(), "zhuanzhangInput").contains("确定"));
        turned.recreate();
        Im.tapInDialog(turned.get(), "zhuanzhangInput", "确定");
        // After recreation the dialog's confirm only dismisses it; the check is that the dialog no
        // longer yields any texts.
        Im.await(() -> Im.dialog(turned.get(), "zhuanzhangInput").isEmpty());
        Im.tap(transfer, "转账");
        Im.await(() -> "请输入转账金额".equals(Im.toast()));
        Im.type(transfer, R.id.money, "0");
        Im.tap(transfer, "转账");
        Im.await(() -> "转账金额必须大于0".equals(Im.toast()));
        EditText money = transfer.findViewById(R.id.money);
        money.setText("");
        // Commits 8.8 through the input connection as a keyboard would; the field keeps digits
        // only, so the stored amount is 88.
        money.onCreateInputConnection(new EditorInfo()).commitText("8.8", 1);
        Im.tapRow(transfer, "银联在线支付");
        Im.tap(transfer, "转账");
        backFromPayPage(transfer);
        Im.await(() -> "支付失败".equals(Im.toast()));
        // The unpaid order still exists with type transfer, product set to the receiving uid 5002
        // and amount 88.
        JsonObject order = GameboxServer.store().find("orders", "orderid", lastOrder("5001"));
        assertEquals("transfer", Store.text(order, "type"));
        assertEquals("5002", Store.text(order, "product"));
        assertEquals("88", Store.text(order, "amount"));
    }
}

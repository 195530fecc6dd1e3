/*
 * Buys a super-member tier on the older VIP screen through its real UI and checks what the server
 * stores. The balance and the member badge come from the server; each tap of the charge button
 * creates an order with the payment way chosen, and the first attempt uses WeChat. Orders stay
 * unpaid until PayHandlers.markPaid acts as the payment service, after which a fresh screen shows
 * the badge and an expiry.
 */
package com.g07072.gamebox.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.ui.VIPActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import gamebox.server.PayHandlers;

/** The older super-member screen (nothing current reaches it), started as the screen it is. */
public class OldVipTest extends AppTest {

    /** The user picks a tier and a payment way; the order stays unpaid until the service reports it paid. */
    @Test
    public void buysSuperMemberTier() {
        JsonObject user = Old.login("会员");
        // The balance is set on the user before the screen opens so it is loaded in its first
        // request.
        user.addProperty("money", "450");
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        TestServer.await(() -> "450".equals(((TextView) vip.findViewById(R.id.tv_ptb_content)).getText().toString()));
        // A user who is not a member has the member badge hidden.
        assertEquals(View.GONE, vip.findViewById(R.id.VIP_img).getVisibility());
        AppStart.click(vip.findViewById(R.id.VIP_detailed));
        assertEquals(HttpUrl.vip_intro, Old.next(AgentWebViewActivity.class).getIntent().getStringExtra("webUrl"));

        AppStart.click(vip.findViewById(R.id.ptb_btn_300));
        AppStart.click(vip.findViewById(R.id.ptb_btn_charge));
        // No payment way was picked, so WeChat is used and stops at the install prompt, but its
        // order is already stored.
        TestServer.await(() -> "请安装微信后在进行授权登录".equals(Old.toast()));
        AppStart.click(vip.findViewById(R.id.btn_zfb));
        AppStart.click(vip.findViewById(R.id.ptb_btn_charge));
        TestServer.await(() -> "支付失败！".equals(Old.toast()));
        List<JsonObject> orders = Old.store().all("orders", "uid", Old.id(user));
        // Both attempts made their own order, in the order tried: first wx, then zfb.
        assertEquals(List.of("wx", "zfb"), List.of(orders.get(0).get("paytype").getAsString(), orders.get(1).get("paytype").getAsString()));
        JsonObject order = orders.get(1);
        // The tier picked with ptb_btn_300 is stored with amount 288.
        assertEquals("288", order.get("amount").getAsString());
        assertEquals(0, order.get("status").getAsInt());

        PayHandlers.markPaid(Old.store(), order.get("orderid").getAsString());
        // A new screen is built because the old one does not reload its member state.
        VIPActivity again = Robolectric.buildActivity(VIPActivity.class).setup().get();
        TestServer.await(() -> again.findViewById(R.id.VIP_img).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) again.findViewById(R.id.time)).getText().toString().endsWith("到期"));
    }
}

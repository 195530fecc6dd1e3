/*
 * onCreate passes the launching intent to the WeChat API with this activity as the handler, then
 * finishes at once. onResp turns each answer into one BusBean whose tag tells the receiver what
 * kind of answer it was.
 */
package com.g07072.gamebox.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.util.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer to the app's requests: a subscribe-message answer goes
 * to GameInfosActivity, a login code to AgentWebViewActivity (official-account binding), a
 * completed payment (through WXPayEntryActivity) and a mini-program return to the pay screens,
 * which then ask the server whether their order is paid; each on RxBus. The screen shows nothing
 * and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        BusBean bean = new BusBean();
        // A subscribe-message answer is forwarded with all its fields, whatever its errCode,
        // because it comes before the error check below.
        if (resp instanceof SubscribeMessage.Resp) {
            // GameInfosActivity keeps only the "confirm" action itself.
            SubscribeMessage.Resp answer = (SubscribeMessage.Resp) resp;
            bean.setTag(RxBus.WX_SUBSCRIBE_MESSAGE);
            bean.setPara_1(answer.openId);
            bean.setPara_2(answer.templateID);
            bean.setPara_3(answer.action);
            bean.setPara_4(answer.reserved);
            bean.setParaInt_1(answer.scene);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        } else if (resp instanceof SendAuth.Resp) {
            bean.setTag(RxBus.WX_BIND_ACCOUNT);
            bean.setPara_1(((SendAuth.Resp) resp).code);
        } else if (resp instanceof PayResp) {
            // A payment answer carries no data; the tag alone tells the pay screen to query its
            // order.
            bean.setTag(RxBus.WX_PAY_SUCCESS);
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            bean.setTag(RxBus.WX_MINI_PAY_SUCCESS);
        } else {
            // Answer types not listed above post nothing.
            return;
        }
        RxBus.getInstance().post(bean);
    }
}

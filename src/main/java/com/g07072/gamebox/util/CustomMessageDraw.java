/*
 * Renders custom chat messages: it reads the custom element's bytes as JSON, picks a drawing
 * routine from the customMsg_type field and hands it a Gson-parsed bean. The red status for the
 * message id is looked up before parsing and passed only to the packet and video-share routines,
 * together with the group id and sender nickname. Types not listed draw nothing, and any parse
 * failure is caught and printed, leaving the message undrawn.
 */
package com.g07072.gamebox.util;

import com.g07072.gamebox.bean.CreateGroupBean;
import com.g07072.gamebox.bean.ForUserBean;
import com.g07072.gamebox.bean.LoginNoticeBean;
import com.g07072.gamebox.bean.ReduceChatBean;
import com.g07072.gamebox.bean.TxMsgBean;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.bean.GroupShareBean;
import com.tencent.qcloud.tim.uikit.bean.LevelBean;
import com.tencent.qcloud.tim.uikit.bean.TradeShareBean;
import com.tencent.qcloud.tim.uikit.bean.VideoShareChatBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

/**   聊天页面绘制显示消息 */
public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        // Only custom elements carry the JSON payload handled below; returning here draws nothing
        // for text, image and other element types.
        if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            //消息体不是自定义消息，不执行
            return;
        }
        V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
        String msgid = messageInfo.getTimMessage().getMsgID();
        // The status is looked up by message id for every custom message, even though only two
        // branches use it.
        int status = RedStatusUtils.getRedStatus(msgid);
        if (customElem.getData() == null) return;
        String jsonStr = new String(customElem.getData());
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when either key is missing, which jumps to the catch, so both
            // customMsg_type and data must be present even for packet messages that parse the full
            // string.
            String customMsgType = jsonObject.getString("customMsg_type");
            String jsonData = jsonObject.getString("data");
            LogUtils.eOther("customMsg_type->"+customMsgType+"  data->"+jsonData);
            if (customMsgType.equals("tradeShare")) {
                TradeShareBean ob = gson.fromJson(jsonData, TradeShareBean.class);
                CustomTIMUIController.onDrawShareTrade(parent, ob);
            } else if (customMsgType.equals("packet")) {
                // Unlike the other branches, the packet bean is built from the whole JSON string
                // rather than the data field, so its class maps the outer object.
                TxMsgBean ob = gson.fromJson(jsonStr, TxMsgBean.class);
                CustomTIMUIController.onDrawHongBao(parent, ob, messageInfo.getTimMessage().getGroupID(), messageInfo.getTimMessage().getNickName(), msgid, status);
            } else if (customMsgType.equals("monmentVideoShare")) {
                VideoShareChatBean ob = gson.fromJson(jsonData, VideoShareChatBean.class);
                CustomTIMUIController.onDrawVideoShare(parent, ob, messageInfo.getTimMessage().getGroupID(), messageInfo.getTimMessage().getNickName(), msgid, status);
            } else if (customMsgType.equals("create_group_notice")) {
                CreateGroupBean ob = gson.fromJson(jsonData, CreateGroupBean.class);
                CustomTIMUIController.onDrawCreatGroupNotice(parent, messageInfo.getTimMessage().getGroupID(), ob);
            } else if (customMsgType.equals("groupShare")) {
                GroupShareBean ob = gson.fromJson(jsonData, GroupShareBean.class);
                CustomTIMUIController.onDrawShareGroup(parent, ob);
            } else if (customMsgType.equals("loginData")) {
                LoginNoticeBean ob = gson.fromJson(jsonData, LoginNoticeBean.class);
                CustomTIMUIController.onDrawLoginNotice(parent, ob);
            } else if (customMsgType.equals("rechargeLevel")) {
                LevelBean ob = gson.fromJson(jsonData, LevelBean.class);
                CustomTIMUIController.onDrawLevelChange(parent, ob);
            } else if (customMsgType.equals("forUserTrade")) {
                ForUserBean ob = gson.fromJson(jsonData, ForUserBean.class);
                CustomTIMUIController.onDrawForUserTrade(parent, ob);
            }else if (customMsgType.equals("bargain")) {
                ReduceChatBean ob = gson.fromJson(jsonData, ReduceChatBean.class);
                CustomTIMUIController.onDrawForReduceTrade(parent, ob);
            }


        } catch (Exception e) {
            // Errors only print a stack trace, and the parent view group then gets no custom
            // content for this message.
            e.printStackTrace();
        }
    }

}

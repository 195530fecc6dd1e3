/*
 * Builds the content views for the app's custom chat message types (a red-packet card, trade,
 * small-video and group shares, a group-created notice, an offline notice, a level change, and
 * account and counter-offer cards). Each static method inflates its own layout, hands it to the
 * message group through addMessageContentView, fills it from a bean and may set a click handler.
 * The handlers either start an activity or post a tagged BusBean on RxBus for a subscriber
 * elsewhere to act on. The methods share no state and build a fresh view on every call; LevelSpan
 * styles the level name in the level-change message.
 */
package com.g07072.gamebox.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.CreateGroupBean;
import com.g07072.gamebox.bean.ForUserBean;
import com.g07072.gamebox.bean.LoginNoticeBean;
import com.g07072.gamebox.bean.ReduceChatBean;
import com.g07072.gamebox.bean.TxMsgBean;
import com.g07072.gamebox.mvp.activity.ReducePriceActivity;
import com.g07072.gamebox.mvp.activity.SmallVideoActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailChatActivity;
import com.g07072.gamebox.mvp.activity.TransparentActivity;
import com.g07072.gamebox.weight.BaseImageView;
import com.tencent.qcloud.tim.uikit.bean.GroupShareBean;
import com.tencent.qcloud.tim.uikit.bean.LevelBean;
import com.tencent.qcloud.tim.uikit.bean.TradeShareBean;
import com.tencent.qcloud.tim.uikit.bean.VideoShareChatBean;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 聊天自定义控制页面（与聊天布局有关的）
 */
public class CustomTIMUIController {
    /**
     * Draws the red-packet card; hbStatus 2 or 1 dims the card to 0.6 alpha and shows a status
     * label with different text, and any other value restores full alpha and hides the label.
     */
    public static void onDrawHongBao(ICustomMessageViewGroup viewGroup, final TxMsgBean bean,
                                     String fromUid, String fromName, String fromUrl, int hbStatus) {

        // Inflating with a null parent and attachToRoot false only builds the view tree; attaching
        // it is left to addMessageContentView on the next line.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_hongbao_show, null, false);
        // The view is attached before the null checks, so a message with no bean or no data still
        // shows the bare layout with its default texts and no click handler.
        viewGroup.addMessageContentView(view);
        if(bean == null) return;
        if(bean.getData() == null) return;
        final TxMsgBean.Item data = bean.getData();
        TextView content = view.findViewById(R.id.content);
        TextView statusTxt = view.findViewById(R.id.status_txt);
        TextView hbType = view.findViewById(R.id.hb_type);

        LinearLayout allLin = view.findViewById(R.id.all_lin);
        if(hbStatus == 2){
            allLin.setAlpha(0.6f);
            statusTxt.setText("福包已领完");
            statusTxt.setVisibility(View.VISIBLE);
        }else if(hbStatus == 1){
            allLin.setAlpha(0.6f);
            statusTxt.setText("已领取");
            statusTxt.setVisibility(View.VISIBLE);
        }else{
            allLin.setAlpha(1f);
            statusTxt.setVisibility(View.GONE);
        }
        // An empty blessing text falls back to a fixed greeting for display only.
        if (!TextUtils.isEmpty(data.getBless_text())) {
            content.setText(data.getBless_text());
        } else {
            content.setText("恭喜发财，大吉大利");
        }
        // A method of "0" selects the luck-based packet label and any other non-empty value the
        // ordinary one; an empty method leaves the layout's own text.
        if (!TextUtils.isEmpty(data.getMethod())) {
            if ( data.getMethod().equals("0")) {
                //拼手气福包
                hbType.setText("拼手气福包");
            } else {
                //普通福包
                hbType.setText("普通福包");
            }
        }
        view.setOnClickListener(v -> {
            if(CommonUtils.isFastClick()){
                // Passes the raw blessing text, which may be empty, not the fallback shown on the
                // card; the activity opens only when CommonUtils.isFastClick() returns true.
                TransparentActivity.startSelf(MyApplication.getContext(),bean.getData().getPacket_id(),fromUid,fromName,fromUrl,data.getBless_text());
            }
        });
    }

    /**
     * 交易信息的卡片
     */
    public static void onDrawShareTrade(ICustomMessageViewGroup viewGroup,TradeShareBean bean){
        // Draws a trade-share card; with a null bean the empty layout is attached and no data or
        // click handler is set.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_share_trade, null, false);
        viewGroup.addMessageContentView(view);
        if(bean != null){
            TextView title = view.findViewById(R.id.title);
            SynthesizedImageView image = view.findViewById(R.id.img);
            // Corner radius of 8 dp is converted to pixels for the current screen density.
            image.setRadius(CommonUtils.dip2px(MyApplication.getContext(),8));
            TextView name = view.findViewById(R.id.name);
            TextView money = view.findViewById(R.id.money);
            TextView sayText = view.findViewById(R.id.say_text);
            View line = view.findViewById(R.id.line);

            // A hidden title is also cleared so no earlier text is left in it.
            if(TextUtils.isEmpty(bean.getTrade_title())){
                title.setVisibility(View.GONE);
                title.setText("");
            }else{
                title.setVisibility(View.VISIBLE);
                title.setText(bean.getTrade_title()==null?"":bean.getTrade_title());
            }
            // A null icon URL becomes an empty string, and the default image serves as both
            // placeholder and error image.
            Glide.with(view.getContext()).load(bean.getGame_icon()==null?"":bean.getGame_icon())
                    .error(R.drawable.default_img).placeholder(R.drawable.default_img).into(image);
            name.setText(bean.getGame_name()==null?"":bean.getGame_name());
            money.setText(bean.getTrade_price()==null?"":bean.getTrade_price());

            // The separator line and the share text are shown or hidden together, only when the
            // share description is non-empty.
            if(TextUtils.isEmpty(bean.getShare_desc())){
                line.setVisibility(View.GONE);
                sayText.setVisibility(View.GONE);
                sayText.setText("");
            }else{
                line.setVisibility(View.VISIBLE);
                sayText.setVisibility(View.VISIBLE);
                sayText.setText(bean.getShare_desc());
            }

            view.setOnClickListener(v -> {
                // Tapping does nothing when the trade id is empty.
                if(!TextUtils.isEmpty(bean.getTrade_id())){
                    TradeDetailChatActivity.startSelfGroupChat(view.getContext(),bean.getTrade_id());
                }
            });
        }
    }

    /**
     * 刷新小视频模块
     */
    public static void onDrawVideoShare(ICustomMessageViewGroup viewGroup, VideoShareChatBean bean, String senderId, String senderName, String senderUrl, int friendType) {
        // Draws a small-video share card; senderId, senderName, senderUrl and friendType take no
        // part in the drawing.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_share_small_video, null, false);
        viewGroup.addMessageContentView(view);
        if(bean != null){
            ShadeImageView gameImg = view.findViewById(R.id.game_img);
            TextView gameTxt = view.findViewById(R.id.game_txt);
            TextView contentTxt = view.findViewById(R.id.content_txt);
            ImageView videoImg = view.findViewById(R.id.video_img);
            TextView ownerName = view.findViewById(R.id.owner_name);
            ShadeImageView ownerAvatar = view.findViewById(R.id.owner_avatar);
            // Game icon gets a 4 dp corner radius and the owner avatar 30 dp, converted to pixels.
            gameImg.setRadius(CommonUtils.dip2px(view.getContext(),4));
            ownerAvatar.setRadius(CommonUtils.dip2px(view.getContext(),30));
            // Concatenating with an empty string turns the value into text whatever its type.
            gameTxt.setText(""+bean.getGame_name());
            GlideUtils.loadImg(view.getContext(),gameImg,bean.getGame_icon(),R.drawable.default_img);
            // The content line is hidden when there is no text, so the card shrinks instead of
            // leaving a blank row.
            if(TextUtils.isEmpty(bean.getContent())){
                contentTxt.setVisibility(View.GONE);
            }else{
                contentTxt.setText(bean.getContent());
                contentTxt.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImg(view.getContext(),videoImg,bean.getVideo_cover(),R.drawable.default_img_shu);
            ownerName.setText(""+bean.getPublisher_name());
            GlideUtils.loadImg(view.getContext(),ownerAvatar,bean.getPublisher_avatar(),R.drawable.default_img);

            view.setOnClickListener(v -> {
                if(!TextUtils.isEmpty(bean.getGame_id())){
                    // Opens the video screen only when a game id exists, passing it with the
                    // moment id and publisher uid alongside the fixed values 10 and "0".
                    SmallVideoActivity.startSelfOtherTask(view.getContext(),bean.getGame_id(),10,bean.getMonment_id(),"0",bean.getPublisher_uid());
                }
            });
        }
    }

    /**
     * 创建群组成功的群通知
     */
    public static void onDrawCreatGroupNotice(ICustomMessageViewGroup viewGroup, String currentUid, CreateGroupBean groupBean) {
        // Draws the group-created notice; its two buttons only post RxBus events, and subscribers
        // to those tags do the sharing and notice editing.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_create_group_notice, null, false);
        viewGroup.addMessageContentView(view);
        view.findViewById(R.id.share_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusBean bean = new BusBean();
                bean.setTag(RxBus.SHARE_GROUP_TO_GROUP);
                RxBus.getInstance().post(bean);
            }
        });
        view.findViewById(R.id.notice_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusBean bean = new BusBean();
                bean.setTag(RxBus.NOTICE_CLICK_EDIT_NOTICE);
                RxBus.getInstance().post(bean);
            }
        });
    }


    /**
     * 分享群组的卡片
     */
    public static void onDrawShareGroup(ICustomMessageViewGroup viewGroup, GroupShareBean data){
        // Draws a shared-group card; with null data it shows a member count of "0", the default
        // group head and empty names.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_share_group, null, false);
        viewGroup.addMessageContentView(view);
        TextView numGroup = view.findViewById(R.id.num_group);
        BaseImageView img = view.findViewById(R.id.img);
        TextView name = view.findViewById(R.id.name);
        TextView nameCreator = view.findViewById(R.id.name_creator);

        if (data != null) {
            numGroup.setText("" + data.getGroupMemberCount());
            GlideUtils.loadImg(view.getContext(), img, data.getGroupFaceURL(),R.drawable.group_head_1);
            name.setText("" + data.getGroupName());
            nameCreator.setText("" + data.getGroupOwner());
        } else {
            numGroup.setText("0");
            img.setImageResource(R.drawable.group_head_1);
            name.setText("");
            nameCreator.setText("");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isFastClick()) {
                    BusBean bus = new BusBean();
                    bus.setTag(RxBus.GROUP_SHARE_GROUP_CLICK);
                    // The group id is added only when data exists, so the bus event may arrive
                    // without one.
                    if(data != null) bus.setGroupId("" + data.getGroupId());
                    RxBus.getInstance().post(bus);
                }
            }
        });
    }

    /**
     * 下线系统通知
     */
    public static void onDrawLoginNotice(ICustomMessageViewGroup viewGroup, LoginNoticeBean bean){
        // Draws the forced-offline notice with client, IP and time; the time value is formatted by
        // CommonUtils.getDateToStringTime.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_login_out_notice, null, false);
        viewGroup.addMessageContentView(view);
        TextView client = view.findViewById(R.id.txt_2_2);
        TextView ip = view.findViewById(R.id.txt_3_2);
        TextView time = view.findViewById(R.id.txt_4_2);

        if(bean!=null){
            client.setText(""+bean.getClient());
            ip.setText(""+bean.getIp());
            time.setText(CommonUtils.getDateToStringTime(bean.getTime()));
        }else{
            client.setText("");
            ip.setText("");
            time.setText("");
        }
    }

    /**
     *
     * 当前的等级变化
     */
    public static void onDrawLevelChange(ICustomMessageViewGroup viewGroup, LevelBean bean){
        // Shows the new level name in a coloured span when a name exists; otherwise a fixed text
        // is set without styling.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_level_change, null, false);
        viewGroup.addMessageContentView(view);
        TextView level = view.findViewById(R.id.level_txt);

        if(bean != null && !TextUtils.isEmpty(bean.getName())){
            String text = bean.getName();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您的积分等级变更为:" + text);
            // The span starts at 10, the length of the fixed prefix, and covers the name: for the
            // name "VIP2" the prefix takes characters 0 to 9 and the span runs from 10 to 14.
            spannableStringBuilder.setSpan(new LevelSpan(bean.getBackground()), 10, 10 + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the ClickableSpan receive touches, and the transparent
            // highlight keeps a tap from flashing a selection colour over the name.
            level.setMovementMethod(LinkMovementMethod.getInstance());
            level.setHighlightColor(CommonUtils.getColor(R.color.transparent));
            level.setText(spannableStringBuilder);
        }else{
            level.setText("您的积分等级变更为:null");
        }

    }

    /**
     * Colours the spanned text from a colour string given with or without a leading '#', for
     * example "FF8800" is parsed as "#FF8800"; an empty string falls back to the app's yellow.
     */
    public static class LevelSpan extends ClickableSpan {
        String color;
        public LevelSpan(String color) {
            this.color = color;
        }
        public void onClick(View view) {
        }
        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            if (!TextUtils.isEmpty(color)) {
                if (color.contains("#")) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and the exception is not caught here.
                    textPaint.setColor(Color.parseColor(color));
                } else {
                    textPaint.setColor(Color.parseColor("#" + color));
                }
            } else {
                textPaint.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            }
            // ClickableSpan underlines its text by default, so the underline is turned off after
            // the super call.
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * 小号卡片 （自定义）
     * @param viewGroup viewGroup
     * @param data data
     */
    public static void onDrawForUserTrade(ICustomMessageViewGroup viewGroup, ForUserBean data){
        // Draws an account-trade card; a null bean shows the default image and empty texts, and a
        // tap then only shows an error toast.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_for_user_trade, null, false);
        viewGroup.addMessageContentView(view);
        BaseImageView img = view.findViewById(R.id.img);
        TextView nameTxt= view.findViewById(R.id.name_txt);
        TextView qfTxt= view.findViewById(R.id.qf_txt);
        TextView desTxt= view.findViewById(R.id.des_txt);
        TextView buyTxt= view.findViewById(R.id.buy_txt);
        //设置数据
        if(data !=null){
            // An empty picture URL sets the default image directly instead of starting a load.
            if(TextUtils.isEmpty(data.getPic())){
                img.setImageResource(R.drawable.default_img);
            }else{
                GlideUtils.loadImg(view.getContext(),img, data.getPic(),R.drawable.default_img);
            }
            nameTxt.setText(""+data.getGamename());
            qfTxt.setText("区服："+data.getServer());
            desTxt.setText(""+data.getTitle());
        }else{
            img.setImageResource(R.drawable.default_img);
            nameTxt.setText("");
            qfTxt.setText("");
            desTxt.setText("");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the trade detail only when both the bean and its id exist; otherwise a
                // retry toast is shown.
                if(data != null && !TextUtils.isEmpty(data.getId())){
                    TradeDetailActivity.startSelfOtherTask(v.getContext(),data.getId());
                }else{
                    CommonUtils.showToast("获取小号信息失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求/同意/拒绝还价信息 （自定义）
     * @param viewGroup viewGroup
     * @param data data
     */
    public static void onDrawForReduceTrade(ICustomMessageViewGroup viewGroup, ReduceChatBean data){
        // Draws a counter-offer card by first setting defaults for every field, then overriding
        // each one only when the bean supplies a non-empty value.
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_reduce_trade, null, false);
        viewGroup.addMessageContentView(view);
        TextView title_txt= view.findViewById(R.id.title_txt);
        BaseImageView img= view.findViewById(R.id.img);
        TextView content_txt= view.findViewById(R.id.content_txt);
        TextView server_txt= view.findViewById(R.id.server_txt);
        TextView price_txt= view.findViewById(R.id.price_txt);

        BaseImageView game_img= view.findViewById(R.id.game_img);
        TextView game_name_txt= view.findViewById(R.id.game_name_txt);
        TextView money_txt= view.findViewById(R.id.money_txt);
        LinearLayout lin_1= view.findViewById(R.id.lin_1);
        LinearLayout lin_2= view.findViewById(R.id.lin_2);
        TextView money_yj_txt= view.findViewById(R.id.money_yj_txt);

        img.setImageResource(R.drawable.default_img);
        game_img.setImageResource(R.drawable.default_img);
        content_txt.setText("");
        title_txt.setText("还价通知");
        game_name_txt.setText("");
        server_txt.setText("");
        price_txt.setText("");
        game_name_txt.setText("");
        // By default the price row lin_1 shows and the deposit row lin_2 stays hidden, showing the
        // price as zero.
        lin_1.setVisibility(View.VISIBLE);
        lin_2.setVisibility(View.GONE);
        money_txt.setText("￥ 0.00");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads data at tap time; a null bean or empty trade id gives a toast
                // instead of opening the counter-offer screen.
                if(data != null && !TextUtils.isEmpty(data.getTradeId())){
                    ReducePriceActivity.startSelfOtherTask(v.getContext(),data.getTradeId(),data.getBargainid());
                }else{
                    CommonUtils.showToast("获取还价信息失败，请稍后重试");
                }
            }
        });

        //设置数据
        if(data !=null){
            //title
            if(!TextUtils.isEmpty(data.getStatusText())){
                title_txt.setText(data.getStatusText());
            }
            //content
            if(!TextUtils.isEmpty(data.getTrade_title())){
                content_txt.setText(data.getTrade_title());
            }
            //游戏名称
            if(!TextUtils.isEmpty(data.getGamename())){
                game_name_txt.setText(data.getGamename());
            }
            //价格显示
            if(!TextUtils.isEmpty(data.is_deposit()) &&
                    (data.is_deposit().equals("2")||data.is_deposit().equals("3"))){
                lin_1.setVisibility(View.GONE);
                lin_2.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(data.getDeposit())){
                  money_yj_txt.setText("null");
                }else{
                    // The deposit string is parsed as a float, multiplied by 10 and shown with two
                    // decimals, so "1.5" shows as "15.00"; a non-numeric value makes
                    // Float.parseFloat throw NumberFormatException.
                    money_yj_txt.setText(String.format("%.2f",Float.parseFloat(data.getDeposit())*10));
                }
            }else{
                if(!TextUtils.isEmpty(data.getPrice())){
                    money_txt.setText("￥ "+data.getPrice());
                }
            }
            //游戏服务器
            String tradeTxt = ""+data.getTrade_server();
            // Colours from index 3, right after the three-character server label, to the end; for
            // server "S1" the text has length 5 and characters 3 to 4 are red.
            CommonUtils.setTextDiffCollor(server_txt,"区服："+tradeTxt, 3, ("区服："+tradeTxt).length(), R.color.common_red);
            String priceTxt = "￥"+data.getTotal_money();
            // Colours from index 5, after the five-character recharge label, so a total of 100
            // gives a 9-character text with "￥100" in red.
            CommonUtils.setTextDiffCollor(price_txt,"游戏充值："+priceTxt, 5, ("游戏充值："+priceTxt).length(), R.color.common_red);
            if(!TextUtils.isEmpty(data.getTrade_images())){
                // Trade image is loaded at 54 dp square in pixels, and the game icon below at 14
                // dp, each only when its URL is non-empty, keeping the default image otherwise.
                int downWH = CommonUtils.dip2px(view.getContext(),54);
               GlideUtils.loadImgWith(view.getContext(),img,data.getTrade_images(),R.drawable.default_img,downWH,downWH);
            }
            if(!TextUtils.isEmpty(data.getGame_image())){
                int downWH = CommonUtils.dip2px(view.getContext(),14);
                  GlideUtils.loadImgWith(view.getContext(),game_img,data.getGame_image(),R.drawable.default_img,downWH,downWH);
            }
        }
    }
}

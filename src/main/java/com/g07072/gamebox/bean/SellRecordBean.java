/*
 * Holds one sale listing: game ids and name, the originator, a list of picture strings plus a pic1
 * cover, price and terms strings, status, device and IP details, and a nested SellUserBean.Item
 * for the publisher. Only auditing_time is numeric, a long that reads 0 when unset. Every other
 * scalar, including time and prices, is a String that reads null when unset. Fields are read
 * through getters only, and nothing here assigns them.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class SellRecordBean {
    private String id;
    private String gid;
    private String gamename;//游戏名称

    private String originator_id; //发起人
    private String originator_name;

    /**
     * May be null when unset rather than empty, so callers iterating it check for null first.
     */
    private ArrayList<String> pic;

    private String xiaohao_id;//原小号id
    private String prices;//发布者出售价格

    private String gathering; //出号方式
    private String title;   //标题
    private String describe;//交易描述

    private String secondary_code;//二次验证码

    /**
     * time is a String while auditing_time below is a long, so the two cannot be compared or
     * formatted the same way without parsing time first.
     */
    private String time; //提交时间
    private String ip;//提交ip
    private String status; //订单状态

    private long auditing_time;//审核时间

    private String server;

    private String devicetype; //手机机型

    private String fast;//机器快照

    private String pic1; //封面

    private String xiaohaoname;//发布者关联的账号
    private String xiaohaonick;//昵称

    private SellUserBean.Item userInfo;//发布者信息

    public SellUserBean.Item getUserInfo() {
        return userInfo;
    }

    public String getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getOriginator_name() {
        return originator_name;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    public String getXiaohao_id() {
        return xiaohao_id;
    }

    public String getOriginator_id() {
        return originator_id;
    }

    public String getPrices() {
        return prices;
    }

    public String getGathering() {
        return gathering;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSecondary_code() {
        return secondary_code;
    }

    public String getTime() {
        return time;
    }

    public String getIp() {
        return ip;
    }

    public String getStatus() {
        return status;
    }

    public long getAuditing_time() {
        return auditing_time;
    }

    public String getServer() {
        return server;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getFast() {
        return fast;
    }

    public String getPic1() {
        return pic1;
    }

    public String getXiaohaoname() {
        return xiaohaoname;
    }

    public String getXiaohaonick() {
        return xiaohaonick;
    }
}

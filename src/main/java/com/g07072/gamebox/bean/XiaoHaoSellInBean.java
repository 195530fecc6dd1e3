/*
 * Write-only set of strings (type, yzm, uid, xiaohao_id, ptb, bargain, for_user, deviceType,
 * title, describe, server, secondary_code, prices) plus an imgurl list; it has setters and no
 * getters, so nothing in the class reads the values back and any consumer must read the fields
 * directly.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class XiaoHaoSellInBean {
    private String type;
    private String yzm;
    private String uid;
    private String xiaohao_id;
    private String ptb;
    private String bargain;
    private String for_user;
    private String deviceType;
    private String title;
    private String describe;
    /**
     * imgurl is a raw ArrayList, so setImgurl accepts a list of any element type and the compiler
     * checks nothing about what it holds.
     */
    private ArrayList imgurl;
    private String server;
    private String secondary_code;
    private String prices;

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public void setBargain(String bargain) {
        this.bargain = bargain;
    }

    public void setFor_user(String for_user) {
        this.for_user = for_user;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public void setXiaohao_id(String xiaohao_id) {
        this.xiaohao_id = xiaohao_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSecondary_code(String secondary_code) {
        this.secondary_code = secondary_code;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImgurl(ArrayList imgurl) {
        this.imgurl = imgurl;
    }
}

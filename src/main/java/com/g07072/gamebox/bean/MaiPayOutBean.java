/*
 * Holds an orderid alongside alipay, wxpay and unionpay strings, a long expiry_time and a
 * wxminiapp JSONObject. WxBean groups another set of fields: appid, partnerid, prepayid, packages,
 * noncestr, a long timestamp, sign, str and md5Str.
 */
package com.g07072.gamebox.bean;

import org.json.JSONObject;

public class MaiPayOutBean {
    private String alipay;
    private String wxpay;
    private String unionpay;

    private long expiry_time;
    private String orderid;

    /**
     * Stored as an org.json JSONObject. The getter returns the same mutable object that was set,
     * so changes made through any holder show everywhere.
     */
    private JSONObject wxminiapp;

    /**
     * orderid and wxminiapp are the only fields with setters. The rest stay null or 0 until code
     * outside this class fills them.
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setWxminiapp(JSONObject wxminiapp) {
        this.wxminiapp = wxminiapp;
    }

    public JSONObject getWxminiapp() {
        return wxminiapp;
    }

    public static class WxBean{
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packages;
        private String noncestr;
        private long timestamp;
        private String sign;
        private String str;
        private String md5Str;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackages() {
            return packages;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getStr() {
            return str;
        }

        public String getMd5Str() {
            return md5Str;
        }
    }

    public long getExpiry_time() {
        return expiry_time;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWxpay() {
        return wxpay;
    }

    public String getUnionpay() {
        return unionpay;
    }

    public String getOrderid() {
        return orderid;
    }
}

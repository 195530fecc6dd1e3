/*
 * Holds order data: orderid and param_id with setters, read-only alipay, unionpay and wxpay
 * strings, and wxminiapp kept as an org.json JSONObject rather than a typed bean. The nested
 * WxItem groups appid, partnerid, packages, prepayid, noncestr, a long timestamp, sign, str,
 * md5Str and needStr, of which only needStr has a setter.
 */
package com.g07072.gamebox.bean;

import org.json.JSONObject;

public class ZhuanZhangBean {
    private String orderid;
    private String param_id;
    private String alipay;
    private String unionpay;
    private String wxpay;
    /**
     * Kept as a raw JSONObject, so callers read keys through JSONObject accessors and must handle
     * missing keys themselves; setWxminiapp replaces the reference rather than merging keys.
     */
    private JSONObject wxminiapp;

    public void setParam_id(String param_id) {
        this.param_id = param_id;
    }

    public JSONObject getWxminiapp() {
        return wxminiapp;
    }

    public void setWxminiapp(JSONObject wxminiapp) {
        this.wxminiapp = wxminiapp;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUnionpay() {
        return unionpay;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getParam_id() {
        return param_id;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWxpay() {
        return wxpay;
    }

    public static class WxItem{
        private String appid;
        private String partnerid;
        private String packages;
        private String prepayid;
        private String noncestr;
        /**
         * The only non-String field in WxItem; it defaults to 0 when unset.
         */
        private long timestamp;
        private String sign;
        private String str;
        private String md5Str;
        private String needStr;

        public String getNeedStr() {
            return needStr;
        }

        public void setNeedStr(String needStr) {
            this.needStr = needStr;
        }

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

}

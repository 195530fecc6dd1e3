/*
 * Holds one user record: id, username, avatar, nicename, realname, mobile, cpsId, money and
 * id_card. It also holds the isrealname and is_verify flags, an expire string and a UserSig
 * string, plus a numeric create_time, vip and vip_expiry_time. Only getters exist.
 */
package com.g07072.gamebox.bean;

public class LoginBean {
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    private int vip;

    public int getVip() {
        return vip;
    }

    public long getVip_expiry_time() {
        return vip_expiry_time;
    }

    /**
     * Declared after its getter. Like create_time, it is a long that stays 0 until filled.
     */
    private long vip_expiry_time;

    private String username;

    private String id;
    private String avatar;
    private String nicename;
    private String realname;
    private String mobile;
    private String cpsId;
    /**
     * money, isrealname and is_verify are Strings, not numbers or booleans, so callers compare or
     * parse them as text.
     */
    private String money;
    private String id_card;
    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNicename() {
        return nicename;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCpsId() {
        return cpsId;
    }

    public String getMoney() {
        return money;
    }

    private String isrealname;
    /**
     * Named with a capital U, unlike the other fields, and read through getUserSig.
     */
    private String UserSig;

    public String getRealname() {
        return realname;
    }

    public String getIsrealname() {
        return isrealname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getUserSig() {
        return UserSig;
    }

    private String is_verify;

    private String expire;

    public String getIs_verify() {
        return is_verify;
    }

    public String getExpire() {
        return expire;
    }
}

/*
 * Holds a bound game id and name, both set through the single constructor and each replaceable
 * afterwards by its setter.
 */
package com.tencent.qcloud.tim.uikit.bean;

public class CustomBean {
    /**
     * These empty defaults are always overwritten by the constructor, even with null.
     */
    private String bindGameId = "";
    private String bindGameName = "";

    public CustomBean(String bindGameId, String bindGameName) {
        this.bindGameId = bindGameId;
        this.bindGameName = bindGameName;
    }

    public String getBindGameId() {
        return bindGameId;
    }

    public void setBindGameId(String bindGameId) {
        this.bindGameId = bindGameId;
    }

    public String getBindGameName() {
        return bindGameName;
    }

    public void setBindGameName(String bindGameName) {
        this.bindGameName = bindGameName;
    }
}

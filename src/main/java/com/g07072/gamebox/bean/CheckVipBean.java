/*
 * Holds one long vip_expiry_time, exposed through a getter and no setter.
 */
package com.g07072.gamebox.bean;

public class CheckVipBean {
    private long vip_expiry_time;

    public long getVip_expiry_time() {
        return vip_expiry_time;
    }
}

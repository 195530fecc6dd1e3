/*
 * Holds a single packets_id string, exposed through one getter and no setter.
 */
package com.g07072.gamebox.bean;

public class CheckFuBaoBean {
    private String packets_id;

    public String getPackets_id() {
        return packets_id;
    }
}

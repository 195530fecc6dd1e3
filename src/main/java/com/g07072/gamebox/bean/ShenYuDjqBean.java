/*
 * Read-only record of three int counters, a title, an int num, a long expiry_time and a money
 * string; no method here assigns them, so unfilled numbers stay 0 and strings stay null.
 */
package com.g07072.gamebox.bean;

public class ShenYuDjqBean {
    private int everyday;
    private int validity;
    private int remaining;
    private String title;
    private int num;
    private long expiry_time;
    private String money;

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public long getExpiry_time() {
        return expiry_time;
    }

    public String getMoney() {
        return money;
    }

    public int getEveryday() {
        return everyday;
    }

    public int getValidity() {
        return validity;
    }

    public int getRemaining() {
        return remaining;
    }
}

/*
 * Holds a status snapshot: an int flag, two counts kept as strings, a notice and a nested
 * QdGiftBean prize. Only is_checkin, all_count and count have setters, so those three can be
 * updated in place after the object is built while notice and prize stay as received.
 */
package com.g07072.gamebox.bean;

public class QianDaoBean {
    private int is_checkin;
    private String all_count; //累计签到次数
    private String count; //连续签到次数
    private String notice;  //公告
    private QdGiftBean prize;  //奖励

    public String getNotice() {
        return notice;
    }

    public QdGiftBean getPrize() {
        return prize;
    }

    public int getIs_checkin() {
        return is_checkin;
    }

    public void setIs_checkin(int is_checkin) {
        this.is_checkin = is_checkin;
    }

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

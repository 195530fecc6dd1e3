/*
 * Groups a LevelBean and three int values, isManager, ownerIsVip and ownerRole, each read and
 * written through a plain getter and setter with no checks.
 */
package com.tencent.qcloud.tim.uikit.bean;

public class MsgExtraBean {

    /**
     * RLevel stays null until setRLevel is called, so getRLevel callers must handle null; the ints
     * default to zero.
     */
    private LevelBean RLevel;
    private int isManager;
    private int ownerIsVip;
    private int ownerRole;

    public LevelBean getRLevel() {
        return RLevel;
    }

    public void setRLevel(LevelBean RLevel) {
        this.RLevel = RLevel;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getOwnerIsVip() {
        return ownerIsVip;
    }

    public void setOwnerIsVip(int ownerIsVip) {
        this.ownerIsVip = ownerIsVip;
    }

    public int getOwnerRole() {
        return ownerRole;
    }

    public void setOwnerRole(int ownerRole) {
        this.ownerRole = ownerRole;
    }
}

/*
 * The amount is fixed at construction and only the selected flag changes. A picker can therefore
 * move the selection among the preset amounts without rebuilding them.
 */
package com.g07072.gamebox.bean;

/**
 * One preset top-up amount and whether it is the chosen one.
 */
public class PtbJinEBean {
    private final int money;
    private boolean select;

    public PtbJinEBean(int money, boolean select) {
        this.money = money;
        this.select = select;
    }

    public int getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Holds a single int, realTypeBox, readable and replaceable, 0 when unset.
 */
package com.g07072.gamebox.bean;

public class RealStatusBean {

   private int realTypeBox;

    public int getRealTypeBox() {
        return realTypeBox;
    }

    public void setRealTypeBox(int realTypeBox) {
        this.realTypeBox = realTypeBox;
    }
}

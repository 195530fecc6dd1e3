/*
 * Wraps one Item under success that carries a single int status, 0 when unset.
 */
package com.g07072.gamebox.bean;

public class RecycleStatusBean {
    private Item success;

    public Item getSuccess() {
        return success;
    }

    public static class Item{
        private int status;  //回收状态

        public int getStatus() {
            return status;
        }
    }
}

/*
 * Wraps one Item under success that carries a single int is_remind, read-only and 0 when unset.
 */
package com.g07072.gamebox.bean;

public class ServiceOpenBean {
    /**
     * is_remind  0 未预约 1预约
     */
    private Item success;

    public Item getSuccess() {
        return success;
    }

    public static class Item{
        private int is_remind;

        public int getIs_remind() {
            return is_remind;
        }
    }
}

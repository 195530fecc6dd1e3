/*
 * Wraps one Item under success that holds three int flags; both the wrapper and each flag have
 * setters, so callers can update the status in place without building a new object.
 */
package com.g07072.gamebox.bean;

public class RedStatusBean {

    private Item success;

    public Item getSuccess() {
        return success;
    }

    public void setSuccess(Item success) {
        this.success = success;
    }

    /**
     * All three flags are int and read 0 when unset, so an unset is_receive or is_all_receive
     * counts as the 0 value, which the existing comments give as the cannot-receive case.
     */
    public static class Item{
        private int is_receive;//是否可以领取红包 0不能 1能
        private int is_all_receive;//公会成员是否能领取 0不能 1能

        private int is_log;//是否自己领取了

        public int getIs_log() {
            return is_log;
        }

        public void setIs_log(int is_log) {
            this.is_log = is_log;
        }

        public int getIs_all_receive() {
            return is_all_receive;
        }

        public void setIs_all_receive(int is_all_receive) {
            this.is_all_receive = is_all_receive;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }
    }
}

/*
 * Wraps order details two levels deep. success holds a ListItem, whose details list holds Item
 * rows of order, payment and game fields, all kept as strings. Unlike the rows, the outer success
 * and the ListItem list can be replaced through setters.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class OrderDetailBean {

    private ListItem success;

    /**
     * The accessors are named getList and setList although the backing field is details; setList
     * stores the given list reference itself, so later changes to that list show through getList.
     */
    public static class ListItem{
        private List<Item> details;
        public void setList(List<Item> details) {
            this.details = details;
        }

        public List<Item> getList() {
            return details;
        }
    }

    /**
     * Every field is a String, including amount, money, ptb and both times, so the caller parses
     * anything numeric or time-like; unset fields read as null.
     */
    public static class Item{
        private String id;
        private String orderid;

        private String productdesc;

        private String productname;

        private String amount;

        private String status;
        private String game;

        private String servername;

        private String create_time;

        private String success_time;

        private String state;

        private String paytype;

        private String money;

        private String ptb;

        private String roleid;

        private String zfbuser;

        private String gameid;

        private String username;

        private String xiaohao;

        private String remark;

        public String getRemark() {
            return remark;
        }

        public String getPtb() {
            return ptb;
        }

        public String getMoney() {
            return money;
        }

        public String getZfbuser() {
            return zfbuser;
        }

        public String getSuccess_time() {
            return success_time;
        }

        public String getRoleid() {
            return roleid;
        }

        public String getProductdesc() {
            return productdesc;
        }

        public String getServername() {
            return servername;
        }

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getAmount() {
            return amount;
        }

        public String getUsername() {
            return username;
        }

        public String getGameid() {
            return gameid;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getProductname() {
            return productname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getXiaohao() {
            return xiaohao;
        }

        public String getStatus() {
            return status;
        }

        public String getGame() {
            return game;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * Returns null until set, so a caller chaining getSuccess().getList() must check both levels
     * before reading rows.
     */
    public ListItem getSuccess() {
        return success;
    }

    /**
     * Stores the given ListItem as-is, replacing any earlier one; passing null clears it.
     */
    public void setSuccess(ListItem success) {
        this.success = success;
    }
}

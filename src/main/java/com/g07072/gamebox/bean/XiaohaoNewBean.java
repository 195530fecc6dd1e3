/*
 * Holds a list of Items with id, username, username_hide and nickname strings that are read-only,
 * plus two mutable fields, show and money, that callers set through setters.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class XiaohaoNewBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item{
        private String id;
        private String username_hide;
        private String username;
        private String nickname;
        /**
         * show starts false and money starts as an empty string, so getMoney returns a non-null
         * value unless setMoney is called with null or the field is filled otherwise.
         */
        private boolean show=false;
        private String money="";

        public String getUsername_hide() {
            return username_hide;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

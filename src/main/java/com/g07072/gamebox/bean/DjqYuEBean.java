/*
 * Holds a list of Items, each with id, username, money, gid, gamename and pic1 strings, all
 * readable and writable. The outer class and Item are both Serializable, so the whole list can be
 * written as one object. If Item lost Serializable, writing it would fail with
 * NotSerializableException.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DjqYuEBean implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized copies unreadable.
     */
    private static final long serialVersionUID = 7035429976280045156L;
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Unlike the Item types in DjqOutBean and DjqPartBean, every field here has a setter, so an
     * Item can be built field by field.
     */
    public static class Item implements Serializable {

        private static final long serialVersionUID = -4025793449649953679L;
        private String id;
        private String username;
        private String money;
        private String gid;
        private String gamename;
        private String pic1;

        public void setId(String id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getMoney() {
            return money;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }
    }
}

/*
 * Holds a list of Item entries, each with gid, groupid, name, faceurl and an int membercount.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class HotGroupBean {
    private ArrayList<Item> list;

    /**
     * Only getters exist, so every field stays null or 0 until code outside this class fills it.
     */
    public static class Item{
        private String gid;
        private String groupid;
        private String name;
        private String faceurl;
        private int membercount;
        public String getGid() {
            return gid;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getName() {
            return name;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public int getMembercount() {
            return membercount;
        }
    }

    public ArrayList<Item> getList() {
        return list;
    }
}

/*
 * Holds a list of game entries, each giving an id, a display name and a picture string through
 * read-only getters; nothing here assigns the fields.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class MyGameBean {
    private List<Item> success;

    public List<Item> getSuccess() {
        return success;
    }

    public static class Item{
        private String gid;

        private String gamename;

        private String pic;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }
    }
}

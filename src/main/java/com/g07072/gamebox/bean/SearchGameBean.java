/*
 * Holds a list of search entries, each with id, gid, name and two picture strings. Only Item is
 * Serializable, so single entries can go through Java serialization while the outer holder cannot.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGameBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item implements Serializable{
        /**
         * Fixed so that already serialized Items still deserialize after compatible edits; change
         * it only when old serialized data must be rejected.
         */
        private static final long serialVersionUID = 3817098158442121883L;
        private String id;
        private String gid;
        private String gamename;
        private String pic;
        private String pic1;

        public String getGid() {
            return gid;
        }

        public String getPic() {
            return pic;
        }

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }
    }
}

/*
 * Holds the list of games in which the user has sub-accounts to sell: status a, message b, and c
 * as a flat list of game rows (gid, gamename, pic). Unlike DealBean, it has no page counters.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The games in which the user has sub-accounts to sell, in the older {a, b, c} reply.
 */
public class DealsellGame {
    private String a;
    private String b;
    private List<ListsBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<ListsBean> getC() {
        return c;
    }

    public static class ListsBean {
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

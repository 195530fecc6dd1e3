/*
 * Holds the filter's game search reply: status a, message b, and a list c of matching games, each
 * with gamename, pic and two text markers, otherpay and flag.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * Games matching a name typed in the trade filter.
 */
public class FilterGameBean {
    private String a;
    private String b;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String gamename;
        private String otherpay;
        /**
         * otherpay and flag are plain strings whose values this class does not fix, so compare
         * them as text.
         */
        private String flag;
        private String pic;

        public String getGamename() {
            return gamename;
        }

        public String getOtherpay() {
            return otherpay;
        }

        public String getFlag() {
            return flag;
        }

        public String getPic() {
            return pic;
        }
    }
}

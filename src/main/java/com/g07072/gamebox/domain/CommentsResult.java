/*
 * Maps a comments reply parsed with Gson: a status, a message, and a CBean holding int page
 * numbers and the comment list. Each comment carries its author, text, time, counts and a
 * DataflagBean of badge flags. Every field is read only through getters.
 */
package com.g07072.gamebox.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of comments on a game (old game page).
 */
public class CommentsResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * Unlike the top-level strings, both page values are ints, so they can be compared
         * directly to decide whether another page exists.
         */
        private int total_page;
        private int now_page;
        private List<ListsBean> lists;

        public int getTotal_page() {
            return total_page;
        }

        public int getNow_page() {
            return now_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String id;
            private String avatar;
            private String full_name;
            private String content;
            private String createtime;
            private String supermemberlevel;
            /**
             * "super" is a Java keyword and cannot be a field name, so Gson maps the JSON key onto
             * superX through this annotation. Without it the value would stay null.
             */
            @SerializedName("super")
            private String superX;
            /**
             * isgood, good and number_reply stay strings as received, so callers must parse them
             * before doing any arithmetic, such as adding one to a like count.
             */
            private String isgood;
            private String good;
            private String number_reply;
            private String coin;
            /**
             * A nested object, so when the reply leaves it out, getDataflag returns null rather
             * than a bean with all flags at 0.
             */
            private DataflagBean dataflag;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getSupermemberlevel() {
                return supermemberlevel;
            }

            public String getSuperX() {
                return superX;
            }

            public String getIsgood() {
                return isgood;
            }

            public String getGood() {
                return good;
            }

            public String getNumber_reply() {
                return number_reply;
            }

            public String getCoin() {
                return coin;
            }

            public DataflagBean getDataflag() {
                return dataflag;
            }
        }

        /**
         * The commenter's four badges (th, pl, qd, fz), each 1 when held.
         */
        public static class DataflagBean {
            /**
             * Plain ints, so a flag missing from the reply reads as 0, the same as a badge not
             * held.
             */
            private int th;
            private int pl;
            private int qd;
            private int fz;

            public int getTh() {
                return th;
            }

            public int getPl() {
                return pl;
            }

            public int getQd() {
                return qd;
            }

            public int getFz() {
                return fz;
            }
        }
    }
}

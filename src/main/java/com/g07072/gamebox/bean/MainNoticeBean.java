/*
 * Holds an int is_checkin and a list of Iteam entries. Each entry has a name, an int name_id and a
 * Tips object holding an int num and an int type.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class MainNoticeBean {

    private int is_checkin;
    private List<Iteam> success;

    public int getIs_checkin() {
        return is_checkin;
    }

    public List<Iteam> getSuccess() {
        return success;
    }

    public static class Tips{
        private int num;
        private int type;

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }
    }

    public static class Iteam{
        private String name;
        private int name_id;
        /**
         * May be null, so check it before calling getNum or getType.
         */
        private Tips tips;

        public String getName() {
            return name;
        }

        public int getName_id() {
            return name_id;
        }

        public Tips getTips() {
            return tips;
        }
    }


}

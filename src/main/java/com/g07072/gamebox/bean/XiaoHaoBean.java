/*
 * Holds a success list of Items carrying xiaohao_id, nickname, hint, djq and username_hide
 * strings, all read-only, plus a boolean selection flag callers can change.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class XiaoHaoBean {
    private List<Item> success;

    public List<Item> getSuccess() {
        return success;
    }

    public static class Item{
        private String xiaohao_id;
        private String nickname;
        private String hint;
        private String djq;
        /**
         * The only mutable field: it starts false and changes only through setSelect.
         */
        private boolean isSelect;
        private String username_hide;

        public String getUsername_hide() {
            return username_hide;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getXiaohao_id() {
            return xiaohao_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHint() {
            return hint;
        }

        public String getDjq() {
            return djq;
        }
    }
}

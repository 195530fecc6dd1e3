/*
 * Pairs the reason text with its tick state, which starts false and changes only through
 * setSelect.
 */
package com.g07072.gamebox.bean;

/**
 * One reason offered in the report dialog, and whether it is ticked.
 */
public class SelectBean {
    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

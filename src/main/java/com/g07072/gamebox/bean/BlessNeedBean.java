/*
 * Pairs a blessing text with a selection flag so a picker can mark the chosen entry. The text
 * starts null and the flag false until set.
 */
package com.g07072.gamebox.bean;

/** One blessing text in the picker, and whether it is the chosen one. */
public class BlessNeedBean {
    private String blessTxt;
    private boolean select;

    public String getBlessTxt() {
        return blessTxt;
    }

    public void setBlessTxt(String blessTxt) {
        this.blessTxt = blessTxt;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

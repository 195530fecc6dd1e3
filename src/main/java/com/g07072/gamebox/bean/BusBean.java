/*
 * A plain carrier for bus events. The sender sets tag and whichever parameters that event needs,
 * and receivers read them back according to the tag. Unset strings stay null and paraInt_1 stays
 * 0, so a receiver must know which fields its tag fills.
 */
package com.g07072.gamebox.bean;

/**
 * Event posted on RxBus: tag says what happened, the other fields carry its parameters.
 */
public class BusBean {
    /**
     * Receivers pick their action by comparing this string, so sender and receiver must use
     * exactly the same value.
     */
    private String tag;
    private String para_1;
    private String para_2;
    private String para_3;
    private String para_4;
    private int paraInt_1;
    private String groupId;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPara_1() {
        return para_1;
    }

    public void setPara_1(String para_1) {
        this.para_1 = para_1;
    }

    public String getPara_2() {
        return para_2;
    }

    public void setPara_2(String para_2) {
        this.para_2 = para_2;
    }

    public String getPara_3() {
        return para_3;
    }

    public void setPara_3(String para_3) {
        this.para_3 = para_3;
    }

    public String getPara_4() {
        return para_4;
    }

    public void setPara_4(String para_4) {
        this.para_4 = para_4;
    }

    public int getParaInt_1() {
        return paraInt_1;
    }

    public void setParaInt_1(int paraInt_1) {
        this.paraInt_1 = paraInt_1;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

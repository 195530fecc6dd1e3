/*
 * Mutable, serializable carrier of string parameters (mini, gid, package name, stepInFlag and
 * three generic para slots) plus an H5 flag, filled through setters and read through getters;
 * being Serializable, a whole instance can be written to and restored from an object stream.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;

public class StepBoxBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes; changing it makes old streams fail with InvalidClassException on reading.
     */
    private static final long serialVersionUID = -1667649487763337188L;
    private String mini;
    private String gid;
    private String packageName;
    private String stepInFlag;
    private String para1;
    private String para2;
    private String para3;
    /**
     * Defaults to false, so a bean built without calling setH5Step reports isH5Step() as false.
     */
    private boolean isH5Step=false;

    public boolean isH5Step() {
        return isH5Step;
    }

    public void setH5Step(boolean h5Step) {
        isH5Step = h5Step;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPara3() {
        return para3;
    }

    public void setPara3(String para3) {
        this.para3 = para3;
    }

    public String getMini() {
        return mini;
    }

    public void setMini(String mini) {
        this.mini = mini;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStepInFlag() {
        return stepInFlag;
    }

    public void setStepInFlag(String stepInFlag) {
        this.stepInFlag = stepInFlag;
    }

    public String getPara1() {
        return para1;
    }

    public void setPara1(String para1) {
        this.para1 = para1;
    }

    public String getPara2() {
        return para2;
    }

    public void setPara2(String para2) {
        this.para2 = para2;
    }
}

/*
 * Wraps one float ttp inside success. Iteam is a non-static inner class, so each instance needs an
 * enclosing HbPtbBean.
 */
package com.g07072.gamebox.bean;

public class HbPtbBean {

    private Iteam success;

    public Iteam getSuccess() {
        return success;
    }

    public void setSuccess(Iteam success) {
        this.success = success;
    }

    public class Iteam{

        private float ttp;

        public float getTtp() {
            return ttp;
        }
    }
}

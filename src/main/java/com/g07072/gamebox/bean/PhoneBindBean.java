/*
 * Carries a single mobile number string and nothing else.
 */
package com.g07072.gamebox.bean;

public class PhoneBindBean {
    private String mobile;  //已绑定 非null 未绑定返回null

    public String getMobile() {
        return mobile;
    }
}

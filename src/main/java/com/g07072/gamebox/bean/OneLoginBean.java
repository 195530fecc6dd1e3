/*
 * Holds one login check result: an int register flag, a too_many string, a mobile number, a
 * registration token and a nested LoginBean, all read-only.
 */
package com.g07072.gamebox.bean;

public class OneLoginBean {
    private int register;   //1=已注册,0=未注册(手机号码)
    private String too_many;
    private String mobile;
    private String regToken;   //注册凭证
    private LoginBean login;

    public String getToo_many() {
        return too_many;
    }

    public int getRegister() {
        return register;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegToken() {
        return regToken;
    }

    public LoginBean getLogin() {
        return login;
    }
}

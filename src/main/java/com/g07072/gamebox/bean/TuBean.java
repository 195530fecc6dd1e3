/*
 * A read-only pair filled only by parsing. key and image come from the same reply and belong
 * together.
 */
package com.g07072.gamebox.bean;

/**
 * A picture captcha (Login/verifyCode): the picture's address and the key its answer is checked
 * under.
 */
public class TuBean {
    private String key;
    private String image;

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Validates account names and phone numbers against two precompiled patterns; both are anchored
 * with ^ and $, so find() succeeds only when the whole input matches.
 */
package com.g07072.gamebox.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description: 正则验证
 */
public class RegexMatchUtils {
    private static final Pattern mAcountPat = Pattern
            .compile("^[a-zA-Z][a-zA-Z0-9_]{5,11}$");
    private static final Pattern mPhonePat = Pattern.compile("^1\\d{10}$");

    /**
     * 【account】 : 限制输入字符个数为6-12 字母或数字_ 不能以数字或下划线开头
     */
    public static boolean acountMatch(String account) {
        Matcher mat = mAcountPat.matcher(account);
        return mat.find();
    }

    /**
     * 【手机号】 : 限制输入字符个数为11 并且以1开头
     */
    public static boolean phoneMatch(String phone) {
        // Accepts exactly eleven digits starting with 1, e.g. 12345678901 passes while a ten-digit
        // input fails.
        Matcher mat = mPhonePat.matcher(phone);
        return mat.find();
    }

}

/*
 * Validates an ID number with a fixed sequence of checks and returns the message of the first one
 * that fails: length, digits, birth date, area code, then the check digit.
 */
package com.g07072.gamebox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident ID card number (18 digits, the last may be X; or the old 15-digit form): area,
 * birth date and, for 18 digits, the check digit.
 */
public class IDCardValidate {
    private static final String PROVINCES = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** Returns "" for a valid number, else the reason it is not. */
    public static String IDCardValidate(String id) throws ParseException {
        if (id == null || (id.length() != 15 && id.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // Turns a 15-digit number into the 17-digit body of the long form by inserting 19 as the
        // century after the six area digits, so the later steps handle one layout.
        String id17 = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6);
        if (!id17.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9Xx]"))) {
            return "身份证号码除最后一位外都应为数字";
        }
        String birth = id17.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
            return "身份证生日不在有效范围";
        }
        // Every listed code is two digits between commas, so a two-digit contains check matches
        // only a whole listed code.
        if (!PROVINCES.contains(id17.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id17.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted sum of the first 17 digits modulo 11 picks the expected last character;
            // a remainder of 2 expects X, and a lower-case x is accepted.
            if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}

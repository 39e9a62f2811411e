package com.quavera.application.utils;

public class NumUtils {

    /**
     * 大陆手机号: 11 digits, starting with 1, second digit 3 to 9.
     */
    public static boolean isPhoneNumber(String number) {
        // matches tests the whole string, so any prefix, spaces or extra digits make it false; a
        // null number throws.
        return number.matches("1[3-9]\\d{9}");
    }
}

package com.caltezo.zhaoyou.utils;

/**
 * Format checks for form input. Null is never valid.
 */
public class CheckUtils {
    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileValid(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 6-16 printable ASCII characters (letters, digits, symbols), no spaces. */
    public static boolean isPwdValid(String s) {
        return s != null && s.matches("[\\x21-\\x7e]{6,16}");
    }

    /** 4-6 digits. */
    public static boolean isVerifyCodeValid(String s) {
        return s != null && s.matches("\\d{4,6}");
    }

    /** 2-10 Chinese characters, or a Latin name of 2-20 letters and inner spaces. */
    public static boolean isRealNameValid(String s) {
        return s != null && (s.matches("[\\u4e00-\\u9fa5]{2,10}") || s.matches("[A-Za-z][A-Za-z ]{0,18}[A-Za-z]"));
    }

    /** 2-50 characters, not blank. */
    public static boolean isCompanyNameValid(String s) {
        return s != null && s.length() <= 50 && s.trim().length() >= 2;
    }
}

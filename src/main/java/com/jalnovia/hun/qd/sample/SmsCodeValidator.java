package com.jalnovia.hun.qd.sample;

/**
 * 短信验证码: while the login screen waits for a code, a code read from an SMS is taken when it
 * has the form of one.
 */
public class SmsCodeValidator {
    public static int lockState;
    private static boolean waiting;

    public static void start() {
        waiting = true;
    }

    public static void stop() {
        waiting = false;
    }

    public static boolean isValid(String code) {
        return waiting && code != null && code.matches("\\d{4,6}");
    }
}

/*
 * Static front end that forwards logging to LogPrinter. setConfig has to run before getConfig,
 * because the static instance stays null until setConfig builds a LoggerImpl and installs it in
 * LogPrinter. debug and error replace a null message with the text "null" and pass their args
 * through unchanged.
 */
package com.pridevik;

import android.support.annotation.NonNull;

import log.printer.LogPrinter;

public class Logger {

    private static LoggerImpl instance;

    public static LogPrinter.Tag tag(String tagStr) {
        return LogPrinter.forTag(tagStr);
    }


    public static LoggerConfig getConfig() {
        return instance.currentConfig();
    }

    public static void setConfig(LoggerConfig config) {
        instance = new LoggerImpl(config);
        LogPrinter.setLogger(instance);
    }

    public static void debug(String message, Object... args) {
        LogPrinter.printDebug(nullToEmpty(message), args);
    }

    // null 时返回字符串 "null"
    @NonNull
    private static String nullToEmpty(String s) {
        return s == null ? "null" : s;
    }

    public static void error(String message, Object... args) {
        LogPrinter.printError(nullToEmpty(message), args);
    }
}

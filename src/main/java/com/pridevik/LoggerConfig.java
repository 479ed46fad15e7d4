/*
 * Settings object with chainable setters, each returning this, e.g. new
 * LoggerConfig().setMethodCount(2).setShowBorder(true). The fields are package-private, so classes
 * in the same package read them directly.
 */
package com.pridevik;

public class LoggerConfig {

    int methodCount      = 0;
    boolean showThreadInfo = true;
    boolean showBorder   = false;
    int methodOffset     = 2;

    public LoggerConfig setMethodCount(int methodCount) {
        this.methodCount = methodCount;
        return this;
    }

    public LoggerConfig setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public LoggerConfig setMethodOffset(int methodOffset) {
        this.methodOffset = methodOffset;
        return this;
    }

    public LoggerConfig setShowThreadInfo(boolean showThreadInfo) {
        this.showThreadInfo = showThreadInfo;
        return this;
    }
}

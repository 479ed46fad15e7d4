/*
 * Wraps one LoggerConfig and exposes its method count, method offset, thread-info flag and border
 * flag through getters that LogPrinter reads on every line.
 */
package com.pridevik;

/**
 * The logger's settings as LogPrinter reads them.
 */
public class LoggerImpl {
    /**
     * Each getter reads this object's field when it is called, so a change to the config shows on
     * the next logged line.
     */
    private final LoggerConfig config;

    public LoggerImpl(LoggerConfig config) {
        this.config = config;
    }

    public LoggerConfig currentConfig() {
        return config;
    }

    public int methodCount() {
        return config.methodCount;
    }

    public int methodOffset() {
        return config.methodOffset;
    }

    public boolean showThreadInfo() {
        return config.showThreadInfo;
    }

    public boolean showBorder() {
        return config.showBorder;
    }
}

package com.jalnovia.hun.qd.sample;

import android.os.Environment;
import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * The Class Logger.
 * 日志记录类
 */
public final class Logger {
    /**
     * Whether perform log.
     */
    private static boolean enabled = AppConfig.logEnabled;

    private static boolean writeToFile = true;

    private static String logDir = Environment.getExternalStorageDirectory().getPath();

    private static int fileLogLevel = 1;
    private static String logFileName = "log.txt";
    private static java.text.SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static java.text.SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Prints the error log.
     *
     * @param clsName the log tag
     * @param message the message
     */
    public static void error(String clsName, String message) {
        // The tag goes both into the message as "[tag]" and to Log.e, so it shows twice in logcat.
        String logInfo = "[" + clsName + "]" + message;
        printLeveled(clsName, logInfo, Log.ERROR);

    }

    /**
     * Prints the log at the given level.
     *
     * @param clsName the log tag
     * @param message the message
     * @param level   the log level
     */
    private static void printLeveled(String clsName, String message, int level) {
        // enabled is copied from AppConfig.logEnabled once, when this class loads, so later
        // changes are not seen. ERROR always prints, other levels print only when enabled, and
        // unlisted levels such as ASSERT print nothing.
        switch (level) {
            case Log.VERBOSE:
                if (enabled)
                    Log.v(clsName, message);
                break;
            case Log.DEBUG:
                if (enabled)
                    Log.d(clsName, message);
                break;
            case Log.INFO:
                if (enabled)
                    Log.i(clsName, message);
                break;
            case Log.WARN:
                if (enabled)
                    Log.w(clsName, message);
                break;
            case Log.ERROR:
                Log.e(clsName, message);
                break;
        }

    }

    /**
     * Prints the error message and the throwable.
     *
     * @param clsName  the log tag
     * @param errorMsg the message
     * @param t        the throwable
     */
    public static void errorWithCause(String clsName, String errorMsg, Throwable t) {
        // When t is null nothing is logged, not even errorMsg.
        if (t != null) {
            String logInfo = errorMsg + "\n";
            error(clsName, logInfo);
            printThrowable(clsName, t, false);
        }


    }


    /**
     * Prints the throwable.
     *
     * @param clsName         the cls name
     * @param throwable   the throwable
     * @param causedBy whether output "caused by" title        是否输出"caused by"标题
     */
    private static void printThrowable(String clsName, Throwable throwable,
                                       boolean causedBy) {
        StringBuffer sb = new StringBuffer();
        if (causedBy) {
            sb.append("Caused by: ");
        }
        sb.append(throwable.toString()).append("\n");
        StackTraceElement[] stackArray = throwable.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length; i++) {
                sb.append("\tat ");
                sb.append(stackArray[i].toString()).append("\n");
            }
            // Each throwable in the chain is logged as its own error entry, holding its whole
            // stack.
            error(clsName, sb.toString());
        }

        // Recurses once per cause, and each nested entry starts with "Caused by: ".
        if (throwable.getCause() != null) {
            printThrowable(clsName, throwable.getCause(), true);
        }
    }

    /**
     * Printed only when logging is enabled.
     */
    public static void info(String clsName, String message) {
        String logInfo = "[" + clsName + "]" + message;
        printLeveled(clsName, logInfo, Log.INFO);
    }

}

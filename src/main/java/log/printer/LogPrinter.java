/*
 * Formats a message, can prefix it with the thread name and stack frames of the calling thread,
 * and writes it to logcat in one println call. The settings come from one static LoggerImpl set
 * through setLogger and shared by all callers. Tag objects send a custom tag down the same print
 * path.
 */
package log.printer;

import android.util.Log;

import com.pridevik.LoggerImpl;

/**
 * Writes the logger's lines to logcat: the thread, the calling methods and the message, inside a
 * border when the settings ask for one. Before settings are given, only the message is written.
 */
public class LogPrinter {
    private static final String TAG = "PRETTYLOGGER";
    /**
     * Null until setLogger runs; a later setLogger replaces it for every caller on the next line.
     */
    private static LoggerImpl logger;

    public static class Tag {
        private final String tag;

        Tag(String tag) {
            this.tag = tag;
        }

        public void debug(String message, Object... args) {
            print(Log.DEBUG, tag, message, args);
        }
    }

    public static Tag forTag(String tag) {
        return new Tag(tag);
    }

    public static void setLogger(LoggerImpl impl) {
        logger = impl;
    }

    public static void printDebug(String message, Object... args) {
        print(Log.DEBUG, TAG, message, args);
    }

    public static void printError(String message, Object... args) {
        print(Log.ERROR, TAG, message, args);
    }

    private static void print(int priority, String tag, String message, Object... args) {
        // With no arguments the message is written as it is, so a literal % needs no escaping and
        // a null message prints "null"; with arguments it goes through String.format.
        String text = args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
        StringBuilder out = new StringBuilder();
        if (logger != null) {
            String border = logger.showBorder() ? "│ " : "";
            if (logger.showThreadInfo()) {
                out.append(border).append("Thread: ").append(Thread.currentThread().getName()).append('\n');
            }
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Takes methodCount frames starting at methodOffset and stops at the end of the trace;
            // an offset of 5 with a count of 2 writes entries 5 and 6.
            for (int i = 0; i < logger.methodCount() && logger.methodOffset() + i < trace.length; i++) {
                StackTraceElement element = trace[logger.methodOffset() + i];
                out.append(border).append(element.getClassName()).append('.').append(element.getMethodName())
                        .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber()).append(")\n");
            }
            // The border prefix also starts the message's first line, so that line lines up with
            // the frame lines above it.
            out.append(border);
        }
        Log.println(priority, tag, out.append(text).toString());
    }
}

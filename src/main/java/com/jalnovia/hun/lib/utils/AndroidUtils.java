/*
 * Holds small platform helpers: look a class up by name without throwing, put plain text on the
 * clipboard, and convert dp to pixels with the system density.
 */
package com.jalnovia.hun.lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

public class AndroidUtils {

    /** The class of that name, or null when there is none. */
    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            // A class that is found but fails to link also gives null, not an Error.
            return null;
        }
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

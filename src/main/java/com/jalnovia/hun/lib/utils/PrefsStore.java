/*
 * Splits stored values over three preference files, one for each nested class, all opened in
 * private mode. Every write calls commit, which writes synchronously and blocks the calling thread
 * until the write is done. A boolean that is missing reads as false, so a stored false and a
 * missing key look the same.
 */
package com.jalnovia.hun.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the app: the user's values, the gateway secret and cached replies. A
 * missing string reads as "".
 */
public class PrefsStore {

    /**
     * Every accessor calls this on each read or write, so no preferences instance is kept here.
     */
    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static class UserPrefs {
        private static final String NAME = "user_prefs";

        public static String getUserString(Context context, String key) {
            // A stored "" and a missing key give the same result, so callers cannot tell the two
            // apart.
            return prefs(context, NAME).getString(key, "");
        }

        public static boolean getUserBoolean(Context context, String key) {
            return prefs(context, NAME).getBoolean(key, false);
        }

        public static void putUserString(String key, String value, Context context) {
            prefs(context, NAME).edit().putString(key, value).commit();
        }

        public static void putUserBoolean(String key, boolean value, Context context) {
            prefs(context, NAME).edit().putBoolean(key, value).commit();
        }

        /**
         * After removal, getUserString reads "" and getUserBoolean reads false for that key.
         */
        public static void removeUserValue(Context context, String key) {
            prefs(context, NAME).edit().remove(key).commit();
        }
    }

    public static class GatewayPrefs {
        private static final String NAME = "gateway_prefs";

        public static String getGatewaySecret(Context context) {
            // The key is fixed, so only one secret is kept; setting a new one overwrites it.
            return prefs(context, NAME).getString("secret", "");
        }

        public static void setGatewaySecret(String secret, Context context) {
            prefs(context, NAME).edit().putString("secret", secret).commit();
        }
    }

    public static class PostCachePrefs {
        private static final String NAME = "post_cache_prefs";

        /**
         * Callers choose the keys; a value put under the same key replaces the earlier one.
         */
        public static String getCachedPost(Context context, String key) {
            return prefs(context, NAME).getString(key, "");
        }

        public static void putCachedPost(String key, String value, Context context) {
            prefs(context, NAME).edit().putString(key, value).commit();
        }
    }
}

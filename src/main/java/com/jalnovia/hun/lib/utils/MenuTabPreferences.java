package com.jalnovia.hun.lib.utils;

import android.content.Context;

/**
 * The bottom menu's selected tab, kept across starts.
 */
public class MenuTabPreferences {
    private static final MenuTabPreferences INSTANCE = new MenuTabPreferences();
    private static final String NAME = "menu_tab_prefs";
    private static final String KEY = "menu_tab";

    public static MenuTabPreferences getInstance() {
        return INSTANCE;
    }

    /** The saved tab, or TAB_MAIN when none is saved. */
    public String getMenuTab(Context context) {
        String tab = getSavedMenuTab(context);
        return tab == null ? "TAB_MAIN" : tab;
    }

    /** The saved tab, or null when none is saved. */
    public String getSavedMenuTab(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, null);
    }

    public void setMenuTab(String tag, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, tag).commit();
    }
}

/*
 * Supplies a tab's title and icons to the tab layout through CustomTabEntity; the icon fields are
 * public, set after construction, and read 0 until then.
 */
package com.jalnovia.hun.lib.base.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}

/*
 * Stand-in for TurboDex (com.github.asLody:turbodex, not served): its native dex loading speed-up
 * has nothing to do off a device, so enabling it does nothing.
 */
package com.lody.turbodex;

public class TurboDex {
    public static boolean enableTurboDex() {
        return false;
    }
}

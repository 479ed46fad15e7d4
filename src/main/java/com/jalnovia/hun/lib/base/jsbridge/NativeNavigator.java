/*
 * Abstract target that JsBridge uses to open a native page by address.
 */
package com.jalnovia.hun.lib.base.jsbridge;

public abstract class NativeNavigator {

    public abstract void navigateTo(String address, String title, String args, boolean ignoreDuplicate);
}

/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.jalnovia.hun.lib.base.callback;

public interface Callback2 {
    public void call();
}

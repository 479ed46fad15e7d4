/*
 * Argument checks that throw IllegalArgumentException when a value is null, using either a fixed
 * default message or one the caller supplies.
 */
package com.jalnovia.hun.lib.utils;

/**
 * Argument assertions.
 */
public abstract class Assertions {

    public static void notNull(Object object) {
        notNull(object, "[Assertion failed] - this argument is required; it must not be null");
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}

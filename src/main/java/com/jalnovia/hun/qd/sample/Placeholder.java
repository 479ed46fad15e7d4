/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnovia.hun.qd.sample;

public class Placeholder {
}

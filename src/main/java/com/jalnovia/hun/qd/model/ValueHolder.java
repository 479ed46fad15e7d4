/*
 * Mutable holder for one int, which reads 0 until setValue is called.
 */
package com.jalnovia.hun.qd.model;

public class ValueHolder {

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}

/*
 * Pairs a title with an int value, both public and first set by the constructor.
 */
package com.jalnovia.hun.qd.bean;

public class DataBean {
	public String title;
	public int pico;

	public DataBean(String title, int pico) {
		this.title = title;
		this.pico = pico;

	}
}

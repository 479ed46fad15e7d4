/*
 * Wraps a list of `MenusBean` entries, which is null until assigned.
 */
package com.jalnovia.hun.qd.bean;

import java.util.List;

public class SudokuListView {
    public List<MenusBean> menus;

}

package com.jalnovia.hun.qd.ui.fragments;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the monthly top list.
 */
public class MonthTopFragmentHolder {
    public static final List<Fragment> fragments = new ArrayList<>();
}

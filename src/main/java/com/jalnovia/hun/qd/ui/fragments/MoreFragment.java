package com.jalnovia.hun.qd.ui.fragments;

import com.jalnovia.hun.qd.ui.fragment.MyselfFragment;

/**
 * MainActivity's 我的 tab.
 */
public class MoreFragment extends MyselfFragment {
}

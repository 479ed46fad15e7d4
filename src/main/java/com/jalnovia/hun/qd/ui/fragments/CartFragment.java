package com.jalnovia.hun.qd.ui.fragments;

import com.jalnovia.hun.qd.ui.fragment.RewardFragment;

/**
 * MainActivity's 酬金 tab.
 */
public class CartFragment extends RewardFragment {
}

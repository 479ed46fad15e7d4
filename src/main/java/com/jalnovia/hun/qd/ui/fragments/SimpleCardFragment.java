/*
 * Builds a page whose only view is a centred TextView showing a title that is passed in through
 * the fragment's arguments.
 */
package com.jalnovia.hun.qd.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page that shows its title.
 */
public class SimpleCardFragment extends Fragment {

    /**
     * The title goes into the arguments Bundle, not a field, so the framework restores it when it
     * recreates the fragment.
     */
    public static SimpleCardFragment newInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        // Requires creation through newInstance; a fragment built any other way has null
        // arguments, and this line throws.
        textView.setText(getArguments().getString("title"));
        return textView;
    }
}

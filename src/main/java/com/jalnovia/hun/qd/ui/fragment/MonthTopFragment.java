/*
 * Shows a list backed by a MonthCommentAdapter and otherwise only logs its lifecycle. createView
 * builds the list and the adapter, the later callbacks log the adapter's row count, and onResume
 * also redraws the rows each time the fragment comes back to the foreground.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.view.MaxListView;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.adapter.MonthCommentAdapter;

/**
 * 月top
 */
public class MonthTopFragment extends BaseFragment {
    private MaxListView listView;
    private MonthCommentAdapter adapter;
    private Handler handler = new Handler();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_top, null);
        // The list is looked up by the id rv in this layout instead of being bound by annotation.
        listView = (MaxListView) view.findViewById(R.id.rv);
        adapter = new MonthCommentAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before createView, while adapter is still null, so it logs no count.
        Log.e("MonthTopFragment: ", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MonthTopFragment: ", "onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on createView having run first; adapter is set there and never cleared, so
        // onDestroyView and onDestroy can still read its count.
        Log.e("MonthTopFragment: ", "onStart" + adapter.getCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        Log.e("MonthTopFragment: ", "onResume" + adapter.getCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("MonthTopFragment: ", "onDestroyView" + adapter.getCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MonthTopFragment: ", "onDestroy" + adapter.getCount());
    }

}

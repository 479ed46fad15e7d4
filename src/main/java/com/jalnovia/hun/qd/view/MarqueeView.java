/*
 * Turns a list of strings into single-line TextViews inside a ViewFlipper that swaps the shown
 * line every 3000 ms. Taps are reported to the one listener with the line's index and its view.
 */
package com.jalnovia.hun.qd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 滚动公告: one line per notice, flipping every few seconds.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnNoticeItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnNoticeItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setOnItemClickListener(OnNoticeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call stops flipping and drops the earlier lines first, so the list can be replaced at
     * any time.
     */
    public void startWithList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // The index is copied into a final local, so each click handler keeps its own
            // position.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine();
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so a listener set after
                    // startWithList still receives taps.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView);
        }
        // With one line or an empty list nothing flips, since there is no other view to show.
        if (notices.size() > 1) startFlipping();
    }
}

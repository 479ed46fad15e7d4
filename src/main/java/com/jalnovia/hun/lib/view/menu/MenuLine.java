/*
 * A horizontal row that gives the MenuItems it receives equal shares of its width, with the same
 * vertical margin above and below each one.
 */
package com.jalnovia.hun.lib.view.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnovia.hun.lib.R;

import java.util.List;

public class MenuLine extends LinearLayout {
    private List<MenuItem> items;
    private int itemMargin;

    public MenuLine(Context context, List<MenuItem> items) {
        super(context);
        this.items = items;
        this.itemMargin = getResources().getDimensionPixelOffset(R.dimen.menu_item_margin_top_bottom);
        layoutItems();
    }

    private void layoutItems() {
        // A null or empty list leaves the row with no children and its default orientation.
        if (items == null || items.isEmpty()) {
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives every item an equal share of the row. One LayoutParams
        // object is reused for all items.
        LinearLayout.LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.topMargin = itemMargin;
        lp.bottomMargin = itemMargin;
        lp.gravity = Gravity.CENTER_VERTICAL;
        for (MenuItem item : items) {
            addView(item, lp);
        }
    }
}

/*
 * Lays out MenuItem views into a bottom bar and an overflow popup, and tracks which item is
 * highlighted. Callers add items, then call refresh(), which clears the container, splits the
 * items into MenuLine rows, attaches only the first row to the container and makes the controller
 * the click listener of every item. Rows after the first go into a PopupWindow that the first
 * showPopup() builds and later calls reuse until the menu is cleared. Clicks on ordinary items go
 * to the OnMenuSelectListener, and selection changes only through selectItem(). A click on the
 * item with id 9999128 opens the popup instead.
 */
package com.jalnovia.hun.lib.view.menu;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnovia.hun.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuController implements View.OnClickListener {
    /**
     * Pixel height of each popup row, read once from the menu_line_height dimension. The popup
     * height is this value times the number of rows after the first.
     */
    private int lineHeight;
    private LinearLayout container;
    private List<MenuItem> items;
    private List<MenuLine> lines;
    private PopupWindow popup;
    /**
     * Ids whose item toggles instead of being selected exclusively. Only buildLines adds entries,
     * and only for the first five items when there are more than five.
     */
    private Map<Integer, Boolean> selectedState = new HashMap<Integer, Boolean>();

    public MenuController(ViewGroup parent, OnMenuSelectListener listener) {
        this.items = new ArrayList<MenuItem>();
        // The parent must be a LinearLayout, or this cast throws ClassCastException.
        container = (LinearLayout) parent;
        this.listener = listener;
        this.lineHeight = container.getResources().getDimensionPixelOffset(R.dimen.menu_line_height);
    }

    private void registerSelectable(List<MenuItem> items) {
        for (MenuItem item : items) {
            selectedState.put(item.getId(), true);
        }
    }

    /**
     * Chooses between opening the popup, toggling one item and exclusive selection. Example: with
     * the three items 1, 3 and 4 no id is registered, so applySelection(3) selects item 3 and
     * deselects 1 and 4.
     */
    private void applySelection(int id) {
        // 9999128 is the id of the item that opens the popup with the remaining lines
        if (id == 9999128) {
            showPopup();
        } else {
            // An id counts as registered when it has any entry in selectedState. The stored
            // Boolean itself is never read.
            boolean enabled = selectedState.get(id) != null;
            if (!enabled) {
                // Exclusive selection: only the items whose id equals id end up selected, so an id
                // that matches no item deselects every item.
                for (MenuItem item : items) {
                    if (item.getId() == id) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            } else {
                // Registered id: the matching item's selected flag is flipped.
                for (MenuItem item : items) {
                    if (item.getId() == id) {
                        item.setSelected(!item.isSelected());
                    }
                }
            }
        }
    }

    private void clearMenu() {
        // Removes the rows from the bar and drops the cached popup, so the next showPopup()
        // rebuilds it from the new lines.
        container.removeAllViews();
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    private void buildLines() {
        // With no items the bar is hidden and lines is left as it was.
        if (items == null || items.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        if (lines == null) {
            lines = new ArrayList<MenuLine>();
        } else {
            lines.clear();
        }
        int headCount = 5;
        // Five or fewer items fit in one row, and no id is registered for toggling.
        if (items.size() <= headCount) {
            MenuLine ml = new MenuLine(container.getContext(), items);
            lines.add(ml);
            return;
        } else {
            // The head line takes indices 0 to 4 and the tail starts at index 5. With 12 items,
            // the tail has 7 items, count = (7+4)/5 = 2, and the lines hold 5 and 2 items.
            List<MenuItem> headMenus = items.subList(0, headCount);
            // Only the head items become toggling ids. Tail items keep exclusive selection.
            registerSelectable(headMenus);
            MenuLine headLn = new MenuLine(container.getContext(), headMenus);
            lines.add(headLn);

            // Both sub-lists are views backed by items, not copies.
            List<MenuItem> tailItems = items.subList(headCount, items.size());
            int count = (tailItems.size() + 5 - 1) / 5;
            for (int i = 0; i < count; i++) {
                int s = i * 5;
                // The last row ends at the tail size, so it may hold fewer than five items. For a
                // tail of 7, row 0 takes indices 0 to 4 and row 1 takes 5 and 6.
                int e = i == count - 1 ? tailItems.size() : ((i + 1) * 5);
                List<MenuItem> lineItems = tailItems.subList(s, e);
                MenuLine ml = new MenuLine(container.getContext(), lineItems);
                lines.add(ml);
            }
        }
    }

    private void attachLines() {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        // Only the first row goes into the bar. The remaining rows are added to the popup by
        // showPopup.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MenuLine line = lines.get(0);
        lp.gravity = Gravity.CENTER_VERTICAL;
        container.addView(line, lp);
    }

    private void bindClickListeners() {
        // Every item, including those in popup rows, reports its clicks to this controller.
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            item.setOnClickListener(this);
        }
    }

    /**
     * The order matters: old views and the popup are removed before new rows are built, and the
     * rows must exist before attachLines and showPopup read them.
     */
    public void refresh() {
        clearMenu();
        buildLines();
        attachLines();
        bindClickListeners();
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void selectItem(int id) {
        applySelection(id);
    }

    /**
     * Builds the popup once from rows 1 onward and reuses it after that. It reads lines, which
     * refresh() fills.
     */
    public void showPopup() {
        if (popup == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            LinearLayout pview = (LinearLayout) inflater.inflate(R.layout.menu_pop, null);
            for (int i = 1; i < lines.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
                MenuLine line = lines.get(i);
                // A weight sum of 5 keeps each item at one fifth of the width even in a shorter
                // last row, so two items fill two fifths.
                line.setWeightSum(5);
                pview.addView(line, lp);
            }
            popup = new PopupWindow(container.getContext());
            popup.setContentView(pview);
            popup.setAnimationStyle(android.R.style.Animation_InputMethod);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // Example: with 12 items there are three rows, so the popup is 2 * lineHeight tall.
            popup.setHeight((lines.size() - 1) * lineHeight);
            popup.setBackgroundDrawable(new BitmapDrawable());
        }
        popup.showAsDropDown(container);
    }

    /**
     * Empties the item list and the views, but keeps the selectedState entries and the listener.
     */
    public void clearItems() {
        items.clear();
        clearMenu();
    }


    private OnMenuSelectListener listener;

    @Override
    public void onClick(View v) {
        // Only MenuItems get this listener from bindClickListeners, so the cast holds for those
        // clicks.
        MenuItem item = (MenuItem) v;
        int id = item.getId();
        // Ordinary items go to the listener without any change of selection here. Selection
        // changes only if the listener calls selectItem, as MainActivity does through switchTab.
        // The popup item is handled locally even when a listener exists.
        if (listener != null && id != 9999128) {
            listener.onMenuItemSelected(id);
        } else if (id == 9999128) {
            applySelection(id);
        }
    }

    public interface OnMenuSelectListener {
        void onMenuItemSelected(int id);
    }
}

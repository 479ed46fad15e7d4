/*
 * A horizontal view inflated from menu_item that holds a centred title and a tips image. Its id
 * comes from the constructor rather than from the view system. The setters return the item for
 * chaining, and setSelected recolours the title to the blue colour when selected.
 */
package com.jalnovia.hun.lib.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewDebug;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.hun.lib.R;

public class MenuItem extends LinearLayout {
    /**
     * Returned by getId(). It stays 0 when a constructor without itemId is used.
     */
    private int itemId;
    private TextView titleView;
    private ImageView tipsView;

    public MenuItem(Context context, int itemId) {
        super(context);
        this.itemId = itemId;
        initViews();
    }

    public MenuItem(Context context) {
        super(context);
        initViews();
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MenuItem setTipsBackground(int resId) {
        tipsView.setBackgroundResource(resId);
        return this;
    }

    public MenuItem setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public void initViews() {
        // Inflates into this view itself, so the findViewById calls below find the title and tips
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.menu_item, this);
        this.titleView = (TextView) findViewById(R.id.txt);
        this.tipsView = (ImageView) findViewById(R.id.tips);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextColor(this.getResources().getColor(R.color.home_title_more_text_color));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    @Override
    @ViewDebug.CapturedViewProperty
    public int getId() {
        // Overrides View.getId(), so setId() has no effect on the id that MenuController matches
        // against.
        return itemId;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads back the state set by super, so the title colour always matches isSelected().
        if (isSelected()) {
            titleView.setTextColor(getResources().getColor(R.color.home_title_bg_color_blue));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.home_title_more_text_color));
        }
    }
}

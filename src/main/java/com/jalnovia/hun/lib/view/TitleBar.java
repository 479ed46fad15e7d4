/*
 * Builds a title bar in code. The constructor adds the four children in a fixed order, and the
 * setters style each one. Each Action becomes a text or image view in the right-hand row, and a
 * click calls its performAction with the clicked view. Index arguments count within that row only.
 * setImmersive adds the status bar height as top padding.
 */
package com.jalnovia.hun.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: the left button (child 0), the title and subtitle (child 1), the actions (child 2, a
 * LinearLayout) and a divider at the bottom (child 3).
 */
public class TitleBar extends RelativeLayout {

    /**
     * An action shows as text when getText is not null, and otherwise as the getDrawable image.
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * Subclasses supply performAction; getText returns null, so addAction shows the image.
     */
    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Subclasses supply performAction; a non-null text makes addAction build a TextView.
     */
    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    private final TextView leftText;
    private final TextView titleText;
    private final TextView subTitleText;
    private final LinearLayout actionLayout;
    private final View divider;
    /**
     * Read only when an action is added, so setActionTextColor affects only actions added later.
     */
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in raw pixels, 16 on each side, and is not scaled by density.
        leftText.setPadding(16, 0, 16, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftText, leftParams);

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        subTitleText = new TextView(context);
        // Starts GONE, so it takes no room under the title.
        subTitleText.setVisibility(GONE);
        centerLayout.addView(titleText);
        centerLayout.addView(subTitleText);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered in the bar regardless of its siblings, so long text may run under the left
        // button or actions.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionLayout, actionParams);

        divider = new View(context);
        // A 1-pixel line at the bar's bottom edge; setDividerColor gives it its color.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    /** Leaves room for the status bar when the window draws under it. */
    public void setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            // If the platform has no status_bar_height dimension, the id is 0 and no padding is
            // added.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // Only the top padding changes, so calling with false removes the gap again.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setLeftImageResource(int resId) {
        // The drawable sits left of any text in leftText; resource 0 removes it.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void addAction(Action action) {
        // Appends at the end of the action row.
        addAction(action, actionLayout.getChildCount());
    }

    public void addAction(final Action action, int index) {
        View view;
        if (action.getText() != null) {
            TextView textView = new TextView(getContext());
            textView.setText(action.getText());
            textView.setTextColor(actionTextColor);
            view = textView;
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.getDrawable());
            view = imageView;
        }
        view.setPadding(16, 0, 16, 0);
        // The tag lets callers get the Action back from its view.
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // An index past the end is clamped so the view is appended, e.g. index 5 with 2 actions
        // inserts at 2.
        actionLayout.addView(view, Math.min(index, actionLayout.getChildCount()),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setActionImage(int index, int resId) {
        View view = actionLayout.getChildAt(index);
        // Only image actions change; a text action or an index with no child is skipped silently.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public void removeActionAt(int index) {
        // Later indices shift down after each removal, so remove several actions from the highest
        // index first.
        actionLayout.removeViewAt(index);
    }

    public void removeAllActions() {
        // Removes only the actions; the left button, title and divider stay.
        actionLayout.removeAllViews();
    }
}

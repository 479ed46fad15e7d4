/*
 * Draws one filled circle whose colour depends on the view's selected state; IndicatorView sets
 * the colours and toggles the selection.
 */
package com.jalnovia.hun.qd.view.carousefigure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointView extends View {
    private Paint paint;
    private int selectedColor = 0xffff0000;
    private int unselectedColor = 0xff888888;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            // The paint is created on the first draw and reused afterwards; only its colour
            // changes.
            paint = new Paint();
            paint.setAntiAlias(true);//防锯齿
        }
        if (this.isSelected()) {
            paint.setColor(selectedColor);
        } else {
            paint.setColor(unselectedColor);
        }
        // The circle's diameter equals the view height and it touches the left edge; integer
        // division means a 9 px height gives a centre and radius of 4.
        canvas.drawCircle(this.getHeight() / 2, this.getHeight() / 2, this.getHeight() / 2, paint);
    }

    public void setColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        // Does not redraw; callers invalidate afterwards.
        this.unselectedColor = unselectedColor;
    }
}
